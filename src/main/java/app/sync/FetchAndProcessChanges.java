/*
 * Runs one pass over the changes queue. It loads every change of at most ten resources, groups
 * them per resource, turns each change into planned actions and collapses them. It then applies
 * the actions to not_synced_objects through ChangesProcessor and deletes the handled changes.
 * Resources are handled one by one in order of their earliest fetched change id, and a resource's
 * changes are deleted only after all of its actions have run. Status events go out through the
 * processor's eventBus, and each resource yields a ProcessedChangesStats with timings and
 * per-table traversal counts read from, then cleared in, the shared RelationResolver.
 */
package app.sync;

import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sync4.InteractionsSource;
import app.sync4.ResourceSyncStateEvent;

import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultiset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import mapping.CursorMapper;


import conditions.ColumnConditions;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;


import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import cursors.SafeCursor;

import sql.ContentDelete;
import sql.SqlQuery;
import sql.WhereClauses;

/**
 * A Function0, so the pass runs as a no-argument lambda; tracker receives a timestamped event at
 * each stage.
 */
public final class FetchAndProcessChanges extends Lambda implements Function0 {
    public final SyncTimingLog tracker;
    public final ChangesProcessor processor;

    public FetchAndProcessChanges(SyncTimingLog syncTimingLog, ChangesProcessor changesProcessor) {
        super(0);
        this.tracker = syncTimingLog;
        this.processor = changesProcessor;
    }

