/*
 * Supplies the objects the IxtaBex screen needs, all tied to one IxtaBexActivity. Most methods
 * take a concrete class and return it unchanged under an interface type. A few build objects
 * themselves: the entity-type provider, navigator, fragment manager, filter mappers, list
 * combiners, formatters and the shared currency source. Deals, leads and contacts each get a
 * ResponseSource, a RemoteSource, a FilterResultMapper and a ListCombiner, each typed by that
 * list's summary data. The entity-type extra must already be on the activity's intent before
 * getEntityType or providesNavigator is called, or those calls throw.
 */
package com.selratia.base.ui.ixtabex;

import app.ixtabex.state.IxtaBexLifecycle;
import app.ixtabex.state.IxtaBexView;
import app.ixtabex.state.WorkingListData;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import smartlist.loader.ContactsSmartListRepository;
import smartlist.loader.SmartListLoaderCallbacks;
import smartlist.loader.SmartListSource;
import smartlist.loader.IxtaBexCountsLoader;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.hybridcenters.ui.HybridCenterNameFilterView;
import com.selratia.base.ui.ixtabex.view.IxtaBexActivity;
import com.selratia.base.ui.ixtabex.view.AndroidIxtaBexView;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.LocalizedNumberFormatter;
import com.selratia.base.util.ScreenHost;

import app.melvirio.CurrencySource;
import app.melvirio.CurrencySourceImpl;
import app.melvirio.DealSmartListItemsSource;
import app.melvirio.DealSmartListRawSummaryData;
import app.melvirio.MelviRioProvider;
import app.melvirio.DealValuesRepository;
import app.melvirio.DealValuesSource;

import app.filters.FilterableModel;

import app.leads.CursorLeadsSource;
import app.leads.LeadStatusCountLoader;
import app.leads.LeadsCounts;
import app.leads.LeadsSource;
import app.leads.IxtaBexLeadsSource;

import app.functions.EmptyStateMessageProvider;
import app.functions.MoneyFormatter;
import app.functions.ResourcesEmptyStateMessageProvider;
import app.functions.ResourcesMoneyFormatter;
import app.functions.ViewStateFactory;
import app.functions.IxtaBexActions;
import app.functions.IxtaBexActionsImpl;
import app.functions.IxtaBexPresenter;
import app.functions.IxtaBexViewStateFactory;

import kotlin.jvm.internal.Intrinsics;

import app.ixtabex.ui.FuxPresenter;
import app.ixtabex.ui.IxtaBexActionDispatcher;
import app.ixtabex.ui.IxtaBexActionHandler;
import app.ixtabex.ui.IxtaBexFuxPresenter;

import app.lambdas.RepresentationStore;
import app.lambdas.IdentifierStore;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.WorkingListIdentifierStore;

import app.hybrid2.ResponseSource;
import app.hybrid2.RemoteItemSource;
import app.hybrid2.WorkingNavigation;
import app.hybrid2.WorkingNavigator;
import app.hybrid2.TimeFormatter;
import app.hybrid2.RemoteSource;
import app.hybrid2.ListTransformer;
import app.hybrid2.SmartListOperationsProvider;
import app.hybrid2.FilterResultMapper;
import app.hybrid2.ListCombiner;
import app.hybrid2.OperationProvider;

import app.almetec.NearbyFilterResolver;
import app.almetec.ModelMapper;

import app.attributes3.WorkingListActions;
import app.attributes3.WorkingListWriter;

import namefilter.DefaultNameFilterComponent;
import app.hybridcenters.namefilter.NameFilterScreen;
import namefilter.NameFilterComponent;

import app.working.representation.EntityTypeProvider;

import app.sollevio.DefaultWorkingListProvider;
import app.sollevio.WorkingListProvider;

public final class IxtaBexModule {
    /**
     * Kept for the module's whole life. The anonymous entity-type provider reaches it through
     * IxtaBexModule.this, the navigator is given it directly, and the fragment manager comes from
     * it, so those objects all hold or depend on this activity.
     */
    private final IxtaBexActivity activity;

