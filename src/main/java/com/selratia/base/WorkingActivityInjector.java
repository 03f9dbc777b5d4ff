/*
 * Fills in a WorkingActivity's dependencies. inject() sets its UI helper, view, presenter and
 * several handlers, and builds most collaborators inline from the application component. Four
 * bindings that are read more than once sit behind DoubleCheck-wrapped SwitchingProviders, so
 * repeated get() calls hand out one instance: an action bar controller, an edit menu controller, a
 * representation switcher factory and a create state. The presenter and the activity's fields
 * therefore share these objects. Helpers are built around the activity stored at construction,
 * while the object passed to inject() only receives assignments.
 */
package com.selratia.base;

import android.content.Context;

import uihelper.UiHelper;
import app.onboarding.MultiCallback;
import conversation.VelraFenLauncher;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import filters2.SmartFilterCodec;
import app.analytics.GatheringReporter;
import callsummary.ActivityInteractionsHolder;
import launchers.ScreenLauncher;
import app.working.ui.LocationPermissionsHandler;
import org.chalup.microorm.MicroOrm;
import checks.Preconditions;
import app.lambdas.ActivityContext;
import app.lambdas.IdentifierPreferences;
import app.lambdas.MetadataRepresentationSource;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationProvider;
import app.lambdas.DefaultRepresentationSource;
import app.lambdas.MentionPickerDialog;
import app.consent.MapsConsentStateModel;
import app.attributes3.CardsSource;
import app.lambdas.WorkingListIdentifierStore;
import app.lambdas.WorkingListInteractor;
import app.lambdas.WorkingListRepository;
import app.features.BooleanMetadataStorer;
import agenda.map.RuntimePermissionsProvider;
import app.permission.RuntimePermissionsProcessor;
import app.attributes3.WorkingListWriter;
import app.working.ui.WorkingActionBarController;
import app.working.ui.WorkingActivityNavigator;
import app.working.EditMenuController;
import app.working.LocationPermissionGate;
import app.working.DraftRestoreModeFactory;
import app.working.EditMenuControllerContract;
import app.working.FireflyNotifier;
import app.working.HeaderSelector;
import app.working.ObleTorStarter;
import app.hybrid2.WorkingNavigator;
import app.lambdas.WorkingListPresenterFactory;
import app.dashboard.ContactCountLoader;
import app.dashboard.FireflyController;
import app.dashboard.FireflyFuxPreferences;
import app.dashboard.FireflyImpressionsPreferences;
import app.dashboard.ItemCountRelay;
import com.selratia.base.ui.search.search_bar.RecentlyVisitedRepository;
import fux.FuxPreferencesStore;
import recentsearch.RecentItemsMapper;
import workingscreen.WorkingCreateState;
import app.working.WorkingDataSource;
import app.working.ObleTorNavigator;
import app.working.WorkingMenuView;
import app.working.EmailTemplateOptions;
import workinglogic.RepresentationSwitcherFactory;
import app.working.WorkingStateStore;
import app.dashboard.RepresentationSwitcherPrefs;
import app.working.representation.ActivityEntityTypeProvider;
import app.working.representation.WorkingListView;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.sync.SyncAvailability;
import com.selratia.base.sync.SyncCompletionTracker;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.ui.working.view.WorkingActivity;
import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.ScreenSizeHelper;
import com.selratia.base.util.FragmentLoaderObservableFactory;

public final class WorkingActivityInjector implements AndroidInjector {
    public final ApplicationComponentImpl appComponent;
    /**
     * This is the activity given at construction. Collaborators built in inject() and by the
     * switching providers use this reference, not the object passed to inject().
     */
    public final WorkingActivity activity;

    /**
     * By index, workingPresenterProvider yields a WorkingActionBarController (0),
     * representationProviderProvider an EditMenuController (1), workingListProviderProvider a
     * RepresentationSwitcherFactory (2) and workingStatusProviderProvider a WorkingCreateState
     * (3).
     */
    public final Provider<WorkingListView> workingPresenterProvider;
    public final Provider<WorkingMenuView> workingListProviderProvider;
    public final Provider<WorkingStateStore> workingStatusProviderProvider;
    public final Provider<EditMenuControllerContract> representationProviderProvider;

