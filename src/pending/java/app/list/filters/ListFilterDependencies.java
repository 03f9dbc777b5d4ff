package app.list.filters;

import android.content.Context;
import android.content.res.Resources;

import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.LoaderObservable;

import app.almetec.NearbyFilterResolver;
import app.collectionutil.k_2;
import app.dataset.ModeRoutingDataSetSource;
import app.syrifen.PaginatedCardLoader;
import app.engage.SyncCheck;
import app.engage.SyncPostObserver;
import app.onboarding.MultiCallback;
import app.list.cards.ArgumentIdFilter;
import app.list.cards.LoaderCardDecorator;
import app.list.cards.PermissionsFilter;
import telderen.worklist.FilterOperationsKt;

import java.text.Collator;

/**
 * Holds every collaborator the list filters need, so that they can be passed around as one object.
 */
public final class ListFilterDependencies {

    public final WorkingListFetcherFactory listFilterRepository;
    public final Context context;
    public final Resources resources;
    public final Collator collator;
    public final ss.a_2<PaginatedCardLoader> localDataSource;
    public final ss.a_2<ModeRoutingDataSetSource> hybridDataSource;
    public final AdHocFiltersRegistry adHocFiltersRegistry;
    public final NameFilterController nameFilterController;
    public final ListEventListener listSettings;
    public final ss.a_2<LoaderCardDecorator> actionableItemsTweaker;
    public final ss.a_2<PermissionsFilter> permissionsTweaker;
    public final ss.a_2<ArgumentIdFilter> intentFiltersTweaker;
    public final ss.a_2<NearbyFilterResolver> locationQuadeNexTweaker;
    public final LoaderObservable networkSettings;
    public final SyncPostObserver syncPostObserver;
    public final SyncCheck syncStateObserver;
    public final FilterOperationsKt featureFlags;
    public final MultiCallback tabStateProvider;

    public ListFilterDependencies(
            WorkingListFetcherFactory listFilterRepository,
            Context context,
            Resources resources,
            Collator collator,
            ss.a_2<PaginatedCardLoader> localDataSource,
            ss.a_2<ModeRoutingDataSetSource> hybridDataSource,
            AdHocFiltersRegistry adHocFiltersRegistry,
            NameFilterController nameFilterController,
            ListEventListener listSettings,
            ss.a_2<LoaderCardDecorator> actionableItemsTweaker,
            ss.a_2<PermissionsFilter> permissionsTweaker,
            ss.a_2<ArgumentIdFilter> intentFiltersTweaker,
            ss.a_2<NearbyFilterResolver> locationQuadeNexTweaker,
            LoaderObservable networkSettings,
            SyncPostObserver syncPostObserver,
            SyncCheck syncStateObserver,
            ConnectivityMonitor networkInfoProvider,
            FilterOperationsKt featureFlags,
            MultiCallback tabStateProvider) {
        // Only these arguments are checked, and they are checked before any field is assigned; the
        // others may be null.
        k_2.f(localDataSource, "localDataSource");
        k_2.f(hybridDataSource, "hybridDataSource");
        k_2.f(adHocFiltersRegistry, "adHocFiltersRegistry");
        k_2.f(nameFilterController, "nameFilterController");
        k_2.f(actionableItemsTweaker, "actionableItemsTweaker");
        k_2.f(permissionsTweaker, "permissionsTweaker");
        k_2.f(intentFiltersTweaker, "intentFiltersTweaker");
        k_2.f(locationQuadeNexTweaker, "locationQuadeNexTweaker");
        k_2.f(syncPostObserver, "syncPostObserver");
        // networkInfoProvider is checked here but never stored, so it is only required to be
        // non-null.
        k_2.f(networkInfoProvider, "networkInfoProvider");
        this.listFilterRepository = listFilterRepository;
        this.context = context;
        this.resources = resources;
        this.collator = collator;
        this.localDataSource = localDataSource;
        this.hybridDataSource = hybridDataSource;
        this.adHocFiltersRegistry = adHocFiltersRegistry;
        this.nameFilterController = nameFilterController;
        this.listSettings = listSettings;
        this.actionableItemsTweaker = actionableItemsTweaker;
        this.permissionsTweaker = permissionsTweaker;
        this.intentFiltersTweaker = intentFiltersTweaker;
        this.locationQuadeNexTweaker = locationQuadeNexTweaker;
        this.networkSettings = networkSettings;
        this.syncPostObserver = syncPostObserver;
        this.syncStateObserver = syncStateObserver;
        this.featureFlags = featureFlags;
        this.tabStateProvider = tabStateProvider;
    }
}
