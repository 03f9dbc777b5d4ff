package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import androidx.lifecycle.ViewModel;

/**
 * Hilt binding that exposes OnlineSeldeVanViewModel as a ViewModel, so the Hilt view model
 * factory can build it.
 */
public abstract class OnlineSeldeVanViewModel_HiltModules$BindsModule {
    private OnlineSeldeVanViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(OnlineSeldeVanViewModel onlineSeldeVanViewModel);
}
