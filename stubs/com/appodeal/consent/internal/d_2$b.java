// Stand-in for the consent form's load task: builds the form view and tells the controller's listener.
package com.appodeal.consent.internal;

import com.appodeal.consent.ConsentManagerError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class d_2$b implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final String s;
    private final d_2 controller;

    public d_2$b(String s, d_2 controller, Object continuation) {
        this.s = s;
        this.controller = controller;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (s != null) k_2.c = s;
        try {
            controller.e.getValue();
        } catch (RuntimeException e) {
            controller.b.onError(new ConsentManagerError(e));
            return Unit.INSTANCE;
        }
        controller.b.onLoaded();
        return Unit.INSTANCE;
    }
}
