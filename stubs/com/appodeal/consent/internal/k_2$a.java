// Stand-in for k_2's lazy initializer: gives the default consent.
package com.appodeal.consent.internal;

import kotlin.jvm.functions.Function0;

public final class k_2$a implements Function0 {
    public static final k_2$a e = new k_2$a();

    @Override
    public Object invoke() {
        return k_2.e;
    }
}
