/*
 * Holds process-wide static state: a lazy value from k_2$a.e, a coroutine scope on the IO
 * dispatcher, a string c that starts empty and is read when d_2 builds its form view, a default
 * Consent e, and flag d, which starts false.
 */
package com.appodeal.consent.internal;

import com.appodeal.consent.Consent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class k_2 {
    @NotNull
    public static final Lazy a_5 = LazyKt.lazy(k_2$a.e);

    @NotNull
    public static final CoroutineScope b;
    @NotNull
    public static String c;
    @NotNull
    public static Consent e;
    public static boolean d;

    static {
        b = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        c = new String();
        e = new Consent(null, null, 0, null, 0L, 0L, null, null, null, 511, null);
    }
}
