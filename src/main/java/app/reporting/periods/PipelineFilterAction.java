/*
 * Adds the captured pipeline filter to a JSON action object as a pipeline property.
 */
package app.reporting.periods;

import app.today.widget.PipelineGroup;

import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PipelineFilterAction extends Lambda implements Function1 {
    public final PipelineGroup $pipelineFilter;

    public PipelineFilterAction(final PipelineGroup pipelineGroup) {
        super(1);
        this.$pipelineFilter = pipelineGroup;
    }

    @Override
    public final Object invoke(final Object o) {
        final JsonObject action = (JsonObject) o;
        // The receiver object must be non-null; it is changed in place rather than returned.
        Intrinsics.checkNotNullParameter(action, "$this$action");
        final PipelineGroup.AllPipelines allPipelines = PipelineGroup.AllPipelines.INSTANCE;
        final PipelineGroup pipelineFilter = this.$pipelineFilter;
        // All pipelines writes the string all, and a single pipeline writes its local id. Any
        // other group leaves the object unchanged. The result is always Unit.
        if (Intrinsics.areEqual(pipelineFilter, allPipelines)) {
            action.addProperty("pipeline", "all");
        }
        else if (pipelineFilter instanceof PipelineGroup.SinglePipeline) {
            action.addProperty("pipeline", ((PipelineGroup.SinglePipeline) pipelineFilter).pipelineInfo.localId);
        }
        return Unit.INSTANCE;
    }
}
