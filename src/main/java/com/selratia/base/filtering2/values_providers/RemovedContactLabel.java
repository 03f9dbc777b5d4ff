/*
 * Label function that ignores its argument and returns the localized removed-contact string, read
 * through the owning ContactOrCompanyValuesProvider's context on each call.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.selratia.base.R;

public final class RemovedContactLabel extends Lambda implements Function1 {
    public final ContactOrCompanyValuesProvider provider;

    public RemovedContactLabel(ContactOrCompanyValuesProvider contactOrCompanyValuesProvider) {
        super(1);
        this.provider = contactOrCompanyValuesProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context;
        // The context is read from the provider at call time, so this object holds only the
        // provider reference.
        context = this.provider.context;
        return context.getString(R.string.filter_removed_contact);
    }
}
