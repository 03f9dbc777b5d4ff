/*
 * Builds the object graph behind one single-filter screen from the application component, the
 * activity component and SingleFilterUiModule. Each field is a SingleFilterUiProvider whose
 * switchIndex picks the case in get that builds one object. Cached fields wrap it in DoubleCheck,
 * so the views, the presenter and the custom-fields objects are made once per component. The
 * presenter (case 3) gets a factory holding the providers for cases 4, 7 and 8. Those cases pull
 * the cached view plus the create methods, which build new helper objects on every call, and
 * createSyncer joins those helpers for cases 7 and 8.
 */
package com.selratia.base;

import filtering.ui.PresenterState;
import filtering.ui.FilterPresenter;
import filter.ui.EventTransformer;
import app.filter3.FilterIconResolver;
import app.filter3.FilterIconProvider;
import filtering.ui.ActionButtonListener;
import com.selratia.base.filtering2.filter_ui_parts_providers.SelectedValuesMapper;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterValueTransformer;
import filter.ui.ResultsFilter;
import filter.ui.FilterSummaryProvider;
import filter.ui.FilterDefinitionValidator;
import filter.ui.DefinitionsValidator;
import telderen.worklist.WorkingListFilters;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProviders;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProviderFactory;
import telderen.worklist.DefaultRalmeTraProvider;
import app.filter4.WorkingListUpdater;
import app.filter4.WorkingListUpdaterImpl;
import filtering.ui.FilterListPresenter;
import ralmetra.RalmeTraSource;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import filtering.ui.PresenterStateStore;
import filter.ui.FilterUiPartsStateMapper;
import app.shared.DataHolder2;
import telderen.worklist.FilterConverter;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.sync.SyncComponents;
import com.selratia.base.ui.filtering2.single_filter_ui.SingleFilterUiModule;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SoftKeyboardController;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiView;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiWithTabsView;
import com.selratia.base.ui.filtering2.single_filter_ui.view.ScreenStateView;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.ContextHostFactory;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservablesModule;

import analytics.Analytics;
import checks.Preconditions;
import filters2.SmartFilterCodec;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.brivaro.DealsEffects;
import app.brivaro.DealsFilterReducer;
import app.brivaro.DealsStoreFactory;
import app.brivaro.DealsModule;
import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;
import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;
import filtering.FilterableModelsSource;
import filtering.WorkingListFilterableModelsProvider;
import ralmetra.FilterDefinitions;
import telderen.worklist.RalmeTraProvider;
import app.filtertitle.FilterTitleProvider;
import app.filtertitle.FilterTitleSource;
import app.injection.SingletonProviders;
import activities.finish.ActivityFinisher;
import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;
import app.filters3.FilterApplier;
import app.filters3.FilterApplierApi;
import agenda.map.RuntimePermissionsProvider;
import app.sync4.CrossProcessSyncStorage;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.reactive.RxSchedulers;
import filtering.ui.DefaultFilterPresenterFactory;
import filtering.ui.DefaultSingleFilterViewFactory;
import filtering.ui.FilterChangeDispatcher;
import filtering.ui.FilterChangeListener;
import filtering.ui.FilterPresenterFactory;
import filtering.ui.FilterRefreshable;
import filtering.ui.SingleFilterView;
import filtering.ui.SingleFilterViewFactory;
import filter.ui.ActionButtonLabelProvider;
import filter.ui.ActionButtonLabeler;
import filter.ui.ContextTabTitleFormatter;
import filter.ui.OwnershipFilterSummaryProvider;
import filter.ui.PartIdentifierCodec;
import filter.ui.PartIdentifierCodecImpl;
import filter.ui.RequestOnDemandTransformer;
import filter.ui.SingleFilterUiPartFactory;
import filter.ui.SingleFilterUiPresenter;
import filter.ui.TabTitleFormatter;
import telderen.state.FilterDependencies;
import telderen.state.FilterFeature;
import telderen.state.SmartFilterConverter;
import telderen.state.SmartFilterReducer;
import app.filtering.nextemail.FilterSmartListState;
import app.filtering.nextemail.SmartFilterStateDefaults;
import app.filters.TeamIdLookup;
import app.loaders.VisitNotifier;
import app.attributes3.CardsSource;
import app.attributes3.WorkingListActions;
import app.attributes3.WorkingListWriter;

