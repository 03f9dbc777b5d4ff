/*
 * Provides one shared task that does nothing: enqueue never calls the callback and execute returns
 * null. The cast in get lets one raw instance serve every type parameter, since it never produces
 * a value of T.
 */
package com.zendesk.api2.task;

import com.zendesk.service.ZendeskCallback;

final class ZendeskTaskEmpty<T> extends ZendeskTask<T> {

    private static final ZendeskTask INSTANCE = new ZendeskTaskEmpty();

    @SuppressWarnings("unchecked")
    public static <T> ZendeskTask<T> get() {
        return (ZendeskTask<T>) INSTANCE;
    }

    private ZendeskTaskEmpty() {
        // hidden constructor
    }

    @Override
    public void internalEnqueue(CancellationSignal cancellationSignal, ZendeskCallback<T> callback) {
        // do nothing
    }

    @Override
    public T internalExecute(CancellationSignal cancellationSignal) throws Exception {
        return null;
    }
}
