/*
 * Holder for a from id, a to id, a version and a map of removed remote ids, all set once in the
 * constructor.
 */
package app.sync;

import java.util.LinkedHashMap;

public final class SyncSnapshot {
    public final long fromId;
    public final long toId;
    public final long version;
    public final LinkedHashMap removedRemoteIds;

    public SyncSnapshot(long fromId, long toId, long version, LinkedHashMap removedRemoteIds) {
        this.fromId = fromId;
        this.toId = toId;
        this.version = version;
        this.removedRemoteIds = removedRemoteIds;
    }
}
