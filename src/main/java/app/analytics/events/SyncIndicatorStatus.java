/*
 * Two sync indicator states, SYNCING and NOT_SYNCED, as plain constants.
 */
package app.analytics.events;

public enum SyncIndicatorStatus {
    SYNCING,
    NOT_SYNCED
}
