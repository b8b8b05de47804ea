// Stand-in for Appodeal's string helper: joins three strings in order.
package com.appodeal.ads.segments;

public final class b_2 {
    public static String b(String first, String second, String third) {
        return first + second + third;
    }
}
