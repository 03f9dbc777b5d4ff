/*
 * Supplies the ViewModelStore of the owner held in a shared Lazy; the owner is resolved on the
 * first call, not when this supplier is built.
 */
package com.selratia.base.ui.appointments.view;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Object storeOwner;

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.storeOwner = owner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ((Lazy) this.storeOwner).getValue()).getViewModelStore();
    }
}
