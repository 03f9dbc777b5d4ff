/*
 * Fallback label function for loss reasons: whatever item it receives, it returns the localized
 * removed-loss-reason string from the owning provider's context.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.R;

public final class RemovedLossReasonLabelProvider extends Lambda implements Function1 {
    public final LossReasonValuesProvider provider;

    public RemovedLossReasonLabelProvider(LossReasonValuesProvider provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object item) {
        // The string is looked up on every call rather than stored.
        String string = this.provider.context.getString(R.string.filter_removed_loss_reason);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
