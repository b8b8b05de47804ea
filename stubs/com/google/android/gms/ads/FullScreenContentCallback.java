// Stand-in for Google Mobile Ads' FullScreenContentCallback: full-screen ad events, no-op until overridden.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
