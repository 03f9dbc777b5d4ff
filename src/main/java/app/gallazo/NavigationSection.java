/*
 * Names the app's navigation sections, one constant each.
 */
package app.gallazo;

public enum NavigationSection {
    COMMUNICATION,
    TASKS,
    APPOINTMENTS,
    MARKET_LISTING,
    FEEDBACK
}
