// Stand-in for Appodeal's consent form view: a plain empty placeholder view.
package com.appodeal.consent.view;

import android.content.Context;
import android.view.View;

import com.appodeal.consent.Consent;
import com.appodeal.consent.internal.d_2;

import java.util.List;

public final class b_2 extends View {
    public b_2(Context context, d_2 controller, String s, Consent consent, List<?> vendors) {
        super(context);
    }
}
