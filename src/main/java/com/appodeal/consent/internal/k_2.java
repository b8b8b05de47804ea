package com.appodeal.consent.internal;

import com.appodeal.consent.Consent;

import j9.d0_2;
import j9.q0;

import org.jetbrains.annotations.NotNull;

/**
 * Static state shared by the consent code: a coroutine scope, a string that d_2's form factory
 * reads, and a default Consent.
 */
public final class k_2 {
    @NotNull
    public static final e6.o_2 a_5 = e6.g_2.b(k_2$a.e);

    @NotNull
    public static final kotlinx.coroutines.internal.e_2 b;
    @NotNull
    public static String c;
    @NotNull
    public static Consent e;
    public static boolean d;

    static {
        b = d0_2.a(q0.b);
        c = new String();
        e = new Consent(null, null, 0, null, 0L, 0L, null, null, null, 511, null);
    }
}
