/*
 * Builds the object graph for the geo visit screen by hand. Five bindings are served by
 * MilaTroProvider instances, each selected by an index and memoized, while helper methods build
 * supporting objects. Resolving the model first resolves the presenter, and the presenter first
 * resolves the view. So a single modelProvider.get() also builds the view, presenter, activity
 * wrapper and outcomes fetcher. Each module result goes through Dagger's null check before use, so
 * a provide method that returns null fails right there with a NullPointerException instead of
 * failing later inside the screen.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import app.clock.DefaultClock;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.map.representation.model.LazyGeoEntityRepository;
import com.selratia.base.ui.map.representation.model.MarkerRepository;
import com.selratia.base.ui.visits.geo.MilaTroModule;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.ui.visits.geo.MilaTroStateHolder;
import com.selratia.base.ui.visits.geo.model.ContentResolverMilaTroStore;
import com.selratia.base.ui.visits.geo.model.EditMilaTroModel;
import com.selratia.base.ui.visits.geo.model.MilaTroEditModel;
import com.selratia.base.ui.visits.geo.model.MilaTroEventDispatcher;
import com.selratia.base.ui.visits.geo.model.MilaTroView;
import com.selratia.base.ui.visits.geo.model.MilaTroModel;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;
import com.selratia.base.ui.visits.geo.model.MilaTroStore;
import com.selratia.base.ui.visits.geo.model.IntentMilaTroModelArgsProvider;
import com.selratia.base.ui.visits.geo.model.LocalInsertDataFetcher;
import com.selratia.base.ui.visits.geo.model.LocalInsertMilaTroModel;
import com.selratia.base.ui.visits.geo.model.RemoteInsertDataFetcher;
import com.selratia.base.ui.visits.geo.model.RemoteInsertMilaTroModel;
import com.selratia.base.ui.visits.geo.view.MilaTroViewImpl;
import com.selratia.base.util.ScreenHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import app.reactive.DataSourceProvider;
import app.reactive.RxSchedulers;
import app.locationpicker2.DistanceMeasurer;
import fux.FuxPreferencesStore;
import agenda.map.RuntimePermissionsProvider;
import app.location.LocationProvider;
import app.notes.mentions.MentionsFuxCallbacks;
import app.notes.mentions.MentionsFuxDisplay;
import app.notes.mentions.MentionsFuxCondition;
import app.notes.mentions.MentionsFuxNotSeenPolicy;
import app.visits.outcome.VisitDialogPresenter;
import app.visits.outcome.VisitPicker;
import app.state.SubjectHolder;
import app.sync4.CrossProcessSyncStorage;
import app.injection.SingletonProviders;
import app.maps.consent2.SettingsStream;
import visit.daldetor.VisitGeoFabListener;
import milatro.ViewStateMapper;
import milatro.MilaTroPresenter;
import milatro.MilaTroViewStateMapper;
import milatro.LocationStatusFormatter;
import milatro.ResourcesLocationStatusFormatter;
import ui.callbacks.SelectionListener;
import ui.callbacks.MilaTroData;
import ui.callbacks.RetryListener;
import ui.callbacks.DismissListener;
import app.visits.geo.ActivityResultHost;
import app.visits.geo.VisitIdResolver;
import app.visits.geo.ActivityWrapperSource;
import app.visits.geo.LocationVerificationUseCase;
import app.visits.geo.MentionPickerLauncher;
import app.visits.geo.ActivityResultHostImpl;
import app.visits.geo.RelatedEntityRepository;
import app.visits.geo.RelatedEntityLoader;
import app.visits.geo.ActivitySource;
import app.visits.geo.InsertDataLoader;
import app.visits.geo.UriIdResolver;
import app.visits.geo.MentionPickerSource;

/**
 * Wires the geo visit screen. The model, presenter, view, activity wrapper and outcomes fetcher go
 * through dagger.internal.DoubleCheck.b wrappers; loader factories and event loggers are built fresh on each call.
 */
public final class MilaTroComponent {

    /**
     * Supplies analytics, content resolvers, preferences, fux storage, visit outcomes and the
     * singleton module to the providers and helper methods.
     */
    public final ApplicationComponentImpl appComponent;
    /**
     * Supplies the activity, fragment activity, resources, location provider and permissions
     * helper.
     */
    public final ActivityComponentImpl activityComponent;
    /**
     * Screen-specific module. Each concrete object built here is passed through one of its provide
     * methods, and the graph uses whatever that method returns.
     */
    public final MilaTroModule module;

