// Stand-in for Appodeal's segment rule checks: greater-than and equal-to against a rule's value.
package com.appodeal.ads;

import com.appodeal.ads.segments.k_2;

public final class r5_2 {
    public static boolean g(k_2 rule, Object value) {
        Integer order = compare(value, rule.a);
        return order != null && order > 0;
    }

    public static boolean i(k_2 rule, Object value) {
        Integer order = compare(value, rule.a);
        return order != null && order == 0;
    }

    private static Integer compare(Object value, Object ruleValue) {
        if (value == null || ruleValue == null) return null;
        if (value instanceof Number && ruleValue instanceof Number) {
            return Double.compare(((Number) value).doubleValue(), ((Number) ruleValue).doubleValue());
        }
        return value.toString().compareTo(ruleValue.toString());
    }
}
