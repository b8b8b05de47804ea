// Stand-in for Kotlin's Intrinsics: null checks of expression values and parameters.
package r6;

public final class k_2 {
    public static void e(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void f(Object value, String paramName) {
        if (value == null) throw new NullPointerException("Parameter " + paramName + " must not be null");
    }
}
