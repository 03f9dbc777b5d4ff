/*
 * Represents a task that always fails with a stored throwable. enqueue posts the throwable to the
 * callback executor as an error response, and execute throws it.
 */
package com.zendesk.api2.task;

import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.service.ZendeskException;

final class ZendeskTaskError<T> extends ZendeskTask<T> {

    private final Throwable error;

    public ZendeskTaskError(Throwable throwable) {
        this.error = throwable;
    }

    @Override
    public void internalEnqueue(CancellationSignal cancellationSignal, ZendeskCallback<T> callback) {
        executors().callback().execute(TaskRunnables.errorCallback(callback, cancellationSignal, ErrorResponseAdapter.fromException(error)));
    }

    @Override
    public T internalExecute(CancellationSignal cancellationSignal) throws ZendeskException {
        // An existing ZendeskException is rethrown as is, so it is not wrapped twice.
        if (error instanceof ZendeskException) {
            throw (ZendeskException) error;
        }

        throw new ZendeskException(error);
    }
}
