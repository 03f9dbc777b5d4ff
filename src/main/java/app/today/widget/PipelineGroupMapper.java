/*
 * Turns the visible pipelines into the groups to offer: one single-pipeline group per synced
 * visible pipeline, in their order, preceded by the all-pipelines group when
 * allVisiblePipelineIds, not the synced list, holds more than one id. Example: three visible ids
 * and two synced pipelines give AllPipelines followed by two single groups; one visible id with
 * one synced pipeline gives a one-element list.
 */
package app.today.widget;

import kotlin.collections.CollectionsKt;
import app.melvirio.VisiblePipelinesRepository;
import com.selratia.base.pipelines.PipelineInfo;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PipelineGroupMapper extends Lambda implements Function1 {
    @Override
    public final Object invoke(final Object p1) {
        final VisiblePipelinesRepository.VisiblePipelines it = (VisiblePipelinesRepository.VisiblePipelines) p1;
        final Iterable pipelines = it.syncedVisiblePipelines;
        // collectionSizeOrDefault presizes the list to the source's size, or to 10 when the source
        // is not a Collection.
        final ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pipelines, 10));
        for (PipelineInfo pipelineInfo : (Iterable<PipelineInfo>) pipelines) {
            result.add(new PipelineGroup.SinglePipeline(pipelineInfo));
        }

        // The combined group is only offered when more than one pipeline is visible
        return it.allVisiblePipelineIds.size() > 1
                ? CollectionsKt.plus((Collection) CollectionsKt.listOf(PipelineGroup.AllPipelines.INSTANCE), result)
                : result;
    }

    public PipelineGroupMapper(final int arity) {
        super(arity);
    }
}
