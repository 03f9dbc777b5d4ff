/*
 * Supplies the default pair of executors: a bounded background thread pool for task work, and the
 * executor from CallbackExecutorService for delivering callbacks. Both are built once in the
 * static initializer and shared through the single enum instance.
 */
package com.zendesk.api2.task;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public enum DefaultTaskExecutors implements TaskExecutors {
    INSTANCE;

    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The core size is the CPU count minus one, clamped to 2..4. For example, 8 CPUs give
     * min(7,4)=4 core threads and 8*2+1=17 maximum threads, while 1 CPU gives 2 core and 3
     * maximum.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            final String newTaskName = String.format(Locale.ENGLISH, "ZendeskTask-%d", threadCount.getAndIncrement());
            final Thread thread = new Thread(runnable, newTaskName);
            // Runs tasks two levels below the priority of the creating thread, but never below the minimum.
            int priority = Math.max(Thread.MIN_PRIORITY, thread.getPriority() - 2);
            thread.setPriority(priority);
            return thread;
        }
    };

    /**
     * A ThreadPoolExecutor starts threads beyond the core size only once these 128 slots are full.
     * A submission beyond both the queue and the maximum thread count is rejected by the default
     * abort policy.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE =
            new LinkedBlockingQueue<Runnable>(128);

    private static final ExecutorService MAIN_THREAD_EXECUTOR_SERVICE;
    private static final ExecutorService BACKGROUND_EXECUTOR_SERVICE;

    static {
        MAIN_THREAD_EXECUTOR_SERVICE = CallbackExecutorService.get();

        ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                POOL_WORK_QUEUE,
                THREAD_FACTORY
        );
        // Lets even core threads exit after 30 idle seconds, so an idle pool holds no threads.
        backgroundExecutor.allowCoreThreadTimeOut(true);
        BACKGROUND_EXECUTOR_SERVICE = backgroundExecutor;
    }

    public static TaskExecutors get() {
        return INSTANCE;
    }

    @Override
    public ExecutorService background() {
        return BACKGROUND_EXECUTOR_SERVICE;
    }

    @Override
    public ExecutorService callback() {
        return MAIN_THREAD_EXECUTOR_SERVICE;
    }
}
