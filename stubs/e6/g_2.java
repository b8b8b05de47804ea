// Stand-in for Kotlin's lazy() factory.
package e6;

public final class g_2 {
    public static o_2 b(q6.a_2 initializer) {
        return new o_2(initializer);
    }
}
