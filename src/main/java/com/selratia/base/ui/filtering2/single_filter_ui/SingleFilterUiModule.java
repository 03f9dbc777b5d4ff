/*
 * Wires the single-filter screen by turning a fragment and its saved bundle into the objects its
 * collaborators ask for. Most provider methods only hand back their argument under an interface
 * type, so one concrete class can fill several roles, as DefaultRalmeTraProvider and
 * WorkingListFilters do. The real work happens where the fragment's activity intent is read:
 * filter definitions are resolved from the attributes and filterable_model extras, and the working
 * list identifier comes from its own extra. Those definitions then feed both the presenter and the
 * view, while the saved bundle feeds state restore and the action button presenter. Any method
 * that touches the activity must run while the fragment is attached.
 */
package com.selratia.base.ui.filtering2.single_filter_ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.session.PreferenceFile;

import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProviderFactory;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProviders;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterValueTransformer;
import com.selratia.base.filtering2.filter_ui_parts_providers.SelectedValuesMapper;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.filtering2.single_filter_ui.view.ScreenStateView;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SingleFilterUiFragment;
import com.selratia.base.ui.filtering2.single_filter_ui.view.SoftKeyboardController;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.util.ContextHolder;
import com.selratia.base.util.LoaderObservable;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.PreferenceKeyRemover;
import com.selratia.base.util.StringCallback;

import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;

import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;

import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;
import app.filters5.FilterResult;

import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;

import filtering.FilterableModelsSource;
import filtering.WorkingListFilterableModelsProvider;

import filtering.ui.ActionButtonListener;
import filtering.ui.ActionButtonPresenter;
import filtering.ui.DefaultFilterPresenterFactory;
import filtering.ui.FilterChangeDispatcher;
import filtering.ui.FilterChangeListener;
import filtering.ui.FilterListPresenter;
import filtering.ui.FilterPresenter;
import filtering.ui.FilterPresenterFactory;
import filtering.ui.FilterRefreshable;
import filtering.ui.PresenterState;
import filtering.ui.PresenterStateStore;
import filtering.ui.SingleFilterView;
import filtering.ui.DefaultSingleFilterViewFactory;
import filtering.ui.SingleFilterViewFactory;

import filter.ui.ActionButtonLabelProvider;
import filter.ui.ActionButtonLabeler;
import filter.ui.ContextTabTitleFormatter;
import filter.ui.DefinitionsValidator;
import filter.ui.EventTransformer;
import filter.ui.FilterDefinitionValidator;
import filter.ui.FilterSummaryProvider;
import filter.ui.FilterUiPartsStateMapper;
import filter.ui.OwnershipFilterSummaryProvider;
import filter.ui.PartIdentifierCodec;
import filter.ui.PartIdentifierCodecImpl;
import filter.ui.RequestOnDemandTransformer;
import filter.ui.ResultsFilter;
import filter.ui.SingleFilterUiPartFactory;
import filter.ui.TabTitleFormatter;

import app.attributes3.WorkingListActions;
import app.attributes3.WorkingListWriter;

import app.analytics.GatheringReporter;

import app.filter3.FilterIconProvider;
import app.filter3.FilterIconResolver;

import app.filter4.WorkingListUpdater;
import app.filter4.WorkingListUpdaterImpl;

import app.filters3.FilterApplier;
import app.filters3.FilterApplierApi;

import app.filtertitle.FilterTitleProvider;
import app.filtertitle.FilterTitleSource;

import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.WorkingListKeyMapper;
import app.workinglist.PipelineHolder;
import app.workinglist.WorkingListSaveCallback;
import app.workinglist.WorkingListSaver;
import app.workinglist.NoOpWorkingListProcessor;

import activities.finish.ActivityFinisher;

import filters2.SmartFilterCodec;

import telderen.worklist.DefaultRalmeTraProvider;
import telderen.worklist.FilterConverter;
import filterproviders.SingleFiltersProvider;
import telderen.worklist.SingleFiltersSource;
import telderen.worklist.RalmeTraProvider;
import telderen.worklist.WorkingListFilters;

