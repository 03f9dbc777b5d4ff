package com.selratia.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.EventTracker;
import app.clock.DefaultClock;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.map.representation.model.LoaderVisitOutcomesFetcher;
import com.selratia.base.ui.map.representation.model.VisitOutcomesFetcher;
import com.selratia.base.ui.visits.geo.MilaTroModule;
import com.selratia.base.ui.visits.geo.MilaTroMvp$Model;
import com.selratia.base.ui.visits.geo.MilaTroStateHolder;
import com.selratia.base.ui.visits.geo.model.ContentResolverMilaTroStore;
import com.selratia.base.ui.visits.geo.model.EditDataFetcher;
import com.selratia.base.ui.visits.geo.model.MilaTroEditModel;
import com.selratia.base.ui.visits.geo.model.MilaTroEventDispatcher;
import com.selratia.base.ui.visits.geo.model.MilaTroEventLogger;
import com.selratia.base.ui.visits.geo.model.MilaTroModel;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;
import com.selratia.base.ui.visits.geo.model.MilaTroPersister;
import com.selratia.base.ui.visits.geo.model.IntentMilaTroModelArgsProvider;
import com.selratia.base.ui.visits.geo.model.LocalInsertDataFetcher;
import com.selratia.base.ui.visits.geo.model.LocalInsertMilaTroModel;
import com.selratia.base.ui.visits.geo.model.RemoteInsertDataFetcher;
import com.selratia.base.ui.visits.geo.model.RemoteInsertMilaTroModel;
import com.selratia.base.ui.visits.geo.view.MilaTroViewImpl;
import com.selratia.base.util.ContextHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import core.Rx2Schedulers;
import core.RxSchedulers;
import distance.DistanceCalculator;
import fux.FuxStorage;
import helpers.LocationHelper;
import app.location.LocationProvider;
import mentions.MentionsFuxController;
import mentions.MentionsFuxControllerImpl;
import mentions.MentionsFuxPreferences;
import mentions.MentionsFuxPreferencesImpl;
import outcomepicker.DialogTalvaVioPicker;
import outcomepicker.TalvaVioPicker;
import outcomes.VisitOutcomes;
import prefs.LocationPreferences;
import app.injection.SingletonProviders;
import support.GeoVisitModelSupport;
import visitexit.ExitListener;
import visitformat.MilaTroConverter;
import milatro.MilaTroPresenter;
import milatro.MilaTroViewStateMapper;
import visitformat.LocationInfoConverter;
import milatro.ResourcesLocationStatusFormatter;
import visitmvp.ConfirmationProvider;
import com.selratia.base.ui.visits.geo.model.MilaTroView;
import visitmvp.LocationPermissionDeniedDontAskHandler;
import visitmvp.VisitLoggedFeedbackProvider;
import visitservices.ActivityWrapper;
import visitservices.ContentResolverRemoteIdFetcher;
import visitservices.DefaultLocationSettingsChangeHandler;
import visitservices.DefaultLocationVerificator;
import visitservices.DefaultUserMentionProcessor;
import visitservices.FragmentActivityWrapper;
import visitservices.LoaderRelatedEntityInfoFetcher;
import visitservices.LocalRelatedEntityInfoFetcher;
import visitservices.LocationSettingsChangeHandler;
import visitservices.LocationVerificator;
import visitservices.RemoteIdFetcher;
import visitservices.UserMentionProcessor;

/**
 * Wires the geo visit screen. The model, presenter, view, activity wrapper and outcomes fetcher go
 * through dagger.internal.DoubleCheck.b wrappers; loader factories and event loggers are built fresh on each call.
 */
public final class MilaTroComponent {

    public final ApplicationComponentImpl appComponent;
    public final ActivityComponentImpl activityComponent;
    public final MilaTroModule module;

    public final dagger.internal.Provider<MilaTroView> viewProvider;
    public final dagger.internal.Provider<MilaTroStateHolder> presenterProvider;
    public final dagger.internal.Provider<ActivityWrapper> activityWrapperProvider;
    public final dagger.internal.Provider<VisitOutcomesFetcher> visitOutcomesFetcherProvider;
    public final dagger.internal.Provider<MilaTroMvp$Model> modelProvider;

