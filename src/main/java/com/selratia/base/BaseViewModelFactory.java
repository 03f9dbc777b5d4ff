/*
 * Declares the abstract Hilt view model component, which also serves as the view model factories
 * entry point, along with its nested builder contract.
 */
package com.selratia.base;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class BaseViewModelFactory implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {

    public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {}
}