public final class SingleFilterUiComponent {
    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl fragmentComponent;
    public final SingleFilterUiModule singleFilterUiModule;
    public final LoaderObservablesModule loaderObservablesModule;

    /**
     * Cached (case 1): the plain view. createSyncer and case 0's view factory both read it, so
     * they share one SingleFilterUiView.
     */
    public final Provider<SingleFilterUiView> singleFilterUiView;
    /**
     * Uncached (case 2): each get builds a new tabs view; case 0 wraps it in its own DoubleCheck.
     */
    public final SingleFilterUiProvider tabsView;
    /**
     * Cached (case 0): the view produced through the view factory; case 4 passes it to the
     * presenter.
     */
    public final Provider<SingleFilterView> filterView;
    public final Provider<CustomFieldsFetcher> customFieldsFetcher;
    /**
     * Cases 6 and 5: the fetcher is built once, and the custom-fields source built from it is also
     * cached. So createOperationsConverter, createPresentationProviders and case 4 all share one
     * source.
     */
    public final Provider<CustomFieldsSource> customFieldsInFilteringProvider;
    public final SingleFilterUiProvider presenterProvider;
    public final SingleFilterUiProvider listSyncProvider;
    public final SingleFilterUiProvider detailsSyncProvider;
    /**
     * Cached (case 3): built by the presenter factory from the providers for cases 4, 7 and 8 and
     * the filter definitions.
     */
    public final Provider<FilterPresenter> presenter;

