package app.sync;

/**
 * Kind of a row in the sync operations table; stored and read back by its constant name.
 */
public enum ChangeType {
    CREATE,
    UPDATE,
    UPDATE_RELATION,
    DELETED,
    LOCAL_OBJECT_DELETE,
    SYNCED_OBJECT_DELETE,
    SYNCED,
    SYNC_ERROR,
    UNDELETE,
    DELETED_ON_ERROR,
    RESTORED_ON_ERROR
}
