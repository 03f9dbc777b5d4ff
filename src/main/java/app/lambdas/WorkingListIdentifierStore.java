/*
 * Exposes the stored working-list keys for an entity type as identifiers and records a newly
 * chosen list at the front of that order. getIdentifiers keeps only local-id entries, converted to
 * ProperWorkingListIdentifier. addIdentifier rewrites the whole comma-separated value through the
 * wrapped IdentifierPreferences. The first identifier returned is therefore the one added most
 * recently, which WorkingListLoader treats as the remembered selection.
 */
package app.lambdas;

import android.content.SharedPreferences;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.working.WorkingListIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

public final class WorkingListIdentifierStore implements IdentifierStore {
    public final IdentifierPreferences store;

    public WorkingListIdentifierStore(IdentifierPreferences identifierPreferences) {
        this.store = identifierPreferences;
    }

    @Override
    public final ArrayList getIdentifiers(EntityType entityType) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        ArrayList keys = this.store.getIdentifiers(entityType);
        ArrayList arrayList = new ArrayList();
        for (WorkingListKey workingListKey : (ArrayList<WorkingListKey>) keys) {
            WorkingListIdentifier.ProperWorkingListIdentifier identifier;
            if (workingListKey instanceof WorkingListKey.LocalId) {
                identifier = new WorkingListIdentifier.ProperWorkingListIdentifier(((WorkingListKey.LocalId) workingListKey).localId);
            } else if (workingListKey instanceof WorkingListKey.ServerId) {
                // Server-id entries are skipped here but stay in the stored string, so they
                // survive a later addIdentifier.
                identifier = null;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            if (identifier != null) {
                arrayList.add(identifier);
            }
        }
        return arrayList;
    }

    @Override
    public final void addIdentifier(EntityType entityType, WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(properWorkingListIdentifier, "identifier");
        WorkingListKey.LocalId localId = new WorkingListKey.LocalId(properWorkingListIdentifier.getId());
        IdentifierPreferences identifierPreferences = this.store;
        // Reads the current keys so the new one can be moved to the front without appearing twice.
        ArrayList keys = identifierPreferences.getIdentifiers(entityType);
        ArrayList arrayList = new ArrayList();
        for (Object key : keys) {
            // Drops any existing entry equal to the new local id. WorkingListKey equality compares
            // kind and value, so LocalId(7) removes an earlier LocalId(7) but leaves ServerId(7).
            if (!Intrinsics.areEqual((WorkingListKey) key, localId)) {
                arrayList.add(key);
            }
        }
        // The selected list goes first, followed by the previously stored ones.
        List reordered = CollectionsKt.plus((Collection) CollectionsKt.listOf(localId), arrayList);
        SharedPreferences.Editor editor = ((SharedPreferences) identifierPreferences.preferences.getValue()).edit();
        Intrinsics.checkNotNull(editor);
        String name = entityType.name();
        WorkingListKeys.KeyFormatter keyFormatter = WorkingListKeys.keyFormatter;
        ArrayList formatted = new ArrayList(CollectionsKt.collectionSizeOrDefault(reordered, 10));
        for (Object key : reordered) {
            formatted.add(keyFormatter.invoke(key));
        }
        // For example, with "LOCAL_ID:2,LOCAL_ID:7" stored, adding 7 writes
        // "LOCAL_ID:7,LOCAL_ID:2"; a limit of -1 joins every key without truncation.
        editor.putString(name, CollectionsKt.joinToString(formatted, ",", "", "", -1, "...", null));
        editor.apply();
    }
}
