/*
 * Provider module for hybrid smart list screens. It binds the list-loading and filtering
 * interfaces to their implementations and fixes the query type. Each method that takes a parameter
 * null-checks it and returns the same instance under the interface type.
 */
package com.selratia.base.ui.smartlist.dagger;

import app.dataset.QuadeNexResolver;
import app.dataset.QuadeNexStateFetcher;
import cards.FilterRepository;
import app.dataset.GenericListDataSourceController;
import app.dataset.WorkingListViewDataLoader;

import app.attributes3.ArgumentsFilterableModelProvider;

import app.background.HybridQueryType;

import kotlin.jvm.internal.Intrinsics;

import app.filtering3.FragmentWorkingListProvider;

import app.deals.stages.WorkingListSource;

public final class HybridSmartListModule {
    public final QuadeNexStateFetcher provideQuadeNexStateFetcher(WorkingListViewDataLoader workingListViewDataLoader) {
        Intrinsics.checkNotNullParameter(workingListViewDataLoader, "fetcher");
        // WorkingListViewDataLoader serves as the QuadeNexStateFetcher.
        return workingListViewDataLoader;
    }

    public final QuadeNexResolver provideDataSourceController(GenericListDataSourceController genericListDataSourceController) {
        Intrinsics.checkNotNullParameter(genericListDataSourceController, "dataSourceController");
        // GenericListDataSourceController serves as the QuadeNexResolver.
        return genericListDataSourceController;
    }

    public final FilterRepository provideFilterableModelFetcher(ArgumentsFilterableModelProvider argumentsFilterableModelProvider) {
        Intrinsics.checkNotNullParameter(argumentsFilterableModelProvider, "smartListFilterableModelProvider");
        return argumentsFilterableModelProvider;
    }

    public final HybridQueryType provideRequestType() {
        // Takes no input and always returns HYBRID_LIST_QUERY.
        return HybridQueryType.HYBRID_LIST_QUERY;
    }

    public final WorkingListSource provideWorkingListIdentifierProvider(FragmentWorkingListProvider fragmentWorkingListProvider) {
        // FragmentWorkingListProvider serves as the app.deals.stages WorkingListSource, which is a
        // different type from the WorkingListSource in CommonCardsModule.
        Intrinsics.checkNotNullParameter(fragmentWorkingListProvider, "baseWorkingListIdentifierProvider");
        return fragmentWorkingListProvider;
    }
}
