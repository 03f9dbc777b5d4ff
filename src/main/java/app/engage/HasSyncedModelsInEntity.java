/*
 * Predicate over a locally posted EntitiesPosted event that is true when its created, deleted or
 * updated change maps hold a key listed in names.
 */
package app.engage;

import java.util.ArrayList;

import app.sync.changes.ModelChanges;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HasSyncedModelsInEntity extends Lambda implements Function1 {
    public final SyncManager syncManager;
    public final ArrayList names;

    public HasSyncedModelsInEntity(SyncManager syncManager, ArrayList names) {
        super(1);
        this.syncManager = syncManager;
        this.names = names;
    }

    // True when locally posted entities touch any of the observed models.
    @Override
    public Object invoke(Object p1) {
        // Any argument other than EntitiesPosted fails this cast with ClassCastException.
        ModelChanges.ChangeMaps syncDataKey = ((SyncPostObserver.SyncEvent.EntitiesPosted) p1).syncDataKey;
        ArrayList changedModelNames = new ArrayList<>();
        changedModelNames.addAll(syncDataKey.created.keySet());
        changedModelNames.addAll(syncDataKey.deleted.keySet());
        changedModelNames.addAll(syncDataKey.updated.keySet());
        // Duplicates are not removed; the scan returns true at the first match, and empty maps
        // give false.
        for (Object name : changedModelNames) {
            if (names.contains(name)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
