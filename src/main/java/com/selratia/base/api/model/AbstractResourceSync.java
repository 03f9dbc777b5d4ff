/*
 * Base class that reads one model table from a content provider for upload and writes each sync
 * outcome back into it. The read methods run a limited query, turn each row into a model through
 * the ModelRegistry adapters, and drop models whose serialized value matches a backoff checksum.
 * They then hand the rest to listeners and group them in multimaps keyed by the remote-id column
 * name. syncChanges applies created models inside a DatabaseManager transaction, then updated and
 * deleted ones, each in its own batch with a sync-operation row from buildChangeInsert. Each
 * failure becomes a ResultList error. resolveErrors sends server errors through
 * resolveSingleError, which deletes, restores or backs off the row, and then through the
 * onCreateError or onUpdateError hooks.
 */
package com.selratia.base.api.model;

import kotlin.jvm.functions.Function2;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import app.analytics.GatheringReports;
import app.sync.handlers.ChangeLog;
import app.sync.ChangeType;
import com.selratia.base.BaseApplication;
import com.selratia.base.provider.DatabaseManager;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import cursors.ColumnReader;
import cursors.SafeCursor;
import app.analytics.events.ErrorReport;
import kotlin.ExceptionsKt;
import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import contentops.ContentInsertBuilder;
import query.QueryBuilder;
import sync.BackoffSyncer;
import sync.BackoffTableSync;
import sync.EntryValueSerializer;
import syncerrors.SyncErrors;
import app.sync.changes.AbstractSyncEntry;
import app.sync.changes.ChangedEntity;
import app.sync.changes.ColumnDefinition;
import app.sync.changes.DeletedEntry;
import syncmodel.DeletedError;
import app.sync.changes.ModelChanges;
import syncmodel.RestoredError;
import app.sync.changes.SyncError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * T is the model type, and getModelClass must return its Class, since every URI, table name,
 * projection and adapter lookup here is keyed by that class.
 */
public abstract class AbstractResourceSync<T extends Entity> {

    /**
     * onQueried gets the filtered models of each query before they are copied into the returned
     * list. buildOperations adds operations to the same batch as a created or updated model's row
     * write, so they are applied together in one applyBatch.
     */
    public interface QueryListener<T extends Entity> {
        void onQueried(Iterable<? extends T> models) throws RemoteException;

        ArrayList buildOperations(Entity model);
    }

    /**
     * Every query and batch in this class goes through this client; the class never closes it.
     */
    public final ContentProviderClient resolver;

    /**
     * Only the create step of syncChanges uses it, to run in a transaction.
     */
    public final DatabaseManager databaseManager;

    /**
     * Local key column, used in every row selection and as the only column the deleted query
     * reads.
     */
    public final String idColumn = "id";

    /**
     * Key for the ColumnMaps and ModelRegistry lookups.
     */
    public abstract Class<T> getModelClass();

    /**
     * Used as the single key of each returned multimap and as the column argument to toLocalId and
     * to every ModelChanges lookup.
     */
    public abstract String getRemoteIdColumn();

    /**
     * Passed to the ChangedEntity, ColumnDefinition and DeletedEntry wrappers and to ChangeLog;
     * buildChangeInsert uses the ColumnMaps table name instead.
     */
    public abstract String getTableName();

    public AbstractResourceSync(ContentProviderClient resolver) {
        this(resolver, 0);
    }

    /**
     * Reads the DatabaseManager from BaseApplication.instance, so the application component must
     * exist before any subclass is built.
     */
    public AbstractResourceSync(ContentProviderClient resolver, int i) {
        DatabaseManager databaseManager = BaseApplication.instance.appComponent.databaseManager();
        this.resolver = resolver;
        this.databaseManager = databaseManager;
    }

    public String getIdColumn() {
        return idColumn;
    }

