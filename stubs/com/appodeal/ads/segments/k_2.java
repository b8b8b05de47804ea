// Stand-in for an Appodeal segment rule: holds the value a rule compares against.
package com.appodeal.ads.segments;

public final class k_2 {
    public final Object a;

    public k_2(Object value) {
        a = value;
    }
}
