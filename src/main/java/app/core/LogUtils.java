package app.core;

import com.appodeal.ads.r5_2;
import com.explorestack.protobuf.Struct;

public final class LogUtils implements com.appodeal.ads.segments.f_2, io.sentry.m0_2.b_2 {

    public static Struct mergeStructs(Struct base, Struct other) {
        return Struct.newBuilder(base).mergeFrom(other).buildPartial();
    }

    public static String concatWithLong(String text, long number) {
        return new StringBuilder(text).append(number).toString();
    }

    public static String appendAll(StringBuilder var0, String var1, String var2, String var3, String var4) {
        var0.append(var1);
        var0.append(var2);
        var0.append(var3);
        var0.append(var4);
        return var0.toString();
    }

    public static boolean equalsConcat(String prefix, String suffix, String expected) {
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
