// Stand-in for the coroutine dispatcher base: runs a block on the dispatcher's thread(s).
package kotlinx.coroutines;

public abstract class CoroutineDispatcher {
    public abstract void dispatch(Runnable block);
}
