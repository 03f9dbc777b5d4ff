package com.selratia.base.ui;

import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;

import app.sync4.RecordLoader;
import app.sync4.RecordLoaderFactory;
import app.sync4.SyncStatusSource;
import app.sync4.SyncStatusUseCase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the details screens' interfaces to their implementations; each method returns its argument
 * unchanged under the interface type.
 */
public final class BaseDetailsActivityWithTabsModule {

    public final ScreenHost providesContextHost(FragmentActivityHost fragmentActivityHost) {
        Intrinsics.checkNotNullParameter(fragmentActivityHost, "fragmentActivityHost");
        return fragmentActivityHost;
    }

    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory loaderObservableFactory) {
        Intrinsics.checkNotNullParameter(loaderObservableFactory, "loaderObservableFactory");
        return loaderObservableFactory;
    }

    /**
     * The records whose local changes are not synced yet are read from the sync status source.
     */
    public final RecordLoader provideNotSyncedObjectsFetcher(SyncStatusSource syncStatusSource) {
        Intrinsics.checkNotNullParameter(syncStatusSource, "syncStatusSource");
        return syncStatusSource;
    }

    public final RecordLoaderFactory provideObjectSyncStatusFetcher(SyncStatusUseCase syncStatusUseCase) {
        Intrinsics.checkNotNullParameter(syncStatusUseCase, "syncStatusUseCase");
        return syncStatusUseCase;
    }

    /** The screen's permissions are fetched through its own loader factory. */
    public final details.PermissionsFetcher provideBasePermissionsFetcher(LoaderObservableFactory loaderObservableFactory) {
        Intrinsics.checkNotNullParameter(loaderObservableFactory, "loaderObservableFactory");
        return new details.PermissionsFetcher(loaderObservableFactory);
    }
}
