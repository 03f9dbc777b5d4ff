/*
 * Wraps a callback outcome in a Runnable so it can be posted to the callback executor. Each
 * runnable checks the cancellation signal when it runs, not when it is created. A task cancelled
 * after it finishes but before delivery therefore never reaches onSuccess or onError.
 */
package com.zendesk.api2.task;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public final class TaskRunnables {

    private TaskRunnables() {
        // empty constructor to enforce util pattern
    }

    public static <T> Runnable successCallback(
            ZendeskCallback<T> zendeskCallback,
            CancellationSignal cancellationSignal,
            T data
    ) {
        return new RunnableCallbackSuccess<T>(zendeskCallback, cancellationSignal, data);
    }

    public static Runnable errorCallback(
            ZendeskCallback<?> zendeskCallback,
            CancellationSignal cancellationSignal,
            ErrorResponse errorResponse
    ) {
        // The wildcard callback type lets a callback of any type receive the error, since onError
        // takes no typed value.
        return new RunnableCallbackFailed(zendeskCallback, cancellationSignal, errorResponse);
    }

    public static class RunnableCallbackSuccess<T> implements Runnable {

        final ZendeskCallback<T> zendeskCallback;
        final T data;
        final CancellationSignal cancellationSignal;

        public RunnableCallbackSuccess(ZendeskCallback<T> zendeskCallback,
                                       CancellationSignal cancellationSignal,
                                       T data) {
            this.zendeskCallback = zendeskCallback;
            this.data = data;
            this.cancellationSignal = cancellationSignal;
        }

        @Override
        public void run() {
            // The signal must not be null because it is read on every run; a cancel at any point
            // before this check suppresses the callback.
            if (cancellationSignal.isCancelled()) {
                return;
            }

            zendeskCallback.onSuccess(data);
        }
    }

    public static class RunnableCallbackFailed implements Runnable {

        final ZendeskCallback<?> zendeskCallback;
        final CancellationSignal cancellationSignal;
        final ErrorResponse errorResponse;

        public RunnableCallbackFailed(ZendeskCallback<?> zendeskCallback,
                                      CancellationSignal cancellationSignal,
                                      ErrorResponse errorResponse) {
            this.zendeskCallback = zendeskCallback;
            this.cancellationSignal = cancellationSignal;
            this.errorResponse = errorResponse;
        }

        @Override
        public void run() {
            // Follows the same cancellation rule as the success path; errorResponse is passed on
            // exactly as given.
            if (cancellationSignal.isCancelled()) {
                return;
            }

            zendeskCallback.onError(errorResponse);
        }
    }
}
