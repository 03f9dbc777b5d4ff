/*
 * Declares which implementation backs each interface the working-list screen asks for. Every
 * abstract method takes one concrete class and returns the type it stands in for: the parameter
 * type is the implementation and the return type is the requested contract. The methods have no
 * bodies and share no state. Method names often differ from the types they bind, so the
 * signatures, not the names, show what is wired. Bindings cover filtering, custom fields, leads,
 * location, sync, recent items, navigation, and the presenter and view pieces of the screen.
 */
package com.selratia.base.ui.working;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.filtering2.values_providers.FilterValuesProviderFactory;
import com.selratia.base.filtering2.values_providers.ValuesMapperFactory;
import com.selratia.base.sync.SyncCompletionTracker;
import com.selratia.base.sync.SyncMarker;
import com.selratia.base.ui.search.search_bar.RecentlyVisitedRepository;
import com.selratia.base.ui.search.search_bar.RecentlyVisitedSource;
import com.selratia.base.ui.working.view.WorkingActivity;
import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;

import app.filters3.FilterApplier;
import app.filters3.FilterApplierApi;

import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;

import filtering.FilterableModelsSource;
import filtering.WorkingListFilterableModelsProvider;

import app.filters5.AttributeFilterResolver;
import app.filters5.FilterResolver;

import firefly.FireflyContract;
import app.dashboard.FireflyController;

import app.leads.CursorLeadsSource;
import app.leads.LeadsSource;

import app.location.LocationProvider;
import app.location.LocationProviderImpl;

import app.filters6.AttributeOperationResolver;
import app.filters6.FilterFactoryProvider;

import app.workinglist.DefaultWorkingListKeyMapper;
import app.workinglist.NoOpWorkingListProcessor;
import app.workinglist.WorkingListKeyMapper;
import app.workinglist.WorkingListSaveCallback;
import app.workinglist.WorkingListSaver;
import app.workinglist.PipelineHolder;

import recentsearch.RecentItemsMapper;
import recentsearch.RecentItemsSource;

import app.lambdas.ActivityContext;
import app.lambdas.IdentifierStore;
import app.lambdas.CustomField;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.lambdas.Tag;
import app.lambdas.WorkingListIdentifierStore;
import app.lambdas.WorkingListInteractor;
import app.lambdas.WorkingListPresenterFactory;
import app.lambdas.CursorReader;

import app.attributes3.WorkingListActions;
import app.attributes3.WorkingListWriter;

import app.working.DraftRestoreModeFactory;
import app.working.EditMenuControllerContract;
import workinglogic.EditIconResolver;
import app.working.EditMenuController;
import app.working.HeaderSelector;
import workinglogic.ListStateActionFactory;
import workinglogic.ListStateActionResolver;
import app.working.LocationPermissionGate;
import workinglogic.RepresentationSwitcherFactory;
import workinglogic.ScreenOrientationHandler;
import workinglogic.ScreenOrientationHandlerFactory;
import workinglogic.StateActionHandlerFactory;
import app.working.WorkingDataSource;
import app.working.ObleTorMarker;
import app.working.ObleTorNavigator;
import app.working.ObleTorRouterContract;
import workinglogic.WorkingListPermissionProcessor;
import app.working.EmailTemplateOptions;
import app.working.WorkingListRepository;
import workinglogic.WorkingListTitleProvider;
import app.working.WorkingMenuView;
import app.hybrid2.WorkingNavigation;
import app.hybrid2.WorkingNavigator;

import app.working.representation.ActivityEntityTypeProvider;
import app.working.representation.EntityTypeProvider;
import app.working.representation.RepresentationMarker;
import workingmvp.WorkingListPresenter;
import app.working.representation.WorkingListView;

import app.working.ui.WorkingActionBarController;
import app.working.ui.WorkingActivityNavigator;
import workingview.WorkingContentManager;

public abstract class WorkingModule {
    /**
     * Holds no members; it exists only as a static instance.
     */
    public static final WorkingModuleCompanion Companion = new WorkingModuleCompanion();

    public static final class WorkingModuleCompanion {
    }

    /**
     * Custom fields for filtering come from CustomFieldsRepository, which is the class to change
     * when filter fields need a different source.
     */
    public abstract CustomFieldsSource provideCustomFieldsInFilteringProvider(CustomFieldsRepository customFieldsRepository);

    public abstract FilterResolver provideFilterDefinitionStateProvider(AttributeFilterResolver attributeFilterResolver);

    public abstract FilterableModelsSource provideFilterableModelProvider(WorkingListFilterableModelsProvider workingListFilterableModelsProvider);

    public abstract FireflyContract provideFireflyController(FireflyController fireflyController);

    public abstract WorkingListKeyMapper provideKeyProvider(DefaultWorkingListKeyMapper defaultWorkingListKeyMapper);

    public abstract LeadsSource provideLeadsStatusesFetcher(CursorLeadsSource cursorLeadsSource);

