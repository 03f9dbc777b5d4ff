/*
 * Converts a PipelineStage into a PipelineStageData wrapped in a Success result; it is the mapping
 * step StageLookupParser applies after finding a stage. It holds no state, so one shared INSTANCE
 * serves all callers.
 */
package app.almetec;

import kotlin.jvm.internal.Lambda;
import app.filters.FilterAttribute;
import app.filters.PipelineStageData;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.PipelineStage;

public final class StageToDtoMapper extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * The constructor argument is the arity passed to Lambda, and 1 matches Function1.
     */
    public static final StageToDtoMapper INSTANCE = new StageToDtoMapper(1);

    public StageToDtoMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        PipelineStage it = (PipelineStage) obj;
        // The category must be non-null because its value is read here.
        FilterAttribute.Visitable result = new PipelineStageData(it.position, it.getId(), it.name, it.category.getValue(), it.pipelineId);
        return new Result.Success<>(result);
    }
}
