package com.selratia.base.filtering2.values_providers;

import android.content.Context;

import com.selratia.base.R;

/**
 * Supplies the label shown for a selected user id that no longer loads.
 */
public final class RemovedUserLabel extends fv.l_2 implements ev.l_2 {
    public final UserValuesProvider provider;

    public RemovedUserLabel(UserValuesProvider userValuesProvider) {
        super(1);
        this.provider = userValuesProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context;
        // Reads the owning provider's context when called.
        context = this.provider.context;
        String string = context.getString(R.string.filter_removed_user);
        return string;
    }
}
