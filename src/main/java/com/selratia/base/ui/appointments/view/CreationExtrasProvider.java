/*
 * Supplies the creation extras for a lazily created view model, reading the owner from a shared
 * Lazy so the owner is resolved only when the extras are first requested.
 */
package com.selratia.base.ui.appointments.view;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Object storeOwner;

    public CreationExtrasProvider(Lazy owner) {
        super(0);
        this.storeOwner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.storeOwner).getValue();
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        // Owners without a default factory get CreationExtras.Empty, so the view model factory
        // always receives a non-null extras object.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
