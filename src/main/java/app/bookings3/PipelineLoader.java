/*
 * Turns each key emitted for the deal into the pipeline stream from the PipelineSource.
 * WonStageCheck later compares that stream's category with WON.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PipelineLoader extends Lambda implements Function1 {
    public final BookingsDataSourceImpl source;

    public PipelineLoader(BookingsDataSourceImpl bookingsDataSourceImpl) {
        super(1);
        this.source = bookingsDataSourceImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        Long stageId = (Long) obj;
        PipelineSource pipelineSource = source.pipelineSource;
        // A null key throws here rather than reaching loadPipeline.
        Intrinsics.checkNotNull(stageId);
        return pipelineSource.loadPipeline(stageId);
    }
}
