/*
 * Normalizes a QuadeNex spec. It makes the projection include the default attributes registered
 * for its filterable model, then applies the default sorting and the projection sortings.
 */
package app.almetec;

import kotlin.collections.CollectionsKt;
import com.selratia.base.telderen.Attribute;
import java.util.Collection;
import java.util.List;

public final class QuadeNexNormalizer implements SpecAdjuster {

    public static final QuadeNexNormalizer INSTANCE = new QuadeNexNormalizer();

    @Override
    public final QuadeNex apply(QuadeNex quadeNex) {
        final List<Attribute> defaultProjection = SpecAdjuster.Companion.getDefaultProjections().get(quadeNex.filterableModel);
        if (defaultProjection != null) {
            final List<Attribute> projection = quadeNex.projection;
            // Missing defaults are appended after the existing ones, in default order: projection
            // [A, C] with defaults [A, B, C] becomes [A, C, B].
            if (!projection.containsAll((Collection) defaultProjection)) {
                // appends the default projection attributes that are still missing
                quadeNex = QuadeNex.copy(quadeNex, CollectionsKt.plus((Collection) projection,
                        (Iterable) CollectionsKt.minus((Iterable) defaultProjection, (Iterable) projection)), null, null, null, false, 125);
            }
        }

        // Runs even when the model has no default projection.
        return SpecAdjuster.Companion.withProjectionSortings(SpecAdjuster.Companion.withDefaultSorting(quadeNex));
    }
}