import ralmetra.FilterDefinitions;
import ralmetra.RalmeTraSource;

public final class SingleFilterUiModule {

    /**
     * Supplies the activity whose intent carries the screen's extras, and is also returned as the
     * plain Fragment.
     */
    private final SingleFilterUiFragment fragment;
    /**
     * Saved state passed on to state restore and to ActionButtonPresenter; it is stored as given,
     * with no null check.
     */
    private final Bundle savedInstanceState;

    public SingleFilterUiModule(SingleFilterUiFragment fragment, Bundle savedInstanceState) {
        this.fragment = fragment;
        this.savedInstanceState = savedInstanceState;
    }

    public ActionButtonLabeler provideActionButtonViewDataResolver(ActionButtonLabelProvider baseActionButtonViewDataResolver) {
        return baseActionButtonViewDataResolver;
    }

    /**
     * The two roles are not tied to one object here, since each call to
     * provideBlockingWorkingListFiltersProvider builds a new DefaultRalmeTraProvider; any sharing
     * depends on how the caller reuses that result.
     */
    public SingleFiltersSource provideBlockingSingleFilterProvider(DefaultRalmeTraProvider blockingRalmeTraProvider) {
        return blockingRalmeTraProvider;
    }

    public RalmeTraProvider provideBlockingSingleFiltersProvider(DefaultRalmeTraProvider blockingRalmeTraProvider) {
        return blockingRalmeTraProvider;
    }

    /**
     * Creates a new DefaultRalmeTraProvider on every call, wrapping the WorkingListFilters it is
     * given; that object then backs both SingleFiltersSource and RalmeTraProvider.
     */
    public DefaultRalmeTraProvider provideBlockingWorkingListFiltersProvider(WorkingListFilters workingListFiltersProvider) {
        return new DefaultRalmeTraProvider(workingListFiltersProvider);
    }

    public CustomFieldsFetcher provideCustomFieldsFetcher(BaseCustomFieldsFetcher baseCustomFieldsFetcher) {
        return baseCustomFieldsFetcher;
    }

    public CustomFieldsSource provideCustomFieldsInFilteringProvider(CustomFieldsRepository baseCustomFieldsInFilteringProvider) {
        return baseCustomFieldsInFilteringProvider;
    }

    public FilterResolver provideFilterDefinitionStateProvider(AttributeFilterResolver baseFilterDefinitionStateProvider) {
        return baseFilterDefinitionStateProvider;
    }

    /**
     * Turns the activity's attributes into filter definitions. Both extras are required: a missing
     * attributes list or a missing filterable_model string throws NullPointerException. Each
     * attribute is resolved against the same filterable model, and only Supported results are
     * kept.
     */
    public FilterDefinitions provideFilterDefinitions(FilterResolver filterDefinitionStateProvider) {
        // getActivity returns null before the fragment is attached or after it is detached, and
        // requireNonNull turns that into an immediate failure.
        Intent activityIntent = Objects.requireNonNull(fragment.getActivity()).getIntent();
        final List<Attribute> attributes = activityIntent.getParcelableArrayListExtra("attributes");
        Objects.requireNonNull(attributes);
        final FilterableModel filterableModel = FilterableModel.valueOf(Objects.requireNonNull(activityIntent.getStringExtra("filterable_model")));

        List<FilterResult> attributeResolverResults = new ArrayList<>(attributes.size());
        for (Attribute attribute : attributes) {
            // A null entry in the attributes list fails here, before resolve ever sees it.
            attributeResolverResults.add(filterDefinitionStateProvider.resolve(Objects.requireNonNull(attribute), filterableModel));
        }

        List<FilterResult.Supported> supportedFilterResults = new ArrayList<>();
        for (FilterResult result : attributeResolverResults) {
            if (result instanceof FilterResult.Supported) {
                supportedFilterResults.add((FilterResult.Supported) result);
            }
        }

        // Every requested attribute has to resolve to a supported filter.
        if (supportedFilterResults.size() != attributeResolverResults.size()) {
            // Example: three attributes with two Supported results give 2 != 3, so the whole
            // screen fails instead of showing part of the filters. An empty attributes list gives
            // 0 == 0 and passes, yielding no definitions.
            throw new IllegalStateException("Filtering by " + attributes + " (on " + filterableModel.getName() + "s) is not supported");
        }

        // The raw list holds each Supported result's filterDefinition, in the same order as the
        // attributes extra.
        ArrayList filterDefinitions = new ArrayList<>(supportedFilterResults.size());
        for (FilterResult.Supported supported : supportedFilterResults) {
            filterDefinitions.add(supported.filterDefinition);
        }
        return new FilterDefinitions(filterDefinitions);
    }

