// Stand-in for a coroutine scope: holds the dispatcher its tasks run on.
package kotlinx.coroutines.internal;

import kotlinx.coroutines.CoroutineDispatcher;

public final class e_2 {
    public final CoroutineDispatcher a;

    public e_2(CoroutineDispatcher dispatcher) {
        a = dispatcher;
    }
}
