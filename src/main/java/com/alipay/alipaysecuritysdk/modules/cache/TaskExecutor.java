/*
 * Holds one cached thread pool for the whole process. Each task starts at once on an idle or new
 * thread, so the thread count is unbounded, and nothing here shuts the pool down.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The security SDK's background executor, one per process.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
