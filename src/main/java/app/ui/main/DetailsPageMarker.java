/*
 * Marker interface with no members; it only tags implementing types.
 */
package app.ui.main;

public interface DetailsPageMarker {
}
