/*
 * Process-wide singleton around a fixed pool of three threads; each Runnable given to execute runs
 * on one of them, or waits in the pool's queue while all three are busy.
 */
package com.lz.lswbuyer.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background jobs (use cases) on a small thread pool.
 */
public class JobExecutor {
    private final ExecutorService executor;

    private JobExecutor() {
        executor = Executors.newFixedThreadPool(3);
    }

    /**
     * Holder idiom, as UIThread: the pool is created on the first getInstance call.
     */
    private static class LswHolder {
        private static final JobExecutor INSTANCE = new JobExecutor();
    }

    public static JobExecutor getInstance() {
        return LswHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
