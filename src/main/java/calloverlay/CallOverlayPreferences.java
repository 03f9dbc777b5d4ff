/*
 * An empty final class with no fields or methods.
 */
package calloverlay;

public final class CallOverlayPreferences {
}
