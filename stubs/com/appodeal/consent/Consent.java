// Stand-in for Appodeal's Consent: a plain value made with every field at its default.
package com.appodeal.consent;

public final class Consent {
    public Consent(String a, String b, int c, Object d, long e, long f, Object g, Object h,
                   Object i, int defaultsMask, Object marker) {
    }
}
