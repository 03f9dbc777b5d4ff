/*
 * Two actions a mini map offers: logging a visit, and directions.
 */
package app.minimap;

public enum MiniMapAction {
    LOG_A_VISIT,
    DIRECTIONS
}
