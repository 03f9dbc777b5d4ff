/*
 * Returns the setup fragment it was built with; StoreOwnerProvider calls it to resolve the store
 * owner, so the view model is scoped to that fragment.
 */
package com.selratia.base.ui.appointments.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final GoogleIntegrationSetupFragment fragment;

    public FragmentOwnerProvider(GoogleIntegrationSetupFragment googleIntegrationSetupFragment) {
        super(0);
        this.fragment = googleIntegrationSetupFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
