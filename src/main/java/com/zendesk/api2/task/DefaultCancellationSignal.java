package com.zendesk.api2.task;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

final class DefaultCancellationSignal extends CancellationSignal {

    /**
     * Listeners are kept in a HashSet, so adding the same runnable twice keeps only one and the
     * run order is not defined.
     */
    private final Set<Runnable> onCancelListeners = new HashSet<Runnable>();
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    public DefaultCancellationSignal() {
    }

    @Override
    public boolean addOnCancel(Runnable runnable) {
        // Between this check and the add, another thread can cancel. A listener added in that
        // window is stored but never run.
        if (cancelled.get()) {
            return false;
        }

        synchronized (onCancelListeners) {
            return onCancelListeners.add(runnable);
        }
    }

    @Override
    public void cancel() {
        // This check and the set below are not one atomic step, so two threads cancelling at once
        // may both run the listeners.
        if (cancelled.get()) {
            return;
        }

        cancelled.set(true);

        // Listeners run on the cancelling thread while the lock is held. A listener that adds or
        // removes a listener on this signal from another thread will block until they finish.
        synchronized (onCancelListeners) {
            for (Runnable listener : onCancelListeners) {
                listener.run();
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public boolean removeOnCancel(Runnable runnable) {
        synchronized (onCancelListeners) {
            return onCancelListeners.remove(runnable);
        }
    }
}
