/*
 * Callback with one no-argument hook, onDismiss, for implementers to handle.
 */
package ui.callbacks;

public interface DismissListener {
    void onDismiss();
}
