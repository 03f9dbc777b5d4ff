/*
 * Bundles the collaborators that list filtering needs into one holder whose fields are all final,
 * so they travel as a single argument. The constructor null-checks only some parameters, throwing
 * before any field is assigned; the rest are stored as given. Several heavier services are held as
 * dagger.Lazy, so each is built on its first get() rather than when this holder is created.
 */
package app.list.filters;

import android.content.Context;
import android.content.res.Resources;

import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.LoaderObservable;

import app.almetec.NearbyFilterResolver;
import kotlin.jvm.internal.Intrinsics;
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

public final class ListFilterDependencies {

    public final WorkingListFetcherFactory listFilterRepository;
    public final Context context;
    public final Resources resources;
    /**
     * java.text comparator for locale-sensitive ordering of strings.
     */
    public final Collator collator;
    /**
     * A Lazy handle builds its value on the first get() and returns the same instance on later
     * calls.
     */
    public final dagger.Lazy<PaginatedCardLoader> localDataSource;
    public final dagger.Lazy<ModeRoutingDataSetSource> hybridDataSource;
    public final AdHocFiltersRegistry adHocFiltersRegistry;
    public final NameFilterController nameFilterController;
    public final ListEventListener listSettings;
    /**
     * The three tweaker handles and the location one follow the same Lazy rule, so their
     * construction cost is paid at first get(), not here.
     */
    public final dagger.Lazy<LoaderCardDecorator> actionableItemsTweaker;
    public final dagger.Lazy<PermissionsFilter> permissionsTweaker;
    public final dagger.Lazy<ArgumentIdFilter> intentFiltersTweaker;
    public final dagger.Lazy<NearbyFilterResolver> locationQuadeNexTweaker;
    /**
     * Unlike the Lazy fields, networkSettings, syncPostObserver and syncStateObserver are held as
     * live instances from the start.
     */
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
            dagger.Lazy<PaginatedCardLoader> localDataSource,
            dagger.Lazy<ModeRoutingDataSetSource> hybridDataSource,
            AdHocFiltersRegistry adHocFiltersRegistry,
            NameFilterController nameFilterController,
            ListEventListener listSettings,
            dagger.Lazy<LoaderCardDecorator> actionableItemsTweaker,
            dagger.Lazy<PermissionsFilter> permissionsTweaker,
            dagger.Lazy<ArgumentIdFilter> intentFiltersTweaker,
            dagger.Lazy<NearbyFilterResolver> locationQuadeNexTweaker,
            LoaderObservable networkSettings,
            SyncPostObserver syncPostObserver,
            SyncCheck syncStateObserver,
            ConnectivityMonitor networkInfoProvider,
            FilterOperationsKt featureFlags,
            MultiCallback tabStateProvider) {
        // Only these ten parameters are checked; listFilterRepository, context, resources,
        // collator, listSettings, networkSettings, syncStateObserver, featureFlags and
        // tabStateProvider pass through unchecked and may be null.
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        Intrinsics.checkNotNullParameter(hybridDataSource, "hybridDataSource");
        Intrinsics.checkNotNullParameter(adHocFiltersRegistry, "adHocFiltersRegistry");
        Intrinsics.checkNotNullParameter(nameFilterController, "nameFilterController");
        Intrinsics.checkNotNullParameter(actionableItemsTweaker, "actionableItemsTweaker");
        Intrinsics.checkNotNullParameter(permissionsTweaker, "permissionsTweaker");
        Intrinsics.checkNotNullParameter(intentFiltersTweaker, "intentFiltersTweaker");
        Intrinsics.checkNotNullParameter(locationQuadeNexTweaker, "locationQuadeNexTweaker");
        Intrinsics.checkNotNullParameter(syncPostObserver, "syncPostObserver");
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");
        // Assignments run only after every check has passed, so a failed check leaves no object
        // for callers to receive.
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
