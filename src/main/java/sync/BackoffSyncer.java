/*
 * Persists retry backoffs for entries collected during a sync. The caller adds BackoffTableEntry
 * values to backoffTableEntries and sets syncState. saveBackoffs then reads the stored backoff
 * rows for those entries and computes a new next-sync time and interval for each entry. It writes
 * these back in one batch, together with a delete of rows whose next sync falls before the sync
 * time, and finally clears both the entry set and syncState. A new or changed entry waits one
 * minute; an unchanged one doubles its wait, capped at one day.
 */
package sync;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import app.clock.Clock;

import com.selratia.base.api.model.SyncPostBackoff;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;

import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.DeleteBuilder;
import contentops.BatchOperations;
import query.QueryBuilder;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;


import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;

import org.joda.time.Duration;
import org.joda.time.Instant;

public final class BackoffSyncer {
    public static final Duration DEFAULT_BACKOFF = Duration.standardMinutes(1L);
    public static final Set<String> TASK_TABLES = SetsKt.setOf(new String[]{"tasks", "task_associations"});
    public static final Duration MAX_BACKOFF = Duration.standardDays(1L);
    /**
     * Must be non-null when saveBackoffs runs; it is reset to null after each save.
     */
    public SyncState syncState;
    public final BackoffTableSync backoffTableSync;
    /**
     * Insertion-ordered and deduplicated by equality of table, local id and checksum taken
     * together.
     */
    public final LinkedHashSet<BackoffTableSync.BackoffTableEntry> backoffTableEntries;

    /**
     * Value holder for one sync: its start time, which bounds the stale-row delete in
     * saveBackoffs, and a map whose contents take part in equals and hashCode.
     */
    public static final class SyncState {
        public final Instant syncTime;
        public final LinkedHashMap entriesToSkip;

        public SyncState(Instant syncTime, LinkedHashMap entriesToSkip) {
            this.syncTime = syncTime;
            this.entriesToSkip = entriesToSkip;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SyncState)) {
                return false;
            }
            SyncState syncState = (SyncState) obj;
            if (!this.syncTime.equals(syncState.syncTime)) {
                return false;
            }
            if (!this.entriesToSkip.equals(syncState.entriesToSkip)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int hashCode = this.syncTime.hashCode() * 31;
            return this.entriesToSkip.hashCode() + hashCode;
        }

