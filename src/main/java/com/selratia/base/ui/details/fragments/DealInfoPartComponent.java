/*
 * Builds the deal info part's loader observable factory from its module. The module's context host
 * is wrapped in a FragmentLoaderObservableFactory, and the module then turns that into the
 * returned factory.
 */
package com.selratia.base.ui.details.fragments;

import com.selratia.base.ui.deals.orders.dagger.DealInfoPartModule;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;

public final class DealInfoPartComponent {
    public Object appComponent;
    public DealInfoPartModule module;

    public final LoaderObservableFactory f0() {
        FragmentLoaderObservableFactory factory = new FragmentLoaderObservableFactory(dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContextHost()));
        LoaderObservableFactory loaderObservablesFactory = module.provideLoaderObservablesFactory(factory);
        // A null from the provider method fails here with an exception instead of reaching
        // callers.
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
        return loaderObservablesFactory;
    }
}
