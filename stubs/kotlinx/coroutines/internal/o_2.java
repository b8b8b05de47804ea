// Stand-in for the coroutines' main dispatcher: posts blocks to the main Looper.
package kotlinx.coroutines.internal;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineDispatcher;

public final class o_2 extends CoroutineDispatcher {
    public static final o_2 a = new o_2();

    private o_2() {
    }

    @Override
    public void dispatch(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }
}
