package net.renleria.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPool {

    /**
     * Holds max(2, CPU count) threads, for example 8 on an 8-core device and 2 on a single-core
     * one. Further tasks wait in the executor's unbounded queue.
     */
    private static final ExecutorService EXECUTOR =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    /**
     * 在线程池的工作线程上执行任务
     */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
