package app.today.widget;

import app.melvirio.VisiblePipelinesRepository;
import com.selratia.base.pipelines.PipelineInfo;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Lists the selectable groups: one per synced visible pipeline, plus the AllPipelines group.
 */
public final class PipelineGroupMapper extends Lambda implements Function1 {
    @Override
    public final Object invoke(final Object p1) {
        final VisiblePipelinesRepository.VisiblePipelines it = (VisiblePipelinesRepository.VisiblePipelines) p1;
        final Iterable pipelines = it.syncedVisiblePipelines;
        // The list starts sized from the number of pipelines.
        final ArrayList result = new ArrayList<>(su.m_2.p(pipelines, 10));
        for (PipelineInfo pipelineInfo : (Iterable<PipelineInfo>) pipelines) {
            result.add(new PipelineGroup.SinglePipeline(pipelineInfo));
        }

        // The combined group is only offered when more than one pipeline is visible
        return it.allVisiblePipelineIds.size() > 1
                ? su.q_2.R((Collection) su.i_2.h(PipelineGroup.AllPipelines.INSTANCE), result)
                : result;
    }

    public PipelineGroupMapper(final int arity) {
        super(arity);
    }
}