    public WorkingActivityInjector(ApplicationComponentImpl appComponentImpl, WorkingActivity workingActivity) {
        this.appComponent = appComponentImpl;
        this.activity = workingActivity;

        // Only the wrappers are created here. The objects are built at first get(), so activity
        // fields such as isFreshStart are read then, not now.
        this.workingPresenterProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.representationProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.workingListProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.workingStatusProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException if obj is not a WorkingActivity.
        WorkingActivity workingActivity = (WorkingActivity) obj;
        UiHelper config = new UiHelper();

        config.enabled = true;
        GatheringReporter interactions = this.appComponent.interactionsProvider.get();
        config.interactionsHolder = new ActivityInteractionsHolder(this.activity, interactions, 1);
        config.resultHolder = this.appComponent.captureProvider.get();
        workingActivity.uiHelper = config;
        workingActivity.view = this.workingPresenterProvider.get();

        // This is the same memoised instance just assigned to workingActivity.view, so the
        // activity and the presenter share one action bar controller.
        WorkingListView workingListView = this.workingPresenterProvider.get();
        // This store is used by the resolver. A separate PreferenceRepresentationStore is built
        // for the writer below, so the two do not share an instance.
        PreferenceRepresentationStore representationStore = new PreferenceRepresentationStore(this.appComponent.getContext());
        BooleanMetadataStorer representationSettings = this.appComponent.metadataStorerProvider.get();
        MetadataRepresentationSource metadataSource = new MetadataRepresentationSource(representationSettings);
        SingletonModule singletonModule = this.appComponent.singletonModule;
        // The singleton module derives the default representation from metadata-backed settings,
        // and the result passes through checkProvided before the repository uses it.
        DefaultRepresentationSource representationProvider = singletonModule.providesDefaultRepresentationProvider(metadataSource);
        Preconditions.checkProvided(representationProvider);
        MapsConsentStateModel compatHelper = this.appComponent.appCompatHelper();
        RepresentationProvider representationFormatter = new RepresentationProvider(compatHelper);
        WorkingListRepository representationResolver = new WorkingListRepository(representationStore, representationProvider, representationFormatter);
        IdentifierPreferences identifierPreferences = new IdentifierPreferences(this.appComponent.getContext());
        WorkingListIdentifierStore identifierStore = new WorkingListIdentifierStore(identifierPreferences);
        MentionPickerDialog tagStore = new MentionPickerDialog();
        CardsSource solleVioRepository = this.appComponent.solleVioProvider.get();
        // appCompatHelper() is called a second time here for the interactor's formatter. Whether
        // it returns the same object as the first call is up to ApplicationComponentImpl.
        MapsConsentStateModel listCompatHelper = this.appComponent.appCompatHelper();
        RepresentationProvider listFormatter = new RepresentationProvider(listCompatHelper);
        ActivityEntityTypeProvider entityTypeProvider = new ActivityEntityTypeProvider(this.activity);
        // The interactor reaches the presenter only through presenterFactory. It is not passed to
        // EmailTemplateOptions directly.
        WorkingListInteractor workingListInteractor = new WorkingListInteractor(representationResolver, identifierStore, tagStore, solleVioRepository, listFormatter, entityTypeProvider);
        Context writerContext = this.appComponent.getContext();
        WorkingListWriter workingListWriter = new WorkingListWriter(writerContext, new PreferenceRepresentationStore(this.appComponent.getContext()));
        // interactionsProvider.get() is called twice in this line, once for the navigator and once
        // for the FireflyNotifier inside it.
        ObleTorNavigator editNavigator = new ObleTorNavigator(this.appComponent.interactionsProvider.get(), new FireflyNotifier(this.activity, new FireflyImpressionsPreferences(this.appComponent.getContext()), new FireflyFuxPreferences(this.appComponent.getContext()), this.appComponent.interactionsProvider.get()), this.appComponent.analyticsProvider.get(), this.activity);
        // This is fetched once and reused as editMenu below. With the later get() for
        // editIconHandler, the presenter and the activity share one EditMenuController.
        EditMenuControllerContract representationSource = this.representationProviderProvider.get();
        WorkingDataSource dataSource = new WorkingDataSource(new SmartFilterCodec());
        // The ORM from the singleton module is used only by the recently visited repository below.
        MicroOrm microOrm = singletonModule.provideMicroOrm();
        Preconditions.checkProvided(microOrm);
        RepresentationSwitcherPrefs switcherPrefs = new RepresentationSwitcherPrefs(this.appComponent.getContext());
        SyncStatusHandler syncStatusHandler = this.appComponent.syncStatusProvider.get();
        SyncAvailability syncAvailability = this.appComponent.syncAvailabilityProvider.get();
        // Sync completion is tracked from the application's sync availability and sync status
        // providers.
        SyncCompletionTracker syncCompletionTracker = new SyncCompletionTracker(syncAvailability, syncStatusHandler);
        VelraFenLauncher velraFenLauncher = new VelraFenLauncher(this.activity, 1);
        Context launcherContext = this.appComponent.getContext();
        ScreenSizeHelper deviceSettings = this.appComponent.deviceSettingsProvider.get();
        ScreenLauncher settingsLauncher = new ScreenLauncher(launcherContext, deviceSettings);
        MultiCallback multiCallback = new MultiCallback(23, settingsLauncher);
        SmartFilterCodec gateCodec = new SmartFilterCodec();
        RuntimePermissionsProcessor runtimePermissions = this.appComponent.runtimePermissionsProvider.get();
        RuntimePermissionsProvider locationPermissionsHandler = new RuntimePermissionsProvider(this.activity, runtimePermissions);
        LocationPermissionsHandler resultHolder = this.appComponent.locationPermissionsHandlerProvider.get();
        // The gate gets its own SmartFilterCodec, separate from the one inside WorkingDataSource.
        LocationPermissionGate locationPermissionGate = new LocationPermissionGate(gateCodec, locationPermissionsHandler, resultHolder);
        // The presenter's remaining collaborators. The factory bundles the interactor with the
        // writer and the draft restore mode; the edit menu is the EditMenuController that
        // WorkingModule binds; the onboarding hints get their own loaders and stores.
        WorkingListPresenterFactory presenterFactory = new WorkingListPresenterFactory(workingListInteractor, workingListWriter, new DraftRestoreModeFactory(this.appComponent.getContext()));
        // getEntityType() is called here, during injection, so the navigator receives the value it
        // returns at this moment.
        WorkingNavigator workingNavigator = new WorkingNavigator(entityTypeProvider.getEntityType(), this.activity);
        ObleTorStarter editStarter = new ObleTorStarter(this.activity);
        HeaderSelector headerSelector = new HeaderSelector(this.appComponent.getContext().getResources());
        EditMenuControllerContract editMenu = representationSource;
        // The recent items repository and the contact count loader each get their own
        // FragmentLoaderObservableFactory, each over a separate FragmentActivityHost for the same
        // activity.
        FragmentLoaderObservableFactory recentLoaderFactory = new FragmentLoaderObservableFactory(new FragmentActivityHost(this.activity));
        RecentlyVisitedRepository recentlyVisited = new RecentlyVisitedRepository(recentLoaderFactory, microOrm, new RecentItemsMapper(this.appComponent.getContext()));
        ContactCountLoader hintsProvider = new ContactCountLoader(new FragmentLoaderObservableFactory(new FragmentActivityHost(this.activity)));
        // FireflyController takes the entity type provider object itself, whereas WorkingNavigator
        // took the value of getEntityType().
        FireflyController fireflyController = new FireflyController(this.activity, recentlyVisited, new FuxPreferencesStore(this.appComponent.getContext()), new ItemCountRelay(), hintsProvider, switcherPrefs, new FireflyImpressionsPreferences(this.appComponent.getContext()), entityTypeProvider);
        // The argument order must match the EmailTemplateOptions constructor exactly. Several
        // parameters share supertypes, so a swap may still compile.
        workingActivity.presenter = new EmailTemplateOptions(workingListView, presenterFactory, editNavigator, dataSource, syncCompletionTracker, velraFenLauncher, multiCallback, locationPermissionGate, workingNavigator, editStarter, headerSelector, editMenu, fireflyController, this.workingListProviderProvider.get());
        // A second get() on the same provider returns the switcher factory instance that the
        // presenter received as its last argument.
        workingActivity.workingRepresentationSwitcher = this.workingListProviderProvider.get();
        workingActivity.editIconHandler = this.representationProviderProvider.get();
        workingActivity.intentWorkingListHandler = new ActivityContext(this.activity);
        // This is the only get() of the create state in inject(), so firstCreate copies
        // isFreshStart as it stands when injection runs.
        workingActivity.mDraftStateActionResolver = this.workingStatusProviderProvider.get();
        workingActivity.userSessionsRepository = this.appComponent.httpClient();
    }

