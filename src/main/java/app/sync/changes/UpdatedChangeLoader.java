/*
 * Change loader for updated entities: it puts itself in the builder's updated slot and adds rows
 * queried from the resource sync to its entries.
 */
package app.sync.changes;

import android.os.RemoteException;

import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.Entity;

import java.util.Set;

import sync.BackoffTableSync;

public final class UpdatedChangeLoader extends ChangeLoader<ChangedEntity> {
    @Override // app.sync.changes.ChangeLoader
    public final void attachTo(ModelChanges.ChangesBuilder changesBuilder) {
        changesBuilder.updated = this;
    }

    @Override // app.sync.changes.ChangeLoader
    public final void loadUpdatedEntities(AbstractResourceSync<? extends Entity> abstractResourceSync, int i, Set<BackoffTableSync.BackoffTableEntry> set) throws RemoteException {
        // A count of zero or less skips the query and leaves entries unchanged.
        if (i > 0) {
            entries.putAll(abstractResourceSync.queryAllMultimap(i, set));
        }
    }
}