    // Drops the models whose serialized value matches the checksum of one of the given backoff entries.
    public static Iterable filterExcluded(FluentIterable models, Set<BackoffTableSync.BackoffTableEntry> set) {
        // With an empty set the input comes back unchanged, which avoids serializing every model.
        Iterable result = models;
        if (!set.isEmpty()) {
            ArrayList checksums = new ArrayList<>(set.size());
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                checksums.add(((BackoffTableSync.BackoffTableEntry) iterator.next()).getChecksum());
            }
            // A HashSet gives constant-time lookups and merges duplicate checksums. For example,
            // entries with checksums A and B and models serializing to A and C leave only the C
            // model.
            Set excluded = new HashSet(checksums);
            ArrayList filtered = new ArrayList<>();
            Iterator modelIterator = models.iterator();
            while (modelIterator.hasNext()) {
                Object model = modelIterator.next();
                if (!excluded.contains(EntryValueSerializer.serialize((Entity) model))) {
                    filtered.add(model);
                }
            }
            result = filtered;
        }
        return result;
    }

    /**
     * Default of no listeners, so the query methods only filter and copy and the write batches
     * hold no extra operations.
     */
    public Iterable<QueryListener<T>> getListeners() {
        return Collections.emptyList();
    }

    /**
     * queryAll treats a null result as no table and returns an empty list without querying.
     */
    public Uri getTableUri() {
        return ProviderContract.updatedUri(
            (String) ColumnMaps.DEFAULT.tables.get(getModelClass()));
    }

    /**
     * The limit is applied to the URI through UriQueryUtils.withLimit. The projection comes from
     * the same adapter registry as fromCursor, so the selected columns match what the conversion
     * reads.
     */
    public QueryBuilder createQuery(int i) {
        Uri uri = UriQueryUtils.withLimit(i, getTableUri());
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        String[] projection = ModelRegistry.adapters.getProjection(getModelClass());
        queryBuilder.select(projection);
        return queryBuilder;
    }

    /**
     * Reads rows, converts each one, filters out backed-off models, notifies listeners and returns
     * a new list.
     */
    public List<T> queryAll(int i, Set<BackoffTableSync.BackoffTableEntry> set) throws RemoteException {
        List list;
        if (getTableUri() != null) {
            CursorWrapper cursor = createQuery(i).execute(resolver);
            FluentIterable modelsFromCursor;
            try {
                ArrayList models = new ArrayList<>();
                // Moves by absolute position from 0; moveToPosition returns false past the last
                // row, so an empty cursor ends the loop at once.
                for (int position = 0; cursor.moveToPosition(position); position++) {
                    models.add(ModelRegistry.adapters.fromCursor(cursor, getModelClass()));
                }
                modelsFromCursor = FluentIterable.from(models);
            } finally {
                // Closing in finally releases the cursor even when a row fails to convert; all
                // models are built before it closes, so later steps do not touch it.
                cursor.close();
            }
            Iterable filtered = filterExcluded(modelsFromCursor, set);
            // Every listener gets the same filtered Iterable, which is the unfiltered
            // FluentIterable when the backoff set is empty.
            for (QueryListener<T> listener : getListeners()) {
                listener.onQueried(filtered);
            }
            // Copying gives callers a list apart from the iterable the listeners saw.
            ArrayList result = new ArrayList<>();
            for (Object model : filtered) {
                result.add(model);
            }
            list = result;
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * All wrappers go under one key, the remote-id column name. Three models give that key three
     * ChangedEntity values in query order; no models give an empty multimap.
     */
    public com.google.common.collect.Multimap<String, ChangedEntity> queryAllMultimap(int i, Set<BackoffTableSync.BackoffTableEntry> set) {
        try {
            com.google.common.collect.ImmutableListMultimap.Builder builder = new com.google.common.collect.ImmutableListMultimap.Builder<>();
            String key = getRemoteIdColumn();
            List<T> models = queryAll(i, set);
            ArrayList entities = new ArrayList<>(models.size());
            for (T model : models) {
                entities.add(new ChangedEntity(getTableName(), model));
            }
            builder.putAll(key, entities);
            return builder.build();
        } catch (Throwable throwable) {
            // Rethrows queryAll's RemoteException unchecked, because this method declares none.
            throw sneakyThrow(throwable);
        }
    }

    public QueryBuilder createModifiedQuery(int i) {
        Uri uri = UriQueryUtils.withLimit(i, getModifiedUri());
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        String[] projection = ModelRegistry.adapters.getProjection(getModelClass());
        queryBuilder.select(projection);
        return queryBuilder;
    }

    public Uri getModifiedUri() {
        return ProviderContract.modifiedUri(
            (String) ColumnMaps.DEFAULT.tables.get(getModelClass()));
    }

    /**
     * The same steps as queryAll, but against the modified URI and its query.
     */
    public List<T> queryModified(int i, Set<BackoffTableSync.BackoffTableEntry> set) throws RemoteException {
        List list;
        if (getModifiedUri() != null) {
            CursorWrapper cursor = createModifiedQuery(i).execute(resolver);
            FluentIterable modelsFromCursor;
            try {
                ArrayList models = new ArrayList<>();
                for (int position = 0; cursor.moveToPosition(position); position++) {
                    models.add(ModelRegistry.adapters.fromCursor(cursor, getModelClass()));
                }
                modelsFromCursor = FluentIterable.from(models);
            } finally {
                cursor.close();
            }
            Iterable filtered = filterExcluded(modelsFromCursor, set);
            for (QueryListener<T> listener : getListeners()) {
                listener.onQueried(filtered);
            }
            ArrayList result = new ArrayList<>();
            for (Object model : filtered) {
                result.add(model);
            }
            list = result;
        } else {
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * Like queryAllMultimap, but it wraps the modified models in ColumnDefinition.
     */
    public com.google.common.collect.Multimap<String, ColumnDefinition> queryModifiedMultimap(int i, Set<BackoffTableSync.BackoffTableEntry> set) {
        try {
            com.google.common.collect.ImmutableListMultimap.Builder builder = new com.google.common.collect.ImmutableListMultimap.Builder<>();
            String key = getRemoteIdColumn();
            List<T> models = queryModified(i, set);
            ArrayList entities = new ArrayList<>(models.size());
            for (T model : models) {
                entities.add(new ColumnDefinition(getTableName(), model));
            }
            builder.putAll(key, entities);
            return builder.build();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Base URI for row writes; getDontSyncUri and createModels build on it.
     */
    public final Uri getContentUri() {
        return (Uri) ColumnMaps.DEFAULT.contentUris.get(getModelClass());
    }

    /**
     * Builds BASE_CONTENT_URI/deleted/<table>. With no table mapped it returns null, and
     * queryDeletedMultimap then yields an empty multimap.
     */
    public Uri getDeletedUri() {
        String tableName = (String) ColumnMaps.DEFAULT.tables.get(getModelClass());
        Uri uri;
        if (tableName != null) {
            uri = ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath("deleted").appendPath(tableName).build();
        } else {
            uri = null;
        }
        return uri;
    }

    /**
     * Selects only the id column, because a deleted entry needs nothing else.
     */
    public QueryBuilder createDeletedQuery(int i) {
        Uri uri = UriQueryUtils.withLimit(i, getDeletedUri());
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.select(getIdColumn());
        return queryBuilder;
    }

    public com.google.common.collect.Multimap<String, DeletedEntry> queryDeletedMultimap(int i) {
        try {
            com.google.common.collect.ImmutableListMultimap.Builder builder = new com.google.common.collect.ImmutableListMultimap.Builder<>();
            String key = getRemoteIdColumn();
            Object ids;
            if (getDeletedUri() != null) {
                SafeCursor cursor = createDeletedQuery(i).execute(resolver);
                // ColumnReader reads the id column at index 0, the only column projected.
                ids = cursor.toFluentIterable(new ColumnReader(getIdColumn(), 0)).toList();
            } else {
                ids = null;
            }
            // A null id list from an unmapped table becomes an empty list, so the loop and putAll
            // add nothing.
            Iterable idList = (Iterable) (ids == null ? Collections.emptyList() : ids);
            ArrayList entries = new ArrayList<>();
            for (String id : (Iterable<String>) idList) {
                entries.add(new DeletedEntry(getTableName(), id));
            }
            builder.putAll(key, entries);
            return builder.build();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Content URI with dont_sync=true. Every row write and delete of the model table here uses it;
     * createModels appends the same parameter itself.
     */
    public final Uri getDontSyncUri() {
        return UriQueryUtils.appendParameter(getContentUri(), "dont_sync", "true");
    }

    /**
     * Maps the remote id to a local id. With no match it reports
     * UNABLE_TO_MATCH_REMOTE_ID_TO_LOCAL_ID with the remote id and writes nothing. Otherwise it
     * runs one sync-operation insert at once in its own batch. Any failure is rethrown unchecked.
     */
    public final void addChange(ChangeType changeType, Long remoteId, RemoteIdMapper remoteIdMapper, String metadata) {
        try {
            Long localId = remoteIdMapper.toLocalId(remoteId, getRemoteIdColumn());
            if (localId == null) {
                GatheringReports.report(new ErrorReport(ErrorReport.Type.UNABLE_TO_MATCH_REMOTE_ID_TO_LOCAL_ID,
                        Collections.singletonMap("remote_id", remoteId), null));
            } else {
                new BatchOperations().add(buildChangeInsert(changeType, localId, metadata)).execute(resolver);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void reportSyncError(ChangeType changeType, Long remoteId, RemoteIdMapper remoteIdMapper,
                                      Exception exception) {
        // The metadata is the exception's full stack trace as text.
        addChange(changeType, remoteId, remoteIdMapper, ExceptionsKt.stackTraceToString(exception));
    }

    /**
     * Same mapping as addChange, but it only appends the insert to the caller's batch, so the
     * record is applied with the caller's other operations. An unmatched id is reported, and the
     * batch then runs without a record.
     */
    public final void addChangeOperation(BatchOperations batch, ChangeType changeType,
                                         Object remoteId, RemoteIdMapper remoteIdMapper, String metadata) {
        Long localId = remoteIdMapper.toLocalId(remoteId, getRemoteIdColumn());
        if (localId == null) {
            GatheringReports.report(new ErrorReport(ErrorReport.Type.UNABLE_TO_MATCH_REMOTE_ID_TO_LOCAL_ID,
                    Collections.singletonMap("remote_id", remoteId), null));
        } else {
            batch.add(buildChangeInsert(changeType, localId, metadata));
        }
    }

    /**
     * Runs after the batch is applied and recorded in ChangeLog. An exception here still makes the
     * model an ErrorResult, although its row is already written.
     */
    public void onCreated(T model, RemoteIdMapper remoteIdMapper) {
    }

    /**
     * Runs after an updated model's batch is applied; an exception here turns that model into an
     * ErrorResult as well.
     */
    public void onUpdated(T model, RemoteIdMapper remoteIdMapper) {
    }

    /**
     * Called from resolveErrors only after resolveSingleError finishes for an error on a created
     * entry; it is skipped when resolution throws.
     */
    public void onCreateError(SyncError error, RemoteIdMapper idsMapping) {
    }

    public void onUpdateError(SyncError error, RemoteIdMapper idsMapping) {
    }

    /**
     * Each model gets its own batch: the row update with modified_flag 0, any listener operations,
     * then a SYNCED record. One model failing does not stop the others.
     */
    public ResultList createModels(ImmutableList<T> models, RemoteIdMapper remoteIdMapper) throws RemoteException {
        ChangeLog changeLog = ChangeLog.getInstance();
        ArrayList results = new ArrayList<>(models.size());
        for (T model : models) {
            ResultList.Result result;
            try {
                BatchOperations batch = new BatchOperations();
                Uri uri = getContentUri().buildUpon().appendQueryParameter("dont_sync", "true").build();
                ContentUpdate update = new ContentUpdate(uri);
                ContentValues values = clearModifiedFlag(model.toContentValues());
                update.values.putAll(values);
                // Selects the row by the model's external client id, while updateModels selects by
                // getId.
                update.selection.where(getIdColumn() + "=?", new Long[] {model.getExternalClientId()});
                BatchOperations step = batch.append(update);
                ArrayList<ContentOperation> operations = new ArrayList<>();
                for (QueryListener<T> listener : getListeners()) {
                    operations.addAll(listener.buildOperations(model));
                }
                BatchOperations withListeners = step.appendAll(operations);
                // The external client id is the value given to toLocalId to find the local row for
                // the record.
                addChangeOperation(withListeners, ChangeType.SYNCED, model.getExternalClientId(), remoteIdMapper, null);
                resolver.applyBatch(withListeners.build());
                String tableName = getTableName();
                changeLog.record(model.getExternalClientId(), tableName);
                onCreated(model, remoteIdMapper);
                Class<T> modelClass = getModelClass();
                model.getExternalClientId().longValue();
                result = new ResultList.Result.ClassResult(modelClass);
            } catch (Exception exception) {
                // Writes a SYNC_ERROR record in a separate batch; if that write fails, the
                // exception leaves the method and ends the loop.
                reportSyncError(ChangeType.SYNC_ERROR, model.getExternalClientId(), remoteIdMapper, exception);
                result = new ResultList.Result.ErrorResult(exception);
            }
            results.add(result);
        }
        return new ResultList(new ArrayList<>(results));
    }

    /**
     * The same per-model batch as createModels, but without a ChangeLog entry and with the row
     * selected by getId.
     */
    public ResultList updateModels(ImmutableList<T> models, RemoteIdMapper remoteIdMapper) throws RemoteException {
        ArrayList results = new ArrayList<>(models.size());
        for (T model : models) {
            ResultList.Result result;
            try {
                BatchOperations batch = new BatchOperations();
                ContentUpdate update = new ContentUpdate(getDontSyncUri());
                ContentValues values = clearModifiedFlag(model.toContentValues());
                update.values.putAll(values);
                update.selection.where(getIdColumn() + "=?", new Long[] {model.getId()});
                BatchOperations step = batch.append(update);
                ArrayList<ContentOperation> operations = new ArrayList<>();
                for (QueryListener<T> listener : getListeners()) {
                    operations.addAll(listener.buildOperations(model));
                }
                BatchOperations withListeners = step.appendAll(operations);
                addChangeOperation(withListeners, ChangeType.SYNCED, model.getExternalClientId(), remoteIdMapper, null);
                resolver.applyBatch(withListeners.build());
                onUpdated(model, remoteIdMapper);
                Class<T> modelClass = getModelClass();
                model.getExternalClientId().longValue();
                result = new ResultList.Result.ClassResult(modelClass);
            } catch (Exception exception) {
                reportSyncError(ChangeType.SYNC_ERROR, model.getExternalClientId(), remoteIdMapper, exception);
                result = new ResultList.Result.ErrorResult(exception);
            }
            results.add(result);
        }
        return new ResultList(new ArrayList<>(results));
    }

    /**
     * Builds one insert into the sync-operations table. ContentValuesHelper.put takes the value
     * before the key. For example, SYNCED with local id 42 stores operation "SYNCED",
     * resource_local_id 42 and the mapped table name; metadata may be null.
     */
    public final ContentInsertBuilder buildChangeInsert(ChangeType changeType, long localId, String metadata) {
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(ProviderContract.SyncOperations.uri);
        String operation = changeType.name();
        ContentValues values = insertBuilder.values;
        ContentValuesHelper.put(values, operation, "operation");
        String tableName = (String) ColumnMaps.DEFAULT.tables.get(getModelClass());
        ContentValuesHelper.put(values, tableName, "resource_table");
        ContentValuesHelper.put(values, localId, "resource_local_id");
        ContentValuesHelper.put(values, metadata, "metadata");
        return insertBuilder;
    }

    /**
     * For each error it first resolves it, then calls the hook. An exception from either becomes a
     * SYNC_ERROR record with its stack trace, and the loop goes on.
     */
    public final void processSyncErrors(ArrayList entries, ArrayList errors, RemoteIdMapper mapper,
                                        BackoffSyncer backoffSyncer, Function2 onError) {
        for (SyncError syncError : (ArrayList<SyncError>) errors) {
            try {
                resolveSingleError(entries, syncError, mapper, backoffSyncer);
                onError.invoke(syncError, mapper);
            } catch (Exception exception) {
                reportSyncError(ChangeType.SYNC_ERROR, syncError.getRemoteId(), mapper, exception);
            }
        }
    }

    /**
     * Created errors are handled before updated ones. The entries come from modelChanges, so
     * resolveSingleError can find the entity whose checksum goes into backoff.
     */
    public final void resolveErrors(ModelChanges modelChanges, ModelChanges errorChanges,
                                    RemoteIdMapper mapper, BackoffSyncer backoffSyncer) {
        processSyncErrors(modelChanges.createdEntities(getRemoteIdColumn()),
                SyncErrors.from(errorChanges.createdEntities(getRemoteIdColumn())), mapper, backoffSyncer,
                (error, idsMapping) -> {
                    // Function2 must return a value, so the Unit-style hook returns null.
                    onCreateError((SyncError) error, (RemoteIdMapper) idsMapping);
                    return null;
                });
        processSyncErrors(modelChanges.updatedEntities(getRemoteIdColumn()),
                SyncErrors.from(errorChanges.updatedEntities(getRemoteIdColumn())), mapper, backoffSyncer,
                (error, idsMapping) -> {
                    onUpdateError((SyncError) error, (RemoteIdMapper) idsMapping);
                    return null;
                });
    }

    /**
     * By default no DeletedError matches, so each one falls through to backoff.
     */
    public List<String> getDeletedRemoteIds() {
        return Collections.emptyList();
    }

    /**
     * By default no RestoredError matches either, so restores never happen unless a subclass lists
     * ids.
     */
    public List<String> getRestoredRemoteIds() {
        return Collections.emptyList();
    }

    /**
     * Each entry gets its own batch with the change record before the row write. A restored entry
     * gets an UNDELETE record and deleted_flag 0; any other entry gets a SYNCED record and a row
     * delete.
     */
    public final ResultList deleteModels(ArrayList entries, RemoteIdMapper mapper) throws RemoteException {
        ResultList resultList = new ResultList(0);
        for (Object element : entries) {
            try {
                // The cast is inside the try, so an element that is not a DeletedEntry is
                // collected as an error instead of ending the loop.
                DeletedEntry entry = (DeletedEntry) element;
                BatchOperations batch = new BatchOperations();
                if (entry.restored) {
                    addChangeOperation(batch, ChangeType.UNDELETE, entry.getId(), mapper, entry.metadata);
                    ContentUpdate update = new ContentUpdate(getDontSyncUri());
                    Integer deletedFlag = 0;
                    ContentValuesHelper.put(update.values, deletedFlag, "deleted_flag");
                    update.selection.where(getIdColumn() + "=?", new String[] {entry.getId()});
                    batch.append(update);
                } else {
                    addChangeOperation(batch, ChangeType.SYNCED, entry.getId(), mapper, null);
                    DeleteBuilder delete = new DeleteBuilder(getDontSyncUri());
                    delete.selection.where(getIdColumn() + "=?", new String[] {entry.getId()});
                    batch.append(delete);
                }
                resolver.applyBatch(batch.build());
            } catch (Exception exception) {
                // Failures only add to the result list and are not reported, unlike the create and
                // update paths.
                resultList.addError(exception);
            }
        }
        return resultList;
    }

    /**
     * Only the create step runs in the transaction; each update and delete batch is applied by
     * itself afterwards. Results are merged in the order create, update, delete.
     */
    public ResultList syncChanges(ModelChanges modelChanges,
                                  RemoteIdMapper idsMapping,
                                  BackoffSyncer backoffSyncer) throws RemoteException {
        ResultList createdResults = databaseManager.runInTransaction(() -> {
            try {
                ImmutableList<T> created = modelChanges.getCreatedModelsWithoutErrors(getRemoteIdColumn());
                return createModels(created, idsMapping);
            } catch (Throwable throwable) {
                // The lambda cannot throw a checked RemoteException, so it is rethrown unchecked.
                throw sneakyThrow(throwable);
            }
        });
        ImmutableList<T> updated = modelChanges.getUpdatedModelsWithoutErrors(getRemoteIdColumn());
        return createdResults.merge(updateModels(updated, idsMapping))
                .merge(deleteModels(modelChanges.deletedEntities(getRemoteIdColumn()), idsMapping));
    }

    // Errors listed by getDeletedRemoteIds() remove the local row and errors listed by
    // getRestoredRemoteIds() restore it; any other error puts the entry into backoff.
    public final void resolveSingleError(ArrayList entries, SyncError syncError,
                                         RemoteIdMapper mapper, BackoffSyncer backoffSyncer) throws RemoteException, OperationApplicationException {
        boolean isDeletedError = syncError instanceof DeletedError;
        // Both the type and the server-id list must match. A DeletedError whose serverId is not
        // listed goes to the backoff path below.
        if (isDeletedError && getDeletedRemoteIds().contains(((DeletedError) syncError).serverId)) {
            BatchOperations batch = new BatchOperations();
            addChangeOperation(batch, ChangeType.DELETED_ON_ERROR, syncError.getRemoteId(), mapper,
                    ((DeletedError) syncError).metadata);
            DeleteBuilder delete = new DeleteBuilder(getDontSyncUri());
            delete.selection.where(getIdColumn() + "=?", new Long[] {syncError.getRemoteId()});
            // The DELETED_ON_ERROR record and the delete are applied in one batch.
            batch.append(delete).execute(resolver);
        } else {
            if (syncError instanceof RestoredError) {
                RestoredError restoredError = (RestoredError) syncError;
                if (getRestoredRemoteIds().contains(restoredError.serverId)) {
                    BatchOperations batch = new BatchOperations();
                    addChangeOperation(batch, ChangeType.RESTORED_ON_ERROR, syncError.getRemoteId(), mapper,
                            restoredError.metadata);
                    ContentUpdate update = new ContentUpdate(getDontSyncUri());
                    // Overwrites the row with the server's entity and sets modified_flag 0.
                    ContentValues values = clearModifiedFlag(restoredError.entity.toContentValues());
                    update.values.putAll(values);
                    update.selection.where(getIdColumn() + "=?", new Long[] {syncError.getRemoteId()});
                    batch.append(update).execute(resolver);
                    // Returning here skips both the backoff entry and the SYNC_ERROR record.
                    return;
                }
            }
            Long remoteId = syncError.getRemoteId();
            Long localId = mapper.toLocalId(remoteId, getRemoteIdColumn());
            // With no local id no backoff entry is made, but addChange below still runs and
            // reports the unmatched id.
            if (localId != null) {
                Iterator iterator = entries.iterator();
                AbstractSyncEntry entry;
                // Finds the first entry whose id equals the remote id. If none matches it throws
                // NoSuchElementException; processSyncErrors turns that into a SYNC_ERROR record,
                // and both addChange here and the hook are skipped.
                do {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    entry = (AbstractSyncEntry) iterator.next();
                } while (!entry.getId().equals(remoteId));
                // The checksum is made the same way filterExcluded makes its comparison. A backoff
                // set holding this entry makes the query methods skip the model as long as it
                // serializes to the same value.
                String checksum = EntryValueSerializer.serialize((Entity) entry.entity);
                String tableName = (String) ColumnMaps.DEFAULT.tables.get(getModelClass());
                BackoffTableSync.BackoffTableEntry backoffEntry =
                        new BackoffTableSync.BackoffTableEntry(tableName, localId, checksum);
                // Tables in TASK_TABLES are never put into backoff.
                if (!BackoffSyncer.TASK_TABLES.contains(backoffEntry.getTable())) {
                    backoffSyncer.backoffTableEntries.add(backoffEntry);
                }
            }
            // Every error that reaches here gets a SYNC_ERROR record with the error's own
            // metadata, whether or not a backoff entry was added.
            addChange(ChangeType.SYNC_ERROR, syncError.getRemoteId(), mapper, syncError.getMetadata());
        }
    }

    /**
     * Changes and returns the same ContentValues. put replaces any modified_flag from
     * toContentValues, so {name: x, modified_flag: 1} becomes {name: x, modified_flag: 0}.
     */
    public ContentValues clearModifiedFlag(ContentValues values) {
        Integer int2 = Integer.valueOf(0);

        values.put("modified_flag", int2);
        return values;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the throwable passes through as it is. Callers
        // write throw sneakyThrow(...) only so the compiler accepts the method; the method never
        // returns.
        throw (E) thrown;
    }
}
