/*
 * Holds a ready value: execute returns it directly, and enqueue posts it to the callback executor
 * as a success, which is skipped if the signal is cancelled by then.
 */
package com.zendesk.api2.task;

import com.zendesk.service.ZendeskCallback;

final class ZendeskTaskJust<T> extends ZendeskTask<T> {

    private final T data;

    public ZendeskTaskJust(T data) {
        this.data = data;
    }

    @Override
    public void internalEnqueue(CancellationSignal cancellationSignal, ZendeskCallback<T> callback) {
        executors().callback().execute(TaskRunnables.successCallback(callback, cancellationSignal, data));
    }

    @Override
    public T internalExecute(CancellationSignal cancellationSignal) throws Exception {
        return data;
    }
}
