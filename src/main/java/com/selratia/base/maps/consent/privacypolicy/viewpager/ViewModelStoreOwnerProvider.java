/*
 * Middle link of the owner chain: invoke calls the FragmentProvider and casts its result to
 * ViewModelStoreOwner, and the fragment wraps this provider in the lazy shared by the store,
 * extras and factory producers.
 */
package com.selratia.base.maps.consent.privacypolicy.viewpager;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final FragmentProvider $ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.$ownerProducer = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