    @Override
    public final Object invoke() {
        SyncTimingLog tracker = this.tracker;
        tracker.recordEvent("Fetching changes");
        ChangesProcessor changesProcessor = this.processor;
        SyncDatabaseAccess database = changesProcessor.database;

        // All changes of at most ten distinct resources, ordered by change id
        SqlQuery.SelectBuilder batchQuery = ((SqlQuery.SelectBuilder.FromStep) ((SqlQuery.SelectBuilder.ColumnsStep) SqlQuery.select().allColumns()).ofTable("batch").from("changes")).alias("batch");
        SqlQuery.SelectBuilder resourcesQuery = SqlQuery.select();
        // DISTINCT over (resource_table, resource_local_id) makes the limit of ten count resources
        // rather than change rows, so all changes of a chosen resource are fetched together.
        resourcesQuery.spec.distinct = true;
        resourcesQuery.columns("resource_table", "resource_local_id");
        SqlQuery.SelectBuilder limitedResources = ((SqlQuery.SqlFilteredQuery) resourcesQuery.from("changes")).builder;
        limitedResources.limit(10);
        SqlQuery.SelectBuilder.JoinStep joinStep = (SqlQuery.SelectBuilder.JoinStep) batchQuery.join(limitedResources.subquery());
        // Joins each change to the chosen resources on equal table and equal local id, so only
        // changes of those resources remain.
        WhereClauses.Condition tableCondition = ColumnConditions.create(joinStep, "batched_resources", "batch", "resource_table", "==");
        tableCondition.toColumn("batched_resources", "resource_table");
        joinStep.on(tableCondition);
        joinStep.on(ColumnConditions.compare("batch", "resource_local_id", "==", "batched_resources", "resource_local_id"));
        WhereClauses.Condition orderColumn = WhereClauses.qualifiedColumn("batch", "id");
        SqlQuery.SelectBuilder changesQuery = joinStep.builder;
        changesQuery.orderBy(orderColumn);
        changesQuery.orderSuffix = " ASC";
        CursorWrapper wrapper = changesQuery.query(database.database);
        FluentIterable fetched;
        try {
            ArrayList rows = new ArrayList();
            // Reads rows by position until moveToPosition fails, so an empty result gives an empty
            // list; the finally block closes the cursor even if mapping a row throws.
            for(int position = 0; wrapper.moveToPosition(position); position++) {
                rows.add(database.modelRegistry.fromCursor(wrapper, Change.class));
            }
            fetched = FluentIterable.from(rows);
        } finally {
            wrapper.close();
        }

        ImmutableList generated = fetched.toList();
        tracker.recordEvent("Fetched changes [size=" + generated.size() + "]");

        // Groups by Resource in first-seen order; because rows come ordered by id, each list stays
        // in id order and resources follow their oldest fetched change.
        LinkedHashMap changesByResource = new LinkedHashMap();
        for(Object changeObj : generated) {
            Change change = (Change)changeObj;
            ChangesProcessor.Resource key = new ChangesProcessor.Resource(change.getResourceLocalId(), change.getResourceTable());
            Object changes = changesByResource.get(key);
            if(changes == null) {
                changes = new ArrayList();
                changesByResource.put(key, changes);
            }
            ((List) changes).add(changeObj);
        }

        // Caps the pass at ten resources, matching the subquery limit.
        Iterable firstResources = (Iterable)CollectionsKt.take(changesByResource.entrySet(), 10);
        ArrayList processedStats = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstResources, 10));
        for(final Object resourceEntry : firstResources) {
            Map.Entry entry = (Map.Entry)resourceEntry;
            ChangesProcessor.Resource resource = (ChangesProcessor.Resource)entry.getKey();
            List changes = (List)entry.getValue();

            tracker.recordEvent("Processing " + resource);

            Iterable resourceChanges = (Iterable)changes;
            ArrayList plannedActions = new ArrayList();
            for (final Object changeObj : resourceChanges) {
                Change change2 = (Change)changeObj;

                ChangeType operation = change2.getOperation();
                List planChange;
                // Each operation becomes the actions to plan. ResetAction inserts the resource's
                // own row, and PlainAction runs processResource for related entities.
                // ClearNotSyncedObjects removes rows caused by the resource, carrying the
                // ActionKind used for the status event, and SyncErrorChangedAction records an
                // error. Creates and synced-object deletes plan both reset and plain, updates only
                // reset, and relation updates only plain.
                switch (operation) {
                    case CREATE:
                    case SYNCED_OBJECT_DELETE:
                        planChange = CollectionsKt.listOf(new ActionType[]{ActionType.ResetAction.INSTANCE, ActionType.PlainAction.INSTANCE});
                        break;
                    case UPDATE:
                        planChange = CollectionsKt.listOf(ActionType.ResetAction.INSTANCE);
                        break;
                    case UPDATE_RELATION:
                        planChange = CollectionsKt.listOf(ActionType.PlainAction.INSTANCE);
                        break;
                    case LOCAL_OBJECT_DELETE:
                        planChange = CollectionsKt.listOf(new ActionType.ClearNotSyncedObjects(null));
                        break;
                    case DELETED:
                    case SYNCED:
                        ActionKind actionTarget = ActionKind.SYNCED_OBJECT;

                        planChange = CollectionsKt.listOf(new ActionType.ClearNotSyncedObjects(actionTarget));
                        break;
                    case SYNC_ERROR:
                        planChange = CollectionsKt.listOf(ActionType.SyncErrorChangedAction.INSTANCE);
                        break;
                    case UNDELETE:
                        ActionKind actionTarget0 = ActionKind.UNDELETED;

                        planChange = CollectionsKt.listOf(new ActionType.ClearNotSyncedObjects(actionTarget0));
                        break;
                    case DELETED_ON_ERROR:
                        ActionKind actionTarget1 = ActionKind.DELETED_ON_ERROR;

                        planChange = CollectionsKt.listOf(new ActionType.ClearNotSyncedObjects(actionTarget1));
                        break;
                    case RESTORED_ON_ERROR:
                        ActionKind actionTarget2 = ActionKind.RESTORED_ON_ERROR;

                        planChange = CollectionsKt.listOf(new ActionType.ClearNotSyncedObjects(actionTarget2));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                Iterable actionTypes = (Iterable)planChange;
                ArrayList changeActions = new ArrayList(CollectionsKt.collectionSizeOrDefault(actionTypes, 10));

                // Every action of a change carries the same ActionData, built from the change's
                // local id, table, timestamp and metadata.
                for(final Object plannedType : actionTypes) {
                    ActionType actionType = (ActionType)plannedType;
                    long id = change2.getResourceLocalId();
                    EntityId.LocalId entityId = new EntityId.LocalId(id);

                    String resourceTable = change2.getResourceTable();
                    long timestamp = change2.getTimestamp();

                    String metadata = change2.getMetadata();

                    ActionData actionData = new ActionData(entityId, resourceTable, timestamp, metadata);
                    changeActions.add(new Action(actionData, actionType));
                }
                CollectionsKt.addAll(plannedActions, changeActions);
            }

            // Collapses planned actions in order. A reset, plain or clear action first removes
            // every queued action the predicate matches and is then appended. A sync-error action
            // is appended with no removal, and any other type is dropped.
            ArrayList actions0 = new ArrayList();
            for(Object actionObj : plannedActions) {
                final Action action = (Action)actionObj;
                ActionType type = action.type;

                boolean isSpecial = Intrinsics.areEqual(type, ActionType.ResetAction.INSTANCE)
                        || Intrinsics.areEqual(type, ActionType.PlainAction.INSTANCE)
                        || type instanceof ActionType.ClearNotSyncedObjects;

                if(isSpecial) {
                    // Remove the queued actions matched by the predicate, then queue this one
                    ContactEditLambda predicate = new ContactEditLambda(16, action);

                    Object emptyRange = IntRange.Companion.getEMPTY();
                    int containerSize = CollectionsKt.getLastIndex(actions0);

                    // Compacts in place: kept elements are copied down to existingIndex, then the
                    // tail is cut. Example: [A, B, C] with only B matching becomes [A, C, C] with
                    // existingIndex 2, and removing index 2 leaves [A, C]. An empty list gives the
                    // range 0..-1 and no iterations.
                    IntIterator iterator = new IntRange(0, containerSize).iterator();
                    int existingIndex = 0;

                    while(iterator.hasNext()) {
                        int newIndex = iterator.nextInt();
                        Object element = actions0.get(newIndex);
                        if(!((Boolean)predicate.invoke(element)).booleanValue()) {
                            if(existingIndex != newIndex) {
                                actions0.set(existingIndex, element);
                            }
                            existingIndex++;
                        }
                    }
                    // Removing from the end backwards keeps the lower indices valid and avoids
                    // shifting elements.
                    if(existingIndex < actions0.size()) {
                        int k = CollectionsKt.getLastIndex(actions0);
                        if(existingIndex <= k) {
                            while(true) {
                                actions0.remove(k);
                                if(k == existingIndex) {
                                    break;
                                }
                                k--;
                            }
                        }
                    }

                    actions0.add(actionObj);
                }
                else {
                    boolean isSpecial2 = Intrinsics.areEqual(type, ActionType.SyncErrorChangedAction.INSTANCE);
                    if(isSpecial2) {
                        actions0.add(actionObj);
                    }
                }
            }

            // syncTime covers applying every collapsed action of this resource, including any
            // processResource traversals.
            long startTime = SystemClock.elapsedRealtime();
            SQLiteDatabase sQLiteDatabase = database.database;

            for(Object actionObj : actions0) {
                final Action action = (Action)actionObj;
                final ActionData actionData = action.data;
                ActionType type = action.type;

                ActionKind target = type.getType();
                final String metadata = actionData.metadata;
                EntityId.LocalId localId = actionData.resourceLocalId;
                final String resourceTable = actionData.resourceTable;
                // When the action has a status kind, the resource's own row (the one naming itself
                // as cause) is looked up before any insert or delete below, so a clear action
                // still sees the row it is about to remove.
                if(target != null) {
                    SqlQuery.FromClause fromClause = SqlQuery.select().from("not_synced_objects");
                    SqlQuery.SelectBuilder selectBuilder = ((SqlQuery.SqlFilteredQuery) fromClause).builder;
                    selectBuilder.where("resource_table = ?", new String[] {resourceTable});
                    long id = localId.id;
                    selectBuilder.where("resource_local_id = ?", new Long[] {id});
                    SqlQuery.WhereStep whereStep = selectBuilder.where("because_table = ?", new String[] {resourceTable});
                    SafeCursor safeCursor = whereStep.where("because_local_id = ?", new Long[] {id}).query(sQLiteDatabase);

                    NotSyncedObject notSyncedObject = CursorMapper.mapWithCursor(database.modelRegistry, NotSyncedObject.class, safeCursor, null);
                    if(notSyncedObject != null) {
                        ChangeResult.ChangeOutcome outcome;
                        switch (target) {
                            case SYNCED_OBJECT:
                                // Time from when the row was recorded to the change that settled
                                // it; for example, a change timestamp of 5000 and a row timestamp
                                // of 3000 give 2000.
                                outcome = new ChangeResult.ChangeOutcome.Synced(actionData.timestamp - notSyncedObject.getTimestamp(), localId.id, notSyncedObject.getLastError(), resourceTable);
                                break;
                            case ACTION_SYNC_ERROR_CHANGED:
                                outcome = null;
                                // A sync-error event is built only for non-null metadata that
                                // differs from the stored last error.
                                if(metadata != null) {
                                    String lastError = metadata.equals(notSyncedObject.getLastError()) ? (String) null: metadata;
                                    if(lastError != null) {
                                        outcome = new ChangeResult.ChangeOutcome.SyncErrorChanged(lastError, resourceTable, id);
                                    }
                                }
                                break;
                            case UNDELETED:
                                outcome = new ChangeResult.ChangeOutcome.Undeleted(metadata, resourceTable, id);
                                break;
                            case DELETED_ON_ERROR:
                                outcome = new ChangeResult.ChangeOutcome.DeletedOnError(metadata, resourceTable, id);
                                break;
                            case RESTORED_ON_ERROR:
                                outcome = new ChangeResult.ChangeOutcome.RestoredOnError(metadata, resourceTable, id);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        // A null outcome, meaning an unchanged or missing sync error, posts
                        // nothing.
                        if(outcome != null) {
                            InteractionsSource interactionsSource = changesProcessor.eventBus;
                            interactionsSource.interactions.buildSystemReport(new ResourceSyncStateEvent(interactionsSource, outcome));
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }

                boolean isReset = type.equals(ActionType.ResetAction.INSTANCE);
                Set<String> ignoredTables = changesProcessor.ignoredTables;
                // Inserts the resource's own row, using the change timestamp as the time it became
                // pending.
                if(isReset) {
                    if(!ignoredTables.contains(resourceTable)) {
                        String table = actionData.resourceTable;
                        database.insertNotSyncedObject(localId, table, localId, table, actionData.timestamp);
                    }
                }
                else if(type.equals(ActionType.PlainAction.INSTANCE)) {
                    // processResource applies its own ignored-table check.
                    changesProcessor.processResource(actionData);
                }
                else if(type.equals(ActionType.SyncErrorChangedAction.INSTANCE)) {
                    // When markSyncError returns 0, the own row is inserted, related entities are
                    // recorded through processResource, and markSyncError runs again after those
                    // inserts.
                    if(!ignoredTables.contains(resourceTable) && database.markSyncError(localId, resourceTable, metadata) == 0) {
                        if(!ignoredTables.contains(resourceTable)) {
                            String table = actionData.resourceTable;
                            database.insertNotSyncedObject(localId, table, localId, table, actionData.timestamp);
                        }
                        changesProcessor.processResource(actionData);
                        database.markSyncError(localId, resourceTable, metadata);
                    }
                }
                else if(type instanceof ActionType.ClearNotSyncedObjects && !ignoredTables.contains(resourceTable)) {
                    ContentDelete deleteBuilder = new ContentDelete();
                    deleteBuilder.table = "not_synced_objects";
                    deleteBuilder.where("because_local_id = ?", new Long[] {localId.id});
                    deleteBuilder.where("because_table = ?", new String[] {resourceTable});
                    deleteBuilder.execute(sQLiteDatabase);
                }
            }
            Unit processed = Unit.INSTANCE;

            long syncTime = SystemClock.elapsedRealtime() - startTime;
            long deleteTime = SystemClock.elapsedRealtime();

            // Only the ids of changes fetched for this resource are deleted, so changes written
            // after the fetch stay for a later pass.
            ArrayList deleteList = new ArrayList(CollectionsKt.collectionSizeOrDefault(resourceChanges, 10));

            for(final Object changeToDelete : resourceChanges) {
                // Changes are deleted by the id read through getId; only the changes of this
                // resource are removed.
                deleteList.add(Long.valueOf(((Change)changeToDelete).getId()));
            }

            ContentDelete deleteBuilder = new ContentDelete();
            deleteBuilder.table = "changes";
            WhereClauses.Condition condition = WhereClauses.column("id");
            Long[] ids = (Long[]) deleteList.toArray(new Long[0]);
            WhereClauses.Expression[] args1 = WhereClauses.longValues(Arrays.copyOf(ids, ids.length));
            condition.in(Arrays.copyOf(args1, args1.length));
            Object[] argList = new Object[0];
            deleteBuilder.where(condition.sql(), condition.args(argList));
            deleteBuilder.execute(sQLiteDatabase);
            Unit deleted = Unit.INSTANCE;

            long deleteDuration = SystemClock.elapsedRealtime() - deleteTime;

            ArrayList operations = new ArrayList(CollectionsKt.collectionSizeOrDefault(resourceChanges, 10));
            for(final Object processedChange : resourceChanges) {
                operations.add(((Change)processedChange).getOperation());
            }

            RelationResolver storage = changesProcessor.storage;
            ImmutableMultiset.Builder tablesBuilder = ImmutableMultiset.builder();
            // visited holds every entity processResource traversed for this resource. Being a set,
            // it counts an entity reached by several actions once. It is cleared so the next
            // resource starts from empty.
            LinkedHashSet visited = storage.visited;
            ArrayList visitedTables = new ArrayList(CollectionsKt.collectionSizeOrDefault(visited, 10));
            for(Object entity : visited) {
                visitedTables.add(((Entity) entity).table);
            }
            tablesBuilder.addAll(visitedTables);
            ImmutableMultiset traversedTables = tablesBuilder.build();
            visited.clear();

            processedStats.add(new ChangesProcessor.ProcessedChangesStats(resource, operations, traversedTables, syncTime, deleteDuration));
        }

        // One entry per processed resource; empty when no changes were fetched.
        return processedStats;
    }
}
