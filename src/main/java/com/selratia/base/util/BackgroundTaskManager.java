/*
 * A shared instance runs tasks one at a time on a single worker thread and parks each outcome
 * until a listener takes it. execute stores the listener, then either delivers a parked outcome at
 * once or queues the work. The worker posts the outcome to the main looper, which clears the
 * running mark, parks the outcome and calls deliver. Tasks are keyed by equals and hashCode.
 */
package com.selratia.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread and hands each result, on the main thread, to the listener last registered for an equal task.
 */
public final class BackgroundTaskManager {

    public interface Listener {
        void onCopySucceeded(ThrowingCallable task, Object result);

        void onCopyFailed(ThrowingCallable task);
    }

    /**
     * Marks a thrown exception, so a task that returns null still reaches onCopySucceeded with a
     * null result.
     */
    private static final Object FAILED = new Object();

    private static BackgroundTaskManager instance;

    public final Map<ThrowingCallable, Listener> listeners = new HashMap<>();
    private final Map<ThrowingCallable, Object> results = new HashMap<>();
    private final Set<ThrowingCallable> running = new HashSet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized BackgroundTaskManager getInstance() {
        if (instance == null) {
            instance = new BackgroundTaskManager();
        }
        return instance;
    }

    public final void execute(final ThrowingCallable task, final Listener listener) {
        if (listener != null) {
            listeners.put(task, listener);
        }
        if (results.containsKey(task)) {
            deliver(task);
            return;
        }
        // If an equal task is already running, the call only replaces the listener stored above.
        // For example, execute(a, l1) then execute(a, l2) runs a once and tells only l2.
        if (!running.add(task)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object outcome;
                try {
                    outcome = task.execute();
                } catch (Exception e) {
                    outcome = FAILED;
                }
                final Object result = outcome;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        running.remove(task);
                        results.put(task, result);
                        deliver(task);
                    }
                });
            }
        });
    }

    private void deliver(ThrowingCallable task) {
        // Both the listener and the outcome are removed, so each outcome reaches one listener
        // once. With no listener, the outcome stays parked for a later execute.
        final Listener listener = listeners.remove(task);
        if (listener == null) {
            return;
        }
        final Object result = results.remove(task);
        if (result == FAILED) {
            listener.onCopyFailed(task);
        } else {
            listener.onCopySucceeded(task, result);
        }
    }
}
