/*
 * Loads Google Mobile Ads banners and interstitials and keeps the current ones in static fields
 * shared across the app. showBanner replaces any existing banner with a fresh AdView and starts
 * its load. loadInterstitial fetches an interstitial in the background and puts it in
 * interstitialAd only once it has loaded. Callbacks clear the static references when a load fails,
 * so callers must check for null before using either ad.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import billing.BannerPrefs;
import com.appodeal.ads.BannerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdManager {
    public static InterstitialAd interstitialAd;
    public static AdView bannerAdView;
    public static BannerView appodealBanner;
    public static boolean adsEnabled;
    public static boolean bannerClicked;

    public static void showBanner(final Activity activity) {
        // Destroying the previous banner first keeps a single AdView in bannerAdView and releases
        // the old one's resources.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        bannerAdView = new AdView(activity);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // The click is recorded in two places: in BannerPrefs under the "banner" key and
                // in the in-memory bannerClicked flag.
                BannerPrefs.markClicked("banner");
                bannerClicked = true;
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load throws the view away, so bannerAdView is null rather than an empty
                // banner.
                if (bannerAdView != null) {
                    bannerAdView.destroy();
                    bannerAdView = null;
                }
            }

            @Override
            public void onAdLoaded() {
                // AdView ad is loaded and ready to be displayed
            }

            @Override
            public void onAdOpened() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }


    public static void loadInterstitial(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded( InterstitialAd interstitialAd1) {
                // The callback parameter has its own name so this assignment reaches the static
                // field, and the full-screen callback is attached before any caller can show the
                // ad.
                interstitialAd = interstitialAd1;
                interstitialAd.setFullScreenContentCallback(new FullScreenListener());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field on failure means an interstitial from an earlier load is not
                // kept.
                interstitialAd = null;
            }
        });
    }
}
