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
        // The check and the add happen under the lock, so a concurrent cancel either runs this
        // listener or this call returns false.
        synchronized (onCancelListeners) {
            if (cancelled.get()) {
                return false;
            }
            return onCancelListeners.add(runnable);
        }
    }

    @Override
    public void cancel() {
        // The check and the set are one atomic step, so only one cancelling thread runs the
        // listeners.
        if (!cancelled.compareAndSet(false, true)) {
            return;
        }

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
