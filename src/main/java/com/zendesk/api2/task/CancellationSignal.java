package com.zendesk.api2.task;

/**
 * Cancellation token shared between a caller and running tasks. Use create() for a token that can
 * really be cancelled, and empty() for a shared no-op token that never reports cancellation.
 */
public abstract class CancellationSignal {

    public static CancellationSignal create() {
        return new DefaultCancellationSignal();
    }

    public static CancellationSignal empty() {
        return NoopCancellationSignal.INSTANCE;
    }

    /**
     * Add a listener for when a cancel event happens.
     *
     * If the cancellation signal has already been cancelled, this method will return false,
     * and never execute the callback.
     *
     * @param runnable the listener to call on cancel
     *
     * @return true if successful, false otherwise
     */
    public abstract boolean addOnCancel(Runnable runnable);

    /**
     * Signal that a cancellation has happened.
     *
     * This will call all attached cancellation listeners.
     * After a cancel has been called, it's not possible to attach new listeners.
     */
    public abstract void cancel();

    /**
     * Explicitly check if this CancellationSignal has been cancelled
     *
     * @return true if cancelled, false if not cancelled
     */
    public abstract boolean isCancelled();

    /**
     * Remove a listener to a cancel event
     *
     * @param runnable the listener to remove
     *
     * @return false if the listener didn't exist, true if it was removed
     */
    public abstract boolean removeOnCancel(Runnable runnable);
}
