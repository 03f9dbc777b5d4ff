/*
 * Label function that returns the localized removed-user string for any argument, using the
 * context of the UserValuesProvider it was built with.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.selratia.base.R;

public final class RemovedUserLabel extends Lambda implements Function1 {
    public final UserValuesProvider provider;

    public RemovedUserLabel(UserValuesProvider userValuesProvider) {
        super(1);
        this.provider = userValuesProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context;
        // The context is read from the provider at call time, and the argument is unused.
        context = this.provider.context;
        return context.getString(R.string.filter_removed_user);
    }
}
