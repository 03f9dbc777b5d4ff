/*
 * Supplies the dependencies for the customer goal screen. These are a LoaderObservable tied to the
 * activity and five bindings that expose concrete repository, cache, store, remote and loader
 * classes under their interface types. Each binding method null-checks its argument and returns it
 * unchanged, so a request for the interface receives whichever implementation instance was passed
 * in. Only the LoaderObservable is constructed here.
 */
package com.selratia.base.ui.contacts.customer_goals;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.util.LoaderObservable;

import app.mitavan.CustomerGoalLoader;
import app.mitavan.CustomerGoalStore;
import app.mitavan.MitaVanCacheSource;
import app.mitavan.MitaVanRemote;
import app.mitavan.MitaVanRemoteImpl;
import app.mitavan.MitaVanRepository;
import app.mitavan.MitaVanRepositoryImpl;
import app.mitavan.CachedMitaVanSource;
import app.mitavan.ContentProviderMitaVanStore;
import app.mitavan.MitaVanStateSource;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerGoalModule {

    public final LoaderObservable providesLoaderObservables(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        // The LoaderManagerSupplier postpones fetching the activity's support LoaderManager until
        // the observable invokes it, instead of fetching it while this method runs.
        return new LoaderObservable(fragmentActivity, new LoaderManagerSupplier(fragmentActivity));
    }

    /**
     * A null implementation throws here, before any caller can receive it under the interface
     * type.
     */
    public final MitaVanRepository provideCustomerGoalApiDataFetcher(MitaVanRepositoryImpl customerGoalApiDataFetcherImpl) {
        Intrinsics.checkNotNullParameter(customerGoalApiDataFetcherImpl, "customerGoalApiDataFetcherImpl");
        return customerGoalApiDataFetcherImpl;
    }

    public final MitaVanCacheSource provideCustomerGoalCacheDataFetcher(CachedMitaVanSource customerGoalCacheDataFetcherImpl) {
        Intrinsics.checkNotNullParameter(customerGoalCacheDataFetcherImpl, "customerGoalCacheDataFetcherImpl");
        return customerGoalCacheDataFetcherImpl;
    }

    public final CustomerGoalStore provideMitaVanCache(ContentProviderMitaVanStore customerGoalCacheImpl) {
        Intrinsics.checkNotNullParameter(customerGoalCacheImpl, "customerGoalCacheImpl");
        return customerGoalCacheImpl;
    }

    public final MitaVanRemote provideCustomerGoalApiClient(MitaVanRemoteImpl customerGoalApiClientImpl) {
        Intrinsics.checkNotNullParameter(customerGoalApiClientImpl, "customerGoalApiClientImpl");
        return customerGoalApiClientImpl;
    }

    public final MitaVanStateSource provideCustomerGoalCombinedDataFetcher(CustomerGoalLoader customerGoalCombinedDataFetcherImpl) {
        Intrinsics.checkNotNullParameter(customerGoalCombinedDataFetcherImpl, "customerGoalCombinedDataFetcherImpl");
        return customerGoalCombinedDataFetcherImpl;
    }
}
