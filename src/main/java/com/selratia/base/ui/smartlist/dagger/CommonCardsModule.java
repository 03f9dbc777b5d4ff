/*
 * Provider module for the card list screens. It maps each requested interface to a concrete
 * implementation and also supplies the hosting fragment. Most methods take the implementation as a
 * parameter, null-check it and return that same instance under the interface type, so the mapping
 * itself is the logic. Four methods return shared constants, one creates a new RefreshSignal per
 * call, and one asks a factory for a LoaderObservable. The fragment given to the constructor is
 * the only state.
 */
package com.selratia.base.ui.smartlist.dagger;

import androidx.fragment.app.Fragment;

import cache.AgeBasedPolicy;
import cache.CachePolicy;
import cache.CleanUpStrategy;
import cache.NoOpCleanUp;

import com.selratia.base.files.FileDirectory;
import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;

import dataset.DataSetCache;
import dataset.CardDataFetcherImpl;
import app.dataset.RefreshSignal;

import app.lambdas.DraftAwareWorkingListSource;
import app.lambdas.WorkingListSource;

import app.almetec.QuadeNexNormalizer;
import app.almetec.ModelMapper;
import app.almetec.NearbyFilterResolver;
import app.almetec.ParserFactory;
import app.almetec.SmartFilterFactory;
import app.almetec.SpecAdjuster;

import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;

import app.attributes3.ContentIdMapLoader;
import app.attributes3.FilterDataSource;
import app.attributes3.IdMapLoader;
import filtering.PermissionScopes;
import app.attributes3.SmartFilterAttributeMapper;
import app.attributes3.ValueTransform;

import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;

import app.hybrid.smartlists.GsonHybridResponseStore;
import app.hybrid.smartlists.HybridResponseStore;
import app.hybrid.smartlists.HybridSmartListFileStore;

import app.syrifen.CardDataSource;
import app.syrifen.CardFilter;
import app.syrifen.EntityTypeCardFilter;
import app.syrifen.FilterableIdsLoader;
import app.syrifen.FilterableIdsSource;
import app.syrifen.HybridCardDataSource;
import app.syrifen.SyriFenQuery;
import app.syrifen.SyriFenSource;

import kotlin.jvm.internal.Intrinsics;

import app.list.filters.ActivityResultParser;
import app.list.filters.ContactIntentParser;
import app.list.filters.ListEventListener;
import app.list.filters.SharedInstance;

public final class CommonCardsModule {
    /**
     * Set once in the constructor and returned by providesFragment.
     */
    private final Fragment fragment;

    public CommonCardsModule(Fragment fragment) {
        // Construction fails at once on a null fragment, not later when the fragment is provided.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final FilterDataSource provideAdditionalFilteringDataProvider(SmartFilterAttributeMapper smartFilterAttributeMapper) {
        // The label in each null check only names the argument in the exception message. The
        // object returned is the very instance passed in.
        Intrinsics.checkNotNullParameter(smartFilterAttributeMapper, "baseAdditionalFilteringDataProvider");
        return smartFilterAttributeMapper;
    }

    public final ModelMapper provideAsyncQuadeNexTweaker(NearbyFilterResolver nearbyFilterResolver) {
        Intrinsics.checkNotNullParameter(nearbyFilterResolver, "locationQuadeNexTweaker");
        // NearbyFilterResolver is supplied wherever a ModelMapper is requested.
        return nearbyFilterResolver;
    }

    public final DataSetCache provideCardDataFetcher(CardDataFetcherImpl cardDataFetcherImpl) {
        Intrinsics.checkNotNullParameter(cardDataFetcherImpl, "cardDataFetcherImpl");
        // CardDataFetcherImpl answers requests for DataSetCache.
        return cardDataFetcherImpl;
    }

    public final WorkingListSource provideCurrentQuadeNexProvider(DraftAwareWorkingListSource draftAwareWorkingListSource) {
        Intrinsics.checkNotNullParameter(draftAwareWorkingListSource, "provider");
        // DraftAwareWorkingListSource is the app.lambdas WorkingListSource for these screens.
        return draftAwareWorkingListSource;
    }

    public final SpecAdjuster provideQuadeNexTweaker() {
        // Needs no input and returns the shared QuadeNexNormalizer singleton.
        return QuadeNexNormalizer.INSTANCE;
    }

    public final CachePolicy provideFileGetPolicy(AgeBasedPolicy ageBasedPolicy) {
        Intrinsics.checkNotNullParameter(ageBasedPolicy, "fileAgeGetPolicy");
        // AgeBasedPolicy is the CachePolicy used for file reads.
        return ageBasedPolicy;
    }

    public final FileDirectory provideHybridSmartListCacheDirProvider(HybridSmartListFileStore hybridSmartListFileStore) {
        Intrinsics.checkNotNullParameter(hybridSmartListFileStore, "dirProvider");
        // HybridSmartListFileStore supplies the FileDirectory, and GsonHybridResponseStore below
        // supplies the HybridResponseStore.
        return hybridSmartListFileStore;
    }

