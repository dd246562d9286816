/*
 * Holds a shared static thread pool and helpers that post work to the main thread or to that pool.
 */
package com.alipay.zoloz.zface.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Tools {
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 32;
    private static final int KEEP_ALIVE_TIME = 10;
    /**
     * With an unbounded LinkedBlockingQueue, a ThreadPoolExecutor adds threads beyond the core
     * size only when the queue is full. The pool therefore runs at most 4 threads, and the other
     * tasks wait in the queue.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * 在主线程中运行
     */
    public static void runMainLooper(Runnable runnable) {
        runMainLooper(runnable, 0);
    }

    /**
     * 在主线程中运行
     * @param delay 毫秒
     */
    public static void runMainLooper(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the runnable runs synchronously and the delay is ignored.
        if (mainLooper.getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            new Handler(mainLooper).postDelayed(runnable, delay);
        }
    }

    public static void runOnIOThread(final Runnable runnable) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }
}
