package app.sync.changes

/**
 * One item's outcome in a sync batch: whether it failed, and what came back for it (a SyncError
 * when it failed). Only Preconditions.collectSyncErrors names it, and nothing calls that yet.
 */
class SyncResult(@JvmField val hasError: Boolean, @JvmField val payload: Any?)
