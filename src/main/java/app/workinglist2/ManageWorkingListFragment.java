/*
 * Hosts the manage working list screen. onCreate builds its object graph by hand from the
 * application and activity components plus a module bound to this fragment. The graph ends in a
 * presenter, and the fragment also keeps the view, menu handler and dialog handler. The lifecycle
 * callbacks then delegate: view creation and binding go to the view, menu creation, preparation
 * and clicks go to the menu handler, activity results go to the dialog handler, and onStart/onStop
 * go to the presenter. The delegate fields are assigned only in onCreate, so a callback reached
 * before that throws an uninitialized-property error.
 */
package app.workinglist2;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import customfields.CustomFieldsSource;
import app.attributes2.FieldStates;
import app.attributes3.CardsSource;
import app.clock.DefaultClock;
import app.filtering3.WorkingListManager;
import app.filters4.WorkingListEditor;
import app.filters4.WorkingListEditorImpl;
import app.lambdas.DraftAwareWorkingListSource;
import app.listing.AttributeFilterMapper;
import app.listing.SmartListLoaderImpl;
import app.listing.WorkingListAttributesSource;
import app.obletor.resolvers.WorkingListActions;
import app.obletor.resolvers.WorkingListEditFux;
import app.obletor.resolvers.WorkingListPresenter;
import app.obletor.resolvers.WorkingListSelectionListener;
import app.reactive.RxSchedulers;
import app.shared.DataHolder2;
import app.working.WorkingListRepository;
import filters2.SmartFilterCodec;
import telderen.worklist.FilterOperationsKt;
import app.filters3.FilterApplierApi;
import app.filters3.FilterApplier;
import app.filtering3.FragmentWorkingListProvider;
import app.filtering3.Lifecycle;
import app.filtering3.SingleFilterUiLauncher;
import app.filtering3.FilterListener;
import app.filtering3.WorkingListView;
import app.filters5.FilterResolver;
import app.filters5.AttributeFilterResolver;
import fux.FuxPreferencesStore;
import app.deals.stages.WorkingListSource;
import injection.ActivityComponent;
import app.listing.SolleVioRepository;
import app.filters6.FilterFactoryProvider;
import app.filters6.AttributeOperationResolver;
import app.viewdata.AttributeViewDataMapper;
import app.attributes.AttributeSyncListener;
import mirevo.WorkingNavigator;
import app.obletor.resolvers.WorkingListTitleProvider;
import app.obletor.resolvers.ResourceWorkingListTitleProvider;
import app.attributes2.AttributeLabelProvider;
import app.attributes2.ContextAttributeLabelProvider;
import app.attributes2.CommunicationLabelProvider;
import app.attributes2.ContextCommunicationLabelProvider;
import app.attributes2.FieldSource;
import app.attributes2.AppliedAttributeObservable;
import app.attributes2.FieldVisibilityPredicate;
import app.attributes2.FieldVisibilityFilter;
import app.attributes2.FieldEditabilityPredicate;
import app.attributes2.FieldEditabilityFilter;
import app.lambdas.RepresentationStore;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.IdentifierPreferences;
import app.lambdas.IdentifierStore;
import app.lambdas.WorkingListIdentifierStore;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ObleTorComponent;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.filtering2.values_providers.ValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ReadableValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working_edit.ObleTorModule;
import com.selratia.base.util.LoaderObservable;

