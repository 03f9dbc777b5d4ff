/*
 * Syncs pipelines with their stages. All four write and update entry points run `writePipeline`.
 * That method queues the pipeline row, a delete of every stage row for the pipeline, and an insert
 * per stage. When a sync ends, the cached pipelines value is reset so it is not read from before
 * the sync.
 */
package app.sync3;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.Pipeline;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;

import app.sync2.SyncData;
import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;

public final class PipelineSyncOperation extends BaseSyncHandler {

    @Override
    public final void onSyncFinished(SyncData syncData) {
        CachedValues.pipelines.reset();
    }

    /**
     * Update and write both run writePipeline, so an update also writes the entity and resets its
     * stages.
     */
    @Override
    public final void update(Object entity, BatchOperations2 batch) {
        writePipeline((Pipeline) entity, batch);
    }

    @Override
    public final void write(Object entity, BatchOperations2 batch) {
        writePipeline((Pipeline) entity, batch);
    }

    @Override
    public final void writeModel(Entity entity, BatchOperations operations) {
        writePipeline((Pipeline) entity, (BatchOperations2) operations);
    }

    @Override
    public final void updateModel(Entity entity, BatchOperations2 batch) {
        writePipeline((Pipeline) entity, batch);
    }

    public final void writePipeline(Pipeline entity, BatchOperations2 batch) {
        // Updates also go through the base `writeModel`, not through an update path.
        super.writeModel(entity, batch);

        Uri stagesUri = UriQueryUtils.withDontSync(ProviderContract.PipelineStages.CONTENT_URI);
        DeleteBuilder stagesDelete = new DeleteBuilder(stagesUri);
        // Stages are matched by `serverId`, not `getId()`. Each inserted stage must therefore hold
        // the same value in its own `pipeline_id`, or the next sync will not delete it.
        Long[] args = {entity.serverId};
        stagesDelete.selection.where("pipeline_id=?", args);
        batch.add(stagesDelete);
        // An empty stage list leaves the pipeline with no stage rows after the delete.
        for (PipelineStage stage : entity.stages) {
            ContentInsertBuilder builder = ContentBuilderFactory.newInsert(UriQueryUtils.withDontSync(ProviderContract.PipelineStages.CONTENT_URI));
            ContentValues values = ModelRegistry.adapters.toContentValues(stage);
            builder.values.putAll(values);
            batch.add(builder);
        }
    }

    public PipelineSyncOperation() {
        super(ProviderContract.Pipelines.CONTENT_URI);
    }

}