    /**
     * Builds the four per-activity bindings by index through nested ifs. Index 0 is reached last,
     * and any index above 3 ends in an AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final WorkingActivityInjector injector;
        public final int index;

        public SwitchingProvider(WorkingActivityInjector workingActivityInjector, int i) {
            this.injector = workingActivityInjector;
            this.index = i;
        }

        @Override
        public final T get() {
            WorkingActivityInjector workingActivityInjector = this.injector;
            int i = this.index;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            WorkingActivity workingActivity = workingActivityInjector.activity;
                            // The boolean is copied, so later changes to the activity's
                            // isFreshStart are not reflected in the cached state.
                            boolean v = workingActivity.isFreshStart;
                            WorkingCreateState state = new WorkingCreateState();
                            state.firstCreate = v;
                            return (T) state;
                        }
                        throw new AssertionError(i);
                    }
                    WorkingActivity workingActivity2 = workingActivityInjector.activity;
                    ApplicationComponentImpl applicationComponentImpl = workingActivityInjector.appComponent;
                    // The switcher factory gets its own RepresentationSwitcherPrefs, separate from
                    // the switcherPrefs instance handed to FireflyController in inject().
                    return (T) new RepresentationSwitcherFactory(workingActivity2, new RepresentationSwitcherPrefs(applicationComponentImpl.getContext()));
                }
                WorkingActivity workingActivity3 = workingActivityInjector.activity;
                return (T) new EditMenuController(workingActivity3);
            }
            // Index 0 builds the action bar controller with a WorkingActivityNavigator bound to
            // the same activity.
            WorkingActivity workingActivity4 = workingActivityInjector.activity;
            WorkingActivityNavigator workingActivityNavigator = new WorkingActivityNavigator(workingActivity4);
            return (T) new WorkingActionBarController(workingActivity4, workingActivityNavigator);
        }
    }
}