public final class ManageWorkingListFragment extends Fragment {
    /**
     * Assigned in onCreate from the component's view provider; read it through
     * getManageWorkingListView, which throws rather than returning null.
     */
    public WorkingListView manageWorkingListView;
    /**
     * Receives every options-menu callback; it must be assigned by onCreate before the menu is
     * created.
     */
    public ManageMenuHandler manageMenuHandler;
    /**
     * Throws UninitializedPropertyAccessException naming "view" when called before onCreate has
     * assigned the field.
     */
    public WorkingListView getManageWorkingListView() {
        WorkingListView workingListView = this.manageWorkingListView;

        if (workingListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return workingListView;
    }

    /**
     * Started in onStart and stopped in onStop; both calls throw if onCreate has not assigned it.
     */
    public Lifecycle presenter;
    public ManageWorkingListDialogHandler manageWorkingListDialogHandler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only after the base class has handled it, so dialogs or pickers
        // launched by the dialog handler get their results back here.
        ManageWorkingListDialogHandler listDialogHandler = this.manageWorkingListDialogHandler;
        if (listDialogHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manageWorkingListDialogHandler");
        }
        listDialogHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The activity's component is cast to ActivityComponentImpl below, so any other
        // implementation makes this method fail with a ClassCastException.
        ActivityComponent $this$appComponent$iv = BaseApplication.activityComponent(this.getActivity());
        // The module is bound to this fragment; the later provideFragment and provideLoaderManager
        // calls are served from it.
        ObleTorModule module = new ObleTorModule(this);
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) $this$appComponent$iv;
        ApplicationComponentImpl applicationComponent = activityComponentImpl.appComponent;
        ActivityComponentImpl activityComponent = activityComponentImpl;
        // Combines the application component, activity component and module; its providers supply
        // the shared repositories, view and handlers used below.
        ObleTorComponent obleTorComponent = new ObleTorComponent(applicationComponent, activityComponent, module);
        CardsSource solleVioSource = applicationComponent.solleVioProvider.get();
        // Each consumer below is given its own new SmartFilterCodec and fn.Preconditions instance,
        // rather than sharing one.
        SmartFilterCodec fetcherSchedulers = new SmartFilterCodec();
        fn.Preconditions converterDependency = new fn.Preconditions();
        // Each checkNotNullFromProvides call throws NullPointerException if the preceding module
        // method returned null, so a misconfigured module fails here rather than later. A separate
        // AttributeFilterResolver is built for the applier, the fetcher and the model.
        FilterResolver converterFilterState = module.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        dagger.internal.Preconditions.checkNotNullFromProvides(converterFilterState);
        ValuesMapperFactory selectedValuesProviders = module.provideSelectedValuesProviders(new FilterValuesProviderFactory());
        dagger.internal.Preconditions.checkNotNullFromProvides(selectedValuesProviders);
        FilterFactoryProvider operationProviders = module.provideOperationProviders(new AttributeOperationResolver());
        dagger.internal.Preconditions.checkNotNullFromProvides(operationProviders);
        CustomFieldsSource converterAttributeDefinitions = obleTorComponent.customFieldsFilteringProvider.get();
        // The filter applier is assembled from the filter state, the selected-values and operation
        // providers, and the attribute definitions; it feeds the applied-attributes fetcher.
        FilterApplierApi operationsConverter = module.provideOperationsConverter(new FilterApplier(converterDependency, converterFilterState, selectedValuesProviders, operationProviders, converterAttributeDefinitions));
        dagger.internal.Preconditions.checkNotNullFromProvides(operationsConverter);
        CustomFieldsSource fetcherAttributeDefinitions = obleTorComponent.customFieldsFilteringProvider.get();
        // The supported-attributes fetcher maps the custom field definitions through
        // AttributeFilterMapper.
        app.listing.AttributeFilterResolver supportedAttributesFetcher = module.provideSupportedAttributesFetcher(new AttributeFilterMapper(fetcherAttributeDefinitions));
        dagger.internal.Preconditions.checkNotNullFromProvides(supportedAttributesFetcher);
        FilterResolver fetcherFilterState = module.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        dagger.internal.Preconditions.checkNotNullFromProvides(fetcherFilterState);
        FieldEditabilityPredicate sortableResolver = module.provideIsAttributeSortableResolver(new FieldEditabilityFilter());
        dagger.internal.Preconditions.checkNotNullFromProvides(sortableResolver);
        FieldVisibilityPredicate removableResolver = module.provideIsAttributeRemovableResolver(new FieldVisibilityFilter());
        dagger.internal.Preconditions.checkNotNullFromProvides(removableResolver);
        WorkingListRepository specRepository = obleTorComponent.draftRestoreModeProvider.get();
        SmartFilterCodec specSchedulers = new SmartFilterCodec();
        // Wraps the draft repository so the current working list source accounts for draft state.
        app.lambdas.WorkingListSource currentQuadeNexProvider = module.provideCurrentQuadeNexProvider(new DraftAwareWorkingListSource(specRepository, specSchedulers));
        dagger.internal.Preconditions.checkNotNullFromProvides(currentQuadeNexProvider);
        // SmartListLoaderImpl combines the applier, the supported-attribute fetcher, the filter
        // state, the sortable/removable predicates and the current list source into the
        // applied-attributes fetcher the model reads.
        WorkingListAttributesSource appliedAttributesFetcher = module.provideAppliedAttributesFetcher(new SmartListLoaderImpl(fetcherSchedulers, operationsConverter, supportedAttributesFetcher, fetcherFilterState, sortableResolver, removableResolver, currentQuadeNexProvider));
        dagger.internal.Preconditions.checkNotNullFromProvides(appliedAttributesFetcher);
        // The identifier of the list being managed is derived from the module's fragment through
        // FragmentWorkingListProvider.
        Fragment fragment = module.provideFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        WorkingListSource identifierProvider = module.provideWorkingListIdentifierProvider(new FragmentWorkingListProvider(fragment));
        dagger.internal.Preconditions.checkNotNullFromProvides(identifierProvider);
        WorkingListIdentifier identifier = module.provideWorkingListIdentifier(identifierProvider);
        dagger.internal.Preconditions.checkNotNullFromProvides(identifier);
        SmartFilterCodec updaterSchedulers = new SmartFilterCodec();
        fn.Preconditions updaterDependency = new fn.Preconditions();
        // The editor and its DataHolder2 saver each take their own instance from
        // workingListUpdaterProvider; whether these are the same object depends on that provider's
        // scoping.
        app.attributes3.WorkingListActions updaterStore = obleTorComponent.workingListUpdaterProvider.get();
        SmartFilterCodec saverSchedulers = new SmartFilterCodec();
        app.attributes3.WorkingListActions saverStore = obleTorComponent.workingListUpdaterProvider.get();
        DataHolder2 saver = new DataHolder2(saverSchedulers, saverStore);
        // The attributes updater wraps schedulers, a dependency, a store and the saver; it is then
        // handed to the model.
        WorkingListEditor attributesUpdater = module.provideAttributesUpdater(new WorkingListEditorImpl(updaterSchedulers, updaterDependency, updaterStore, saver));
        dagger.internal.Preconditions.checkNotNullFromProvides(attributesUpdater);
        app.attributes3.WorkingListActions modelStore = obleTorComponent.workingListUpdaterProvider.get();
        WorkingListRepository modelRepository = obleTorComponent.draftRestoreModeProvider.get();
        FilterResolver modelFilterState = module.provideFilterDefinitionStateProvider(new AttributeFilterResolver());
        dagger.internal.Preconditions.checkNotNullFromProvides(modelFilterState);
        Context context = applicationComponent.getContext();
        // The representation store persists the selected lists' identifiers through preferences
        // built from the application context.
        RepresentationStore representationStore = module.provideSelectedListsIdentifiersRepresentationStore(new PreferenceRepresentationStore(context));
        dagger.internal.Preconditions.checkNotNullFromProvides(representationStore);
        SmartFilterCodec modelSchedulers = new SmartFilterCodec();
        FilterOperationsKt modelSerializer = new FilterOperationsKt();
        fn.Preconditions modelDependency = new fn.Preconditions();
        // The model joins the list source, the applied-attributes fetcher, the identifier, the
        // updater, the stores, the draft repository, the filter state and the serializer; the
        // presenter is its consumer.
        WorkingListManager model = module.provideModel(new SolleVioRepository(solleVioSource, appliedAttributesFetcher, identifier, attributesUpdater, modelStore, modelRepository, modelFilterState, representationStore, modelSchedulers, modelSerializer, modelDependency));
        dagger.internal.Preconditions.checkNotNullFromProvides(model);
        // The presenter receives this view, while the field at the end of onCreate takes another
        // get() from the same provider. The two refer to one view only if that provider returns
        // the same instance.
        WorkingListView view = obleTorComponent.obleTorViewProvider.get();
        Activity activity = activityComponent.activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        Context context1 = applicationComponent.getContext();
        // The selected-lists store is backed by preferences and used by the navigator below.
        IdentifierPreferences selectedListsPreferences = new IdentifierPreferences(context1);
        IdentifierStore selectedListsStore = module.providesSelectedSolleVioStore(new WorkingListIdentifierStore(selectedListsPreferences));
        dagger.internal.Preconditions.checkNotNullFromProvides(selectedListsStore);
        ActivityModule activityModule = activityComponent.activityModule;
        Activity activity1 = activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity1);
        AttributeSyncListener addAttributeNavigator = module.provideWorkingAddAttributeNavigator(new SingleFilterUiLauncher(activity1));
        dagger.internal.Preconditions.checkNotNullFromProvides(addAttributeNavigator);
        // The navigator combines the activity, the selected-lists store and a launcher for the
        // single-filter UI used to add attributes.
        FilterListener navigator = module.provideNavigator(new WorkingNavigator(activity, selectedListsStore, addAttributeNavigator));
        dagger.internal.Preconditions.checkNotNullFromProvides(navigator);
        Context context2 = applicationComponent.getContext();
        AttributeLabelProvider displayNameResolver = module.provideAttributeDisplayNameResolver(new ContextAttributeLabelProvider(context2));
        dagger.internal.Preconditions.checkNotNullFromProvides(displayNameResolver);
        Context context3 = applicationComponent.getContext();
        CommunicationLabelProvider secondaryDisplayNameResolver = module.provideAttributeSecondaryDisplayNameResolver(new ContextCommunicationLabelProvider(context3));
        dagger.internal.Preconditions.checkNotNullFromProvides(secondaryDisplayNameResolver);
        Context context4 = applicationComponent.getContext();
        // The loader manager comes from the module; LoaderObservable wraps it so readable values
        // can be loaded asynchronously.
        LoaderManager loaderManager = module.provideLoaderManager();
        dagger.internal.Preconditions.checkNotNullFromProvides(loaderManager);
        LoaderObservable loaderObservable = new LoaderObservable(context4, loaderManager);
        Context context5 = applicationComponent.getContext();
        ValuesProviderFactory readableValueProviders = module.provideReadableValueProviders(new ReadableValuesProviderFactory(loaderObservable,
                context5));
        dagger.internal.Preconditions.checkNotNullFromProvides(readableValueProviders);
        FieldSource readableValuesResolver = module.provideFilteringReadableValuesResolver(new AppliedAttributeObservable(readableValueProviders));
        dagger.internal.Preconditions.checkNotNullFromProvides(readableValuesResolver);
        // Builds the attribute view data from display names, secondary communication labels and
        // readable values.
        AttributeViewDataMapper viewDataMapper = new AttributeViewDataMapper(displayNameResolver, secondaryDisplayNameResolver, readableValuesResolver);
        // accountInfo holds the application's RxSchedulers and is passed to the presenter.
        RxSchedulers accountInfo = applicationComponent.getAppSchedulers();
        // As with the view, the presenter's menu handler and the field set later come from
        // separate get() calls; they coincide only if the provider reuses one instance.
        ManageMenuHandler menuHandler = obleTorComponent.manageListMenuHandlerProvider.get();
        // The bottom bar provider is derived from the same view provider, so the bar comes from
        // the screen's view.
        BottomBarProvider bottomBarProvider = module.provideBottomBarProvider(obleTorComponent.obleTorViewProvider.get());
        dagger.internal.Preconditions.checkNotNullFromProvides(bottomBarProvider);
        // ManageWorkingListBarController drives the bar that the provider returns.
        ManageWorkingListBottomBarHandler bottomBarHandler = module.provideManageWorkingListBottomBarHandler(new ManageWorkingListBarController(bottomBarProvider));
        dagger.internal.Preconditions.checkNotNullFromProvides(bottomBarHandler);
        // The dialog handler passed to the presenter must match the one receiving onActivityResult
        // below; this holds only if the provider returns one instance.
        ManageWorkingListDialogHandler dialogHandler = obleTorComponent.manageListDialogHandlerProvider.get();
        Resources resources = activityModule.provideResources();
        dagger.internal.Preconditions.checkNotNullFromProvides(resources);
        // Toolbar titles are resolved from the activity's resources.
        WorkingListTitleProvider toolbarTitleProvider = module.provideToolbarTitleProvider(new ResourceWorkingListTitleProvider(resources));
        dagger.internal.Preconditions.checkNotNullFromProvides(toolbarTitleProvider);
        Activity activity2 = activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity2);
        FuxPreferencesStore fuxPreferences = applicationComponent.fuxPreferencesStore();
        // provideObleTorInteractions is called once here for the fux and again below for the
        // presenter.
        WorkingListActions fuxScreenState = obleTorComponent.provideObleTorInteractions();
        DefaultClock tipsStore = applicationComponent.defaultClock();
        // The fux is built from the activity, the clock, the screen interactions and the fux
        // preferences.
        WorkingListSelectionListener fux = module.provideFux(new WorkingListEditFux(activity2, tipsStore, fuxScreenState, fuxPreferences));
        dagger.internal.Preconditions.checkNotNullFromProvides(fux);
        WorkingListActions presenterScreenState = obleTorComponent.provideObleTorInteractions();
        SmartFilterCodec resolverSchedulers = new SmartFilterCodec();
        FilterOperationsKt resolverSerializer = new FilterOperationsKt();
        fn.Preconditions resolverDependency = new fn.Preconditions();
        // FieldStates serves as the presenter's changes resolver, with its own codec, serializer
        // and dependency.
        FieldStates changesResolver = new FieldStates(resolverSchedulers, resolverSerializer, resolverDependency);
        // The presenter is the graph's end point. It is the only object receiving the model, the
        // navigator, the mapper and the three handlers together, and it is started and stopped by
        // this fragment.
        Lifecycle createdPresenter = module.providePresenter(new WorkingListPresenter(model, view, navigator, viewDataMapper, accountInfo, menuHandler, bottomBarHandler, dialogHandler, toolbarTitleProvider, fux, presenterScreenState, changesResolver));
        dagger.internal.Preconditions.checkNotNullFromProvides(createdPresenter);
        this.presenter = createdPresenter;
        // These assignments read the providers again, after the presenter is built; the view, menu
        // and dialog callbacks use these fields.
        this.manageWorkingListView = obleTorComponent.obleTorViewProvider.get();
        this.manageMenuHandler = obleTorComponent.manageListMenuHandlerProvider.get();
        this.manageWorkingListDialogHandler = obleTorComponent.manageListDialogHandlerProvider.get();
        // Without this call the framework does not deliver onCreateOptionsMenu,
        // onPrepareOptionsMenu or onOptionsItemSelected to this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The menu handler inflates the menu only when it has at least one available action.
        super.onCreateOptionsMenu(menu, inflater);
        ManageMenuHandler optionsMenuHandler = this.manageMenuHandler;
        if (optionsMenuHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manageMenuHandler");
        }

        // The handler reads its current action list here, so setActions should run before the
        // framework rebuilds the menu.
        optionsMenuHandler.inflateMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view inflates its own layout into the container; the resulting root is later passed
        // back to bindView.
        return this.getManageWorkingListView().createView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Progress is hidden whenever the view hierarchy is torn down, so a pending indicator does
        // not survive into a recreated view.
        this.getManageWorkingListView().hideProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ManageMenuHandler optionsMenuHandler = this.manageMenuHandler;
        if (optionsMenuHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manageMenuHandler");
        }

        // Every selected item is forwarded, and the handler throws for ids outside its four mapped
        // ones. The base result, false by default, is then returned, so the click is not reported
        // as consumed here.
        optionsMenuHandler.onMenuItemClicked(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);
        ManageMenuHandler optionsMenuHandler = this.manageMenuHandler;
        if (optionsMenuHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manageMenuHandler");
        }

        // Visibility of each mapped item, and the toolbar padding for a save-only menu, are set
        // here after super.
        optionsMenuHandler.prepareMenu(menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        Lifecycle presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // The presenter starts each time the fragment becomes visible; it must already exist from
        // onCreate.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        Lifecycle presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Stopping mirrors onStart, so work started there should end when the fragment is no
        // longer visible.
        presenter.stop();
    }

    @Override
    public void onViewCreated(View createdView, Bundle bundle) {
        Intrinsics.checkNotNullParameter(createdView, "createdView");
        // Binding happens after onCreateView, so the view must accept the same root it created.
        this.getManageWorkingListView().bindView(createdView);
    }
}
