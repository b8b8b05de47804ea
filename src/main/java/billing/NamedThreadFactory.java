/*
 * Makes threads with the platform's default factory and renames each one PlayBillingLibrary-
 * followed by a running number.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that gives its threads numbered names.
 */
public final class NamedThreadFactory implements ThreadFactory {

  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  /**
   * getAndIncrement is atomic, so concurrent calls get distinct names: the first thread is
   * PlayBillingLibrary-1, the next PlayBillingLibrary-2.
   */
  public final AtomicInteger threadNumber = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = defaultFactory.newThread(runnable);
    thread.setName("PlayBillingLibrary-" + threadNumber.getAndIncrement());
    return thread;
  }

}
