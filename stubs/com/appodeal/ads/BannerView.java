// Stand-in for Appodeal's BannerView: a placeholder banner, hidden until Appodeal.show() shows it.
package com.appodeal.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class BannerView extends TextView {
    BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFB300);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }
}
