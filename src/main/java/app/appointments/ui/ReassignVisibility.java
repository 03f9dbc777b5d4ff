/*
 * Three reassign control states: enabled, disabled or hidden, with no data.
 */
package app.appointments.ui;

public enum ReassignVisibility {
    ENABLED,
    DISABLED,
    HIDDEN
}
