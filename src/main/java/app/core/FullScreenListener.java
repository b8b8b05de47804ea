package app.core;

import com.google.android.gms.ads.FullScreenContentCallback;

// An interstitial is shown once: when it is dismissed, AdManager lets it go.
public final class FullScreenListener extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.interstitialAd = null;
    }
}
