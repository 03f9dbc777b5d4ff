/*
 * Three constants, ON, OFF and GONE, with ordinals in that declared order.
 */
package mapsettings;

public enum MapVisitModeState {
    ON,
    OFF,
    GONE
}