        @Override
        public final String toString() {
            return "SyncState(syncTime=" + this.syncTime + ", entriesToSkip=" + this.entriesToSkip + ")";
        }
    }

    public BackoffSyncer(Clock clock, BackoffTableSync backoffTableSync) {
        this.backoffTableSync = backoffTableSync;
        this.backoffTableEntries = new LinkedHashSet<>();
    }

    public final void saveBackoffs() throws OperationApplicationException, RemoteException {
        LinkedHashSet<BackoffTableSync.BackoffTableEntry> linkedHashSet = this.backoffTableEntries;
        BackoffTableSync backoffTableSync = this.backoffTableSync;
        Uri backoffUri = ProviderContract.Backoff.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(backoffUri);
        // Gathers each entry's table name for the IN filter; duplicate names stay in the list.
        ArrayList tables = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkedHashSet, 10));
        Iterator<BackoffTableSync.BackoffTableEntry> it = linkedHashSet.iterator();
        while (it.hasNext()) {
            tables.add(it.next().getTable());
        }
        queryBuilder.whereIn("entry_table", CollectionsKt.toList(tables));
        ArrayList localIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(linkedHashSet, 10));
        Iterator<BackoffTableSync.BackoffTableEntry> entryIterator = linkedHashSet.iterator();
        while (entryIterator.hasNext()) {
            localIds.add(Long.valueOf(entryIterator.next().getLocalId()));
        }
        // Tables and ids are filtered as two separate sets, not as pairs; the per-entry lookup
        // below matches on both.
        queryBuilder.whereIn("entry_local_id", CollectionsKt.toList(localIds));
        MicroOrm microOrm = backoffTableSync.microOrm;
        String[] columnNames = microOrm.getProjection(SyncPostBackoff.class);
        queryBuilder.projection(Arrays.copyOf(columnNames, columnNames.length));
        ContentResolver contentResolver = backoffTableSync.resolver;
        CursorWrapper query = queryBuilder.query(contentResolver);
        Iterable rows;
        try {
            ArrayList readRows = new ArrayList();
            // Reads rows by position from 0 until moveToPosition fails; the finally block closes
            // the cursor even if mapping a row throws.
            for (int i = 0; query.moveToPosition(i); i++) {
                readRows.add(microOrm.fromCursor(query, SyncPostBackoff.class));
            }
            rows = FluentIterable.from(readRows);
        } finally {
            query.close();
        }
        // Guava's ImmutableTable builder rejects two rows with the same table and local id when
        // build runs.
        ImmutableTable.Builder tableBuilder = new ImmutableTable.Builder<>();
        for (SyncPostBackoff syncPostBackoff : (Iterable<SyncPostBackoff>) rows) {
            tableBuilder.put(syncPostBackoff.getTable(), syncPostBackoff.getLocalId(), syncPostBackoff);
        }
        Table existingBackoffs = tableBuilder.build();
        ArrayList<SyncPostBackoff> updatedBackoffs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linkedHashSet, 10));
        for (BackoffTableSync.BackoffTableEntry backoffTableEntry : linkedHashSet) {
            String table = backoffTableEntry.component1();
            long localId = backoffTableEntry.component2();
            String checksum = backoffTableEntry.component3();
            SyncPostBackoff existing = (SyncPostBackoff) existingBackoffs.get(table, localId);
            SyncPostBackoff updated;
            // An unchanged entry doubles its backoff up to MAX_BACKOFF; a new or changed one starts from DEFAULT_BACKOFF
            if (existing != null && !Intrinsics.areEqual(existing.getChecksum(), checksum)) {
                // Checksums are compared in a null-tolerant way; a mismatch discards the stored
                // row for this entry.
                existing = null;
            }
            if (existing != null) {
                // Example: a stored 16-hour backoff doubles to 32 hours, which exceeds
                // MAX_BACKOFF, so 24 hours is used; a stored 4 minutes becomes 8.
                Duration doubled = Duration.millis(existing.getBackoff() * 2);
                Duration duration = MAX_BACKOFF;
                if (doubled.compareTo(duration) < 0) {
                    duration = doubled;
                }
                // The next sync is the current wall-clock time plus the chosen interval, and the
                // interval in milliseconds is stored for the next doubling.
                updated = SyncPostBackoff.withNextSync(existing, new Instant().withDurationAdded(duration, 1), duration.getMillis());
            } else {
                Instant nextSync = new Instant().withDurationAdded(DEFAULT_BACKOFF, 1);
                updated = new SyncPostBackoff(table, localId, nextSync, DEFAULT_BACKOFF.getMillis(), checksum);
            }
            updatedBackoffs.add(updated);
        }
        SyncState syncState = this.syncState;
        // Throws NullPointerException when no SyncState was set before the call.
        Intrinsics.checkNotNull(syncState);
        Instant instant = syncState.syncTime;
        BatchOperations2 batchOperations2 = new BatchOperations2();
        ArrayList<ContentOperation> inserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(updatedBackoffs, 10));
        for (SyncPostBackoff syncPostBackoff : updatedBackoffs) {
            ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(ProviderContract.Backoff.CONTENT_URI);
            ContentValues values = microOrm.toContentValues(syncPostBackoff);
            // Each backoff becomes an insert of all of its ORM-mapped column values.
            insertBuilder.values.putAll(values);
            inserts.add(insertBuilder);
        }
        BatchOperations applier = batchOperations2.addAll(inserts);
        DeleteBuilder deleteBuilder = new DeleteBuilder(ProviderContract.Backoff.CONTENT_URI);
        Long[] selectionArgs = {instant.getMillis()};
        // Rows whose next sync time precedes this sync's start time are deleted in the same batch,
        // after the inserts.
        deleteBuilder.selection.where("next_sync_at < ?", selectionArgs);
        ContentOperation[] deletes = {deleteBuilder};
        // The inserts and the delete go to the resolver as one batch; a failure throws before the
        // state below is cleared.
        applier.add(deletes).apply(contentResolver);
        linkedHashSet.clear();
        // Clearing both fields prepares for the next sync; a second call without setting syncState
        // again fails at the null check.
        this.syncState = null;
    }
}
