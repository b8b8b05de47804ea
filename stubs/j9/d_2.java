// Stand-in for the coroutines' launch(): runs a task on the given dispatcher, else on the scope's.
package j9;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.e_2;

public final class d_2 {
    public static void b(e_2 scope, Object context, Runnable block, int flags) {
        CoroutineDispatcher dispatcher = context instanceof CoroutineDispatcher
                ? (CoroutineDispatcher) context : scope.a;
        dispatcher.dispatch(block);
    }
}
