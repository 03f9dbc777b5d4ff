/*
 * A single indicator location, LIST, as a plain enum constant.
 */
package app.analytics.events;

public enum SyncIndicatorLocation {
    LIST
}
