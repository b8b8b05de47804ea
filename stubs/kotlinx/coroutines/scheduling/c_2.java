// Stand-in for the coroutines' background dispatcher: runs blocks on a pool of daemon threads.
package kotlinx.coroutines.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class c_2 extends CoroutineDispatcher {
    private final ThreadPoolExecutor executor;

    public c_2(int threads, String name) {
        executor = new ThreadPoolExecutor(threads, threads, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), block -> {
                    Thread thread = new Thread(block, name);
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void dispatch(Runnable block) {
        executor.execute(block);
    }
}
