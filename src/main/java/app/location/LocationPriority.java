/*
 * Two priority levels that a location request can ask for.
 */
package app.location;

public enum LocationPriority {
    HIGH,
    BALANCED_POWER
}
