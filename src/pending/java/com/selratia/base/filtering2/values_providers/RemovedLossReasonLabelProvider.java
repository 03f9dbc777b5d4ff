package com.selratia.base.filtering2.values_providers;

import com.selratia.base.R;

/**
 * Gives the fixed "removed loss reason" label for a selected id that has no matching row.
 */
public final class RemovedLossReasonLabelProvider extends fv.l_2 implements ev.l_2 {
    public final LossReasonValuesProvider provider;

    public RemovedLossReasonLabelProvider(LossReasonValuesProvider provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object item) {
        String string = this.provider.context.getString(R.string.filter_removed_loss_reason);
        fv.k_2.e(string, "getString(...)");
        return string;
    }
}
