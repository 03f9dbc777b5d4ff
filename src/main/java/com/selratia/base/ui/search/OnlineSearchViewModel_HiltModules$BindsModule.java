/*
 * Hilt binding that contributes SearchViewModel as a ViewModel; the private constructor blocks
 * instances.
 */
package com.selratia.base.ui.search;

import androidx.lifecycle.ViewModel;

public abstract class OnlineSearchViewModel_HiltModules$BindsModule {
    private OnlineSearchViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(SearchViewModel viewModel);
}
