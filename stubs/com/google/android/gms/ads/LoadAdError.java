// Stand-in for Google Mobile Ads' LoadAdError: a plain error value passed to load callbacks.
package com.google.android.gms.ads;

public final class LoadAdError {
}