    public SingleFilterUiComponent(ApplicationComponentImpl appComponent, ActivityComponentImpl fragmentComponent, SingleFilterUiModule singleFilterUiModule) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
        this.singleFilterUiModule = singleFilterUiModule;
        loaderObservablesModule = new LoaderObservablesModule();
        // The providers only capture this and the two components, so nothing is built here. Every
        // field must still be assigned before the first get, since cases 0 and 3 read other fields
        // of this object.
        singleFilterUiView = DoubleCheck.provider(new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 1));
        tabsView = new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 2);
        filterView = DoubleCheck.provider(new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 0));
        customFieldsFetcher = DoubleCheck.provider(new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 6));
        customFieldsInFilteringProvider = DoubleCheck.provider(new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 5));
        // These three stay uncached on purpose. Each get() builds a fresh presenter or sync
        // provider, and case 3 gives each its own DoubleCheck so that whichever one the factory uses is
        // built at most once.
        presenterProvider = new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 4);
        listSyncProvider = new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 7);
        detailsSyncProvider = new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 8);
        presenter = DoubleCheck.provider(new SingleFilterUiProvider<>(appComponent, fragmentComponent, this, 3));
    }

    /**
     * Static and uncached: each call builds a new model through createPresentationProviders and a
     * new updater, while the view comes from the cached singleFilterUiView. Cases 7 and 8 each
     * call it, so each of them receives its own newly built model.
     */
    public static SyncComponents createSyncer(SingleFilterUiComponent singleFilterUiComponent) {
        FilterListPresenter model = singleFilterUiComponent.createPresentationProviders();
        Activity activity = singleFilterUiComponent.fragmentComponent.activityModule.provideActivity();
        // checkNotNull throws at once if the activity module has no activity, before any other
        // object is built.
        Preconditions.checkNotNull(activity);
        ActivityFinisher finisher = new ActivityFinisher(activity);
        // The module turns an ActivityFinisher for the current activity into the navigator.
        FilterRefreshable navigator = singleFilterUiComponent.singleFilterUiModule.provideNavigator(finisher);
        Preconditions.checkNotNull(navigator);
        RxSchedulers schedulers = SingletonProviders.provideRxSchedulers(singleFilterUiComponent.appComponent.singletonModule);
        SingleFilterUiView view = singleFilterUiComponent.singleFilterUiView.get();
        SmartFilterCodec codec = new SmartFilterCodec();
        DataHolder2 saver = singleFilterUiComponent.createWorkingListUpdater();
        return new SyncComponents(model, navigator, schedulers, view, codec, saver);
    }

    /**
     * Builds a new label provider from the application context on each call. Cases 4, 7 and 8 each
     * make their own call, as does nothing else shown here.
     */
    public final ActionButtonLabeler createActionButtonResolver() {
        ActionButtonLabelProvider labelProvider = new ActionButtonLabelProvider(appComponent.getContext());
        ActionButtonLabeler labeler = singleFilterUiModule.provideActionButtonViewDataResolver(labelProvider);
        Preconditions.checkNotNull(labeler);
        return labeler;
    }

    /**
     * Each call returns a new factory tied to the module's fragment. createPresentationProviders
     * calls it twice, once wrapped by provideLoaderObservables and once as is.
     */
    public final LoaderObservableFactory createLoaderObservables() {
        Fragment fragment = singleFilterUiModule.provideFragment();
        Preconditions.checkNotNull(fragment);
        FragmentContextHost contextHost = new FragmentContextHost(fragment);
        LoaderObservablesModule loaderObservablesModule = this.loaderObservablesModule;
        ScreenHost loaderHost = ContextHostFactory.create(loaderObservablesModule, contextHost);
        LoaderObservableFactory factory = loaderObservablesModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(loaderHost));
        Preconditions.checkNotNull(factory);
        return factory;
    }

    /**
     * Builds the filter list model that feeds the presenters. A filters provider made from the
     * codec and an operations converter yields the single-filter provider. Context, list
     * identifier, filterable models from the cards source, loader observables, preference storage,
     * the cursor loader and schedulers form the UI parts providers. A second filters provider
     * passes through the blocking wrappers into the filters updater along with a saver. All of
     * these, the filter definitions and the cached custom fields go into RalmeTraSource.
     */
    public final FilterListPresenter createPresentationProviders() {
        SmartFilterCodec smartFilterCodec = new SmartFilterCodec();
        FilterApplierApi operationsConverter = createOperationsConverter();
        SingleFilterUiModule singleFilterUiModule = this.singleFilterUiModule;
        WorkingListFilters workingListFiltersProvider = singleFilterUiModule.provideWorkingListFiltersProvider(smartFilterCodec, operationsConverter);
        Preconditions.checkNotNull(workingListFiltersProvider);
        FilterConverter singleFilterProvider = singleFilterUiModule.provideSingleFilterProvider(workingListFiltersProvider);
        Preconditions.checkNotNull(singleFilterProvider);
        ApplicationComponentImpl appComponent = this.appComponent;
        Context context = appComponent.getContext();
        // The list identifier is fetched twice in this method, here for the UI parts and again
        // below for RalmeTraSource, and each fetch is checked for null.
        WorkingListIdentifier identifier = singleFilterUiModule.provideWorkingListIdentifier();
        Preconditions.checkNotNull(identifier);
        // solleVioProvider is read twice, here for the filterable models and again below for
        // RalmeTraSource.
        CardsSource cardsSource = appComponent.solleVioProvider.get();
        FilterableModelsSource filterableModels = singleFilterUiModule.provideFilterableModelProvider(new WorkingListFilterableModelsProvider(cardsSource));
        Preconditions.checkNotNull(filterableModels);
        LoaderObservable loaderObservables = singleFilterUiModule.provideLoaderObservables(createLoaderObservables());
        Preconditions.checkNotNull(loaderObservables);
        LoaderObservableFactory loaderObservablesFactory = createLoaderObservables();
        SharedPreferences preferences = appComponent.getSharedPreferences();
        CrossProcessSyncStorage filterPreferences = new CrossProcessSyncStorage(preferences);
        TeamIdLookup syncStorage = appComponent.createCursorLoader();
        RxSchedulers schedulers = SingletonProviders.provideRxSchedulers(appComponent.singletonModule);
        // Argument order must match FilterUiPartsProviderFactory's constructor: context,
        // identifier, filterable models, wrapped loader observables, raw loader factory,
        // preference storage, cursor loader, schedulers.
        FilterUiPartsProviders uiPartsProviders = singleFilterUiModule.provideFilterUiPartsProviders(new FilterUiPartsProviderFactory(context,
                identifier, filterableModels, loaderObservables, loaderObservablesFactory, filterPreferences, syncStorage, schedulers));
        Preconditions.checkNotNull(uiPartsProviders);
        CardsSource cardsSource1 = appComponent.solleVioProvider.get();
        // Filter definitions come from a new attribute resolver passed through the module; cases 0
        // and 3 repeat the same two steps for their own copies.
        FilterResolver filterResolver = singleFilterUiModule.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        Preconditions.checkNotNull(filterResolver);
        FilterDefinitions filterDefinitions = singleFilterUiModule.provideFilterDefinitions(filterResolver);
        Preconditions.checkNotNull(filterDefinitions);
        // A second filters provider with its own codec and converter. Only this one is wrapped by
        // the blocking providers, while the first one feeds singleFilterProvider.
        WorkingListFilters workingListFiltersProvider1 = singleFilterUiModule.provideWorkingListFiltersProvider(new SmartFilterCodec(), createOperationsConverter());
        Preconditions.checkNotNull(workingListFiltersProvider1);
        DefaultRalmeTraProvider blockingWorkingListFiltersProvider = singleFilterUiModule.provideBlockingWorkingListFiltersProvider(workingListFiltersProvider1);
        Preconditions.checkNotNull(blockingWorkingListFiltersProvider);
        // The wrappers are stacked in order: working-list filters, then the blocking working-list
        // provider, then the blocking single-filters provider that the updater reads.
        RalmeTraProvider blockingSingleFiltersProvider = singleFilterUiModule.provideBlockingSingleFiltersProvider(blockingWorkingListFiltersProvider);
        Preconditions.checkNotNull(blockingSingleFiltersProvider);
        FilterApplierApi operationsConverter1 = createOperationsConverter();
        SmartFilterCodec smartFilterCodec1 = new SmartFilterCodec();
        DataHolder2 saver = createWorkingListUpdater();
        // The updater gets the blocking single-filters provider, a third operations converter, a
        // new codec and a new saver from createWorkingListUpdater.
        WorkingListUpdater filtersUpdater = singleFilterUiModule.provideFiltersUpdater(new WorkingListUpdaterImpl(blockingSingleFiltersProvider, operationsConverter1, smartFilterCodec1, saver));
        Preconditions.checkNotNull(filtersUpdater);
        WorkingListIdentifier identifier1 = singleFilterUiModule.provideWorkingListIdentifier();
        Preconditions.checkNotNull(identifier1);
        CustomFieldsSource customFields = customFieldsInFilteringProvider.get();
        // Argument order must match RalmeTraSource's constructor. customFields comes from the
        // cached provider, so it is the same object on every call.
        FilterListPresenter model = singleFilterUiModule.provideModel(new RalmeTraSource(singleFilterProvider, uiPartsProviders, cardsSource1, filterDefinitions, filtersUpdater, identifier1, customFields));
        Preconditions.checkNotNull(model);
        return model;
    }

    /**
     * Builds a new FilterApplier on each call from a fresh preconditions helper, attribute filter
     * resolver, values-provider factory and operation resolver, plus the cached custom-fields
     * source. createPresentationProviders calls it three times and case 4 once.
     */
    public final FilterApplierApi createOperationsConverter() {
        fn.Preconditions preconditions = new fn.Preconditions();
        AttributeFilterResolver attributeFilterResolver = new AttributeFilterResolver();
        SingleFilterUiModule singleFilterUiModule = this.singleFilterUiModule;
        FilterResolver filterResolver = singleFilterUiModule.provideFilterDefinitionStateProvider(attributeFilterResolver);
        Preconditions.checkNotNull(filterResolver);
        ValuesMapperFactory selectedValuesProviders = singleFilterUiModule.provideSelectedValuesProviders(new FilterValuesProviderFactory());
        Preconditions.checkNotNull(selectedValuesProviders);
        FilterFactoryProvider operationProviders = singleFilterUiModule.provideOperationProviders(new AttributeOperationResolver());
        Preconditions.checkNotNull(operationProviders);
        CustomFieldsSource customFields = customFieldsInFilteringProvider.get();
        // Argument order must match FilterApplier's constructor; a null from any of the module
        // calls above stops the build with an exception.
        FilterApplierApi operationsConverter = singleFilterUiModule.provideOperationsConverter(new FilterApplier(preconditions, filterResolver, selectedValuesProviders, operationProviders, customFields));
        Preconditions.checkNotNull(operationsConverter);
        return operationsConverter;
    }

    /**
     * Each call builds a new codec and state mapper. Case 4 calls it twice, once for the presenter
     * state and once for the controller passed alongside it.
     */
    public final PresenterStateStore createPresenterStateController() {
        PartIdentifierCodecImpl codecImpl = new PartIdentifierCodecImpl();
        SingleFilterUiModule singleFilterUiModule = this.singleFilterUiModule;
        PartIdentifierCodec stateKeyProvider = singleFilterUiModule.provideStateKeyProvider(codecImpl);
        Preconditions.checkNotNull(stateKeyProvider);
        PresenterStateStore stateController = singleFilterUiModule.providePresenterStateController(new FilterUiPartsStateMapper(stateKeyProvider));
        Preconditions.checkNotNull(stateController);
        return stateController;
    }

    /**
     * Reads the application context twice: once for the preference-backed representation store and
     * once for the writer. Returns a new DataHolder2 pairing a new codec with that writer;
     * createSyncer and createPresentationProviders each build one.
     */
    public final DataHolder2 createWorkingListUpdater() {
        SmartFilterCodec codec = new SmartFilterCodec();
        ApplicationComponentImpl appComponent = this.appComponent;
        Context context = appComponent.getContext();
        Context context1 = appComponent.getContext();
        PreferenceRepresentationStore preferenceStore = new PreferenceRepresentationStore(context1);
        SingleFilterUiModule singleFilterUiModule = this.singleFilterUiModule;
        RepresentationStore representationStore = singleFilterUiModule.provideSelectedListsIdentifiersRepresentationStore(preferenceStore);
        Preconditions.checkNotNull(representationStore);
        WorkingListActions updater = singleFilterUiModule.provideWorkingListUpdater(new WorkingListWriter(context, representationStore));
        Preconditions.checkNotNull(updater);
        return new DataHolder2(codec, updater);
    }

    /**
     * The object built by get depends on switchIndex. Cases 0 to 8 are handled and any other index
     * fails, so an index added in the owner's constructor needs a matching case.
     */
    public static final class SingleFilterUiProvider<T> implements Provider<T> {
        public final ApplicationComponentImpl appComponent;
        public final ActivityComponentImpl fragmentComponent;
        public final SingleFilterUiComponent owner;
        public final int switchIndex;

        public SingleFilterUiProvider(ApplicationComponentImpl appComponent, ActivityComponentImpl fragmentComponent, SingleFilterUiComponent owner, int switchIndex) {
            this.appComponent = appComponent;
            this.fragmentComponent = fragmentComponent;
            this.owner = owner;
            this.switchIndex = switchIndex;
        }

        /**
         * The cast to T is unchecked: the field that owns this provider must declare the type its
         * case returns, e.g. index 5 must sit behind Provider<CustomFieldsSource>.
         */
        @Override
        public final T get() {
            SingleFilterUiComponent owner = this.owner;
            int switchIndex = this.switchIndex;
            switch (switchIndex) {
                case 0:
                    {
                        SingleFilterUiModule singleFilterUiModule = owner.singleFilterUiModule;
                        // The tabs resolver and the two view providers form the default view
                        // factory; provideView then gets the view from that factory and the filter
                        // definitions.
                        DefinitionsValidator tabsResolver = singleFilterUiModule.provideIsFilterWithTabsResolver(new FilterDefinitionValidator());
                        Preconditions.checkNotNull(tabsResolver);
                        // Cached providers postpone building either view until the factory picks one.
                        // So only the kind this filter needs, with tabs or without, is built.
                        Provider singleFilterUiView = DoubleCheck.provider(owner.singleFilterUiView);
                        // owner.tabsView is uncached, so this wrap is what keeps the tabs view to
                        // one per view factory. owner.singleFilterUiView is already cached, so
                        // wrapping it again still yields the shared instance.
                        Provider tabsView = DoubleCheck.provider(owner.tabsView);
                        DefaultSingleFilterViewFactory defaultViewFactory = new DefaultSingleFilterViewFactory(tabsResolver, singleFilterUiView, tabsView);
                        SingleFilterUiModule module = owner.singleFilterUiModule;
                        SingleFilterViewFactory viewFactory = module.provideViewFactory(defaultViewFactory);
                        Preconditions.checkNotNull(viewFactory);
                        FilterResolver filterResolver = module.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
                        Preconditions.checkNotNull(filterResolver);
                        FilterDefinitions filterDefinitions = module.provideFilterDefinitions(filterResolver);
                        Preconditions.checkNotNull(filterDefinitions);
                        SingleFilterView view = singleFilterUiModule.provideView(viewFactory, filterDefinitions);
                        Preconditions.checkNotNull(view);
                        return (T) view;
                    }
                case 1:
                    {
                        // Case 1 needs both the activity and the fragment; checkNotNull throws if
                        // either module call returns null.
                        FragmentActivity activity = this.fragmentComponent.activityModule.provideFragmentActivity();
                        Preconditions.checkNotNull(activity);
                        Fragment fragment = owner.singleFilterUiModule.provideFragment();
                        Preconditions.checkNotNull(fragment);
                        return (T) new SingleFilterUiView(activity, fragment);
                    }
                case 2:
                    {
                        Fragment fragment = owner.singleFilterUiModule.provideFragment();
                        Preconditions.checkNotNull(fragment);
                        // Case 2: the tab title formatter uses the application context from the
                        // owner, not the activity.
                        Context context = owner.appComponent.getContext();
                        ContextTabTitleFormatter formatter = new ContextTabTitleFormatter(context);
                        TabTitleFormatter tabTitleResolver = owner.singleFilterUiModule.provideTabTitleResolver(formatter);
                        Preconditions.checkNotNull(tabTitleResolver);
                        return (T) new SingleFilterUiWithTabsView(fragment, tabTitleResolver);
                    }
                case 3:
                    {
                        SingleFilterUiModule singleFilterUiModule = owner.singleFilterUiModule;
                        // Because presenter is cached, this case runs once per component, so each
                        // wrap here is the only one for its provider.
                        Provider presenterProvider = DoubleCheck.provider(owner.presenterProvider);
                        Provider listSyncProvider = DoubleCheck.provider(owner.listSyncProvider);
                        Provider detailsSyncProvider = DoubleCheck.provider(owner.detailsSyncProvider);
                        // Provider order must match DefaultFilterPresenterFactory's constructor:
                        // case 4, then case 7, then case 8.
                        DefaultFilterPresenterFactory defaultPresenterFactory = new DefaultFilterPresenterFactory(presenterProvider, listSyncProvider, detailsSyncProvider);
                        SingleFilterUiModule module = owner.singleFilterUiModule;
                        FilterPresenterFactory presenterFactory = module.providePresenterFactory(defaultPresenterFactory);
                        Preconditions.checkNotNull(presenterFactory);
                        FilterResolver filterResolver = module.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
                        Preconditions.checkNotNull(filterResolver);
                        FilterDefinitions filterDefinitions = module.provideFilterDefinitions(filterResolver);
                        Preconditions.checkNotNull(filterDefinitions);
                        FilterPresenter presenter = singleFilterUiModule.providePresenter(presenterFactory, filterDefinitions);
                        Preconditions.checkNotNull(presenter);
                        return (T) presenter;
                    }
                case 4:
                    {
                        // Case 4 builds the full presenter. The model is new, while the view comes
                        // from the cached filterView, which itself runs case 0.
                        FilterListPresenter model = owner.createPresentationProviders();
                        SingleFilterView view = owner.filterView.get();
                        ActivityComponentImpl fragmentComponent = owner.fragmentComponent;
                        Activity activity = fragmentComponent.activityModule.provideActivity();
                        Preconditions.checkNotNull(activity);
                        ActivityFinisher finisher = new ActivityFinisher(activity);
                        SingleFilterUiModule singleFilterUiModule = owner.singleFilterUiModule;
                        FilterRefreshable navigator = singleFilterUiModule.provideNavigator(finisher);
                        Preconditions.checkNotNull(navigator);
                        // Two separate createPresenterStateController calls: one is turned into
                        // presenterState by the module, and the other goes to the presenter
                        // directly.
                        PresenterState presenterState = singleFilterUiModule.providePresenterState(owner.createPresenterStateController());
                        Preconditions.checkNotNull(presenterState);
                        PresenterStateStore stateController = owner.createPresenterStateController();
                        ApplicationComponentImpl appComponent = owner.appComponent;
                        Context context = appComponent.getContext();
                        Context context1 = appComponent.getContext();
                        CustomFieldsSource customFields = owner.customFieldsInFilteringProvider.get();
                        FilterTitleSource filterNameResolver = singleFilterUiModule.provideFilterNameResolver(new FilterTitleProvider(context1, customFields));
                        Preconditions.checkNotNull(filterNameResolver);
                        // The toolbar title resolver wraps the filter-name resolver, which is
                        // built from the context and the cached custom fields.
                        FilterSummaryProvider toolbarTitleResolver = singleFilterUiModule.provideToolbarTitleResolver(new OwnershipFilterSummaryProvider(context, filterNameResolver));
                        Preconditions.checkNotNull(toolbarTitleResolver);
                        Context context2 = appComponent.getContext();
                        TabTitleFormatter tabTitleResolver = singleFilterUiModule.provideTabTitleResolver(new ContextTabTitleFormatter(context2));
                        Preconditions.checkNotNull(tabTitleResolver);
                        ActionButtonLabeler actionButtonResolver = owner.createActionButtonResolver();
                        // These resolvers repeat steps from case 0 and
                        // createPresenterStateController, but yield new objects owned by this
                        // presenter.
                        DefinitionsValidator tabsResolver = singleFilterUiModule.provideIsFilterWithTabsResolver(new FilterDefinitionValidator());
                        Preconditions.checkNotNull(tabsResolver);
                        // This state-key provider is separate from those inside the two state
                        // controllers and feeds only the parts converter.
                        PartIdentifierCodec stateKeyProvider = singleFilterUiModule.provideStateKeyProvider(new PartIdentifierCodecImpl());
                        Preconditions.checkNotNull(stateKeyProvider);
                        Context context3 = appComponent.getContext();
                        ResultsFilter partsConverter = singleFilterUiModule.provideSingleFilterUiPartsConverter(new SingleFilterUiPartFactory(stateKeyProvider, context3));
                        Preconditions.checkNotNull(partsConverter);
                        FilterValueTransformer selectedValuesConverter = singleFilterUiModule.provideUiSelectedValuesConverter(new SelectedValuesMapper());
                        Preconditions.checkNotNull(selectedValuesConverter);
                        // The interactor is the module's wrapper around the application
                        // component's interactions service.
                        ActionButtonListener interactor = singleFilterUiModule.provideSingleFilterInteractor(appComponent.interactionsProvider.get());
                        Preconditions.checkNotNull(interactor);
                        Activity activity1 = fragmentComponent.activityModule.provideActivity();
                        Preconditions.checkNotNull(activity1);
                        Analytics analytics = appComponent.analyticsProvider.get();
                        SmartFilterCodec codec = new SmartFilterCodec();
                        FilterApplierApi operationsConverter = owner.createOperationsConverter();
                        // The edit interactions get the activity, analytics, a new codec and their
                        // own operations converter.
                        FilterChangeListener editInteractions = singleFilterUiModule.provideFilterEditInteractions(new FilterChangeDispatcher(activity1, analytics, codec, operationsConverter));
                        Preconditions.checkNotNull(editInteractions);
                        FilterIconProvider focusableViewIdProvider = singleFilterUiModule.provideFocusableViewIdProvider(new FilterIconResolver());
                        Preconditions.checkNotNull(focusableViewIdProvider);
                        Activity activity2 = fragmentComponent.activityModule.provideActivity();
                        Preconditions.checkNotNull(activity2);
                        Fragment fragment = singleFilterUiModule.provideFragment();
                        Preconditions.checkNotNull(fragment);
                        ScreenStateView viewUtils = singleFilterUiModule.provideViewUtils(new SoftKeyboardController(activity2,
                                fragment));
                        Preconditions.checkNotNull(viewUtils);
                        // this.appComponent is the same object as owner.appComponent, because the
                        // owner's constructor passes its own argument to every provider.
                        RxSchedulers schedulers = SingletonProviders.provideRxSchedulers(this.appComponent.singletonModule);
                        RuntimePermissionsProvider permissionsHelper = fragmentComponent.fragmentActivityHelper();
                        EventTransformer permissionProcessor = singleFilterUiModule.provideSingleFilterUiPermissionProcessor(new RequestOnDemandTransformer(permissionsHelper));
                        Preconditions.checkNotNull(permissionProcessor);
                        // Argument order must match SingleFilterUiPresenter's constructor: 17
                        // values, from model to permissionProcessor.
                        return (T) new SingleFilterUiPresenter(model, view, navigator, presenterState, stateController, toolbarTitleResolver, tabTitleResolver, actionButtonResolver, tabsResolver, partsConverter, selectedValuesConverter, interactor, editInteractions, focusableViewIdProvider, viewUtils, schedulers, permissionProcessor);
                    }
                case 5:
                    {
                        SingleFilterUiModule singleFilterUiModule = owner.singleFilterUiModule;
                        // Case 5 uses the cached fetcher from case 6, so the fetcher and the
                        // source built on it are each made once.
                        CustomFieldsFetcher fetcher = owner.customFieldsFetcher.get();
                        CustomFieldsSource customFields = singleFilterUiModule.provideCustomFieldsInFilteringProvider(new CustomFieldsRepository(fetcher));
                        Preconditions.checkNotNull(customFields);
                        return (T) customFields;
                    }
                case 6:
                    {
                        SingleFilterUiModule singleFilterUiModule = owner.singleFilterUiModule;
                        // Case 6: the fetcher loads through a new loader factory tied to the
                        // module's fragment.
                        LoaderObservableFactory loaderObservablesFactory = owner.createLoaderObservables();
                        CustomFieldsFetcher fetcher = singleFilterUiModule.provideCustomFieldsFetcher(new BaseCustomFieldsFetcher(loaderObservablesFactory));
                        Preconditions.checkNotNull(fetcher);
                        return (T) fetcher;
                    }
                case 7:
                    {
                        // Case 7: the syncer brings its own new model and working-list updater,
                        // and the visit notifier takes the context and the fixed value 8.
                        SyncComponents syncer = SingleFilterUiComponent.createSyncer(owner);
                        fn.Preconditions preconditions = new fn.Preconditions();
                        DealsFilterReducer reducer = new DealsFilterReducer(preconditions);
                        ApplicationComponentImpl appComponent = owner.appComponent;
                        Context context = appComponent.getContext();
                        VisitNotifier visitNotifier = new VisitNotifier(context, 8);
                        Context context1 = appComponent.getContext();
                        ActionButtonLabeler actionButtonResolver = owner.createActionButtonResolver();
                        // The fully qualified name keeps this FilterPresenter apart from
                        // filtering.ui.FilterPresenter, which this file imports.
                        filtering.models.FilterPresenter filterPresenter = new filtering.models.FilterPresenter(context1, actionButtonResolver);
                        DealsStoreFactory storeFactory = new DealsStoreFactory();
                        DealsEffects effects = new DealsEffects();
                        // Argument order must match DealsModule's constructor: syncer, reducer,
                        // notifier, filter presenter, store factory, effects.
                        return (T) new DealsModule(syncer, reducer, visitNotifier, filterPresenter, storeFactory, effects);
                    }
                case 8:
                    {
                        // Case 8: like case 7, it builds its own syncer, here with a smart-filter
                        // reducer, a notifier given 9 and state defaults from the context.
                        SyncComponents syncer = SingleFilterUiComponent.createSyncer(owner);
                        ApplicationComponentImpl appComponent = owner.appComponent;
                        Context context = appComponent.getContext();
                        VisitNotifier visitNotifier = new VisitNotifier(context, 9);
                        fn.Preconditions preconditions = new fn.Preconditions();
                        SmartFilterReducer reducer = new SmartFilterReducer(preconditions);
                        Context context1 = appComponent.getContext();
                        Context context2 = appComponent.getContext();
                        // The smart-list state gets the context, these defaults and a new
                        // action-button labeler.
                        SmartFilterStateDefaults stateDefaults = new SmartFilterStateDefaults(context2);
                        ActionButtonLabeler actionButtonResolver = owner.createActionButtonResolver();
                        FilterSmartListState smartListState = new FilterSmartListState(context1, stateDefaults, actionButtonResolver);
                        FilterFeature feature = new FilterFeature();
                        SmartFilterConverter listFactory = new SmartFilterConverter();
                        // Argument order must match FilterDependencies' constructor. The notifier
                        // comes before the reducer here, unlike DealsModule in case 7.
                        return (T) new FilterDependencies(syncer, visitNotifier, reducer, smartListState, feature, listFactory);
                    }
                // An index outside 0 to 8, such as 9, throws AssertionError carrying that index.
                default:
                    throw new AssertionError(switchIndex);
            }
        }
    }
}
