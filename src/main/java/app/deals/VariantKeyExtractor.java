/*
 * Turns a DealSortOrder into its orderBy() value as a one-argument Kotlin function, shared through
 * the single INSTANCE for stream mapping.
 */
package app.deals;

import deals.DealSortOrder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VariantKeyExtractor extends Lambda<Object> implements Function1<Object, Object> {
    public static final VariantKeyExtractor INSTANCE = new VariantKeyExtractor(1);

    @Override
    public final Object invoke(Object variant) {
        return ((DealSortOrder) variant).orderBy();
    }

    public VariantKeyExtractor(int arity) {
        super(arity);
    }
}
