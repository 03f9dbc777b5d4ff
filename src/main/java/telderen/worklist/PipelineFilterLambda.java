/*
 * Function applied to a PipelineRepository. It looks up the pipeline whose local id was fixed at
 * construction and builds a SingleFilter on the deal stage attribute from it.
 */
package telderen.worklist;

import kotlin.jvm.functions.Function1;
import app.filters.FilterableModel;
import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.filter3.MatchMode;
import app.filter3.SingleFilter;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;

import kotlin.jvm.internal.Lambda;

/**
 * Builds a filter on the active stages of the given pipeline, or null when the pipeline is unknown.
 */
public final class PipelineFilterLambda extends Lambda implements Function1 {

    public final long pipelineId;

    public PipelineFilterLambda(long pipelineId) {
        super(1);
        this.pipelineId = pipelineId;
    }

    @Override
    public final Object invoke(Object obj) {
        final PipelineRepository pipelineRepository = (PipelineRepository) obj;

        // The lookup returns an optional, and orNull turns an unknown id into null, so the
        // function returns null instead of throwing.
        final PipelineInfo pipelineInfo = pipelineRepository.findPipelineByLocalId(pipelineId).orNull();

        // MatchMode.ANY makes the filter match on any one of the pipeline's active stage ids. An
        // empty stage list still yields a filter.
        return pipelineInfo != null
                ? new SingleFilter(new FilterDefinition(new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE, null, 2, null), FilterableModel.CONTACT), new FilterValues.AnyAllValues<>(pipelineInfo.getActiveStageIds(), MatchMode.ANY))
                : null;
    }
}
