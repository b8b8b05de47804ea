/*
 * Static helpers that name event types, build strings and read descriptor enums and boolean
 * results, plus implementations of two library interfaces.
 */
package app.core;

import com.appodeal.ads.r5_2;
import com.explorestack.protobuf.adcom.AdcomProto;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerHelper implements com.appodeal.ads.segments.f_2, com.criteo.publisher.s_2.a_2 {
    public static String typeName(int code) {
        // Code 1 maps to "EXCEPTION" and 2 to "LOG"; any other code throws a NullPointerException.
        if (code == 1) {
            return "EXCEPTION";
        } else if (code == 2) {
            return "LOG";
        } else {
            throw null;
        }
    }

    public static StringBuilder buildString(String s1, String s2, String s3, String s4, String s5) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        sb.append(s5);
        // The builder itself is returned, so callers can keep appending before calling toString.
        return sb;
    }

    @Override
    public Object a() {
        return new com.criteo.publisher.logging.i_2();
    }

    public static Object getEnumValue(int index) {
        return AdcomProto.getDescriptor().getEnumTypes().get(index);
    }

    public static boolean getBooleanAndLog(c8.b_2.a_2 b, int index, String msg) {
        Boolean result = b.c(index);
        // A null result throws with msg naming the expression; otherwise the Boolean is unboxed
        // for the return.
        Intrinsics.checkNotNullExpressionValue(result, msg);
        return result;
    }

    @Override
    public boolean a(com.appodeal.ads.segments.k_2 segment, Object o) {
        // The second check runs only when the first returns false.
        return r5_2.g(segment, o) || r5_2.i(segment, o);
    }
}
