/*
 * ExecutorService singleton that runs each task on the Android main thread by posting it to a
 * Handler bound to the main looper. The inherited submit and invokeAll go through execute, so the
 * futures they return also complete on the main thread.
 */
package com.zendesk.api2.task;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

final class CallbackExecutorService extends AbstractExecutorService {

    private static final CallbackExecutorService INSTANCE = new CallbackExecutorService();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private CallbackExecutorService() { }

    public static ExecutorService get() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        // Posting queues the task behind pending main-thread messages, so it runs later even when
        // called from the main thread.
        handler.post(command);
    }

    @Override
    public void shutdown() { }

    @Override
    public List<Runnable> shutdownNow() {
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }
}
