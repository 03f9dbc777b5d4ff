/*
 * Two no-argument hooks, onShow and onHide, for implementers to handle.
 */
package ui.callbacks;

public interface VisibilityListener {
    void onHide();

    void onShow();
}
