/*
 * A single yes-or-no switch that tells call handling whether the call overlay is enabled.
 */
package app.calllog;

public interface CallOverlayPolicy {

    boolean isOverlayEnabled();
}
