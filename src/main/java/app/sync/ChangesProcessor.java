/*
 * Records which local objects are still waiting to be synchronised and why, as rows of
 * not_synced_objects that pair an object with the resource whose change caused it. processResource
 * reads the server id of a changed row and walks the entities reachable from it through
 * ReachableEntities and the shared RelationResolver. It then turns their server ids back into
 * local ids and inserts one row for each object that resolves. Every walked entity is also added
 * to storage.visited, which FetchAndProcessChanges counts and clears after each resource.
 * collectStats counts pending rows per causing table, and the nested Resource and
 * ProcessedChangesStats are the value types the fetch loop groups and reports by.
 */
package app.sync;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.google.common.collect.ImmutableMultiset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.bindings.CallbackDispatcher;
import app.clock.DefaultClock;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.sync4.InteractionsSource;
import app.sync4.OperationsReporter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.sequences.SequencesKt;

import org.joda.time.Instant;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import cursors.SafeCursor;
import cursors.SortOrder;

import sql.SqlQuery;
import sql.WhereClauses;

public final class ChangesProcessor {
    /**
     * Shared with FetchAndProcessChanges: processResource adds every traversed entity to its
     * visited set, and the fetch loop counts that set by table and clears it after each resource.
     */
    public final RelationResolver storage;
    public final SyncDatabaseAccess database;
    public final InteractionsSource eventBus;
    /**
     * Tables whose changes are never tracked: processResource returns at once for them, and the
     * fetch loop skips its inserts, sync-error handling and deletes for them.
     */
    public final Set<String> ignoredTables;

    public ChangesProcessor(RelationResolver storage, DefaultClock logger, SyncDatabaseAccess database, InteractionsSource eventBus, Set ignoredTables, OperationsReporter operationsReporter, SyncRecoveryScheduler orderingGuardTracker) {
        this.storage = storage;
        this.database = database;
        this.eventBus = eventBus;
        this.ignoredTables = ignoredTables;
    }

    /**
     * The three clock readings are taken before the query, then pending not_synced_objects rows
     * are counted per because_table with a GROUP BY; an empty table yields an empty map.
     */
    public final SyncSnapshot collectStats() {
        long startRealTimeMs = SystemClock.elapsedRealtime();
        long startUptimeMs = SystemClock.uptimeMillis();
        long startCpuTimeMs = SystemClock.currentThreadTimeMillis();
        SyncDatabaseAccess databaseAccess = database;

        SqlQuery.SelectBuilder builder = SqlQuery.select();
        builder.column("because_table");
        builder.expression(WhereClauses.countAll());
        builder.alias("count");

        SqlQuery.SqlFilteredQuery query = (SqlQuery.SqlFilteredQuery) builder.from("not_synced_objects");
        SqlQuery.SelectBuilder selectBuilder = query.builder;
        selectBuilder.groupBy("because_table");

        SafeCursor cursor = selectBuilder.query(databaseAccess.database);
        // One map entry per grouped row, keyed by because_table with its count as the value.
        LinkedHashMap notSynchedObjectsByTable = cursor.readMap(new SortOrder("because_table", 0), new SortOrder("count", 1));

        return new SyncSnapshot(startRealTimeMs, startUptimeMs, startCpuTimeMs, notSynchedObjectsByTable);
    }

