/*
 * Declares through an abstract method that PrivacyPolicyViewModel is provided as a ViewModel; the
 * private constructor means it is never instantiated.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import androidx.lifecycle.ViewModel;

public abstract class MapsPrivacyPolicyViewPagerViewModel_HiltModules$BindsModule {
    private MapsPrivacyPolicyViewPagerViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(PrivacyPolicyViewModel viewModel);
}
