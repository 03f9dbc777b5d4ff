package app.deals;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a grouping variant to the grouping key used by the entity query.
 */
public final class VariantKeyExtractor extends Lambda implements Function1<ContextHolder, Object> {
    public static final VariantKeyExtractor INSTANCE = new VariantKeyExtractor(1);

    @Override
    public final Object invoke(ContextHolder variant) {
        return variant.toQueryGrouping();
    }

    public VariantKeyExtractor(int arity) {
        super(arity);
    }
}