    /**
     * Memoized view, built once and reused by the presenter binding.
     */
    public final dagger.internal.Provider<MilaTroData> viewProvider;
    /**
     * Memoized presenter. The model binding reads it, so repeated model requests see one presenter
     * instance.
     */
    public final dagger.internal.Provider<MilaTroStateHolder> presenterProvider;
    /**
     * Memoized activity wrapper. The model binding calls get() twice, once for the settings change
     * handler and once for the mention picker, and both receive this one instance.
     */
    public final dagger.internal.Provider<ActivityResultHost> activityWrapperProvider;
    /**
     * Memoized visit outcomes fetcher, backed by a lazy geo entity repository.
     */
    public final dagger.internal.Provider<MarkerRepository> visitOutcomesFetcherProvider;
    /**
     * Memoized model, the root of the graph: resolving it triggers the presenter, view, activity
     * wrapper and outcomes fetcher bindings.
     */
    public final dagger.internal.Provider<MilaTroMvp.Model> modelProvider;

    /**
     * Only stores the three inputs and creates the providers; nothing is built until a provider's
     * get() runs. Each MilaTroProvider reads owner fields lazily, and the constructor calls no
     * get(), so the order of the five assignments below does not matter.
     */
    public MilaTroComponent(
            ApplicationComponentImpl appComponent,
            ActivityComponentImpl activityComponent,
            MilaTroModule module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;

        // The index picks which case of MilaTroProvider.get() builds this binding. It must match
        // the field's type, because get() casts to T unchecked. For example, index 2 yields a
        // MilaTroData, which matches viewProvider.
        this.viewProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 2));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 1));
        this.activityWrapperProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 3));
        this.visitOutcomesFetcherProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 4));
        this.modelProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 0));
    }

    /**
     * Wraps the module's context host in a FragmentLoaderObservableFactory and returns whatever
     * the module hands back. The model binding calls this three times, so its insert, related and
     * edit loaders each get a separate factory.
     */
    public final LoaderObservableFactory createLoaderObservablesFactory() {
        ScreenHost contextHost = module.provideContextHost();
        // Dagger's check throws a NullPointerException if the module returned null, so null never
        // reaches a constructor.
        dagger.internal.Preconditions.checkNotNullFromProvides(contextHost);
        LoaderObservableFactory factory = module.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
        dagger.internal.Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }

    /**
     * Builds a MilaTroEventDispatcher from analytics, the activity, the content resolver, model
     * arguments read from the screen's intent, a visit id resolver and Rx2 schedulers, then passes
     * it through the module. The model binding calls this twice, so the location verifier and the
     * model each hold their own dispatcher.
     */
    public final MilaTroView createEventLogger() {
        Analytics eventTracker = appComponent.analyticsProvider.get();
        Activity activity = activityComponent.activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        ContentResolver contentResolver = appComponent.getContentResolver();
        // The intent is fetched here to derive the model arguments, and fetched again below to
        // hand to the dispatcher directly. Both fetches go through the same module method.
        Intent intent = module.provideIntent();
        dagger.internal.Preconditions.checkNotNullFromProvides(intent);
        MilaTroModelArgsProvider argsProvider =
                module.provideMilaTroModelArgProvider(new IntentMilaTroModelArgsProvider(intent));
        dagger.internal.Preconditions.checkNotNullFromProvides(argsProvider);
        Intent eventIntent = module.provideIntent();
        dagger.internal.Preconditions.checkNotNullFromProvides(eventIntent);
        ContentResolver remoteIdResolver = appComponent.getContentResolver();
        // Remote ids are resolved through a VisitIdResolver over the content resolver, passed
        // through the module.
        UriIdResolver remoteIdFetcher =
                module.providesRemoteIdFetcher(new VisitIdResolver(remoteIdResolver));
        dagger.internal.Preconditions.checkNotNullFromProvides(remoteIdFetcher);
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
        MilaTroView eventLogger = module.provideEventLogger(
                new MilaTroEventDispatcher(
                        eventTracker,
                        activity,
                        contentResolver,
                        argsProvider,
                        eventIntent,
                        remoteIdFetcher,
                        schedulers));
        dagger.internal.Preconditions.checkNotNullFromProvides(eventLogger);
        return eventLogger;
    }

    /**
     * Builds the binding selected by {@code index}: 0 model, 1 presenter, 2 view,
     * 3 activity wrapper, 4 visit outcomes fetcher.
     */
    public static final class MilaTroProvider<T> implements dagger.internal.Provider<T> {
        /**
         * Component whose fields and helper methods every case reads.
         */
        public final MilaTroComponent owner;
        /**
         * Selects the case in get(). It is fixed at construction, and the constructor only uses
         * the values 0 to 4.
         */
        public final int index;

        @SuppressWarnings("unchecked")
        public MilaTroProvider(MilaTroComponent owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each run of a case constructs new objects for that binding. The component's fields
            // wrap every provider in DoubleCheck, so through those fields each case runs at most
            // once per component.
            switch (index) {
                case 0: {
                    MilaTroModule module = owner.module;
                    // Resolving the presenter first also runs case 1 and, through it, case 2, so
                    // the view and presenter exist before the model that receives them.
                    MilaTroStateHolder presenter = owner.presenterProvider.get();
                    Intent intent = module.provideIntent();
                    dagger.internal.Preconditions.checkNotNullFromProvides(intent);
                    MilaTroModelArgsProvider argsProvider =
                            module.provideMilaTroModelArgProvider(new IntentMilaTroModelArgsProvider(intent));
                    dagger.internal.Preconditions.checkNotNullFromProvides(argsProvider);
                    // Three loader factories are requested in this case, for insert, related and
                    // edit; each call returns a distinct instance.
                    LoaderObservableFactory insertLoaderFactory = owner.createLoaderObservablesFactory();
                    LoaderObservableFactory relatedLoaderFactory = owner.createLoaderObservablesFactory();
                    ApplicationComponentImpl appComponent = owner.appComponent;
                    ContentResolver relatedResolver = appComponent.getContentResolver();
                    // Related entity info is loaded through the related factory and its own
                    // resolver reference, then handed to the local insert fetcher.
                    RelatedEntityLoader relatedEntityInfoFetcher = module.provideLocalRelatedEntityInfoFetcher(
                            new RelatedEntityRepository(relatedLoaderFactory, relatedResolver));
                    dagger.internal.Preconditions.checkNotNullFromProvides(relatedEntityInfoFetcher);
                    LocalInsertDataFetcher localInsertDataFetcher = module.provideLocalInsertDataFetcher(
                            new LocalInsertMilaTroModel(insertLoaderFactory, relatedEntityInfoFetcher));
                    dagger.internal.Preconditions.checkNotNullFromProvides(localInsertDataFetcher);
                    // The remote insert model is built with no dependencies.
                    RemoteInsertDataFetcher remoteInsertDataFetcher =
                            module.provideRemoteInsertDataFetcher(new RemoteInsertMilaTroModel());
                    dagger.internal.Preconditions.checkNotNullFromProvides(remoteInsertDataFetcher);
                    LoaderObservableFactory editLoaderFactory = owner.createLoaderObservablesFactory();
                    // Edit data combines its own loader factory with the content syncer created by
                    // the application component.
                    CachedFetcher cachedFetcher = ApplicationComponentImpl.createContentSyncer(appComponent);
                    EditMilaTroModel editDataFetcher = module.provideEditDataFetcher(
                            new MilaTroEditModel(editLoaderFactory, cachedFetcher));
                    dagger.internal.Preconditions.checkNotNullFromProvides(editDataFetcher);
                    ActivityComponentImpl activityComponent = owner.activityComponent;
                    LocationProvider locationProvider = activityComponent.locationProvider.get();
                    SingletonModule singletonModule = appComponent.singletonModule;
                    DistanceMeasurer distanceCalculator = singletonModule.providesDistanceCalculator();
                    dagger.internal.Preconditions.checkNotNullFromProvides(distanceCalculator);
                    SharedPreferences preferences = appComponent.getPreferences();
                    // Wraps the app's shared preferences for the location verifier.
                    CrossProcessSyncStorage locationPreferences = new CrossProcessSyncStorage(preferences);
                    // A dedicated dispatcher for the verifier, separate from the one the model
                    // receives further down.
                    MilaTroView verificationEventLogger = owner.createEventLogger();
                    RxSchedulers verificationSchedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(verificationSchedulers);
                    // Permission requests for verification go through the activity component's
                    // fragment activity helper.
                    RuntimePermissionsProvider locationHelper = activityComponent.fragmentActivityHelper();
                    InsertDataLoader locationVerificator = module.provideLocationVerificator(
                            new LocationVerificationUseCase(
                                    locationProvider,
                                    distanceCalculator,
                                    locationPreferences,
                                    verificationEventLogger,
                                    verificationSchedulers,
                                    locationHelper));
                    dagger.internal.Preconditions.checkNotNullFromProvides(locationVerificator);
                    // This is the memoized wrapper, so it is the same instance that is later given
                    // to the mention picker launcher.
                    ActivityResultHost settingsActivityWrapper = owner.activityWrapperProvider.get();
                    ActivitySource settingsChangeHandler = module.provideLocationSettingsChangeHandler(
                            new ActivityWrapperSource(settingsActivityWrapper));
                    dagger.internal.Preconditions.checkNotNullFromProvides(settingsChangeHandler);
                    VisitGeoFabListener exitListener = module.provideExitListener();
                    dagger.internal.Preconditions.checkNotNullFromProvides(exitListener);
                    ContentResolver persisterResolver = appComponent.getContentResolver();
                    // The persister receives a new DefaultClock together with its own content
                    // resolver reference.
                    DefaultClock clock = new DefaultClock();
                    MilaTroStore persister = module.providesPersister(
                            new ContentResolverMilaTroStore(persisterResolver, clock));
                    dagger.internal.Preconditions.checkNotNullFromProvides(persister);
                    // The visit outcomes subject from the application component and the screen's
                    // fragment manager feed the visit dialog presenter.
                    SubjectHolder visitOutcomes = appComponent.visitOutcomesProvider.get();
                    FragmentManager fragmentManager = module.providesFragmentManager();
                    dagger.internal.Preconditions.checkNotNullFromProvides(fragmentManager);
                    VisitPicker talvaVioPicker = module.providesTalvaVioPicker(
                            new VisitDialogPresenter(visitOutcomes, fragmentManager));
                    dagger.internal.Preconditions.checkNotNullFromProvides(talvaVioPicker);
                    // Memoized fetcher from case 4.
                    MarkerRepository visitOutcomesFetcher = owner.visitOutcomesFetcherProvider.get();
                    SelectionListener confirmationProvider = module.providesConfirmationProvider();
                    dagger.internal.Preconditions.checkNotNullFromProvides(confirmationProvider);
                    // A second, separate dispatcher, this one for the model itself.
                    MilaTroView eventLogger = owner.createEventLogger();
                    DismissListener feedbackProvider = module.provideVisitLoggedFeedbackProvider();
                    dagger.internal.Preconditions.checkNotNullFromProvides(feedbackProvider);
                    // A new SettingsStream is created on each run of this case and is not shared
                    // with any other binding.
                    SettingsStream modelSupport = new SettingsStream();
                    RxSchedulers schedulers = singletonModule.provideRxSchedulers();
                    dagger.internal.Preconditions.checkNotNullFromProvides(schedulers);
                    RetryListener permissionDeniedHandler =
                            module.provideLocationPermissionDeniedDontAskHandler();
                    dagger.internal.Preconditions.checkNotNullFromProvides(permissionDeniedHandler);
                    // Same instance as settingsActivityWrapper, because activityWrapperProvider
                    // caches its first result.
                    ActivityResultHost mentionActivityWrapper = owner.activityWrapperProvider.get();
                    MentionPickerSource userMentionProcessor = module.provideUserMentionProcessor(
                            new MentionPickerLauncher(mentionActivityWrapper));
                    dagger.internal.Preconditions.checkNotNullFromProvides(userMentionProcessor);
                    FuxPreferencesStore fuxStorage = appComponent.fuxStorageProvider.get();
                    // The model reads mentions first-use state through a new
                    // MentionsFuxNotSeenPolicy over fux storage; case 2 builds a separate policy
                    // instance for the view.
                    MentionsFuxCondition mentionsFuxPreferences = module.providesMentionsFuxPreferences(
                            new MentionsFuxNotSeenPolicy(fuxStorage));
                    dagger.internal.Preconditions.checkNotNullFromProvides(mentionsFuxPreferences);
                    // Nineteen collaborators go into MilaTroModel by position, in the order its
                    // constructor declares.
                    MilaTroMvp.Model model = module.provideModel(
                            new MilaTroModel(
                                    presenter,
                                    argsProvider,
                                    localInsertDataFetcher,
                                    remoteInsertDataFetcher,
                                    editDataFetcher,
                                    locationVerificator,
                                    settingsChangeHandler,
                                    exitListener,
                                    persister,
                                    talvaVioPicker,
                                    visitOutcomesFetcher,
                                    confirmationProvider,
                                    eventLogger,
                                    feedbackProvider,
                                    modelSupport,
                                    schedulers,
                                    permissionDeniedHandler,
                                    userMentionProcessor,
                                    mentionsFuxPreferences
                            ));
                    dagger.internal.Preconditions.checkNotNullFromProvides(model);
                    // This unchecked cast holds only because modelProvider is the field created
                    // with index 0.
                    return (T) model;
                }
                case 1: {
                    MilaTroModule module = owner.module;
                    // Memoized view from case 2, so the presenter wraps the same instance that
                    // viewProvider returns.
                    MilaTroData view = owner.viewProvider.get();
                    ActivityComponentImpl activityComponent = owner.activityComponent;
                    // Resources are fetched twice from the activity module: this copy goes to the
                    // view state mapper, and the next one goes to the location status formatter.
                    Resources resources = activityComponent.activityModule.provideResources();
                    dagger.internal.Preconditions.checkNotNullFromProvides(resources);
                    ActivityModule activityModule = activityComponent.activityModule;
                    Resources formatterResources = activityModule.provideResources();
                    dagger.internal.Preconditions.checkNotNullFromProvides(formatterResources);
                    // The formatter takes the activity as well as the resources.
                    Activity activity = activityModule.provideActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
                    ResourcesLocationStatusFormatter formatter =
                            new ResourcesLocationStatusFormatter(formatterResources, activity);
                    LocationStatusFormatter locationInfoConverter = module.provideLocationInfoConverter(formatter);
                    dagger.internal.Preconditions.checkNotNullFromProvides(locationInfoConverter);
                    ViewStateMapper milaTroConverter = module.provideMilaTroConverter(
                            new MilaTroViewStateMapper(resources, locationInfoConverter));
                    dagger.internal.Preconditions.checkNotNullFromProvides(milaTroConverter);
                    // The presenter is built from the memoized view and the view state mapper,
                    // which itself depends on the location status converter.
                    MilaTroStateHolder presenter = module.providePresenter(
                            new MilaTroPresenter(view, milaTroConverter));
                    dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
                    return (T) presenter;
                }
                case 2: {
                    MilaTroModule module = owner.module;
                    // Builds the mentions first-use display from the activity and a fresh not-seen
                    // policy, then wraps it in MilaTroViewImpl.
                    Activity activity = owner.activityComponent.activityModule.provideActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
                    FuxPreferencesStore fuxStorage = owner.appComponent.fuxStorageProvider.get();
                    MentionsFuxNotSeenPolicy fuxPreferences = new MentionsFuxNotSeenPolicy(fuxStorage);
                    MentionsFuxDisplay controllerImpl = new MentionsFuxDisplay(activity, fuxPreferences);
                    MentionsFuxCallbacks controller = owner.module.provideMentionsFuxController(controllerImpl);
                    dagger.internal.Preconditions.checkNotNullFromProvides(controller);
                    MilaTroData view = module.provideView(new MilaTroViewImpl(controller));
                    dagger.internal.Preconditions.checkNotNullFromProvides(view);
                    return (T) view;
                }
                case 3: {
                    MilaTroModule module = owner.module;
                    // ActivityResultHostImpl is built over the FragmentActivity form of the
                    // activity. Because this binding is memoized, both consumers in case 0 share
                    // it.
                    FragmentActivity activity = owner.activityComponent.activityModule.provideFragmentActivity();
                    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
                    ActivityResultHost activityWrapper = module.providesActivityWrapper(new ActivityResultHostImpl(activity));
                    dagger.internal.Preconditions.checkNotNullFromProvides(activityWrapper);
                    return (T) activityWrapper;
                }
                case 4: {
                    MilaTroModule module = owner.module;
                    // Outcomes are read through a LazyGeoEntityRepository that combines a fresh
                    // loader factory with the app's MicroOrm.
                    org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(owner.appComponent.singletonModule);
                    LoaderObservableFactory loaderFactory = owner.createLoaderObservablesFactory();
                    MarkerRepository visitOutcomesFetcher = module.provideVisitOutcomesFetcher(
                            new LazyGeoEntityRepository(loaderFactory, microOrm));
                    dagger.internal.Preconditions.checkNotNullFromProvides(visitOutcomesFetcher);
                    return (T) visitOutcomesFetcher;
                }
                default: {
                    // The constructor creates only indices 0 to 4, so this line is reached only by
                    // a provider built with some other index. The error carries that index.
                    throw new AssertionError(index);
                }
            }
        }
    }
}