    /**
     * Records a pending row for the changed resource and for every entity reachable from it, each
     * naming this resource as the cause, stamped with the current time.
     */
    public final void processResource(final ActionData actionData) {
        List increments;

        Set<String> ignoredTables = this.ignoredTables;
        String resourceTable = actionData.resourceTable;
        // Ignored tables get no rows at all, not even one for the resource itself.
        if(ignoredTables.contains(resourceTable)) {
            return;
        }

        SyncDatabaseAccess database = this.database;
        EntityId.LocalId resourceLocalId = actionData.resourceLocalId;

        // Look up the server id of the changed resource
        SqlQuery.SelectBuilder idQuery = ((SqlQuery.SqlFilteredQuery) SqlQuery.select().from(resourceTable)).builder;
        idQuery.where("_id = ?", new Long[] {resourceLocalId.id});
        SQLiteDatabase db = database.database;
        // Reads the id column of the row with this _id; a missing row gives null.
        String serverIdValue = idQuery.query(db).readSingle(new SortOrder("id", 0), null);
        EntityId.ServerId serverId;
        if(serverIdValue != null) {
            serverId = new EntityId.ServerId(serverIdValue);
        }
        else {
            serverId = null;
        }

        // Without a server id nothing is traversed, increments stays empty and nothing is
        // inserted.
        if(serverId != null) {
            final Entity e = new Entity(resourceTable, serverId);
            RelationResolver this$0 = this.storage;

            e.toString();

            // Breadth-first walk: the queue starts with the resource itself, and each removed
            // entity is handed to ReachableEntities together with the queue and the
            // traversedEntities set; the loop ends once the queue is drained.
            LinkedHashSet traversedEntities = new LinkedHashSet();
            LinkedList allRelatedEntities = new LinkedList();

            CollectionsKt.addAll(allRelatedEntities, new Entity[] {e});

            ReachableEntities reachableEntities = new ReachableEntities(traversedEntities, this$0);
            while(!allRelatedEntities.isEmpty()) {
                reachableEntities.invoke(allRelatedEntities, allRelatedEntities.remove());
            }

            // The resource itself is appended after the reachable entities, so it also gets a row
            // that names itself as the cause.
            increments = CollectionsKt.toList(CollectionsKt.plus(traversedEntities, e));

            // Feeds the per-table traversal counts that FetchAndProcessChanges builds once the
            // resource's actions have run.
            this$0.visited.addAll((Collection) increments);
        }
        else {
            increments = (List) EmptyList.INSTANCE;
        }

        // Groups entities by table in first-seen order, so each table needs a single IN query.
        LinkedHashMap entityBuckets = new LinkedHashMap();

        for(final Object next2: increments) {
            String tableName = ((Entity) next2).table;
            ArrayList replacement = (ArrayList) entityBuckets.get(tableName);
            if(replacement == null) {
                replacement = new ArrayList();
                entityBuckets.put(tableName, replacement);
            }
            replacement.add(next2);
        }

        // Map the server ids of the related entities to their local ids, table by table
        ArrayList replacement2 = new ArrayList();
        for(Map.Entry entry : (Set<Map.Entry>) entityBuckets.entrySet()) {
            String tableName = (String) entry.getKey();
            // Keeps only ids that are EntityId.ServerId; local ids need no lookup and are used
            // directly further down.
            List serverIds = SequencesKt.toList(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence((Iterable) (List) entry.getValue()), ResourceSelectors.tableSelector), ResourceSelectors.localResourceFilter));