    public FilterChangeListener provideFilterEditInteractions(FilterChangeDispatcher interactions) {
        return interactions;
    }

    public FilterTitleSource provideFilterNameResolver(FilterTitleProvider baseFilterNameResolver) {
        return baseFilterNameResolver;
    }

    public FilterUiPartsProviders provideFilterUiPartsProviders(FilterUiPartsProviderFactory baseFilterUiPartsProviders) {
        return baseFilterUiPartsProviders;
    }

    public FilterableModelsSource provideFilterableModelProvider(WorkingListFilterableModelsProvider baseFilterableModelProvider) {
        return baseFilterableModelProvider;
    }

    /**
     * Builds a new PreferenceKeyRemover over the FILTERS preference file on each call, using the
     * context held by the ContextHolder.
     */
    public StringCallback provideFilteringKeyValueStore(ContextHolder keyValueStoreFactory) {
        return new PreferenceKeyRemover(PreferenceFile.FILTERS.getPreferences(keyValueStoreFactory.context));
    }

    public WorkingListUpdater provideFiltersUpdater(WorkingListUpdaterImpl baseFiltersUpdater) {
        return baseFiltersUpdater;
    }

    public FilterIconProvider provideFocusableViewIdProvider(FilterIconResolver focusableViewIdProvider) {
        return focusableViewIdProvider;
    }

    /**
     * Returns the constructor's fragment itself, for collaborators that need only the plain
     * Fragment type.
     */
    public Fragment provideFragment() {
        return fragment;
    }

    public DefinitionsValidator provideIsFilterWithTabsResolver(FilterDefinitionValidator baseIsFilterWithTabsResolver) {
        return baseIsFilterWithTabsResolver;
    }

    public WorkingListKeyMapper provideKeyProvider(DefaultWorkingListKeyMapper baseKeyProvider) {
        return baseKeyProvider;
    }

    public LoaderObservable provideLoaderObservables(LoaderObservableFactory factory) {
        return factory.create(null);
    }

    public FilterListPresenter provideModel(RalmeTraSource model) {
        return model;
    }

    public FilterRefreshable provideNavigator(ActivityFinisher navigator) {
        return navigator;
    }

    public FilterFactoryProvider provideOperationProviders(AttributeOperationResolver baseOperationProviders) {
        return baseOperationProviders;
    }

    public FilterApplierApi provideOperationsConverter(FilterApplier baseOperationsConverter) {
        return baseOperationsConverter;
    }

    public WorkingListSaveCallback provideOperationsPersister(WorkingListSaver sharedPreferencesOperationsPersister) {
        return sharedPreferencesOperationsPersister;
    }

    public PipelineHolder provideOperationsSerializer(NoOpWorkingListProcessor gsonOperationsSerializer) {
        return gsonOperationsSerializer;
    }

    /**
     * The presenter is built from the resolved definitions, so it cannot be created when
     * provideFilterDefinitions throws.
     */
    public FilterPresenter providePresenter(FilterPresenterFactory presenterFactory, FilterDefinitions filterDefinitions) {
        return presenterFactory.createPresenter(filterDefinitions);
    }

    public FilterPresenterFactory providePresenterFactory(DefaultFilterPresenterFactory presenterFactory) {
        return presenterFactory;
    }

    /**
     * Restores from the bundle captured at construction; a module built with a null bundle passes
     * null to restoreState.
     */
    public PresenterState providePresenterState(PresenterStateStore presenterStateController) {
        return presenterStateController.restoreState(savedInstanceState);
    }

