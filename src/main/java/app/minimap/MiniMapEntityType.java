/*
 * The four entity kinds a mini map can show.
 */
package app.minimap;

public enum MiniMapEntityType {
    CONTACT,
    APPOINTMENT,
    DEAL,
    LEAD
}
