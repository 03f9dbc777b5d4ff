package com.selratia.base.auth.sku;

import androidx.lifecycle.ViewModel;

import c4.LoginSuccessViewModel;

/**
 * Binds LoginSuccessViewModel as a ViewModel.
 */
public abstract class LoginSuccessViewModel_HiltModules$BindsModule {
    /**
     * Private: the class is never instantiated.
     */
    private LoginSuccessViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(LoginSuccessViewModel viewModel);
}
