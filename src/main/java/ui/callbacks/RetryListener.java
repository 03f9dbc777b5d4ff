/*
 * Callback with one no-argument hook, onRetry, for implementers to handle.
 */
package ui.callbacks;

public interface RetryListener {
    void onRetry();
}
