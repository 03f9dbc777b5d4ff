/*
 * Adjusts a spec by first applying default sorting and then normalizing the result, so
 * normalization always sees the sorted spec. The one shared INSTANCE holds no state.
 */
package app.list.cards;

import kotlin.jvm.internal.Intrinsics;
import app.almetec.QuadeNex;
import app.almetec.QuadeNexNormalizer;
import app.almetec.SpecAdjuster;

public final class DefaultSortingSpec implements SpecAdjuster {

    public static final DefaultSortingSpec INSTANCE = new DefaultSortingSpec();

    @Override
    public final QuadeNex apply(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        return QuadeNexNormalizer.INSTANCE.apply(SpecAdjuster.Companion.withDefaultSorting(quadeNex));
    }
}
