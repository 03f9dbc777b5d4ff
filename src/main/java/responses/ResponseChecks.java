package responses;

import app.sync2.SyncData;

/**
 * Checks on a sync response before it is stored.
 */
public final class ResponseChecks {
    private ResponseChecks() {
    }

    /** An on-demand sync that brings no change at all has no data for the object asked for. */
    public static boolean isError(SyncData syncData) {
        return syncData.size() == 0;
    }
}
