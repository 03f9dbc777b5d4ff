/*
 * TrackerBase subclass whose constructor always passes value 0 and mask 2 to the base.
 */
package app.tracking;

import trackers.TrackerBase;

public final class DefaultTracker extends TrackerBase {
    public DefaultTracker() {
        super((byte) 0, 2);
    }
}
