/*
 * Gives ViewModelLazy the store that holds the view model: each invoke resolves the shared owner
 * lazy and returns its ViewModelStore, so the view model lives as long as that store does.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Object $owner$delegate;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.$owner$delegate = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) ((Lazy) this.$owner$delegate).getValue()).getViewModelStore();
    }
}
