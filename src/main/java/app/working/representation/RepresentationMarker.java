/*
 * Marker interface with no members for implementers to provide.
 */
package app.working.representation;

public interface RepresentationMarker {
}
