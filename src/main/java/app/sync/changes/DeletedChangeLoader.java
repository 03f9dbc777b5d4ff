package app.sync.changes;

import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.Entity;

import java.util.Set;

import sync.BackoffTableSync;

/**
 * Fills the deleted set of changes. It registers itself in the deleted slot of the builder.
 */
public final class DeletedChangeLoader extends ChangeLoader<DeletedEntry> {
    @Override
    public final void attachTo(ModelChanges.ChangesBuilder changesBuilder) {
        changesBuilder.deleted = this;
    }

    @Override
    public final void loadUpdatedEntities(AbstractResourceSync<? extends Entity> abstractResourceSync, int i, Set<BackoffTableSync.BackoffTableEntry> set) {
        if (i > 0) {
            entries.putAll(abstractResourceSync.queryDeletedMultimap(i));
        }
    }
}
