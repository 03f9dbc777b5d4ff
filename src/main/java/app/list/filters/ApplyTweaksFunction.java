/*
 * Runs a spec through each SpecAdjuster in the pipeline's transforms list in order, feeding each
 * adjuster's output to the next and returning the last result.
 */
package app.list.filters;

import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ApplyTweaksFunction extends Lambda<QuadeNex> implements Function1<QuadeNex, QuadeNex> {

    public final FilterPipeline pipeline;

    public ApplyTweaksFunction(FilterPipeline pipeline) {
        super(1);
        this.pipeline = pipeline;
    }

    @Override
    public final QuadeNex invoke(QuadeNex spec) {
        // An empty transforms list returns the input spec unchanged; each element must be a
        // SpecAdjuster or the cast throws.
        for (SpecAdjuster tweak: (ArrayList<SpecAdjuster>) pipeline.transforms) {
            Intrinsics.checkNotNull(spec);
            final QuadeNex value = tweak.apply(spec);
            spec = value;
        }

        return spec;
    }
}
