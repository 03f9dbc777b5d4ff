/*
 * Adapts FragmentOwnerProvider into a store owner supplier; the setup fragment wraps it in the
 * Lazy shared by ViewModelStoreProvider, CreationExtrasProvider and the default factory lookup.
 */
package com.selratia.base.ui.appointments.view;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final FragmentOwnerProvider fragmentOwner;

    public StoreOwnerProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.fragmentOwner = fragmentOwnerProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the supplied object is not a store owner.
        return (ViewModelStoreOwner) this.fragmentOwner.invoke();
    }
}
