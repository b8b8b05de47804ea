/*
 * Small string, protobuf and logging helpers, plus two library interface methods. levelName maps
 * numeric levels 1 to 5 onto level names.
 */
package app.core;

import com.appodeal.ads.r5_2;
import com.explorestack.protobuf.Struct;

public final class LogUtils implements com.appodeal.ads.segments.f_2, io.sentry.m0_2.b_2 {

    public static Struct mergeStructs(Struct base, Struct other) {
        // buildPartial returns the merged Struct without the builder's initialization check;
        // entries from other are added to, or replace, those of base.
        return Struct.newBuilder(base).mergeFrom(other).buildPartial();
    }

    public static String concatWithLong(String text, long number) {
        return new StringBuilder(text).append(number).toString();
    }

    /**
     * Each string is appended in order. The result includes whatever the builder already held, and
     * the builder stays changed after the call.
     */
    public static String appendAll(StringBuilder builder, String s1, String s2, String s3, String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
        return builder.toString();
    }

    public static boolean equalsConcat(String prefix, String suffix, String expected) {
        // The expected string is the receiver, so a null prefix or suffix is joined as "null"
        // instead of throwing.
        return expected.equals(prefix + suffix);
    }

    public static String levelName(int level) {
        if (level == 1) {
            return "FATAL";
        } else if (level == 2) {
            return "ERROR";
        } else if (level == 3) {
            return "INFO";
        } else if (level == 4) {
            return "WARN";
        } else if (level == 5) {
            return "DEBUG";
        } else {
            // Any level outside 1 to 5 ends in a NullPointerException, because throwing null
            // raises one.
            throw null;
        }
    }

    @Override
    public boolean a(com.appodeal.ads.segments.k_2 segment, Object value) {
        return r5_2.i(segment, value);
    }

    @Override
    public Object b() {
        return null;
    }
}
