// Stand-in for a Sentry class whose nested interface b_2 supplies an object on request.
package io.sentry;

public final class m0_2 {
    public interface b_2 {
        Object b();
    }
}
