/*
 * Keeps a context, a four-callback listener, a main-thread coroutine scope and a lazily built
 * consent form view. Calling a starts a d_2$b task on that scope with the given string and this
 * controller. The form view is built on the first read of e and receives this controller, k_2.c,
 * and the consent and custom vendors current at that moment, so changes made before that read are
 * picked up. c starts at 1 and f is left null here.
 */
package com.appodeal.consent.internal;

import android.app.Activity;
import android.content.Context;

import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.ConsentManagerError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class d_2 {

    public interface a_2 {

        void onLoaded();

        void onError(@NotNull ConsentManagerError managerError);

        void onOpened();

        void onClosed();
    }

    @NotNull
    public final Context a;
    @NotNull
    public final a_2 b;
    public int c;
    @NotNull
    public final CoroutineScope d;
    @NotNull
    public final Lazy e;

    @Nullable
    public Activity f;

    public d_2(@NotNull Context context, @NotNull a_2 listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.a = context;
        this.b = listener;
        this.c = 1;

        // Scope bound to the main dispatcher, so work launched by a runs on the UI thread.
        d = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // Creates the consent form view on first access.
        final class FormViewFactory extends Lambda implements Function0 {
            FormViewFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                d_2 controller = d_2.this;
                return new com.appodeal.consent.view.b_2(controller.a,
                        controller,
                        k_2.c,
                        ConsentManager.getConsent(),
                        ConsentManager.getCustomVendors());
            }
        }
        // Nothing is built here; the factory runs once, on the first e.getValue().
        e = LazyKt.lazy(new FormViewFactory());
    }

    public final void a(@Nullable String s) {
        d_2$b task = new d_2$b(s, this, null);
        // Launch the task in the coroutine scope.
        BuildersKt.launch(d, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }
}
