/*
 * Provides one shared signal that can never be cancelled: cancel does nothing, isCancelled is
 * always false, and adding or removing a listener reports success without storing anything.
 */
package com.zendesk.api2.task;

final class NoopCancellationSignal extends CancellationSignal {

    static final CancellationSignal INSTANCE = new NoopCancellationSignal();

    private NoopCancellationSignal() {
        // empty constructor to enforce singleton
    }

    @Override
    public boolean addOnCancel(Runnable runnable) {
        return true;
    }

    @Override
    public void cancel() {
        // do nothing
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean removeOnCancel(Runnable runnable) {
        return true;
    }
}
