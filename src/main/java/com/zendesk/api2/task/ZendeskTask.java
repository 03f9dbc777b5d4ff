/*
 * Defines a unit of work that runs on the calling thread through execute or hands its outcome to a
 * callback through enqueue. Both paths first check the cancellation signal and skip the work if it
 * is already cancelled. They then delegate to internalExecute or internalEnqueue in a subclass.
 * Static factories build the callable, constant, empty and failing subclasses. A settable static
 * TaskExecutors replaces the default executors for all of them.
 */
package com.zendesk.api2.task;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public abstract class ZendeskTask<T> {

    private static final ZendeskCallback NOOP_CALLBACK = new ZendeskCallback() {
        @Override
        public void onSuccess(Object object) {
            // do nothing
        }

        @Override
        public void onError(ErrorResponse error) {
            // do nothing
        }
    };

    /**
     * Do not use directly.
     */
    public abstract void internalEnqueue(CancellationSignal cancellationSignal, ZendeskCallback<T> callback);

    /**
     * Do not use directly.
     */
    public abstract T internalExecute(CancellationSignal cancellationSignal) throws Exception;

    /**
     * When this is null, executors() falls back to DefaultTaskExecutors; setExecutors changes it
     * for every task, including tasks already created.
     */
    private static TaskExecutors EXECUTORS;

    public final void enqueue(CancellationSignal cancellationSignal, ZendeskCallback<T> callback) {
        if (cancellationSignal.isCancelled()) {
            return;
        }

        internalEnqueue(cancellationSignal, callback);
    }

    public final T execute() throws Exception {
        return execute(NoopCancellationSignal.INSTANCE);
    }

    public final T execute(CancellationSignal cancellationSignal) throws Exception {
        if (cancellationSignal.isCancelled()) {
            // A cancelled signal yields null, the same value ZendeskTaskEmpty returns, so a caller
            // cannot tell the two apart by the result.
            return null;
        }

        return internalExecute(cancellationSignal);
    }

    public final void enqueue(ZendeskCallback<T> callback) {
        enqueue(NoopCancellationSignal.INSTANCE, callback);
    }

    public final void enqueue() {
        enqueue(NoopCancellationSignal.INSTANCE, NOOP_CALLBACK);
    }

    public static <T> ZendeskTask<T> empty() {
        return ZendeskTaskEmpty.get();
    }

    public static <T> ZendeskTask<T> error(Throwable throwable) {
        return new ZendeskTaskError<T>(throwable);
    }

    public static TaskExecutors executors() {
        if (EXECUTORS != null) {
            return EXECUTORS;
        }

        return DefaultTaskExecutors.get();
    }

    public static <T> ZendeskTask<T> from(Task<T> task) {
        return new ZendeskTaskCallable<T>(task);
    }

    public static <T> ZendeskTask<T> just(T value) {
        return new ZendeskTaskJust<T>(value);
    }

    public static void setExecutors(TaskExecutors executors) {
        ZendeskTask.EXECUTORS = executors;
    }

}
