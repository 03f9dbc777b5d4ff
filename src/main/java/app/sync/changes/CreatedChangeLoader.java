package app.sync.changes;

import android.os.RemoteException;

import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.Entity;

import java.util.Set;

import sync.BackoffTableSync;

/**
 * Fills the created set of changes. It registers itself in the created slot of the builder.
 */
public final class CreatedChangeLoader extends ChangeLoader<ColumnDefinition> {
    @Override
    public final void attachTo(ModelChanges.ChangesBuilder changesBuilder) {
        changesBuilder.created = this;
    }

    @Override
    public final void loadUpdatedEntities(AbstractResourceSync<? extends Entity> abstractResourceSync, int i, Set<BackoffTableSync.BackoffTableEntry> set) throws RemoteException {
        if (i > 0) {
            entries.putAll(abstractResourceSync.queryModifiedMultimap(i, set));
        }
    }
}
