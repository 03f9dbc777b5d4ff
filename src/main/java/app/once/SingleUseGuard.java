/*
 * Pairs a CallableNumbersData delegate with an AtomicBoolean consumed flag that starts out false.
 */
package app.once;

import conversation.CallableNumbersData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleUseGuard<T> {
    public final CallableNumbersData delegate;
    public final AtomicBoolean consumed;

    public SingleUseGuard(CallableNumbersData delegate) {
        this.delegate = delegate;
        this.consumed = new AtomicBoolean(false);
    }
}