    public MilaTroComponent(
            ApplicationComponentImpl appComponent,
            ActivityComponentImpl activityComponent,
            MilaTroModule module) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.module = module;

        // The constructor order does not matter, because the providers only read the other fields
        // when get() runs, after the constructor has finished.
        this.viewProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 2));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 1));
        this.activityWrapperProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 3));
        this.visitOutcomesFetcherProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 4));
        this.modelProvider = dagger.internal.DoubleCheck.provider(new MilaTroProvider<>(this, 0));
    }

    /**
     * Builds a new loader factory on each call; the model asks for three separate ones, for
     * insert, related entities and edit data.
     */
    public final LoaderObservableFactory createLoaderObservablesFactory() {
        ContextHost contextHost = module.provideContextHost();
        fn.b_2.t(contextHost);
        LoaderObservableFactory factory = module.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(contextHost));
        fn.b_2.t(factory);
        return factory;
    }

    /**
     * Builds a new dispatcher on each call; the model gets one for location verification and a
     * second, separate one for itself.
     */
    public final MilaTroEventLogger createEventLogger() {
        EventTracker eventTracker = appComponent.eventTrackerProvider.get();
        Activity activity = activityComponent.activityModule.provideActivity();
        fn.b_2.t(activity);
        ContentResolver contentResolver = appComponent.getContentResolver();
        // Intent is read twice, once for the args provider and once passed directly to the
        // dispatcher.
        Intent intent = module.provideIntent();
        fn.b_2.t(intent);
        MilaTroModelArgsProvider argsProvider =
                module.provideMilaTroModelArgProvider(new IntentMilaTroModelArgsProvider(intent));
        fn.b_2.t(argsProvider);
        Intent eventIntent = module.provideIntent();
        fn.b_2.t(eventIntent);
        ContentResolver remoteIdResolver = appComponent.getContentResolver();
        RemoteIdFetcher remoteIdFetcher =
                module.providesRemoteIdFetcher(new ContentResolverRemoteIdFetcher(remoteIdResolver));
        fn.b_2.t(remoteIdFetcher);
        Rx2Schedulers schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
        MilaTroEventLogger eventLogger = module.provideEventLogger(
                new MilaTroEventDispatcher(
                        eventTracker,
                        activity,
                        contentResolver,
                        argsProvider,
                        eventIntent,
                        remoteIdFetcher,
                        schedulers));
        fn.b_2.t(eventLogger);
        return eventLogger;
    }

    /**
     * Builds the binding selected by {@code index}: 0 model, 1 presenter, 2 view,
     * 3 activity wrapper, 4 visit outcomes fetcher.
     */
    public static final class MilaTroProvider<T> implements dagger.internal.Provider<T> {
        public final MilaTroComponent owner;
        public final int index;

        @SuppressWarnings("unchecked")
        public MilaTroProvider(MilaTroComponent owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (index) {
                case 0: {
                    MilaTroModule module = owner.module;
                    // Building the model first forces the presenter, and through it the view, so
                    // requesting the model builds the whole screen graph.
                    MilaTroStateHolder presenter = owner.presenterProvider.get();
                    Intent intent = module.provideIntent();
                    fn.b_2.t(intent);
                    MilaTroModelArgsProvider argsProvider =
                            module.provideMilaTroModelArgProvider(new IntentMilaTroModelArgsProvider(intent));
                    fn.b_2.t(argsProvider);
                    LoaderObservableFactory insertLoaderFactory = owner.createLoaderObservablesFactory();
                    LoaderObservableFactory relatedLoaderFactory = owner.createLoaderObservablesFactory();
                    ApplicationComponentImpl appComponent = owner.appComponent;
                    ContentResolver relatedResolver = appComponent.getContentResolver();
                    LocalRelatedEntityInfoFetcher relatedEntityInfoFetcher = module.provideLocalRelatedEntityInfoFetcher(
                            new LoaderRelatedEntityInfoFetcher(relatedLoaderFactory, relatedResolver));
                    fn.b_2.t(relatedEntityInfoFetcher);
                    LocalInsertDataFetcher localInsertDataFetcher = module.provideLocalInsertDataFetcher(
                            new LocalInsertMilaTroModel(insertLoaderFactory, relatedEntityInfoFetcher));
                    fn.b_2.t(localInsertDataFetcher);
                    RemoteInsertDataFetcher remoteInsertDataFetcher =
                            module.provideRemoteInsertDataFetcher(new RemoteInsertMilaTroModel());
                    fn.b_2.t(remoteInsertDataFetcher);
                    LoaderObservableFactory editLoaderFactory = owner.createLoaderObservablesFactory();
                    // The edit model uses the application-wide content syncer, not one of this
                    // component's CachedFetcher instances.
                    CachedFetcher cachedFetcher = ApplicationComponentImpl.createContentSyncer(appComponent);
                    EditDataFetcher editDataFetcher = module.provideEditDataFetcher(
                            new MilaTroEditModel(editLoaderFactory, cachedFetcher));
                    fn.b_2.t(editDataFetcher);
                    ActivityComponentImpl activityComponent = owner.activityComponent;
                    LocationProvider locationProvider = activityComponent.locationProvider.get();
                    SingletonModule singletonModule = appComponent.singletonModule;
                    DistanceCalculator distanceCalculator = singletonModule.providesDistanceCalculator();
                    fn.b_2.t(distanceCalculator);
                    SharedPreferences preferences = appComponent.getPreferences();
                    LocationPreferences locationPreferences = new LocationPreferences(preferences);
                    MilaTroEventLogger verificationEventLogger = owner.createEventLogger();
                    RxSchedulers verificationSchedulers = singletonModule.provideRxSchedulers();
                    fn.b_2.t(verificationSchedulers);
                    LocationHelper locationHelper = activityComponent.createLocationHelper();
                    LocationVerificator locationVerificator = module.provideLocationVerificator(
                            new DefaultLocationVerificator(
                                    locationProvider,
                                    distanceCalculator,
                                    locationPreferences,
                                    verificationEventLogger,
                                    verificationSchedulers,
                                    locationHelper));
                    fn.b_2.t(locationVerificator);
                    // The settings handler and the mention processor both take
                    // activityWrapperProvider.get(), so both work on the same fragment activity
                    // wrapper.
                    ActivityWrapper settingsActivityWrapper = owner.activityWrapperProvider.get();
                    LocationSettingsChangeHandler settingsChangeHandler = module.provideLocationSettingsChangeHandler(
                            new DefaultLocationSettingsChangeHandler(settingsActivityWrapper));
                    fn.b_2.t(settingsChangeHandler);
                    ExitListener exitListener = module.provideExitListener();
                    fn.b_2.t(exitListener);
                    ContentResolver persisterResolver = appComponent.getContentResolver();
                    DefaultClock clock = new DefaultClock();
                    MilaTroPersister persister = module.providesPersister(
                            new ContentResolverMilaTroStore(persisterResolver, clock));
                    fn.b_2.t(persister);
                    VisitOutcomes visitOutcomes = appComponent.visitOutcomesProvider.get();
                    FragmentManager fragmentManager = module.providesFragmentManager();
                    fn.b_2.t(fragmentManager);
                    TalvaVioPicker talvaVioPicker = module.providesTalvaVioPicker(
                            new DialogTalvaVioPicker(visitOutcomes, fragmentManager));
                    fn.b_2.t(talvaVioPicker);
                    VisitOutcomesFetcher visitOutcomesFetcher = owner.visitOutcomesFetcherProvider.get();
                    ConfirmationProvider confirmationProvider = module.providesConfirmationProvider();
                    fn.b_2.t(confirmationProvider);
                    MilaTroEventLogger eventLogger = owner.createEventLogger();
                    VisitLoggedFeedbackProvider feedbackProvider = module.provideVisitLoggedFeedbackProvider();
                    fn.b_2.t(feedbackProvider);
                    GeoVisitModelSupport modelSupport = new GeoVisitModelSupport();
                    RxSchedulers schedulers = singletonModule.provideRxSchedulers();
                    fn.b_2.t(schedulers);
                    LocationPermissionDeniedDontAskHandler permissionDeniedHandler =
                            module.provideLocationPermissionDeniedDontAskHandler();
                    fn.b_2.t(permissionDeniedHandler);
                    ActivityWrapper mentionActivityWrapper = owner.activityWrapperProvider.get();
                    UserMentionProcessor userMentionProcessor = module.provideUserMentionProcessor(
                            new DefaultUserMentionProcessor(mentionActivityWrapper));
                    fn.b_2.t(userMentionProcessor);
                    FuxStorage fuxStorage = appComponent.fuxStorageProvider.get();
                    MentionsFuxPreferences mentionsFuxPreferences = module.providesMentionsFuxPreferences(
                            new MentionsFuxPreferencesImpl(fuxStorage));
                    fn.b_2.t(mentionsFuxPreferences);
                    MilaTroMvp$Model model = module.provideModel(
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
                    fn.b_2.t(model);
                    return (T) model;
                }
                case 1: {
                    MilaTroModule module = owner.module;
                    MilaTroView view = owner.viewProvider.get();
                    ActivityComponentImpl activityComponent = owner.activityComponent;
                    // Resources are fetched twice, one for the view state mapper and one for the
                    // status formatter; both come from the activity module.
                    Resources resources = activityComponent.activityModule.provideResources();
                    fn.b_2.t(resources);
                    ActivityModule activityModule = activityComponent.activityModule;
                    Resources formatterResources = activityModule.provideResources();
                    fn.b_2.t(formatterResources);
                    Activity activity = activityModule.provideActivity();
                    fn.b_2.t(activity);
                    ResourcesLocationStatusFormatter formatter =
                            new ResourcesLocationStatusFormatter(formatterResources, activity);
                    LocationInfoConverter locationInfoConverter = module.provideLocationInfoConverter(formatter);
                    fn.b_2.t(locationInfoConverter);
                    MilaTroConverter milaTroConverter = module.provideMilaTroConverter(
                            new MilaTroViewStateMapper(resources, locationInfoConverter));
                    fn.b_2.t(milaTroConverter);
                    MilaTroStateHolder presenter = module.providePresenter(
                            new MilaTroPresenter(view, milaTroConverter));
                    fn.b_2.t(presenter);
                    return (T) presenter;
                }
                case 2: {
                    MilaTroModule module = owner.module;
                    Activity activity = owner.activityComponent.activityModule.provideActivity();
                    fn.b_2.t(activity);
                    // The view builds its own MentionsFuxPreferencesImpl over the same fux storage
                    // that the model's preferences use, so both read and write the same stored
                    // state.
                    FuxStorage fuxStorage = owner.appComponent.fuxStorageProvider.get();
                    MentionsFuxPreferencesImpl fuxPreferences = new MentionsFuxPreferencesImpl(fuxStorage);
                    MentionsFuxControllerImpl controllerImpl = new MentionsFuxControllerImpl(activity, fuxPreferences);
                    MentionsFuxController controller = owner.module.provideMentionsFuxController(controllerImpl);
                    fn.b_2.t(controller);
                    MilaTroView view = module.provideView(new MilaTroViewImpl(controller));
                    fn.b_2.t(view);
                    return (T) view;
                }
                case 3: {
                    MilaTroModule module = owner.module;
                    // Needs a FragmentActivity instead of a plain Activity, because the wrapper is
                    // used for settings and mention flows.
                    FragmentActivity activity = owner.activityComponent.activityModule.provideFragmentActivity();
                    fn.b_2.t(activity);
                    ActivityWrapper activityWrapper = module.providesActivityWrapper(new FragmentActivityWrapper(activity));
                    fn.b_2.t(activityWrapper);
                    return (T) activityWrapper;
                }
                case 4: {
                    MilaTroModule module = owner.module;
                    org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(owner.appComponent.singletonModule);
                    LoaderObservableFactory loaderFactory = owner.createLoaderObservablesFactory();
                    VisitOutcomesFetcher visitOutcomesFetcher = module.provideVisitOutcomesFetcher(
                            new LoaderVisitOutcomesFetcher(loaderFactory, microOrm));
                    fn.b_2.t(visitOutcomesFetcher);
                    return (T) visitOutcomesFetcher;
                }
                default: {
                    // Valid indexes are 0 to 4 as assigned in the constructor; anything else is a
                    // wiring error.
                    throw new AssertionError(index);
                }
            }
        }
    }
}
