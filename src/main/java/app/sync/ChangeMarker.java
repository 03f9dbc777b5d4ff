package app.sync;

/**
 * Marker interface without members.
 */

public interface ChangeMarker {
}
