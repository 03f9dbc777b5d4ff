/*
 * Turns a list of NotSyncedObject into a SyncStatus. An empty list gives Synced; any other list
 * gives NotSynced, with the smallest value that OperationDataExtractor selects and one SyncError
 * for each object that has a last error. It is exposed as the single INSTANCE function reference.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.sync.NotSyncedObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncStatusFunction extends FunctionReferenceImpl implements Function1 {

    public static final SyncStatusFunction INSTANCE = new SyncStatusFunction(1, SyncStatus.class, "getSyncStatus", "getSyncStatus(Ljava/util/List;)Lcom/selratia/base/syncawareness/SyncStatus;", 1);

    SyncStatusFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object notSyncedObjects) {
        SyncStatus syncStatus;
        List<NotSyncedObject> objects = (List)notSyncedObjects;
        Intrinsics.checkNotNullParameter(objects, "p0");
        // Any non-empty list yields NotSynced, even when no object has an error and the error list
        // ends up empty.
        if (objects.isEmpty()) {
            syncStatus = SyncStatus.Synced.INSTANCE;
        } else {
            kotlin.sequences.Sequence seq = CollectionsKt.asSequence(objects);
            // smallest selected value of all not synced objects
            Iterator iterator = seq.iterator();
            Comparable earliest;
            if (!iterator.hasNext()) {
                earliest = null;
            } else {
                Object first = iterator.next();
                Function1 selector = OperationDataExtractor.INSTANCE;
                earliest = (Comparable) selector.invoke(first);
                while (iterator.hasNext()) {
                    Comparable next = (Comparable) selector.invoke(iterator.next());
                    // Only a strictly smaller value replaces the current one, so ties keep the
                    // first; selected values 300, 100 and 200 give 100.
                    if (earliest.compareTo(next) > 0) {
                        earliest = next;
                    }
                }
            }
            Intrinsics.checkNotNull(earliest);
            // The selected value must be a Number, and its long form becomes notSyncedSince.
            long longValue = ((Number) earliest).longValue();
            List<NotSyncedObject> iterable = objects;
            ArrayList<SyncError> errors = new ArrayList<SyncError>();
            for (NotSyncedObject notSyncedObject : iterable) {
                SyncError syncError;
                String lastError = notSyncedObject.getLastError();
                // Objects without a last error are skipped, so three objects where one has a null
                // last error give two errors.
                if (lastError != null) {
                    String becauseTable = notSyncedObject.getBecauseTable();
                    int errorsCount = notSyncedObject.getErrorsCount();
                    long timestamp = notSyncedObject.getTimestamp();
                    // becauseTable becomes the error's objectType and must not be null, because
                    // SyncError's constructor rejects null.
                    syncError = new SyncError(becauseTable, timestamp, errorsCount, lastError);
                } else {
                    syncError = null;
                }
                if (syncError == null) continue;
                errors.add(syncError);
            }
            syncStatus = new SyncStatus.NotSynced(longValue, errors);
        }
        return syncStatus;
    }
}
