/*
 * Declares an abstract binding that exposes a ConsentViewModel as a ViewModel, and the private
 * constructor blocks instantiation.
 */
package com.selratia.base.maps.consent.privacypolicy.main;

import androidx.lifecycle.ViewModel;

import app.maps.consent.ConsentViewModel;

public abstract class MapsPrivacyPolicyLauncherViewModel_HiltModules$BindsModule {
    private MapsPrivacyPolicyLauncherViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(ConsentViewModel vm);
}
