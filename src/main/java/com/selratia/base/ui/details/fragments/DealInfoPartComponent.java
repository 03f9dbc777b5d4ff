package com.selratia.base.ui.details.fragments;

import com.selratia.base.ui.deals.orders.dagger.DealInfoPartModule;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;

public final class DealInfoPartComponent {
    public Object n;
    public DealInfoPartModule m;

    public final LoaderObservableFactory f0() {
        FragmentLoaderObservableFactory factory = new FragmentLoaderObservableFactory(dagger.internal.Preconditions.checkNotNullFromProvides(m.provideContextHost()));
        LoaderObservableFactory loaderObservablesFactory = m.provideLoaderObservablesFactory(factory);
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservablesFactory);
        return loaderObservablesFactory;
    }
}
