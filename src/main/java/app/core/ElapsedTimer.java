/*
 * Counts seconds on a background timer thread: the constructor schedules a task that runs at once
 * and then every 1000 ms, and each run adds one to both public counters.
 */
package app.core;

import java.util.Timer;
import java.util.TimerTask;

public final class ElapsedTimer extends Timer {
    public ElapsedTimer() {
        super();
        // limit is already 120 here because field initializers run before this body, so elapsed
        // starts at 120 and remaining at 60.
        elapsed = limit;
        remaining = limit / 2;

        (timer = this).schedule(new TickTask(), 0, 1000); // period is in milliseconds
    }

    public long elapsed;
    public long remaining;
    public final int limit = 60 * 2;

    public Timer timer = null;
    public final class TickTask extends TimerTask {
        @Override
        public final void run() {
            elapsed = elapsed + 1;
            remaining = remaining + 1;
        }
    }
}
