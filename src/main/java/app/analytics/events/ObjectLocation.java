/*
 * A single location value, DETAILS, as a plain enum constant.
 */
package app.analytics.events;

public enum ObjectLocation {
    DETAILS
}
