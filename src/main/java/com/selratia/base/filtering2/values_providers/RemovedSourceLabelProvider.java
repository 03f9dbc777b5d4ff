/*
 * Fallback label function for sources: it ignores its argument and returns the localized
 * removed-source string read from the owning SourceValuesProvider's context.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.R;

public final class RemovedSourceLabelProvider extends Lambda implements Function1 {
    public final SourceValuesProvider provider;

    public RemovedSourceLabelProvider(SourceValuesProvider provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object item) {
        // Reads the provider's context field at call time instead of holding a context of its own.
        String string = this.provider.context.getString(R.string.filter_removed_source);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
