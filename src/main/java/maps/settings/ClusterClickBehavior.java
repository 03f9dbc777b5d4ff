/*
 * Two constants, ZOOM and SHOW_LIST; the enum carries no fields or behaviour.
 */
package maps.settings;

public enum ClusterClickBehavior {
    ZOOM,
    SHOW_LIST
}