    /**
     * This is the same FilterUiPartsStateMapper whose restoreState providePresenterState calls.
     */
    public PresenterStateStore providePresenterStateController(FilterUiPartsStateMapper singleFilterUiPresenterStateController) {
        return singleFilterUiPresenterStateController;
    }

    public RepresentationStore provideSelectedListsIdentifiersRepresentationStore(PreferenceRepresentationStore store) {
        return store;
    }

    public ValuesMapperFactory provideSelectedValuesProviders(FilterValuesProviderFactory baseSelectedValuesProviders) {
        return baseSelectedValuesProviders;
    }

    /**
     * Gets the same saved bundle that state restore uses, plus the attached activity, so this
     * provider also requires the fragment to be attached.
     */
    public ActionButtonListener provideSingleFilterInteractor(GatheringReporter interactions) {
        return new ActionButtonPresenter(savedInstanceState, interactions, Objects.requireNonNull(fragment.getActivity()));
    }

    /**
     * WorkingListFilters fills this role and SingleFiltersProvider directly, and reaches two more
     * interfaces by way of DefaultRalmeTraProvider.
     */
    public FilterConverter provideSingleFilterProvider(WorkingListFilters ralmeTraProvider) {
        return ralmeTraProvider;
    }

    public ResultsFilter provideSingleFilterUiPartsConverter(SingleFilterUiPartFactory baseSingleFilterUiPartsConverter) {
        return baseSingleFilterUiPartsConverter;
    }

    public EventTransformer provideSingleFilterUiPermissionProcessor(RequestOnDemandTransformer processor) {
        return processor;
    }

    public SingleFiltersProvider provideSingleFiltersProvider(WorkingListFilters ralmeTraProvider) {
        return ralmeTraProvider;
    }

    public PartIdentifierCodec provideStateKeyProvider(PartIdentifierCodecImpl baseStateKeyProvider) {
        return baseStateKeyProvider;
    }

    public TabTitleFormatter provideTabTitleResolver(ContextTabTitleFormatter baseTabTitleResolver) {
        return baseTabTitleResolver;
    }

    public FilterSummaryProvider provideToolbarTitleResolver(OwnershipFilterSummaryProvider baseToolbarTitleResolver) {
        return baseToolbarTitleResolver;
    }

    public FilterValueTransformer provideUiSelectedValuesConverter(SelectedValuesMapper baseUiSelectedValuesConverter) {
        return baseUiSelectedValuesConverter;
    }

    /**
     * Takes the same FilterDefinitions type as providePresenter, so the view and the presenter are
     * both built from the intent's resolved attributes.
     */
    public SingleFilterView provideView(SingleFilterViewFactory viewFactory, FilterDefinitions filterDefinitions) {
        return viewFactory.createView(filterDefinitions);
    }

    public SingleFilterViewFactory provideViewFactory(DefaultSingleFilterViewFactory viewFactory) {
        return viewFactory;
    }

    public ScreenStateView provideViewUtils(SoftKeyboardController viewUtils) {
        return viewUtils;
    }

    /**
     * Each call makes a fresh WorkingListFilters from the codec and from the FilterApplierApi that
     * provideOperationsConverter exposes.
     */
    public WorkingListFilters provideWorkingListFiltersProvider(SmartFilterCodec teldeRenParser, FilterApplierApi operationsConverter) {
        return new WorkingListFilters(teldeRenParser, operationsConverter);
    }

    /**
     * The working_list_identifier extra is required: reading it needs an attached fragment, and a
     * missing extra throws NullPointerException.
     */
    public WorkingListIdentifier provideWorkingListIdentifier() {
        final Intent activityIntent = Objects.requireNonNull(fragment.getActivity()).getIntent();
        return Objects.requireNonNull(activityIntent.getParcelableExtra("working_list_identifier"));
    }

    public WorkingListActions provideWorkingListUpdater(WorkingListWriter baseWorkingListUpdater) {
        return baseWorkingListUpdater;
    }
}