    public abstract LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory fragmentLoaderObservableFactory);

    public abstract LocationProvider provideLocationProvider(LocationProviderImpl locationProviderImpl);

    public abstract FilterFactoryProvider provideOperationProviders(AttributeOperationResolver attributeOperationResolver);

    public abstract FilterApplierApi provideOperationsConverter(FilterApplier filterApplier);

    /**
     * Save callbacks go to WorkingListSaver, while the PipelineHolder below goes to a different
     * class, so saving and that pipeline are served by separate implementations.
     */
    public abstract WorkingListSaveCallback provideOperationsPersister(WorkingListSaver workingListSaver);

    /**
     * Serialization is bound to NoOpWorkingListProcessor, so whatever that class does, or skips,
     * is what callers of PipelineHolder get.
     */
    public abstract PipelineHolder provideOperationsSerializer(NoOpWorkingListProcessor noOpWorkingListProcessor);

    public abstract RecentItemsSource provideRecentDataItemsFetcher(RecentItemsMapper recentItemsMapper);

    public abstract RecentlyVisitedSource provideRecentlyVisitedFetcher(RecentlyVisitedRepository recentlyVisitedRepository);

    public abstract ValuesMapperFactory provideSelectedValuesProviders(FilterValuesProviderFactory filterValuesProviderFactory);

    public abstract WorkingListPermissionProcessor provideWorkingListPermissionProcessor(LocationPermissionGate locationPermissionGate);

    public abstract WorkingListActions provideWorkingListUpdater(WorkingListWriter workingListWriter);

    /**
     * Activity and FragmentActivity requests both resolve to WorkingActivity, so the graph using
     * this module must be able to supply a WorkingActivity, and either type yields it.
     */
    public abstract Activity providesActivity(WorkingActivity workingActivity);

    public abstract ScreenHost providesContextHost(FragmentActivityHost fragmentActivityHost);

    public abstract EditMenuControllerContract providesEditIconHandler(EditMenuController editMenuController);

    /**
     * EditIconResolver is backed by WorkingDataSource rather than an icon-specific class, so
     * changes to that data source alter how edit icons are resolved.
     */
    public abstract EditIconResolver providesEditIconResolver(WorkingDataSource workingDataSource);

    public abstract EntityTypeProvider providesEntityTypeProvider(ActivityEntityTypeProvider activityEntityTypeProvider);

    public abstract SyncMarker providesFirstSyncObservable(SyncCompletionTracker syncCompletionTracker);

    public abstract FragmentActivity providesFragmentActivity(WorkingActivity workingActivity);

    public abstract CustomField providesIntentWorkingListFetcher(ActivityContext activityContext);

    /**
     * Returns app.working.WorkingListRepository, the imported type. It differs from the
     * app.lambdas type with the same simple name that providesWorkingListRepresentationStore
     * takes.
     */
    public abstract WorkingListRepository providesIsInDraftRestoreMode(DraftRestoreModeFactory draftRestoreModeFactory);

    public abstract ListStateActionResolver providesListStateActionResolver(ListStateActionFactory listStateActionFactory);

    /**
     * RepresentationMarker and WorkingListPresenter are bound to different classes,
     * WorkingListPresenterFactory here and EmailTemplateOptions below, so the presenter contract
     * is not served by the presenter factory.
     */
    public abstract RepresentationMarker providesModel(WorkingListPresenterFactory workingListPresenterFactory);

    public abstract WorkingNavigation providesNavigator(WorkingNavigator workingNavigatorFactory);

    /**
     * The parameter name suggests a presenter implementation, but the class actually bound is
     * EmailTemplateOptions; changes to presenter behaviour belong there.
     */
    public abstract WorkingListPresenter providesPresenter(EmailTemplateOptions workingListPresenterImpl);

    public abstract WorkingMenuView providesRepresentationSwitcher(RepresentationSwitcherFactory representationSwitcherFactory);

    public abstract ScreenOrientationHandler providesScreenOrientationHandler(ScreenOrientationHandlerFactory screenOrientationHandlerFactory);

    /**
     * The preference-backed RepresentationStore and the WorkingListIdentifierStore below are
     * separate bindings, so replacing one leaves the other in place.
     */
    public abstract RepresentationStore providesSelectedListsIdentifiersRepresentationStore(PreferenceRepresentationStore preferenceRepresentationStore);

    public abstract IdentifierStore providesSelectedSolleVioStore(WorkingListIdentifierStore workingListIdentifierStore);

    public abstract ObleTorMarker providesStateActionHandler(StateActionHandlerFactory stateActionHandlerFactory);

    /**
     * WorkingListView is implemented by WorkingActionBarController, so code calling the view
     * contract drives that controller.
     */
    public abstract WorkingListView providesView(WorkingActionBarController workingActionBarController);

    /**
     * WorkingContentManager is served by WorkingActivityNavigator, while ObleTorRouterContract
     * below is served by ObleTorNavigator; the two navigation contracts have separate
     * implementations.
     */
    public abstract WorkingContentManager providesWorkingContentManager(WorkingActivityNavigator workingActivityNavigator);

    public abstract ObleTorRouterContract providesWorkingInteractions(ObleTorNavigator obleTorNavigator);

    /**
     * Fully qualified because the short name WorkingListRepository already means the app.working
     * type imported for providesIsInDraftRestoreMode.
     */
    public abstract CursorReader providesWorkingListRepresentationStore(app.lambdas.WorkingListRepository workingListRepresentationRepository);

    public abstract Tag providesWorkingListSource(WorkingListInteractor workingListInteractor);

    /**
     * Title text for the screen comes from HeaderSelector through the WorkingListTitleProvider
     * contract.
     */
    public abstract WorkingListTitleProvider providesWorkingListTitleProvider(HeaderSelector headerSelector);
}
