/*
 * Runs a Task in one of two ways. Synchronously, it wraps any exception in ZendeskException. On
 * the background executor, it posts the result or the error to the callback executor. In the
 * background path, the caller's stack trace is captured before submission and prepended to the
 * exception's own trace, so the error shows where enqueue was called.
 */
package com.zendesk.api2.task;

import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.service.ZendeskException;

import java.util.Arrays;

final class ZendeskTaskCallable<T> extends ZendeskTask<T> {

    private final Task<T> task;

    public ZendeskTaskCallable(Task<T> task) {
        this.task = task;
    }

    private static StackTraceElement[] concatStacktrace(StackTraceElement[] firstStackTrace, StackTraceElement[] secondStackTrace) {
        // Copies the first trace into an array sized for both, then appends the second; e.g.
        // traces of 5 and 3 frames give 8, with the caller's 5 first.
        StackTraceElement[] combinedTrace = Arrays.copyOf(firstStackTrace, firstStackTrace.length + secondStackTrace.length);
        System.arraycopy(secondStackTrace, 0, combinedTrace, firstStackTrace.length, secondStackTrace.length);
        return combinedTrace;
    }

    @Override
    public void internalEnqueue(final CancellationSignal cancellationSignal, final ZendeskCallback<T> zendeskCallback) {
        // Captured on the enqueuing thread, because inside run the trace would show only the pool
        // thread's frames.
        final StackTraceElement[] callerStackTrace = Thread.currentThread().getStackTrace();

        executors().background().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // If cancelled between enqueue and the pool picking this up, the task is
                    // skipped and no callback is posted.
                    if (cancellationSignal.isCancelled()) {
                        return;
                    }

                    T result = task.call(cancellationSignal);
                    executors().callback().execute(TaskRunnables.successCallback(zendeskCallback, cancellationSignal, result));
                } catch (Exception e) {
                    StackTraceElement[] exceptionStackTrace = e.getStackTrace();

                    // concat the stack traces for debugging
                    e.setStackTrace(concatStacktrace(callerStackTrace, exceptionStackTrace));
                    executors().callback().execute(TaskRunnables.errorCallback(zendeskCallback, cancellationSignal, ErrorResponseAdapter.fromException(e)));
                }
            }
        });
    }

    @Override
    public T internalExecute(CancellationSignal cancellationSignal) throws Exception {
        T result;
        try {
            result = task.call(cancellationSignal);
        } catch (Exception e) {
            throw new ZendeskException(e);
        }
        return result;
    }
}