    public final LoaderObservable provideLoaderObservables(LoaderObservableFactory loaderObservableFactory) {
        Intrinsics.checkNotNullParameter(loaderObservableFactory, "factory");
        // Calls the factory's create with a null argument each time this method is called.
        return loaderObservableFactory.create(null);
    }

    public final CardDataSource provideLocalSmartListDataFetcher(HybridCardDataSource hybridCardDataSource) {
        Intrinsics.checkNotNullParameter(hybridCardDataSource, "dataFetcher");
        // HybridCardDataSource is the CardDataSource for local smart list data.
        return hybridCardDataSource;
    }

    public final CardFilter provideMissingDataFilter(EntityTypeCardFilter entityTypeCardFilter) {
        Intrinsics.checkNotNullParameter(entityTypeCardFilter, "missingDataFilter");
        // EntityTypeCardFilter is the CardFilter supplied here.
        return entityTypeCardFilter;
    }

    public final ValueTransform providePermissionIndexesScopeCalculator() {
        // Returns the fixed PermissionScopes.DEFAULT value as the ValueTransform.
        return PermissionScopes.DEFAULT;
    }

    public final IdMapLoader providePermissionsFetcher(ContentIdMapLoader contentIdMapLoader) {
        Intrinsics.checkNotNullParameter(contentIdMapLoader, "permissionsFetcherImpl");
        // ContentIdMapLoader is the IdMapLoader supplied here.
        return contentIdMapLoader;
    }

    public final RefreshSignal provideRefresher() {
        // Unlike the other methods, this one builds a new RefreshSignal each time it is called.
        return new RefreshSignal();
    }

    public final FilterableIdsSource provideServerIdsForLocalData(FilterableIdsLoader filterableIdsLoader) {
        Intrinsics.checkNotNullParameter(filterableIdsLoader, "serverIdsForLocalData");
        // FilterableIdsLoader is the FilterableIdsSource, and SyriFenQuery below is the
        // SyriFenSource.
        return filterableIdsLoader;
    }

    public final SyriFenSource provideSmartListIdsFetcher(SyriFenQuery syriFenQuery) {
        Intrinsics.checkNotNullParameter(syriFenQuery, "idsFetcher");
        return syriFenQuery;
    }

    public final ActivityResultParser providesActivityResultParser(ListActivityLauncher listActivityLauncher) {
        Intrinsics.checkNotNullParameter(listActivityLauncher, "navigator");
        // ListActivityLauncher is returned here as an ActivityResultParser and again in
        // providesNavigator as a ListEventListener, so one launcher type fills both roles.
        return listActivityLauncher;
    }

    public final ParserFactory providesAttributeDataParsersFactory(SmartFilterFactory smartFilterFactory) {
        Intrinsics.checkNotNullParameter(smartFilterFactory, "factory");
        return smartFilterFactory;
    }

    public final CleanUpStrategy providesCleanUpPolicy(NoOpCleanUp noOpCleanUp) {
        // NoOpCleanUp is the CleanUpStrategy supplied here.
        Intrinsics.checkNotNullParameter(noOpCleanUp, "cleanUpStrategy");
        return noOpCleanUp;
    }

    public final ContactIntentParser providesContactItemIntentParser() {
        // Returns the shared ContactIntentParser.instance. providesHybridUriItemIntentParser
        // likewise returns SharedInstance.instance.
        return ContactIntentParser.instance;
    }

    public final Fragment providesFragment() {
        // Returns the fragment given to the constructor.
        return this.fragment;
    }

    public final HybridSmartListApi providesHybridSmartListApiClient(HybridSmartListApiClient hybridSmartListApiClient) {
        Intrinsics.checkNotNullParameter(hybridSmartListApiClient, "apiClient");
        return hybridSmartListApiClient;
    }

    public final HybridResponseStore providesHybridSmartListsCache(GsonHybridResponseStore gsonHybridResponseStore) {
        Intrinsics.checkNotNullParameter(gsonHybridResponseStore, "cache");
        return gsonHybridResponseStore;
    }

    public final SharedInstance providesHybridUriItemIntentParser() {
        return SharedInstance.instance;
    }

    public final WorkingListRepository providesIsInDraftRestoreMode(DraftRestoreModeFactory draftRestoreModeFactory) {
        Intrinsics.checkNotNullParameter(draftRestoreModeFactory, "isInDraftRestoreMode");
        // DraftRestoreModeFactory answers requests for WorkingListRepository.
        return draftRestoreModeFactory;
    }

    public final ListEventListener providesNavigator(ListActivityLauncher listActivityLauncher) {
        Intrinsics.checkNotNullParameter(listActivityLauncher, "navigator");
        return listActivityLauncher;
    }
}
