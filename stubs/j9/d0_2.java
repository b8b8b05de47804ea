// Stand-in for the coroutines' CoroutineScope() factory: a scope on the given dispatcher.
package j9;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.e_2;

public final class d0_2 {
    public static e_2 a(CoroutineDispatcher dispatcher) {
        return new e_2(dispatcher);
    }
}
