package app.almetec;

import kotlin.jvm.internal.Lambda;
import app.filters.FilterAttribute;
import app.filters.PipelineStageData;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.PipelineStage;

/**
 * Converts a pipeline stage into stage filter data wrapped in a success result.
 */
public final class StageToDtoMapper extends Lambda<Object> implements Function1<Object, Object> {
    public static final StageToDtoMapper INSTANCE = new StageToDtoMapper(1);

    public StageToDtoMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        PipelineStage it = (PipelineStage) obj;
        // The category must be non-null because it is converted to a filter category here.
        FilterAttribute.Visitable result = new PipelineStageData(it.id, it.name, it.position, it.category.toFilterCategory(), it.likelihood);
        return new Result.Success<>(result);
    }
}
