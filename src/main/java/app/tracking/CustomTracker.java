/*
 * TrackerBase subclass that passes its byte value and mask to the base constructor unchanged.
 */
package app.tracking;

import trackers.TrackerBase;

public final class CustomTracker extends TrackerBase {
    public CustomTracker(byte value, int mask) {
        super(value, mask);
    }
}