            SqlQuery.FromClause fromClause = SqlQuery.select().from(tableName);
            WhereClauses.Condition idCondition = WhereClauses.column("id");
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) serverIds, 10));
            for(EntityId.ServerId id : (Iterable<EntityId.ServerId>) serverIds) {
                ids.add(id.id);
            }
            String[] idArray = (String[]) ids.toArray(new String[0]);
            WhereClauses.Expression[] values = WhereClauses.stringValues(Arrays.copyOf(idArray, idArray.length));
            idCondition.in(Arrays.copyOf(values, values.length));
            Object[] args = new Object[0];
            SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SqlFilteredQuery) fromClause).builder;
            // The IN condition carries its own values, so no extra arguments are passed.
            selectBuilder.whereCondition(idCondition, args);
            SafeCursor cursor = selectBuilder.query(db);
            ServerIdReader serverIdReader = new ServerIdReader(database);
            CallbackDispatcher keyReader = new CallbackDispatcher(12, serverIdReader);
            LocalIdReader localIdReader = new LocalIdReader(database);
            // Builds a map from server id to local id for the rows found in this table.
            LinkedHashMap localIdsByServerId = cursor.readMap(keyReader, new CallbackDispatcher(13, localIdReader));

            ArrayList found = new ArrayList();
            // Server ids with no matching row are dropped, so those entities get no
            // not_synced_objects row.
            for(EntityId.ServerId id : (Iterable<EntityId.ServerId>) serverIds) {
                EntityId.LocalId localId = (EntityId.LocalId) localIdsByServerId.get(id);
                Pair pair;
                if(localId != null) {
                    pair = new Pair(id, localId);
                }
                else {
                    pair = null;
                }
                if(pair != null) {
                    found.add(pair);
                }
            }
            CollectionsKt.addAll(replacement2, found);
        }

        // Maps each server id to its local id across all tables; when two pairs share a key, the
        // one added later wins.
        Map serverIdByEntityIds = MapsKt.toMap(replacement2);
        for(final Object next3: (Iterable) increments) {
            EntityId.LocalId localId;

            EntityId entityId = ((Entity) next3).entityId;
            // Example: resource tasks/5 with a server id reaches a lists entity whose server id
            // matches the row with _id 7. This inserts (7, lists) caused by (5, tasks), and (5,
            // tasks) caused by itself.
            if(entityId instanceof EntityId.ServerId) {
                localId = (EntityId.LocalId) serverIdByEntityIds.get(entityId);
            }
            else {
                boolean changed3 = entityId instanceof EntityId.LocalId;
                if(changed3) {
                    localId = (EntityId.LocalId) entityId;
                }
                else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            if(localId != null) {
                // Every row gets the current wall-clock time, unlike the reset path in
                // FetchAndProcessChanges, which uses the change's own timestamp.
                long now = new Instant().getMillis();
                database.insertNotSyncedObject(localId, ((Entity) next3).table, resourceLocalId, actionData.resourceTable, now);
            }
        }
    }

    /**
     * Per-resource result of one fetch pass: the resource, its change operations in change-id
     * order, how many traversed entities fell in each table, and the milliseconds spent applying
     * actions and deleting the handled changes.
     */
    public static final class ProcessedChangesStats {
        public final Resource resource;
        public final ArrayList operations;
        public final ImmutableMultiset traversedObjectsCount;
        public final long processDuration;
        public final long deleteChangesDuration;

        public ProcessedChangesStats(Resource resource, ArrayList operations, ImmutableMultiset traversedObjectsCount, long processDuration, long deleteChangesDuration) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            this.resource = resource;
            this.operations = operations;
            this.traversedObjectsCount = traversedObjectsCount;
            this.processDuration = processDuration;
            this.deleteChangesDuration = deleteChangesDuration;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof ProcessedChangesStats)) {
                return false;
            }

            ProcessedChangesStats changesStats2 = (ProcessedChangesStats)other;

            if(!Intrinsics.areEqual(this.resource, changesStats2.resource)) {
                return false;
            }
            // Operations compare in list order; the multiset compares by per-table counts,
            // whatever the order.
            if(!this.operations.equals(changesStats2.operations)) {
                return false;
            }
            if(!this.traversedObjectsCount.equals(changesStats2.traversedObjectsCount)) {
                return false;
            }
            if(this.processDuration != changesStats2.processDuration) {
                return false;
            }
            if(this.deleteChangesDuration != changesStats2.deleteChangesDuration) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int v2 = 31;
            int result = this.resource.hashCode();

            int v1 = this.operations.hashCode();

            int v3 = this.traversedObjectsCount.hashCode();

            // Folds the resource, operations and multiset hashes with factor 31 before passing
            // them with processDuration to Builders.hashObject; deleteChangesDuration is added
            // last.
            result = Builders.hashObject(this.processDuration, (v3 + (result * v2 + v1) * v2) * v2, v2);
            return Long.hashCode(this.deleteChangesDuration) + result;
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("ProcessedChangesStats(resource=");

            stringBuilder.append(this.resource);
            stringBuilder.append(", operations=");
            stringBuilder.append(this.operations);
            stringBuilder.append(", traversedObjectsCount=");
            stringBuilder.append(this.traversedObjectsCount);
            stringBuilder.append(", processDuration=");
            stringBuilder.append(this.processDuration);
            stringBuilder.append(", deleteChangesDuration=");
            stringBuilder.append(this.deleteChangesDuration);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * Key that groups changes by the row they touched; two changes belong to the same resource
     * when both localId and table are equal.
     */
    public static final class Resource {
        public final String table;
        public final long localId;

        public Resource(long localId, String table) {
            Intrinsics.checkNotNullParameter(table, "table");
            this.localId = localId;
            this.table = table;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof Resource)) {
                return false;
            }

            Resource resource2 = (Resource)other;

            if(this.localId != resource2.localId) {
                return false;
            }
            if(!Intrinsics.areEqual(this.table, resource2.table)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Example: localId 5 has Long.hashCode 5, so the hash is table.hashCode() + 155.
            int result = Long.hashCode(localId);
            return this.table.hashCode() + result * 31;
        }

        @Override
        public final String toString() {
            StringBuilder resource = new StringBuilder("Resource(localId=");

            resource.append(this.localId);
            resource.append(", table=");
            resource.append(this.table);
            resource.append(')');
            return resource.toString();
        }
    }
}
