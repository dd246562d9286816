/*
 * Holds one single-thread executor shared by the whole process.
 */
package com.alipay.mobile.security.bio.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the bio SDKs' background work on one IO thread, in order.
 */
public final class Tools {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private Tools() {
    }

    public static void runOnIOThread(Runnable task) {
        // All tasks share one thread, so a long task delays every task queued after it.
        IO.execute(task);
    }
}
