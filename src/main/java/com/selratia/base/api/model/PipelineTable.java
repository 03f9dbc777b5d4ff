/*
 * Syncs pipelines together with their stages. createModels reads every stored stage first and
 * indexes them by pipeline id and stage code. It then queues updates for pipelines and matching
 * stages, inserts for new stages, deletes for dropped stages and change records into one batch. It
 * runs the batch, logs each pipeline, and rewrites the saved deals filter using the recorded
 * old-to-new stage ids. queryModified attaches stored stages to each modified pipeline.
 * syncChanges resets the cached pipelines after a sync. queryAll returns nothing, so this table
 * lists no full set of pipelines.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.gson.TeldeRenGson;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sync.BackoffSyncer;
import sync.BackoffTableSync;
import app.sync.handlers.ChangeLog;
import app.sync.changes.ModelChanges;
import app.sync.ChangeType;
import microorm.CursorMapper;
import mapping.CursorMappers;
import org.chalup.microorm.MicroOrm;
import contentops.BatchOperations2;
import contentops.DeleteBuilder;
import contentops.ContentInsertBuilder;
import contentops.ContentBuilderFactory;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import contentops.ContentUpdate;
import cursors.SafeCursor;
import functions.MappingLambda;
import app.filtering.loaders.FilterPredicate;
import app.session.PreferenceFile;
import binding.ModelBinding;
import com.google.common.base.Strings;
import visitors.RemappingVisitor;

public final class PipelineTable extends AbstractResourceSync<Pipeline> {

    /**
     * Stage writes in createModels go to this withDontSync form of the stages URI. Stage reads use
     * the plain ProviderContract.PipelineStages.CONTENT_URI.
     */
    public static final Uri CONTENT_URI = UriQueryUtils.withDontSync(ProviderContract.PipelineStages.CONTENT_URI);

    public final String remoteIdColumn;
    public final String tableName;
    public final Class<Pipeline> modelClass;

    public PipelineTable(final ContentProviderClient resolver) {
        super(resolver, 0);
        remoteIdColumn = "pipelines";
        tableName = "pipeline";
        modelClass = Pipeline.class;
    }

    @Override
    public final ResultList createModels(final com.google.common.collect.ImmutableList<Pipeline> valueObjects, final RemoteIdMapper syncContext) throws RemoteException {
        final BatchOperations2 batch = new BatchOperations2();

        final com.google.common.collect.ImmutableTable.Builder existingStagesWithStageCodes = new com.google.common.collect.ImmutableTable.Builder();
        final Uri uri = ProviderContract.PipelineStages.CONTENT_URI;
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();

        final ContentProviderClient client = resolver;
        // The new SelectionBuilder has no conditions, so every stored stage of every pipeline is
        // read. This happens before any write, so the index reflects the state before the sync.
        final Cursor c = new QueryExecutor(0, client).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
        try (final SafeCursor cr = new SafeCursor(c)) {
            initializeStageCache(existingStagesWithStageCodes, cr);
        }
        // Guava's ImmutableTable builder rejects a repeated (row, column) pair when built. Two
        // stored stages with the same pipeline id and stage code make this call throw.
        final com.google.common.collect.ImmutableTable currentStages = existingStagesWithStageCodes.build();

        // Maps a stored stage's id to the id of the incoming stage that matched it. Inserted
        // stages add no entry, and a repeated key keeps its last value.
        final LinkedHashMap<Long, Long> mapping = new LinkedHashMap<>();

        for (final Pipeline pipeline : valueObjects) {
            final ContentUpdate pipelineUpdate = new ContentUpdate(getContentUri());
            final ContentValues values = ModelRegistry.adapters.toContentValues(pipeline);
            clearModifiedFlag(values);
            pipelineUpdate.values.putAll(values);
            // Pipelines are only updated here, never inserted. The row is selected by idColumn
            // against the pipeline's serverId.
            pipelineUpdate.selection.where(idColumn + "=?", pipeline.serverId);
            batch.add(pipelineUpdate);

            for (final PipelineStage stage : pipeline.stages) {
                // An incoming stage matches a stored one when both have the same pipeline and
                // stage code. For example, stored stage id 10 with code X in pipeline 3 matches an
                // incoming stage of pipeline 3 with code X and serverId 42.
                final PipelineStage existingStage = (PipelineStage) currentStages.get(pipeline.serverId.longValue(), stage.stageCode);
                if (existingStage != null) {
                    final ContentUpdate stageUpdate = new ContentUpdate(CONTENT_URI);
                    final ContentValues stageValues = ModelRegistry.adapters.toContentValues(stage);
                    clearModifiedFlag(stageValues);
                    stageUpdate.values.putAll(stageValues);
                    stageUpdate.selection.where("id=?", existingStage.serverId);
                    batch.add(stageUpdate);
                    // In the example, the row selected by id 10 receives the incoming values, and
                    // the mapping records 10 → 42 so the filter rewrite below can follow the
                    // change.
                    mapping.put(existingStage.serverId, stage.serverId);
                    continue;
                }
                final ContentInsertBuilder stageInsert = ContentBuilderFactory.insert(CONTENT_URI);
                final ContentValues stageValues = ModelRegistry.adapters.toContentValues(stage);
                clearModifiedFlag(stageValues);
                stageInsert.values.putAll(stageValues);
                batch.add(stageInsert);
            }

            // Removes the stored stages of this pipeline that are no longer sent
            final String stageIds = CollectionsKt.joinToString((Iterable) pipeline.stages, ", ", "", "", -1, "...", PipelineStageFunctions.JOIN_TRANSFORM);
            final DeleteBuilder stageDelete = new DeleteBuilder(CONTENT_URI);
            final SelectionBuilder deleteSelection = stageDelete.selection;
            deleteSelection.where("pipeline_id=?", pipeline.getId());
            deleteSelection.where("id NOT IN (" + stageIds + ")");
            batch.add(stageDelete);

            // Each pipeline's change record is queued after its stage operations, in the same
            // batch.
            addChangeOperation(
                    batch,
                    ChangeType.SYNCED,
                    pipeline.serverId,
                    syncContext,
                    null);
        }

        // Nothing queued above reaches the provider until this single execute. The ChangeLog
        // entries below are added only after it returns.
        batch.execute(client);

        final ChangeLog log = ChangeLog.getInstance();
        for (final Pipeline pipeline : valueObjects) {
            log.add(pipeline.serverId, getTableName());
        }

        // Rewrites the saved deals filter so that it refers to the updated stage ids
        final BaseApplication application = BaseApplication.instance;
        final GsonBuilder builder = new GsonBuilder();
        TeldeRenGson.registerTypeAdapters(builder);
        final Gson gson = builder.create();
        final LookupFunction function = new LookupFunction(mapping, 0);
        // A missing or empty stored filter leaves operations empty, so the index is -1 and no
        // rewrite happens.
        final String storedFilter = PreferenceFile.FILTERS.getPreferences(application).getString("vnd.android.cursor.dir/vnd.pipejump.deals", null);
        Operation[] operations;
        if (!Strings.isNullOrEmpty(storedFilter)) {
            try {
                operations = gson.fromJson(storedFilter, Operation[].class);
            } catch (Exception e) {
                PreferenceFile.FILTERS.getPreferences(application).edit().remove("vnd.android.cursor.dir/vnd.pipejump.deals").apply();
                operations = new Operation[0];
            }
        } else {
            operations = new Operation[0];
        }
        // Only the first operation that satisfies the predicate is remapped; any later match is
        // left as stored.
        final int index = com.google.common.collect.Iterables.indexOf(Arrays.asList(operations), new FilterPredicate(28));
        if (index >= 0) {
            // RemappingVisitor applies LookupFunction over the mapping. With the earlier example,
            // a filter referring to stage 10 is rewritten with 42 and saved back as JSON.
            operations[index] = operations[index].accept(new RemappingVisitor(function));
            PreferenceFile.FILTERS.getPreferences(application).edit().putString("vnd.android.cursor.dir/vnd.pipejump.deals", gson.toJson(operations))
                    .apply();
        }

        return new ResultList(0);
    }

    @Override
    public final ResultList syncChanges(final ModelChanges changes, final RemoteIdMapper syncContext, final BackoffSyncer backoffSyncer) throws RemoteException {
        // The pipeline cache is reset only when the base sync returns normally; an exception skips
        // the reset.
        final ResultList result = super.syncChanges(changes, syncContext, backoffSyncer);
        CachedValues.pipelines.reset();
        return result;
    }

    @Override
    public final List<Pipeline> queryModified(final int apiKey, final Set<BackoffTableSync.BackoffTableEntry> backoffTableSync) throws RemoteException {
        // For each pipeline returned by the base query, stages are reloaded from the stored rows
        // of that pipeline, replacing any stages the object already carried.
        final List<Pipeline> queryModified = super.queryModified(apiKey, backoffTableSync);

        for (final Pipeline pipeline : queryModified) {
            final Uri uri = ProviderContract.PipelineStages.CONTENT_URI;
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            selection.where("pipeline_id=?", pipeline.serverId);
            com.google.common.collect.FluentIterable queryResult;

            final Cursor c = new QueryExecutor(0, resolver).query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            try (final SafeCursor cr = new SafeCursor(c)) {
                final MicroOrm adapters = ModelRegistry.adapters;
                final CursorMapper mapper = CursorMappers.mapperFor(adapters, PipelineStage.class, cr);
                final ArrayList<Object> rows = new ArrayList<>();
                // Walks the rows by absolute position until moveToPosition fails. An empty cursor
                // yields an empty stage list.
                for (int position = 0; cr.moveToPosition(position); position++) {
                    rows.add(mapper.fill(cr, mapper.newInstance()));
                }
                queryResult = com.google.common.collect.FluentIterable.from(rows);
            }
            // The cursor is already closed here; the stages were copied into the list inside the
            // try block.
            pipeline.stages = queryResult.toList();
        }
        return queryModified;
    }

    // Indexes the stored stages by pipeline id and legacy stage code
    private void initializeStageCache(final com.google.common.collect.ImmutableTable.Builder cache, final SafeCursor cursor) {
        final MicroOrm adapters = ModelRegistry.adapters;
        final ModelBinding rowReader = new ModelBinding(adapters, PipelineStage.class);
        // The sequence is empty when moveToFirst fails. Otherwise each row is read into a
        // PipelineStage through rowReader, and rows rejected by SEQUENCE_FILTER are skipped.
        final kotlin.sequences.Sequence stages = kotlin.sequences.SequencesKt.filter(
                kotlin.sequences.SequencesKt.map(
                        kotlin.sequences.SequencesKt.generateSequence(cursor.moveToFirst() ? cursor : null, new ContactEditLambda(11, cursor)),
                        new MappingLambda(7, rowReader)),
                PipelineStageFunctions.SEQUENCE_FILTER);
        final java.util.Iterator iterator = stages.iterator();
        while (iterator.hasNext()) {
            final PipelineStage stage = (PipelineStage) iterator.next();
            cache.put(stage.pipelineId, stage.stageCode, stage);
        }
    }

    @Override
    public final Class<Pipeline> getModelClass() {
        return modelClass;
    }

    @Override
    public final String getRemoteIdColumn() {
        return remoteIdColumn;
    }

    @Override
    public final List<Pipeline> queryAll(final int apiKey, final Set<BackoffTableSync.BackoffTableEntry> backoffTableSync) {
        // Always returns an empty list, so a full query through this table yields no pipelines.
        return Collections.emptyList();
    }

    @Override
    public final String getTableName() {
        return tableName;
    }
}
