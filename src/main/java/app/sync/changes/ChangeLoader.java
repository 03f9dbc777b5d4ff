package app.sync.changes;

import android.os.RemoteException;

import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.api.model.Entity;
import com.google.common.collect.LinkedListMultimap;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import sync.BackoffTableSync;

/**
 * One part of a change set (created, updated or deleted): its entries under their type names, the
 * errors met while loading or reading them, and whether any entry came back with a problem.
 */
public abstract class ChangeLoader<T extends AbstractSyncEntry> {
    public final LinkedListMultimap<String, T> entries = LinkedListMultimap.create();
    public final ArrayList errors = new ArrayList();
    public boolean dirty;

    public abstract void attachTo(ModelChanges.ChangesBuilder changesBuilder);

    public abstract void loadUpdatedEntities(AbstractResourceSync<? extends Entity> abstractResourceSync, int i, Set<BackoffTableSync.BackoffTableEntry> set) throws RemoteException;

    public final ArrayList getEntries(String type) {
        return new ArrayList<>(this.entries.get(type));
    }

    public final LinkedListMultimap toMultimap() {
        LinkedListMultimap<String, Object> ids = LinkedListMultimap.create();
        for (Map.Entry<String, T> entry : this.entries.entries()) {
            ids.put(entry.getKey(), entry.getValue().getId());
        }
        return ids;
    }
}
