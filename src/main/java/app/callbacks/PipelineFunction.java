/*
 * Holds a presenter and a pipeline. For any Unit it receives, it returns the stage stream for that
 * fixed pipeline from the presenter's model repository.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import daldetia.PipelineInfo;
import daldetia.PipelinesRepository;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PipelineFunction extends Lambda implements Function1 {
    public final DaldeTiaPresenter components;
    public final PipelineInfo pipeline;

    public PipelineFunction(DaldeTiaPresenter components, PipelineInfo pipeline) {
        super(1);
        this.components = components;
        this.pipeline = pipeline;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument only acts as a trigger. Anything that is not a Unit fails this cast with a
        // ClassCastException.
        Unit it = (Unit) obj;
        PipelinesRepository pipelinesRepository = this.components.model;
        PipelineInfo pipelineInfo = this.pipeline;
        // A null pipeline throws here and never reaches the repository.
        Intrinsics.checkNotNull(pipelineInfo, "$pipeline");
        return pipelinesRepository.observeStages(pipelineInfo);
    }
}
