/*
 * Builds the objects one working-list screen depends on, from an application component, an
 * activity component and a caller-supplied ObleTorModule. The constructor wraps one
 * SwitchingProvider per dependency in DoubleCheck.provider. As a result, each object is built
 * lazily on the first get and then reused for the life of this component. SwitchingProvider.get
 * picks the recipe by numeric id and reaches back into this component for modules and other
 * providers. The custom-fields source is built on top of the custom-fields fetcher provider, so
 * both share one fetcher. provideObleTorInteractions is the exception: it builds a new object on
 * every call.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.analytics.GatheringReporter;

import checks.Preconditions;

import com.selratia.base.customfields.BaseCustomFieldsFetcher;
import com.selratia.base.customfields.CustomFieldsFetcher;
import com.selratia.base.ui.working_edit.ObleTorModule;
import com.selratia.base.ui.working_edit.view.ObleTorView;
import com.selratia.base.util.ContextHostFactory;
import com.selratia.base.util.FragmentContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.LoaderObservablesModule;
import com.selratia.base.util.ScreenHost;

import customfields.CustomFieldsRepository;
import customfields.CustomFieldsSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.working.DraftRestoreModeFactory;
import app.working.WorkingListRepository;

import app.workinglist2.ManageActionDialogPresenter;
import app.workinglist2.ManageMenuHandler;
import app.workinglist2.ManageMenuHandlerImpl;
import app.workinglist2.ManageWorkingListDialogHandler;

import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;

import analytics.Analytics;

import app.obletor.resolvers.WorkingListActions;
import app.obletor.resolvers.WorkingListActionsImpl;

import app.attributes3.WorkingListWriter;

import app.filtering3.WorkingListView;

public final class ObleTorComponent {
    /**
     * Holds the ActivityComponentImpl. Cases 4 and 5 and provideObleTorInteractions reach the
     * Activity through that component's own activityModule field.
     */
    public final ActivityComponentImpl activityModule;
    public final ApplicationComponentImpl appComponent;
    public final Provider<CustomFieldsSource> customFieldsFilteringProvider;
    public final Provider<CustomFieldsFetcher> customFieldsProvider;
    /**
     * Holds the WorkingListRepository that case 2 builds from a DraftRestoreModeFactory.
     */
    public final Provider<WorkingListRepository> draftRestoreModeProvider;
    public final Provider<ManageWorkingListDialogHandler> manageListDialogHandlerProvider;
    public final Provider<ManageMenuHandler> manageListMenuHandlerProvider;
    /**
     * Created by the constructor rather than passed in, and used only in case 1 to turn the
     * fragment host into a loader-observable factory.
     */
    public final LoaderObservablesModule loaderObservablesModule;
    public final ObleTorModule obleTorModule;
    /**
     * Fully qualified because the imported simple name WorkingListActions already means
     * app.obletor.resolvers.WorkingListActions, the type that provideObleTorInteractions returns.
     */
    public final Provider<app.attributes3.WorkingListActions> workingListUpdaterProvider;
    public final Provider<WorkingListView> obleTorViewProvider;

    /**
     * One Provider implementation serves every dependency of the component, and the id chosen in
     * the constructor selects which object get builds. The fields hold it wrapped in DoubleCheck,
     * so through them each id's case runs at most once.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ObleTorComponent component;
        public final int id;

        public SwitchingProvider(ObleTorComponent obleTorComponent, int i10) {
            this.component = obleTorComponent;
            this.id = i10;
        }

        @Override // dagger.internal.Provider
        public final T get() {
            ObleTorComponent obleTorComponent = this.component;
            int id = this.id;
            switch (id) {
                case 0: {
                    // Case 0 wraps the fetcher from customFieldsProvider (case 1) in a
                    // CustomFieldsRepository, then lets the module expose it as a
                    // CustomFieldsSource.
                    ObleTorModule obleTorModule = obleTorComponent.obleTorModule;
                    CustomFieldsFetcher customFieldsFetcher = obleTorComponent.customFieldsProvider.get();
                    CustomFieldsSource customFieldsSource = obleTorModule.provideCustomFieldsInFilteringProvider(new CustomFieldsRepository(customFieldsFetcher));
                    Preconditions.checkNotNull(customFieldsSource);
                    return (T) customFieldsSource;
                }
                case 1: {
                    ObleTorModule obleTorModule = obleTorComponent.obleTorModule;
                    Fragment fragment = obleTorModule.provideFragment();
                    Preconditions.checkNotNull(fragment);
                    FragmentContextHost fragmentContextHost = new FragmentContextHost(fragment);
                    LoaderObservablesModule loaderObservablesModule = obleTorComponent.loaderObservablesModule;
                    // The fragment is wrapped step by step: a FragmentContextHost, a ScreenHost
                    // from ContextHostFactory, a FragmentLoaderObservableFactory, and the module's
                    // loader factory. Then comes a BaseCustomFieldsFetcher, which the module turns
                    // into the returned fetcher. Because the result is memoized, this chain stays
                    // tied to the fragment read on the first get.
                    ScreenHost screenHost = ContextHostFactory.create(loaderObservablesModule, fragmentContextHost);
                    LoaderObservableFactory loaderObservableFactory = loaderObservablesModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(screenHost));
                    Preconditions.checkNotNull(loaderObservableFactory);
                    CustomFieldsFetcher customFieldsFetcher = obleTorModule.provideCustomFieldsFetcher(new BaseCustomFieldsFetcher(loaderObservableFactory));
                    Preconditions.checkNotNull(customFieldsFetcher);
                    return (T) customFieldsFetcher;
                }
                case 2: {
                    ObleTorModule obleTorModule = obleTorComponent.obleTorModule;
                    // Case 2 builds its repository from a DraftRestoreModeFactory on the
                    // application component's context.
                    Context context = obleTorComponent.appComponent.getContext();
                    WorkingListRepository workingListRepository = obleTorModule.providesIsInDraftRestoreMode(new DraftRestoreModeFactory(context));
                    Preconditions.checkNotNull(workingListRepository);
                    return (T) workingListRepository;
                }
                case 3: {
                    ObleTorModule obleTorModule = obleTorComponent.obleTorModule;
                    ApplicationComponentImpl appComponent = obleTorComponent.appComponent;
                    // Both context and storeContext come from the same getContext call. The second
                    // feeds a PreferenceRepresentationStore, which the module adapts into the
                    // RepresentationStore that WorkingListWriter receives alongside the first.
                    Context context = appComponent.getContext();
                    Context storeContext = appComponent.getContext();
                    PreferenceRepresentationStore preferenceRepresentationStore = new PreferenceRepresentationStore(storeContext);
                    RepresentationStore representationStore = obleTorComponent.obleTorModule.provideSelectedListsIdentifiersRepresentationStore(preferenceRepresentationStore);
                    Preconditions.checkNotNull(representationStore);
                    app.attributes3.WorkingListActions workingListUpdater = obleTorModule.provideWorkingListUpdater(new WorkingListWriter(context, representationStore));
                    Preconditions.checkNotNull(workingListUpdater);
                    return (T) workingListUpdater;
                }
                case 4: {
                    ObleTorModule obleTorModule = obleTorComponent.obleTorModule;
                    // The view in case 4 and the menu handler in case 5 are built on the Activity
                    // from the activity component. The dialog presenter in case 6 is built on the
                    // fragment from the module instead.
                    Activity activity = obleTorComponent.activityModule.activityModule.provideActivity();
                    Preconditions.checkNotNull(activity);
                    WorkingListView workingListView = obleTorModule.provideView(new ObleTorView(activity));
                    Preconditions.checkNotNull(workingListView);
                    return (T) workingListView;
                }
                case 5: {
                    ObleTorModule obleTorModule = obleTorComponent.obleTorModule;
                    Activity activity = obleTorComponent.activityModule.activityModule.provideActivity();
                    Preconditions.checkNotNull(activity);
                    ManageMenuHandler manageMenuHandler = obleTorModule.provideManageWorkingListMenuHandler(new ManageMenuHandlerImpl(activity));
                    Preconditions.checkNotNull(manageMenuHandler);
                    return (T) manageMenuHandler;
                }
                case 6: {
                    ObleTorModule obleTorModule = obleTorComponent.obleTorModule;
                    Fragment fragment = obleTorComponent.obleTorModule.provideFragment();
                    Preconditions.checkNotNull(fragment);
                    ManageWorkingListDialogHandler dialogHandler = obleTorModule.provideManageWorkingListDialogHandler(new ManageActionDialogPresenter(fragment));
                    Preconditions.checkNotNull(dialogHandler);
                    return (T) dialogHandler;
                }
                default:
                    // The constructor creates providers only for ids 0 to 6, so any other id ends
                    // here with the id as the error detail.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Every field is assigned before any provider's get can run, because DoubleCheck defers
     * construction. This matters since case 0 reads customFieldsProvider and all cases read the
     * modules through this component.
     */
    public ObleTorComponent(ApplicationComponentImpl appComponent, ActivityComponentImpl activityComponent, ObleTorModule obleTorModule2) {
        this.obleTorModule = obleTorModule2;
        this.appComponent = appComponent;
        this.activityModule = activityComponent;
        this.loaderObservablesModule = new LoaderObservablesModule();
        this.customFieldsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.customFieldsFilteringProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.draftRestoreModeProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.workingListUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        this.obleTorViewProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        this.manageListMenuHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        this.manageListDialogHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
    }

    /**
     * Not memoized: every call builds a new WorkingListActionsImpl from the current activity plus
     * the analytics and gathering reporter taken from the application component's providers. It
     * then passes that object through the module's provideObleTorInteractions.
     */
    public final WorkingListActions provideObleTorInteractions() {
        Activity activity = this.activityModule.activityModule.provideActivity();
        Preconditions.checkNotNull(activity);
        ApplicationComponentImpl appComponent = this.appComponent;
        GatheringReporter gatheringReporter = appComponent.gatheringReporterProvider.get();
        Analytics analytics = appComponent.analyticsProvider.get();
        WorkingListActionsImpl workingListActionsImpl = new WorkingListActionsImpl(activity, analytics, gatheringReporter);
        WorkingListActions workingListActions = this.obleTorModule.provideObleTorInteractions(workingListActionsImpl);
        Preconditions.checkNotNull(workingListActions);
        return workingListActions;
    }
}
