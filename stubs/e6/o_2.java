// Stand-in for Kotlin's Lazy: runs its initializer once, on the first getValue(), and keeps the result.
package e6;

public final class o_2 {
    private q6.a_2 initializer;
    private Object value;

    o_2(q6.a_2 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
