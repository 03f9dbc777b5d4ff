/*
 * Abstract holder whose private constructor prevents instances; binds takes a SkuViewModel
 * parameter and returns the ViewModel type.
 */
package com.selratia.base.auth.sku;

import androidx.lifecycle.ViewModel;

import app.account.SkuViewModel;

/**
 * Binds SkuViewModel as a ViewModel.
 */
public abstract class LoginSuccessViewModel_HiltModules$BindsModule {
    private LoginSuccessViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(SkuViewModel viewModel);
}
