// Stand-in for Appodeal's segment rule check: whether a value satisfies a rule.
package com.appodeal.ads.segments;

public interface f_2 {
    boolean a(k_2 rule, Object value);
}
