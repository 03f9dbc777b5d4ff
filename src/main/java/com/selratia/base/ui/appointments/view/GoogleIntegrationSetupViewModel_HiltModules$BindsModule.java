/*
 * Declares an abstract binding that exposes GoogleAccountsViewModel as a ViewModel; the private
 * constructor blocks instantiation.
 */
package com.selratia.base.ui.appointments.view;

import androidx.lifecycle.ViewModel;

public abstract class GoogleIntegrationSetupViewModel_HiltModules$BindsModule {
    private GoogleIntegrationSetupViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(GoogleAccountsViewModel viewModel);
}
