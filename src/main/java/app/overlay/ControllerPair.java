/*
 * Holds the overlay window controller and the toast controller together so both can travel as one
 * value.
 */
package app.overlay;

public final class ControllerPair {
    public final OverlayWindowController windowController;
    public final ToastController toastController;

    public ControllerPair(OverlayWindowController overlayWindowController, ToastController toastController) {
        this.windowController = overlayWindowController;
        this.toastController = toastController;
    }
}
