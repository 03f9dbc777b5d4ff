/*
 * Has no members beyond the implicit default constructor.
 */
package calloverlay;

public final class CallOverlayHelper {
}
