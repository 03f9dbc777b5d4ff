package com.selratia.base.ui.appointments.view;

import ev.Function0;

import app.collectionutil.Lambda;

/**
 * Supplies this fragment as the owner for the lazy view-model lookup.
 */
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
