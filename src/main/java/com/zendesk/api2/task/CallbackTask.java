/*
 * Declares asynchronous work that takes a cancellation signal and reports its result through a
 * callback.
 */
package com.zendesk.api2.task;

import com.zendesk.service.ZendeskCallback;

public interface CallbackTask<V> {

    void call(CancellationSignal cancellationSignal, ZendeskCallback<V> callback) throws Exception;
}
