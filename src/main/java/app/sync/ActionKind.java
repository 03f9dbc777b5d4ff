/*
 * Lists five sync action kinds, including error deletes and restores.
 */
package app.sync;

public enum ActionKind {
    SYNCED_OBJECT,
    ACTION_SYNC_ERROR_CHANGED,
    UNDELETED,
    DELETED_ON_ERROR,
    RESTORED_ON_ERROR
}
