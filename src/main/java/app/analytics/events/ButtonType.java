/*
 * Two button choices, OK and CANCEL, as plain enum constants.
 */
package app.analytics.events;

public enum ButtonType {
    OK,
    CANCEL
}
