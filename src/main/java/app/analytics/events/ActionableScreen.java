/*
 * Lists two screens, Contacts and Deals, as plain enum constants without fields.
 */
package app.analytics.events;

public enum ActionableScreen {
    Contacts,
    Deals
}
