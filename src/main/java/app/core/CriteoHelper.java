/*
 * Supplies a new library object on each a() call; throwUnsupported never returns normally.
 */
package app.core;

public final class CriteoHelper implements com.criteo.publisher.s_2.a_2 {
    public static void throwUnsupported(int arg, int arg2, Class arg3) {
        throw null;
    }

    @Override
    public Object a() {
        return new com.criteo.publisher.n0.g_2();
    }
}
