// Stand-in for the Appodeal ads entry point: hands out placeholder banner views and shows the last one.
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;

public final class Appodeal {
    public static final int BANNER_VIEW = 4;

    private static BannerView lastBanner;

    public static BannerView getBannerView(Activity activity) {
        lastBanner = new BannerView(activity);
        return lastBanner;
    }

    public static boolean show(Activity activity, int adTypes) {
        if ((adTypes & BANNER_VIEW) == 0 || lastBanner == null) return false;
        lastBanner.setVisibility(View.VISIBLE);
        return true;
    }
}
