/*
 * Holds no state. Within this class, its column names appear only in toString: _id, id,
 * modified_flag, deleted_flag and created_flag.
 */
package app.sync;

/**
 * Holds column names that are required for the 'Sync' feature to work.
 */
public final class SyncColumns {
    public SyncColumns() {
    }

    /**
     * Every SyncColumns equals every other, which matches the fixed hash below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncColumns)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 743734578;
    }

    public final String toString() {
        return "SyncColumns(localId=_id, serverId=id, modifiedFlag=modified_flag, deletedFlag=deleted_flag, createdFlag=created_flag)";
    }

    public SyncColumns(int ignored) {
    }
}
