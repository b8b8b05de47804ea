// Stand-in for the coroutines' Dispatchers: a default and an IO background dispatcher.
package j9;

import kotlinx.coroutines.scheduling.c_2;

public final class q0 {
    public static final c_2 a = new c_2(Math.max(2, Runtime.getRuntime().availableProcessors()), "default");
    public static final c_2 b = new c_2(64, "io");
}
