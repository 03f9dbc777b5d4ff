/*
 * Supplies the view configuration that the confirmation dialog presenter requests while building
 * its dialog.
 */
package app.products.confirmation;

public interface ConfirmationConfigProvider {
    ConfirmationViewConfig getConfig();
}
