package dealdetails;

import com.selratia.base.pipelines.PipelineRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the deal's pipeline, by its local id, out of the configured pipelines; null when the id is
 * unknown.
 */
public final class PipelineMatcher extends Lambda implements Function2 {
    public static final PipelineMatcher INSTANCE = new PipelineMatcher();

    public PipelineMatcher() {
        super(2);
    }

    @Override
    public final Object invoke(Object pipelineId, Object pipelines) {
        if (pipelineId == null) {
            return null;
        }
        return ((PipelineRepository) pipelines).findPipelineByLocalId((Long) pipelineId).orNull();
    }
}