    /**
     * checkNotNullParameter throws at once on a null activity, so later methods use the field
     * without checking it.
     */
    public IxtaBexModule(IxtaBexActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final EntityTypeProvider providesEntityTypeProvider() {
        // Nothing is cached: each getEntityType call reads the activity's current intent again, so
        // repeated calls can return different objects if the intent is replaced.
        return new EntityTypeProvider() {
            @Override
            public final EntityType getEntityType() {
                // The entity type is passed to the activity as a required intent extra.
                Activity activity = IxtaBexModule.this.activity;
                Intent intent = activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                // The key "entity_type_arg" must match the key used when the intent was built. If
                // the extra is missing, checkNotNull throws NullPointerException. If it holds a
                // parcelable of another type, the cast throws ClassCastException.
                Parcelable parcelableExtra = intent.getParcelableExtra("entity_type_arg");
                Intrinsics.checkNotNull(parcelableExtra);
                return (EntityType) parcelableExtra;
            }
        };
    }

    public final WorkingNavigation providesNavigator(EntityTypeProvider entityTypeProvider) {
        Intrinsics.checkNotNullParameter(entityTypeProvider, "entityTypeProvider");
        // The entity type is read only once, here. The navigator stays bound to the type on the
        // intent at creation time and does not follow later intent changes.
        return new WorkingNavigator(entityTypeProvider.getEntityType(), activity);
    }

    public final LoaderObservable provideLoaderObservables(LoaderObservableFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The observable comes from whatever factory provideLoaderObservablesFactory returns,
        // which is the fragment-based one, called with null as its only argument.
        return factory.create(null);
    }

    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory impl) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }

    public final ScreenHost providesContextHost(FragmentActivityHost activityContextHost) {
        Intrinsics.checkNotNullParameter(activityContextHost, "activityContextHost");
        return activityContextHost;
    }

    public final FragmentManager provideFragmentManager() {
        // This is the androidx support fragment manager, not the platform one, so fragments shown
        // through it must be androidx fragments. The check turns a null return into an immediate
        // failure.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        return supportFragmentManager;
    }

    /**
     * The deals ResponseSource is the given RemoteItemSource passed straight through. The contacts
     * and leads versions below follow the same pattern with their own summary types.
     */
    public final ResponseSource<DealSmartListRawSummaryData> provideApiClientForDealsSmartList(RemoteItemSource<DealSmartListRawSummaryData> apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        return apiClient;
    }

    public final ResponseSource<IxtaBexStats.ContactStatusBreakdown> provideApiClientForContactsSmartList(RemoteItemSource<IxtaBexStats.ContactStatusBreakdown> apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        return apiClient;
    }

    /**
     * The SmartListOperationsProvider is exposed as the screen's OperationProvider without
     * wrapping.
     */
    public final OperationProvider provideFilters(SmartListOperationsProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return provider;
    }

    public final RemoteSource<DealSmartListRawSummaryData> provideLocalDataFetcherForDealCenterSmartList(MelviRioProvider localSmartListDataFetcher) {
        Intrinsics.checkNotNullParameter(localSmartListDataFetcher, "localSmartListDataFetcher");
        return localSmartListDataFetcher;
    }

    public final FilterResultMapper<DealSmartListRawSummaryData> provideSupportedFiltersFetcherForDealsSmartList() {
        // Each call builds a new FilterResultMapper tagged with the FilterableModel for its data
        // type: DEAL here, LEAD and CONTACT in the two mappers below.
        return new FilterResultMapper<>(FilterableModel.DEAL);
    }

    public final ResponseSource<LeadsCounts> provideApiClientForLeadsSmartList(RemoteItemSource<LeadsCounts> apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        return apiClient;
    }

    /**
     * Contact counts come from IxtaBexCountsLoader. They are typed by
     * IxtaBexStats.ContactStatusBreakdown, the Gson-mapped count holder in this package.
     */
    public final RemoteSource<IxtaBexStats.ContactStatusBreakdown> provideLocalDataFetcherForContactCenterSmartList(IxtaBexCountsLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final FilterResultMapper<LeadsCounts> provideSupportedFiltersFetcherForLeadsSmartList() {
        return new FilterResultMapper<>(FilterableModel.LEAD);
    }

    public final FilterResultMapper<IxtaBexStats.ContactStatusBreakdown> provideSupportedFiltersFetcherForContactSmartList() {
        return new FilterResultMapper<>(FilterableModel.CONTACT);
    }

    /**
     * Lead statuses are read through the cursor-based CursorLeadsSource.
     */
    public final LeadsSource provideLeadsStatusesFetcher(CursorLeadsSource fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final ViewStateFactory provideCardBuilder(IxtaBexViewStateFactory cardBuilder) {
        Intrinsics.checkNotNullParameter(cardBuilder, "cardBuilder");
        return cardBuilder;
    }

    /**
     * The leads RemoteSource is LeadStatusCountLoader, typed by LeadsCounts to match the leads
     * ResponseSource and FilterResultMapper above.
     */
    public final RemoteSource<LeadsCounts> provideLocalDataFetcherForLeadCenterSmartList(LeadStatusCountLoader fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final IxtaBexActionDispatcher provideIxtaBexDialogHandler(IxtaBexActionHandler baseIxtaBexDialogHandler) {
        Intrinsics.checkNotNullParameter(baseIxtaBexDialogHandler, "baseIxtaBexDialogHandler");
        return baseIxtaBexDialogHandler;
    }

    /**
     * Each ListCombiner joins an item adapter with a ListTransformer of the same summary type and
     * yields WorkingListData. Deals use DealSmartListItemsSource, leads IxtaBexLeadsSource,
     * contacts SmartListLoaderCallbacks. A new combiner is built on each call.
     */
    public final ListCombiner<WorkingList, DealSmartListRawSummaryData, WorkingListData> provideHybridModelForDealsSmartList(DealSmartListItemsSource adapter, ListTransformer<DealSmartListRawSummaryData> fetcher) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return new ListCombiner<>(adapter, fetcher);
    }

    public final ListCombiner<WorkingList, LeadsCounts, WorkingListData> provideHybridModelForLeadsSmartList(IxtaBexLeadsSource adapter, ListTransformer<LeadsCounts> fetcher) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return new ListCombiner<>(adapter, fetcher);
    }

    public final ListCombiner<WorkingList, IxtaBexStats.ContactStatusBreakdown, WorkingListData> provideHybridModelForContactSmartList(SmartListLoaderCallbacks adapter, ListTransformer<IxtaBexStats.ContactStatusBreakdown> fetcher) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return new ListCombiner<>(adapter, fetcher);
    }

    /**
     * The name-filter component and its screen are the two halves of name filtering; both are
     * passed through as the given concrete classes.
     */
    public final NameFilterComponent provideHybridCenterNameFilterComponent(DefaultNameFilterComponent hybridCentersNameFilterControllerImpl) {
        Intrinsics.checkNotNullParameter(hybridCentersNameFilterControllerImpl, "hybridCentersNameFilterControllerImpl");
        return hybridCentersNameFilterControllerImpl;
    }

    public final NameFilterScreen providesNameFilterView(HybridCenterNameFilterView hybridCenterNameFilterView) {
        Intrinsics.checkNotNullParameter(hybridCenterNameFilterView, "hybridCenterNameFilterView");
        return hybridCenterNameFilterView;
    }

    /**
     * The selected-list identifiers are stored through the preference-backed
     * PreferenceRepresentationStore.
     */
    public final RepresentationStore provideSelectedListsIdentifiersRepresentationStore(PreferenceRepresentationStore store) {
        Intrinsics.checkNotNullParameter(store, "store");
        return store;
    }

    public final FuxPresenter provideCenterFux(IxtaBexFuxPresenter ixtaBexFux) {
        Intrinsics.checkNotNullParameter(ixtaBexFux, "ixtaBexFux");
        return ixtaBexFux;
    }

    public final EmptyStateMessageProvider provideEmptyStateViewDataFactory(ResourcesEmptyStateMessageProvider emptyStateViewDataFactory) {
        Intrinsics.checkNotNullParameter(emptyStateViewDataFactory, "emptyStateViewDataFactory");
        return emptyStateViewDataFactory;
    }

    public final IdentifierStore providesSelectedSolleVioStore(WorkingListIdentifierStore store) {
        Intrinsics.checkNotNullParameter(store, "store");
        return store;
    }

    /**
     * Wraps the given Resources in a new formatter on each call; the number formatter below does
     * the same.
     */
    public final MoneyFormatter provideMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        return new ResourcesMoneyFormatter(resources);
    }

    public final TimeFormatter provideNumberFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // A LocalizedNumberFormatter is what callers receive when they ask for a TimeFormatter.
        return new LocalizedNumberFormatter(resources);
    }

    /**
     * The NearbyFilterResolver is returned as the screen's ModelMapper.
     */
    public final ModelMapper provideAsyncQuadeNexTweaker(NearbyFilterResolver locationQuadeNexTweaker) {
        Intrinsics.checkNotNullParameter(locationQuadeNexTweaker, "locationQuadeNexTweaker");
        return locationQuadeNexTweaker;
    }

    public final IxtaBexActions provideIxtaBexInteractions(IxtaBexActionsImpl ixtaBexInteractions) {
        Intrinsics.checkNotNullParameter(ixtaBexInteractions, "ixtaBexInteractions");
        return ixtaBexInteractions;
    }

    /**
     * Contact smart-list data comes from ContactsSmartListRepository, and deal values come from
     * DealValuesRepository in the next method.
     */
    public final SmartListSource providesDataFetcher(ContactsSmartListRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final DealValuesSource providesDealsFetcher(DealValuesRepository fetcher) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        return fetcher;
    }

    public final WorkingListActions providesWorkingListUpdater(WorkingListWriter updater) {
        Intrinsics.checkNotNullParameter(updater, "updater");
        return updater;
    }

    /**
     * DefaultWorkingListProvider backs WorkingListProvider, and WorkingListWriter above backs
     * WorkingListActions.
     */
    public final WorkingListProvider providesSolleVioRepository(DefaultWorkingListProvider repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return repository;
    }

    /**
     * The presenter is exposed as IxtaBexLifecycle and the Android view below as IxtaBexView; both
     * are the concrete objects passed in.
     */
    public final IxtaBexLifecycle providesPresenter(IxtaBexPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    public final CurrencySource providesCurrencyProvider() {
        // Returns the shared static instance rather than a new object, so every caller gets the
        // same CurrencySource.
        return CurrencySourceImpl.instance;
    }

    public final IxtaBexView providesView(AndroidIxtaBexView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }
}
