/*
 * Builds and hands out the application's shared objects: each getter assembles its object from the
 * modules given to the constructor and from other getters, and most long-lived objects are created
 * on first request, kept in a private field and returned again, with the getter synchronized on
 * the component. The dagger Provider fields are method references or lambdas over those getters,
 * so holding a provider defers construction until get(), which returns whatever the getter gives,
 * a kept instance or a fresh one. The inject methods assign fields on receivers, fragments and
 * loaders, while workerFactories() and androidInjectorFactories() map worker class names and
 * screen classes to factories that call back into this component. Activity, service, retained and
 * task components are made per call with this component as their parent. All memoizing getters and
 * the static builders lock the same monitor, the component itself, so a slow construction holds up
 * every other first request until it returns.
 */
package com.selratia.base;

import android.app.AlarmManager;
import app.attributes3.CardsSource;
import app.attributes3.SmartListRepository;
import app.alarms.AlarmSource;
import app.alarms.AlarmTimePersister;
import app.alarms.CompositeAlarmSource;
import app.alarms.ContentAlarmSource;
import app.alarms.OwnerAlarmSource;
import app.dashboard.ItemCountRelay;
import analytics.RemoteConfigRepository;
import evvato.EvvaToList;
import app.telephony.NotificationHolder;
import app.telephony.TelephonyNotifications;
import search2.SearchCache;
import app.working.ui.LocationPermissionsHandler;
import com.selratia.base.files.downloader.DownloadQueue;
import com.selratia.base.files.UniqueFileFactory;
import com.selratia.base.files.ContextFileFactory;
import com.selratia.base.files.FileWriter;
import com.selratia.base.files.SpaceCheckingFileWriter;
import app.upload.UploadScheduler;
import com.selratia.base.emails.setup.EmailProfileSetupRepository;
import com.selratia.base.emails.setup.EmailProfileSetupClient;
import app.postpone.PostponeClient;
import app.voice.PhoneCallStateMonitor;
import com.selratia.base.sync.BaseSyncRunner;
import com.selratia.base.files.downloader.DownloadStatusHolder;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.internal.MapBuilder;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import com.selratia.base.auth.AccountBroadcastReceiver;
import agenda.AppointmentGrouping;
import com.selratia.base.files.FilesCleanupJob;
import com.selratia.base.files.WorkManagerFilesCleanupJob;
import agenda.TimeSlotFuxController;
import agenda.ResourceAvailabilityLoader;
import app.ui.main.CountryChoices;
import app.sync3.AppSyncOperation;
import com.selratia.base.gathering.DataGatheringProvider;
import com.selratia.base.ui.appointments.loaders.AppointmentAvailabilityLoader;
import com.selratia.base.ui.appointments.loaders.AppointmentLoader;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersLoader;
import com.selratia.base.ui.appointments.loaders.ContentResolverHolder;
import com.selratia.base.ui.appointments.loaders.PotentialOwnerResolver;
import com.selratia.base.permissions.inverse.InversePermissionsRepository;
import com.selratia.base.permissions.inverse.PermissionQueryResolver;
import network.RequestClient;
import network.NetworkClient;
import api.ApiClient;
import api.RequestInterceptor;
import api.ResponseInterceptor;
import app.http.AuthRequestDecorator;
import com.selratia.base.util.HttpClientConfig;
import okhttp3.OkHttpClient;
import com.selratia.base.ui.appointments.loaders.ComplexAppointmentLoader;
import com.selratia.base.ui.appointments.loaders.AgendaAppointmentsLoader;
import com.selratia.base.ui.appointments.loaders.ContactsLookupContext;
import com.selratia.base.ui.appointments.loaders.ReassignFeatureAvailability;
import com.selratia.base.ui.emails.EmailAddressesFetcher;
import com.selratia.base.ui.emails.EmailMenuController;
import com.selratia.base.ui.emails.EmailVisibilitySettingsFragment;
import conversation.NewConversationFragment;
import translations.ContentTranslationUpdater;
import translations.Refreshable;
import translations.SettingsSyncer;
import app.engage.SyncManager;
import app.engage.SyncPostObserver;
import app.hybrid2.CacheStore;
import app.hybrid2.GsonHolder;
import app.hybrid2.ObnoTroSource;
import app.hybrid2.ObnoTroSourceImpl;
import app.leads.LeadsCounts;
import app.melvirio.DealSmartListRawSummaryData;
import app.deals.stages.DealCounts;
import com.selratia.base.ui.ixtabex.IxtaBexStats;
import app.obnotro.ObnoTroObserver;
import app.today.widget.HybridTodayWidgetStore;
import app.today.widget.PipelineDashboardCaches;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncProviderHolder;
import com.selratia.base.util.WakeLockController;
import com.selratia.base.util.LifecycleObservableProvider;
import com.selratia.base.voice.QueryParams;
import app.calllog.PreferencesHolder;
import app.filtering.loaders.FilterOperationsLoader;
import app.permissions.DirectPermissionsCache;
import app.permissions.DirectPermissionsReader;
import app.sequence.model.EnrollmentWriter;
import app.sync3.ModelHandlerAdapter;
import app.sync3.PermissionsStructureSync;
import com.selratia.base.files.ActivityFileOpener;
import com.selratia.base.files.FileOpener;
import com.selratia.base.files.downloader.DownloadRequestsCleanerReceiver;
import com.selratia.base.files.downloader.DownloadedDocumentsCleaner;
import com.selratia.base.files.downloader.WorkDownloadQueue;
import com.selratia.base.ui.appointments.loaders.AppContextHolder;
import engage.EngageEmailActionParser;
import engage.EngageEmailStore;
import app.permission.RuntimePermissionsProcessor;
import app.permissions2.InteractionsHolder;
import analytics.Analytics;
import analytics.EmailSetupPrefs;
import app.alarms.AlarmChangeObserver;
import app.alarms.NotificationShowerTrigger;
import app.analytics.GatheringReporter;
import app.analytics.events.ConnectivityEvent;
import app.analytics.events.SyncStatusInfoEvent;
import app.calllog.CallLogModule;
import app.calllog.CallLogReader;
import app.calllog.CallLoggingPolicy;
import app.calllog.CombinedTimestampStore;
import app.calllog.DefaultCallLoggingPolicy;
import app.calllog.HealthCheckRecordStore;
import app.calllog.HealthCheckStore;
import app.voice.CallQueue;
import app.calllog.PreferencesTimestampStore;
import app.contacts.dialog.MailIntegrationInfoDialogFragment;
import app.clock.DefaultClock;
import app.consent.ConsentStore;
import app.consent.MapsConsentStateModel;
import app.navigation2.ResultHolder;
import app.state.SubjectHolder;
import fux.FuxPreferencesStore;
import app.crashreport.CrashReporter;
import app.crashreport.SettingsStore;
import app.dispatch2.SetupTracker;
import app.dispatch2.SetupTrackerImpl;
import app.email.TestEmailCreator;
import app.engage.SyncCheck;
import app.features.BooleanMetadataStorer;
import app.onboarding.VoiceConfigStore;
import app.reactive.RxSchedulers;
import app.reactive.ContentChangeSource;
import app.reactive.ContentResolverChangeSource;
import app.reactive.RxErrorHandler;
import app.reactive.DataSourceProvider;
import app.session.AnalyticsReporter;
import app.session.SessionManager;
import app.session.TaskTracker;
import app.signin.SubdomainClientIdProvider;
import app.sync4.ChangesProcessingScheduler;
import app.voice.VoicePreferences;
import app.voice.VoiceServices;
import app.calloverlay2.InMemoryCallOverlayCache;
import app.work.HiltWorkerDependencies;
import app.work.WorkManagerScheduler;
import app.work.WorkScheduler;
import calloverlay.CallOverlayHelper;
import calloverlay.CallOverlayPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.gson.Gson;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.dagger.BetaFlagsModule;
import com.selratia.base.dagger.PermissionsModule;
import com.selratia.base.dagger.PjProviderModule;
import com.selratia.base.dagger.ServiceModule;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.emails.SaveEmailTask;
import com.selratia.base.emails.SaveEmailTemplateTask;
import com.selratia.base.engage.EngageAccountPreferencesHolder;
import com.selratia.base.fcm.FcmModule;
import com.selratia.base.gathering.GatheringPublisher;
import com.selratia.base.gathering.InteractionsStorer;
import com.selratia.base.notifications.alarms.AlarmNotificationsBroadcastReceiver;
import com.selratia.base.notifications.local.LocalNotificationsReceiver;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.notifications.PermissionsRevokedNotifier;
import com.selratia.base.provider.ProviderPreferences;
import com.selratia.base.provider.DatabaseManager;
import com.selratia.base.provider.SeekerDatabaseHelper;
import com.selratia.base.provider.UpgradeStatePreferences;
import com.selratia.base.provider.migrations.DatabaseMigrationCallback;
import com.selratia.base.provider.migrations.LeadAddressMigration;
import com.selratia.base.provider.migrations.PreferencesCleaner;
import com.selratia.base.provider.migrations.UploadDownloadRequestsMigration;
import app.database2.ColumnCollector;
import app.database2.DatabaseSchema;
import app.database2.PendingQueue;
import app.database2.PhoneLookupTriggers;
import app.seeker.SeekerMigrator;
import app.session.DefaultLogoutAction;
import contacts2.ContactManager;
import com.selratia.base.seeker.SeekerModule;
import com.selratia.base.sync.BaseSyncRunner;
import com.selratia.base.sync.FirstSyncCompletionPrefs;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncModule;
import com.selratia.base.sync.SyncAvailability;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.sync.SyncTriggerHolder;
import com.selratia.base.sync.SystemSync;
import com.selratia.base.telephony.TelephonyOptInStore;
import com.selratia.base.ui.files.DocumentsCopyFilesTask;
import com.selratia.base.ui.hybridcenters.HybridCentersModule;
import com.selratia.base.ui.navigation.Welcome;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.Clock;
import com.selratia.base.util.ConnectionStateListener;
import com.selratia.base.util.ConnectivityBroadcastManager;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.Constants;
import com.selratia.base.util.NetworkInfoProvider;
import com.selratia.base.util.PendingCounter;
import com.selratia.base.util.PipelineProvider;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.voice.GsmCallReceiver;
import com.selratia.base.voice2.Voice2Module;
import contactloading.ContactLoaderFactory;
import contactsearch.ContactsSearchProvider;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import database.SqliteVersionHolder;
import fragments.FragmentInjector;
import metadata.MetadataStore;
import notificationqueue.NotificationsChangesQueue;
import org.chalup.microorm.MicroOrm;
import sync.jobs.AndroidSyncJobScheduler;
import sync.jobs.SyncJobScheduler;
import sync.reassignment.ReassignmentDispatcher;
import telephony.overlay.CallLoggingPreferences;
import telephony.overlay.CallOverlayPermissionView;
import telephony.overlay.CallOverlaySettings;
import views.ViewSettings;
import visibility.EmailVisibility;
import visibility.ResourceVisibility;
import account.EnvironmentStore;
import account.EnvironmentStoreImpl;
import app.api.ApiEndpoints;
import android.app.NotificationManager;
import androidx.core.app.NotificationManagerCompat;
import com.selratia.base.util.ScreenSizeHelper;
import com.selratia.base.util.CursorHelpers;
import app.filters.TeamIdLookup;
import com.selratia.base.notifications.local.LocalNotificationsReceiver_GeneratedInjector;
import com.selratia.base.files.downloader.DownloadRequestsCleanerReceiverInjector;
import notificationstate.ActionReceiverComponent;
import notificationstate.PendingNotificationChangesStore;
import com.selratia.base.notifications.actions.NotificationActionReceiver;
import com.selratia.base.ui.voice.CallRecordingViewController;
import com.selratia.base.voice.recording_player.service.RecordingPlayerServiceLauncher;
import playback.PlaybackStateHolder;
import com.selratia.base.provider.DatabaseManager;
import app.voice.VoiceTokenProvider;
import app.voice.VoiceController;
import app.voice.CallRequestFactory;
import voice.TokenFetcher;
import com.selratia.base.voice2.TwilioTokenFetcher;
import com.selratia.base.telephony.TelephonyIntegrationManager;
import com.selratia.base.telephony.CallableMatcher;
import com.selratia.base.telephony.SmsSyncer;
import com.selratia.base.telephony.CallLogScanner;
import com.selratia.base.telephony.GsmPhoneNumberPruner;
import com.selratia.base.telephony.PhoneNumberLinkDependencies;
import com.selratia.base.telephony.ContentChangeObservables;
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer;
import app.telephony.ScanDependencies;
import app.telephony.ImportDependencies;
import app.telephony.SubjectRegistry;
import app.telephony.SyncRequestQueue;
import app.sync4.CrossProcessSyncStorage;
import telephony.integration.TelephonyBasicDependencies;
import app.filtering.loaders.FilterDataLoader;
import com.selratia.base.ui.appointments.loaders.InvitationLoaderDependencies;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.files.uploader.UploaderLauncherBroadcastReceiver;
import app.calllog.CrashReportScheduler;
import app.calllog.CallLogListener;
import app.calllog.CallLogChangeNotifier;
import app.calllog.CallStateHandler;
import app.calllog.CallLogSynchronizer;
import app.calllog.CallTag;
import app.calllog.ResolverChangeSource;
import app.calloverlay.CallOverlayDependencies;
import app.voice.monitor.CallMonitorComponents;
import app.voice.monitor.CallMonitorModule;
import app.voice.monitor.CallMonitorReportFactory;
import app.voice.monitor.GatheringErrorReporter;
import app.voice.monitor.HealthcheckConfig;
import app.voice.monitor.HealthcheckStore;
import app.voice.monitor.ReportSerializer;
import com.selratia.base.dagger.VoiceModule;
import com.google.common.collect.ImmutableSet;

/**
 * The three receiver injector interfaces are met by injectLocalNotificationsReceiver,
 * injectDownloadRequestsCleanerReceiver and injectNotificationActionReceiver below; the rest of
 * the contract comes through ApplicationComponentBase. Each instance keeps its own set of memoized
 * objects in its fields, so two instances of this class would hand out two separate copies of
 * every shared object.
 */
public final class ApplicationComponentImpl extends ApplicationComponentBase implements LocalNotificationsReceiver_GeneratedInjector,
        DownloadRequestsCleanerReceiverInjector, ActionReceiverComponent {
    /**
     * Refers to this same instance; the retained builder and the anonymous service builder hand it
     * to child components, and inside that anonymous builder it names the component where a plain
     * this would name the builder.
     */
    public final ApplicationComponentImpl self = this;

    /**
     * The modules are stored as given and never replaced; getters call their provide methods on
     * each request, so whether a module's result is itself shared is decided by the module, not by
     * this class.
     */
    public final ApplicationContextModule applicationContextModule;
    public final BetaFlagsModule betaFlagsModule;
    public final FcmModule fcmModule;
    public final HybridCentersModule hybridCentersModule;
    public final PermissionsModule permissionsModule;
    public final SeekerModule seekerModule;
    public final SingletonModule singletonModule;
    public final SyncModule syncModule;
    public final Voice2Module voice2Module;

    /**
     * Several providers of one type, such as the four GatheringReporter ones, are different names
     * over the same getter: each get() returns the one memoized reporter, so a child component may
     * hold any of them. The fields are final, so the bindings are fixed once construction ends.
     */
    public final dagger.internal.Provider<GatheringReporter> interactionsProvider;
    public final dagger.internal.Provider<TaskTracker> recordingProvider;
    public final dagger.internal.Provider<Analytics> analyticsProvider;
    public final dagger.internal.Provider<GatheringReporter> gatheringReporterProvider;
    public final dagger.internal.Provider<GatheringReporter> eventTrackerProvider;
    public final dagger.internal.Provider<GatheringReporter> interactionsTaskTrackerProvider;
    public final dagger.internal.Provider<TaskTracker> recorderProvider;
    public final dagger.internal.Provider<AccountHelper> accountHelperProvider;
    /**
     * Unlike most providers here, this one calls createRequestInterceptor(), which builds a new
     * ApiEndpoints over the shared EnvironmentStore on every get().
     */
    public final dagger.internal.Provider<ApiEndpoints> apiEndpointsProvider;
    /**
     * Each get() asks networkClient() for its current OkHttpClient, so after the network client is
     * invalidated the next get() can return a different client than the previous one.
     */
    public final dagger.internal.Provider<OkHttpClient> okHttpProvider;
    public final dagger.internal.Provider<ConnectivityMonitor> connectivityMonitorProvider;
    public final dagger.internal.Provider<SyncStatusHandler> syncStatusProvider;
    /**
     * syncStatusProvider, syncStatusHandlerProvider and syncDispatcherProvider all give the one
     * main-sync handler; the data gathering sync's handler is reached through
     * syncRunnerRunnerProvider instead.
     */
    public final dagger.internal.Provider<SyncStatusHandler> syncStatusHandlerProvider;
    public final dagger.internal.Provider<SyncStatusHandler> syncDispatcherProvider;
    public final dagger.internal.Provider<SessionPreferences> sessionPreferencesProvider;
    public final dagger.internal.Provider<SessionPreferences> preferencesProvider;
    public final dagger.internal.Provider<ConnectivityMonitor> connectivityProvider;
    public final dagger.internal.Provider<AccountHelper> accountManagerProvider;
    /**
     * RuntimePermissionsProcessor is not memoized: each get() wraps a new InteractionsHolder
     * around the shared GatheringReporter and passes it through the module.
     */
    public final dagger.internal.Provider<RuntimePermissionsProcessor> runtimePermissionsProvider;
    public final dagger.internal.Provider<RuntimePermissionsProcessor> runtimePermissionsProcessorProvider;
    public final dagger.internal.Provider<BooleanMetadataStorer> betaFlagsProvider;
    public final dagger.internal.Provider<BooleanMetadataStorer> metadataStorerProvider;
    public final dagger.internal.Provider<PendingCounter> threadingProvider;
    public final dagger.internal.Provider<PendingNotificationChangesStore> alarmSchedulerProvider;
    public final dagger.internal.Provider<SyncPostObserver> hybridCacheProvider;
    public final dagger.internal.Provider<ObnoTroObserver> refreshTriggersProvider;
    /**
     * Goes through localNotifications(), the same relay that messagingPreferencesProvider and
     * every injected LocalNotificationsReceiver get.
     */
    public final dagger.internal.Provider<NotificationRequestRelay> localNotificationsStateProvider;
    public final dagger.internal.Provider<PlaybackStateHolder> recordingComponentProvider;
    public final dagger.internal.Provider<NotificationShowerTrigger> alarmAdapterProvider;
    public final dagger.internal.Provider<AlarmChangeObserver> alarmSettingsProvider;
    public final dagger.internal.Provider<ConnectivityMonitor> networkStatusProvider;
    public final dagger.internal.Provider<ResultHolder> resultHolderProvider;
    public final dagger.internal.Provider<FuxPreferencesStore> fuxStorageProvider;
    public final dagger.internal.Provider<FuxPreferencesStore> fuxPreferencesStoreProvider;
    /**
     * Each get() builds a new observer over new FirstSyncCompletionPrefs on the app's
     * SharedPreferences; nothing from it is kept in this component between calls.
     */
    public final dagger.internal.Provider<SyncAvailability> syncAvailabilityProvider;
    public final dagger.internal.Provider<SubjectHolder> visitOutcomesProvider;
    /**
     * Both TimeSlotFuxController providers build a new controller on each get(), each one over the
     * single FuxPreferencesStore.
     */
    public final dagger.internal.Provider<TimeSlotFuxController> remoteConfigProvider;
    public final dagger.internal.Provider<TimeSlotFuxController> timeSlotFuxControllerProvider;
    public final dagger.internal.Provider<CallQueue> voiceFlagsProvider;
    public final dagger.internal.Provider<CallQueue> callQueueProvider;
    public final dagger.internal.Provider<TaskTracker> backgroundTaskManagerProvider;
    /**
     * The one DatabaseManager: PjProvider takes its lock and helper, and the sync and the
     * clear-database action lock the same one.
     */
    public final dagger.internal.Provider<DatabaseManager> phoneLookupProvider;
    /**
     * The one ContactManager: the provider's handlers fill its change buffer and PjProvider
     * flushes it after each batch.
     */
    public final dagger.internal.Provider<ContactManager> workManagerAdapterProvider;

    /**
     * Memo fields: each stays null until its getter first runs and is written only inside a method
     * synchronized on this component, so any caller that reads through the getter sees the
     * finished object.
     */
    private AppInitializer appInitializer;
    private AccountHelper accountHelper;
    private HiltWorkerFactory hiltWorkerFactory;
    private InteractionsStorer interactionsStorer;
    private GatheringReporter gatheringReporter;
    private SessionPreferences sessionPreferences;
    private SyncStatusHandler syncStatusHandler;
    private TaskTracker taskTracker;
    private DefaultClock defaultClock;
    private ContentChangeSource contentChangeSource;
    private ConnectivityMonitor connectivityMonitor;
    private EnvironmentStore environmentStore;
    private ConnectivityBroadcastManager connectivityBroadcastManager;
    private WorkScheduler workScheduler;
    private BooleanMetadataStorer booleanMetadataStorer;
    private Analytics analytics;
    private AlarmChangeObserver alarmChangeObserver;
    private NotificationShowerTrigger notificationShowerTrigger;
    private NotificationsChangesQueue notificationsChangesQueue;
    private NotificationRequestRelay notificationRequestRelay;
    private ChangesProcessingScheduler changesProcessingScheduler;
    /**
     * Two separate SystemSync objects: syncJobScheduler() fills systemSync from provideSystemSync,
     * and syncRunner() fills dataGatheringSystemSync from provideDataGatheringSystemSync.
     */
    private SystemSync systemSync;
    private SystemSync dataGatheringSystemSync;
    private CrashReporter crashReporter;
    private CallOverlayHelper callOverlayHelper;
    private CallOverlayPreferences callOverlayPreferences;
    private ContactLoaderFactory contactLoaderFactory;
    private ContactsSearchProvider contactsSearchProvider;
    private SqliteVersionHolder sqliteVersionHolder;
    private MetadataStore metadataStore;
    private ViewSettings viewSettings;
    private SyncForcer syncForcer;
    private SyncPostObserver syncPostObserver;
    private ObnoTroObserver obnoTroObserver;
    private PendingCounter pendingCounter;
    private PendingNotificationChangesStore pendingNotificationChangesStore;
    private PipelineDashboardCaches pipelineDashboardCaches;
    private DirectPermissionsCache directPermissionsCache;
    private CombinedTimestampStore combinedTimestampStore;
    private ConnectionStateListener connectionStateListener;
    private SessionManager sessionManager;
    private ResultHolder resultHolder;
    private FuxPreferencesStore fuxPreferencesStore;
    private SubjectHolder subjectHolder;
    private CallQueue callQueue;
    private PlaybackStateHolder playbackStateHolder;
    /**
     * Holds the QueryParams that databaseHelper() builds; each GSM call receiver gets it as its
     * dispatcher.
     */
    private QueryParams gsmCallReceiverDispatcher;
    private VoiceServices voiceServices;
    private InversePermissionsRepository inversePermissionsRepository;
    private NetworkClient networkClient;
    private PendingQueue pendingQueue;
    private DatabaseSchema databaseSchema;
    private SeekerDatabaseHelper seekerDatabaseHelper;
    private DatabaseManager databaseManager;
    private ContactManager contactManager;

    /**
     * Only stores the modules and binds the providers, so nothing is built here and the first
     * getter call does the work. The providers initialized at their declarations further down are
     * bound before this body runs, because Java runs field initializers right after the superclass
     * constructor.
     */
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModule, BetaFlagsModule betaFlagsModule,
                                    FcmModule fcmModule, HybridCentersModule hybridCentersModule,
                                    PermissionsModule permissionsModule, SeekerModule seekerModule,
                                    SingletonModule singletonModule, SyncModule syncModule, Voice2Module voice2Module) {
        this.applicationContextModule = applicationContextModule;
        this.betaFlagsModule = betaFlagsModule;
        this.fcmModule = fcmModule;
        this.hybridCentersModule = hybridCentersModule;
        this.permissionsModule = permissionsModule;
        this.seekerModule = seekerModule;
        this.singletonModule = singletonModule;
        this.syncModule = syncModule;
        this.voice2Module = voice2Module;
        // A method reference captures this now but calls the getter only on get(), so the order of
        // these assignments does not matter even though the getters depend on one another.
        this.interactionsProvider = this::gatheringReporter;
        this.recordingProvider = this::taskTracker;
        this.analyticsProvider = this::analytics;
        this.gatheringReporterProvider = this::gatheringReporter;
        this.eventTrackerProvider = this::gatheringReporter;
        this.interactionsTaskTrackerProvider = this::gatheringReporter;
        this.recorderProvider = this::taskTracker;
        this.accountHelperProvider = this::accountHelper;
        this.apiEndpointsProvider = this::createRequestInterceptor;
        this.okHttpProvider = this::okHttpClient;
        this.connectivityMonitorProvider = this::connectivityMonitor;
        this.syncStatusProvider = this::syncStatusProvider;
        this.syncStatusHandlerProvider = this::syncStatusProvider;
        this.syncDispatcherProvider = this::syncStatusProvider;
        this.sessionPreferencesProvider = this::sessionPreferences;
        this.preferencesProvider = this::sessionPreferences;
        this.connectivityProvider = this::connectivityMonitor;
        this.accountManagerProvider = this::accountHelper;
        this.runtimePermissionsProvider = this::runtimePermissionsProcessor;
        this.runtimePermissionsProcessorProvider = this::runtimePermissionsProcessor;
        this.betaFlagsProvider = this::booleanMetadataStorer;
        this.metadataStorerProvider = this::booleanMetadataStorer;
        this.threadingProvider = this::pendingCounter;
        this.alarmSchedulerProvider = this::pendingNotificationChangesStore;
        this.hybridCacheProvider = this::syncPostObserver;
        this.refreshTriggersProvider = this::obnoTroObserver;
        this.localNotificationsStateProvider = this::localNotifications;
        this.recordingComponentProvider = this::playbackStateHolder;
        this.alarmAdapterProvider = this::notificationShowerTrigger;
        this.alarmSettingsProvider = this::alarmChangeObserver;
        this.networkStatusProvider = this::connectivityMonitor;
        this.resultHolderProvider = this::resultHolder;
        this.fuxStorageProvider = this::fuxPreferencesStore;
        this.fuxPreferencesStoreProvider = this::fuxPreferencesStore;
        this.syncAvailabilityProvider = this::syncAvailability;
        this.visitOutcomesProvider = this::subjectHolder;
        this.remoteConfigProvider = this::timeSlotFuxController;
        this.timeSlotFuxControllerProvider = this::timeSlotFuxController;
        this.voiceFlagsProvider = this::callQueue;
        this.callQueueProvider = this::callQueue;
        this.backgroundTaskManagerProvider = this::taskTracker;
        this.phoneLookupProvider = this::databaseManager;
        this.workManagerAdapterProvider = this::contactManager;
    }

    // The actionable items counter.

    private counters.ActionableItemsCounter actionableItemsCounter;

    /**
     * One counter for the app: IndexedShutdownAction keeps its subscription in it and the matching
     * shutdown handler disposes that same subscription.
     */
    @Override
    public final synchronized counters.ActionableItemsCounter keyValueStore() {
        if (actionableItemsCounter == null) {
            // Built from the Rx2 schedulers and the content resolver on the first call; the lock
            // on the component keeps two racing first calls from creating two counters.
            actionableItemsCounter = new counters.ActionableItemsCounter(singletonModule.provideRx2Schedulers(), getContentResolver());
        }
        return actionableItemsCounter;
    }


    @Override
    public final Context getContext() {
        // Asks ApplicationContextModule on every call instead of keeping the context; nearly every
        // getter in this class starts from here.
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /** The foreground test that the sync api and runner consult: the app's foreground checker. */
    public static com.selratia.base.util.ForegroundDetector createForegroundDetector(ApplicationComponentImpl component) {
        // Builds a new AppForegroundChecker on each call, over the context and the shared
        // reporter, and returns what provideForegroundDetector makes of it; nothing is kept
        // between calls.
        return component.singletonModule.provideForegroundDetector(
                new com.selratia.base.util.AppForegroundChecker(component.getContext(), component.gatheringReporter()));
    }

    public final Application getApplication() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    @Override
    public final ContentResolver getContentResolver() {
        // Not memoized: the resolver comes from the module for the current context on each call,
        // so the many getters that take a ContentResolver each ask again.
        return singletonModule.provideContentResolver(getContext());
    }

    @Override
    public final SharedPreferences getPreferences() {
        // The preference-backed stores built here with getPreferences(), such as the consent,
        // voice, call logging and overlay stores, all read and write through this one source.
        return singletonModule.provideSharedPreferences(getContext());
    }

    @Override
    public final SharedPreferences getSharedPreferences() {
        // Same preferences as getPreferences(), under the name the interface declares;
        // sharedPreferences() below is a third name for them.
        return getPreferences();
    }

    public final ContentResolver contentResolver() {
        return getContentResolver();
    }

    public final SharedPreferences sharedPreferences() {
        return getPreferences();
    }

    public static FileOpener createFileOpener(ApplicationComponentImpl applicationComponentImpl) {
        // A new ActivityFileOpener on every call; the component adds nothing to it but the module
        // hook.
        return applicationComponentImpl.singletonModule.provideFileActivityOpener(new ActivityFileOpener());
    }

    public static InteractionsHolder createNetworkStats(ApplicationComponentImpl applicationComponentImpl) {
        // Returns a fresh InteractionsHolder over the shared reporter;
        // runtimePermissionsProcessor() builds the same kind of holder for itself.
        return new InteractionsHolder(applicationComponentImpl.gatheringReporter());
    }

    /**
     * Set once by createVoiceClient under the component's lock; voiceSyncManager(),
     * voiceClientProvider, voiceManagerProvider and createCallRecordsBundle all end up with this
     * same client.
     */
    private app.voice.VoiceClient voiceClient;

    /**
     * The app's one voice client, over the SDK wrapper and the app's one token provider: the client that the voice
     * manager registers is the one whose state the call checks read and whose calls it follows. Each call it
     * connects gets a new call listener over the manager's audio output.
     */
    public static app.voice.VoiceClient createVoiceClient(ApplicationComponentImpl applicationComponentImpl) {
        Voice2Module voice2Module = applicationComponentImpl.voice2Module;
        // Locks the component itself, the same monitor as the synchronized getters, so the nested
        // calls to dealRepository() and gatheringReporter() re-enter the lock already held instead
        // of waiting for it.
        synchronized (applicationComponentImpl) {
            if (applicationComponentImpl.voiceClient == null) {
                // The CallListener supplier is a lambda, so voiceSyncManager() is reached only
                // when a listener is asked for; calling it directly here would loop, since
                // voiceSyncManager() calls createVoiceClient before either field is set.
                applicationComponentImpl.voiceClient = voice2Module.provideVoiceClient(new app.voice.VoiceClientImpl(
                        voice2Module.provideTwilio2Wrapper(new app.voice.TwilioVoiceSdkClient(applicationComponentImpl.getContext())),
                        applicationComponentImpl.dealRepository(), applicationComponentImpl.createSettingsStore(),
                        applicationComponentImpl.gatheringReporter(), applicationComponentImpl.singletonModule.provideRxSchedulers(),
                        () -> new app.voice.CallListener(applicationComponentImpl.voiceSyncManager().stateHandler.audioOutputSelector,
                                applicationComponentImpl.gatheringReporter())));
            }
            // Returned inside the lock; each later call skips the construction above and gives the
            // same client.
            return applicationComponentImpl.voiceClient;
        }
    }

    /**
     * The call queue, the GSM call state and a new voice client, grouped for the call checks.
     */
    public static CachedFetcher createCallRecordsBundle(ApplicationComponentImpl applicationComponentImpl) {
        // callManagerProvider gives the one CallQueue, telephonyProvider builds a new
        // PhoneCallStateMonitor on each get(), and createVoiceClient returns the memoized client;
        // the CachedFetcher itself is new on every call.
        return new CachedFetcher(applicationComponentImpl.callManagerProvider.get(), applicationComponentImpl.telephonyProvider.get(),
                createVoiceClient(applicationComponentImpl));
    }

    @Override
    public final GatheringReporter getCurrentUser() {
        // getCurrentUser and getGatheringReporter are two interface names for the same memoized
        // reporter.
        return gatheringReporter();
    }

    @Override
    public final GatheringReporter getGatheringReporter() {
        return gatheringReporter();
    }

    @Override
    public final SessionPreferences getSettings() {
        // getSettings and getSessionPreferences both give the one SessionPreferences object.
        return sessionPreferences();
    }

    @Override
    public final SessionPreferences getSessionPreferences() {
        return sessionPreferences();
    }

    @Override
    public final DataSourceProvider getTaskRepository() {
        // getTaskRepository and getDataSourceProvider both return the module's Rx2 schedulers,
        // asked anew on each call.
        return singletonModule.provideRx2Schedulers();
    }

    @Override
    public final DataSourceProvider getDataSourceProvider() {
        return singletonModule.provideRx2Schedulers();
    }

    @Override
    public final ContentChangeSource getContactRepository() {
        // getContactRepository and getContentChangeSource both return the one memoized change
        // source.
        return contentChangeSource();
    }

    @Override
    public final ContentChangeSource getContentChangeSource() {
        return contentChangeSource();
    }

    @Override
    public final RxSchedulers getDealRepository() {
        // getDealRepository and getAppSchedulers both return the module's RxSchedulers, which is a
        // different type from the Rx2 DataSourceProvider above.
        return singletonModule.provideRxSchedulers();
    }

    @Override
    public final RxSchedulers getAppSchedulers() {
        return singletonModule.provideRxSchedulers();
    }

    @Override
    public final Clock getClock() {
        // A lambda over System.currentTimeMillis, so each read gives wall-clock milliseconds since
        // the epoch and jumps if the device clock is changed; the Clock object is new per call but
        // holds no state.
        return System::currentTimeMillis;
    }

    @Override
    public final FirebasePerformance getEventBus() {
        // Firebase Performance from the module, handed out under the interface name getEventBus.
        return singletonModule.provideFirebasePerformance();
    }

    @Override
    public final MicroOrm getLocationProvider() {
        // getLocationProvider and getMicroOrm both return the module's MicroOrm.
        return singletonModule.provideMicroOrm();
    }

    @Override
    public final MicroOrm getMicroOrm() {
        return singletonModule.provideMicroOrm();
    }

    @Override
    public final Gson getGson() {
        return singletonModule.provideGson();
    }

    @Override
    public final PipelineProvider getStringProvider() {
        return singletonModule.providePipelineConfiguration();
    }

    @Override
    public final Analytics getAnalytics2() {
        return analytics();
    }

    @Override
    public final SyncCheck getAnalytics() {
        // Returns a SyncCheck, not Analytics: the module builds it over the one flag store, and
        // getSyncCheck() and createSmartListsRepository() give the same kind of object.
        return singletonModule.provideBetaFeatures(booleanMetadataStorer());
    }

    @Override
    public final SyncCheck getSyncCheck() {
        return singletonModule.provideBetaFeatures(booleanMetadataStorer());
    }

    public final SyncCheck createSmartListsRepository() {
        return getSyncCheck();
    }

    @Override
    public final ConnectivityMonitor getPhoneFormatter() {
        // Returns the one ConnectivityMonitor under this interface name.
        return connectivityMonitor();
    }

    @Override
    public final app.seldevan.SeldeVanDependencies getSyncStatus() {
        // A new SeldeVanDependencies per call, over the shared reporter and Analytics and the
        // module's Gson.
        return new app.seldevan.SeldeVanDependencies(gatheringReporter(), getGson(), analytics());
    }

    @Override
    public final void injectApplication(BaseApplication baseApplication) {
        // Fills the application's reporter with the shared GatheringReporter and its arrayUtils
        // field with the Crashlytics instance from FirebaseCrashlytics.getInstance(); the android
        // injector is set separately by inject(BaseApplication).
        baseApplication.reporter = gatheringReporter();
        baseApplication.arrayUtils = FirebaseCrashlytics.getInstance();
    }

    @Override
    public final void inject(BaseApplication instance) {
        // Hands the application a new DispatchingAndroidInjector over androidInjectorFactories();
        // the second, string-keyed map is empty, so only the class-keyed factories can resolve a
        // screen.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance,
                DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap()));
    }

    @Override
    public final void onAccountBroadcast(AccountBroadcastReceiver accountBroadcastReceiver) {
        // The receiver's overmind field gets the one SessionManager, the same object that the
        // logout actions are built over.
        accountBroadcastReceiver.overmind = sessionManager();
    }

    @Override
    public final void inject(GsmCallReceiver gsmCallReceiver) {
        // Schedulers and task tracker are the shared ones; the dispatcher is the memoized
        // QueryParams from databaseHelper(), so every GSM call receiver instance works through the
        // same object.
        gsmCallReceiver.schedulers = singletonModule.provideRx2Schedulers();
        gsmCallReceiver.backgroundTaskManager = taskTracker();
        gsmCallReceiver.gsmCallReceiverDispatcher = databaseHelper();
    }

    @Override
    public final void inject(AlarmNotificationsBroadcastReceiver alarmNotificationsBroadcastReceiver) {
        // The receiver gets the one WorkScheduler, so the work it enqueues goes through the same
        // WorkManager adapter as the rest of the app.
        alarmNotificationsBroadcastReceiver.workManager = workScheduler();
    }

    @Override
    public final void inject(LocalNotificationsReceiver localNotificationsReceiver) {
        // The relay is memoized, so each receiver instance triggers the same
        // NotificationRequestRelay.
        localNotificationsReceiver.localNotificationsTrigger = localNotifications();
    }

    @Override
    public final void injectLocalNotificationsReceiver(LocalNotificationsReceiver receiver) {
        // Delegates to inject(LocalNotificationsReceiver) so both entry points set the same field
        // the same way.
        inject(receiver);
    }

    @Override
    public final void injectDownloadRequestsCleanerReceiver(DownloadRequestsCleanerReceiver receiver) {
        // Delegates to inject(DownloadRequestsCleanerReceiver), which sets all three of its
        // fields.
        inject(receiver);
    }

    @Override
    public final void injectNotificationActionReceiver(NotificationActionReceiver receiver) {
        // Sets five fields; the reporter, clock and task tracker are the shared ones, while the
        // current user id provider and the schedulers are asked from the module on each injection.
        receiver.interactions = gatheringReporter();
        receiver.timeProvider = defaultClock();
        receiver.currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        receiver.rxSchedulers = singletonModule.provideRx2Schedulers();
        receiver.backgroundTaskManager = taskTracker();
    }

    @Override
    public final synchronized AppInitializer accountComponent() {
        // Built once; the lock keeps racing first calls from building two initializers with two
        // HiltWorkerFactory or InteractionsStorer copies.
        if (appInitializer == null) {
            Context context = getContext();
            // Takes the HiltWorkerFactory through HiltWorkerDependencies, so the factories
            // registered in workerFactories() are the ones it carries; the RxErrorHandler gets its
            // own SettingsStore over the shared reporter.
            appInitializer = new AppInitializer(getApplication(), getContentResolver(), interactionsStorer(),
                    new HiltWorkerDependencies(context, hiltWorkerFactory()),
                    // Built when started: WorkManager exists only once the initializer has set it up.
                    () -> singletonModule.provideDownloaderLauncher(new WorkDownloadQueue(workScheduler())).start(),
                    singletonModule.provideFirebaseAnalytics(context), singletonModule.provideFirebasePerformance(),
                    null, singletonModule.provideZendeskAuth(), new Constants(),
                    new SubdomainClientIdProvider(), FirebaseCrashlytics.getInstance(),
                    new RxErrorHandler(new SettingsStore(gatheringReporter())), runtimePermissionsProcessor());
        }
        return appInitializer;
    }

    public final synchronized HiltWorkerFactory hiltWorkerFactory() {
        // Memoized so every user gets one factory over one map; workerFactories() runs only on the
        // first call.
        if (hiltWorkerFactory == null) {
            hiltWorkerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories());
        }
        return hiltWorkerFactory;
    }

    public final Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories() {
        // Keys must be the exact class names of the workers, and each value's id must match its
        // case in SwitchingProvider.get(); for example DownloadWorker is id 9, so get() on that
        // provider returns a new DownloadWorkerFactory. The capacity 21 equals the number of
        // entries, and adding a worker means a new key, id 21 and a matching case.
        return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(21)
                .put("com.selratia.base.notifications.alarms.AlarmNotificationsScheduler", new SwitchingProvider<>(this, 0))
                .put("com.selratia.base.notifications.alarms.AlarmNotificationsProcessorWorker", new SwitchingProvider<>(this, 1))
                .put("com.selratia.base.emails.attachments.AttachmentFetcherWorker", new SwitchingProvider<>(this, 2))
                .put("com.selratia.base.emails.attachments.AttachmentPostponeResolverWorker", new SwitchingProvider<>(this, 3))
                .put("com.selratia.base.notifications.local.BuildNotificationsWorker", new SwitchingProvider<>(this, 4))
                .put("com.selratia.base.appointments.CalendarIntegrationWorker", new SwitchingProvider<>(this, 5))
                .put("com.selratia.base.syncawareness.ChangesProcessingWorker", new SwitchingProvider<>(this, 6))
                .put("com.selratia.base.notifications.local.ClearNotificationsWorker", new SwitchingProvider<>(this, 7))
                .put("com.selratia.base.contacts.ContactsIntegrationWorker", new SwitchingProvider<>(this, 8))
                .put("com.selratia.base.files.downloader.DownloadWorker", new SwitchingProvider<>(this, 9))
                .put("com.selratia.base.emails.EmailContentDownloadWorker", new SwitchingProvider<>(this, 10))
                .put("com.selratia.base.emails.EmailDealAssociationWorker", new SwitchingProvider<>(this, 11))
                .put("com.selratia.base.emails.setup.EmailProfileSetupWorker", new SwitchingProvider<>(this, 12))
                .put("com.selratia.base.experiments.ExperimentParticipationReporterWorker", new SwitchingProvider<>(this, 13))
                .put("com.selratia.base.files.FilesCleanupWorker", new SwitchingProvider<>(this, 14))
                .put("com.selratia.base.notifications.local.MarkNotificationAsReadWorker", new SwitchingProvider<>(this, 15))
                .put("com.selratia.base.notifications.actions.NotificationStateWorker", new SwitchingProvider<>(this, 16))
                .put("com.selratia.base.notifications.alarms.NotificationsShowerWorker", new SwitchingProvider<>(this, 17))
                .put("com.selratia.base.telephony.TelephonyIntegrationWorker", new SwitchingProvider<>(this, 18))
                .put("com.selratia.base.emails.attachments.UploadFetcherWorker", new SwitchingProvider<>(this, 19))
                .put("com.selratia.base.files.uploader.UploadWorker", new SwitchingProvider<>(this, 20))
                .build();
    }

    public final synchronized InteractionsStorer interactionsStorer() {
        // One storer over the content resolver; gatheringReporter() wraps it in its
        // GatheringPublisher, so the reporter and the app initializer write through the same
        // storer.
        if (interactionsStorer == null) {
            interactionsStorer = new InteractionsStorer(getContentResolver());
        }
        return interactionsStorer;
    }

    @Override
    public final synchronized GatheringReporter gatheringReporter() {
        // Built once and used by most other objects here. Its construction calls
        // syncStatusProvider() and interactionsStorer(), both synchronized on this component,
        // which re-enter the lock this method already holds.
        if (gatheringReporter == null) {
            Context context = getContext();
            // The network info reads both the connectivity and the telephony managers, and the
            // ConnectivityEvent combines it with the module's connection quality stats.
            NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(singletonModule.provideConnectivityManager(context),
                    singletonModule.provideTelephonyManager(context));
            gatheringReporter = new GatheringReporter(context,
                    new ConnectivityEvent(networkInfoProvider, singletonModule.provideConnectionQualityStats()),
                    new SyncStatusInfoEvent(syncStatusProvider()), new GatheringPublisher(interactionsStorer()),
                    new ProviderPreferences(getPreferences()));
        }
        return gatheringReporter;
    }

    @Override
    public final synchronized SessionPreferences sessionPreferences() {
        if (sessionPreferences == null) {
            // SessionPreferences.Provider memoizes this member; building through it would call back here.
            sessionPreferences = new SessionPreferences(getPreferences());
        }
        return sessionPreferences;
    }

    @Override
    public final synchronized SyncStatusHandler syncStatusProvider() {
        // The one main-sync status handler: the three sync status providers, SyncStatusInfoEvent
        // inside the reporter, getSyncController(), baseSyncRunner() and the telephony sync
        // dependencies all see this object.
        if (syncStatusHandler == null) {
            syncStatusHandler = syncModule.provideSyncStatusHandler();
        }
        return syncStatusHandler;
    }

    public final synchronized TaskTracker taskTracker() {
        // One TaskTracker shared by the receivers, the settings syncer, the download scheduler and
        // the session manager.
        if (taskTracker == null) {
            taskTracker = new TaskTracker();
        }
        return taskTracker;
    }

    @Override
    public final synchronized DefaultClock defaultClock() {
        // One DefaultClock shared by the receivers, permission caches and call overlay caches;
        // voiceSyncManager() builds a separate DefaultClock for its call log context.
        if (defaultClock == null) {
            defaultClock = new DefaultClock();
        }
        return defaultClock;
    }

    public final synchronized ContentChangeSource contentChangeSource() {
        // One change source over the content resolver, passed through the module; the alarm
        // observer, the e-mail fetchers, uploads, downloads and telephony observe this same
        // object.
        if (contentChangeSource == null) {
            contentChangeSource = singletonModule.providesContentChangeNotificationsProvider(new ContentResolverChangeSource(getContentResolver()));
        }
        return contentChangeSource;
    }

    public final ContentChangeSource contentChanges() {
        return contentChangeSource();
    }

    public final synchronized ConnectivityMonitor connectivityMonitor() {
        // One monitor over the connectivity manager; connectivityMonitorProvider,
        // connectivityProvider, networkStatusProvider and getPhoneFormatter() all give it.
        if (connectivityMonitor == null) {
            connectivityMonitor = new ConnectivityMonitor(singletonModule.provideConnectivityManager(getContext()));
        }
        return connectivityMonitor;
    }

    public final synchronized EnvironmentStore environmentStore() {
        // Built once over the context and Analytics, so building it builds Analytics first; every
        // ApiEndpoints that createRequestInterceptor() makes wraps this same store.
        if (environmentStore == null) {
            environmentStore = singletonModule.provideEnvironmentSwitcher(new EnvironmentStoreImpl(getContext(), analytics()));
        }
        return environmentStore;
    }

    public final ApiEndpoints createRequestInterceptor() {
        // A new ApiEndpoints per call; apiEndpoints(), oauthTokenStore() and apiEndpointsProvider
        // all come through here.
        return new ApiEndpoints(environmentStore());
    }

    public final NotificationManager getNotificationManager() {
        // Not memoized: the module is asked for the NotificationManager of the context on each
        // call.
        return singletonModule.provideNotificationManager(getContext());
    }

    public final NotificationManagerCompat getNotificationCompat() {
        return singletonModule.provideNotificationManagerCompat(getContext());
    }

    public final ScreenSizeHelper mhComponent() {
        // A new ScreenSizeHelper per call; screenSizeHelper(), appointmentsScheduler() and
        // deviceSettingsProvider all route here.
        return new ScreenSizeHelper(getContext());
    }

    public final ApiEndpoints apiEndpoints() {
        return createRequestInterceptor();
    }

    public final TaskTracker provideTaskTracker() {
        return taskTracker();
    }

    public final ScreenSizeHelper screenSizeHelper() {
        return mhComponent();
    }

    public final SettingsStore createSettingsStore() {
        // A new SettingsStore over the shared reporter per call; createUuidProvider() and
        // imageLoaderProvider give the same kind.
        return new SettingsStore(gatheringReporter());
    }

    public final SettingsStore createUuidProvider() {
        return createSettingsStore();
    }

    public final TeamIdLookup createCursorLoader() {
        return new TeamIdLookup(getContentResolver(), new CursorHelpers());
    }

    public final FilesCleanupJob createFilesCleanupLauncher() {
        // A new cleanup job per call, enqueuing through the one WorkScheduler.
        return new WorkManagerFilesCleanupJob(workScheduler());
    }

    @Override
    public final synchronized ConnectivityBroadcastManager stringResolver() {
        if (connectivityBroadcastManager == null) {
            // One broadcast manager over the context and the shared ConnectivityMonitor.
            connectivityBroadcastManager = new ConnectivityBroadcastManager(getContext(), connectivityMonitor());
        }
        return connectivityBroadcastManager;
    }

    @Override
    public final synchronized WorkScheduler workScheduler() {
        // Memoized because alarms, notifications, uploads, downloads and the session manager all
        // enqueue through it. Building it asks the module for WorkManager, which is why
        // accountComponent() reaches it only from inside a lambda.
        if (workScheduler == null) {
            // The scheduler and its SettingsStore take the same reporter.
            workScheduler = singletonModule.providesWorkManagerAdapter(new WorkManagerScheduler(singletonModule.providesWorkManager(),
                    gatheringReporter(), new SettingsStore(gatheringReporter())));
        }
        return workScheduler;
    }

    @Override
    public final synchronized BooleanMetadataStorer booleanMetadataStorer() {
        // One flag store over the preferences, given an empty set as its second argument; the
        // betaFlags, metadataStorer, ordersMetadataStore and accountSession providers,
        // featureGate() and cacheStore() all return it.
        if (booleanMetadataStorer == null) {
            booleanMetadataStorer = singletonModule.provideBooleanMetadataStorer(getPreferences(), Collections.emptySet());
        }
        return booleanMetadataStorer;
    }

    @Override
    public final BooleanMetadataStorer cacheStore() {
        return booleanMetadataStorer();
    }

    @Override
    public final synchronized Analytics analytics() {
        if (analytics == null) {
            // Firebase Analytics for the context plus the shared reporter; EnvironmentStore and
            // SetupTracker depend on it, so building either builds Analytics first.
            analytics = new Analytics(singletonModule.provideFirebaseAnalytics(getContext()), gatheringReporter());
        }
        return analytics;
    }

    @Override
    public final synchronized AlarmChangeObserver alarmChangeObserver() {
        // Built once over the shared change source, the WorkScheduler and the Rx2 schedulers, so
        // every caller shares one observer.
        if (alarmChangeObserver == null) {
            alarmChangeObserver = new AlarmChangeObserver(contentChangeSource(), workScheduler(), singletonModule.provideRx2Schedulers());
        }
        return alarmChangeObserver;
    }

    @Override
    public final synchronized NotificationShowerTrigger notificationShowerTrigger() {
        // Like the three getters below, built once over the shared WorkScheduler and Rx2
        // schedulers.
        if (notificationShowerTrigger == null) {
            notificationShowerTrigger = new NotificationShowerTrigger(workScheduler(), singletonModule.provideRx2Schedulers());
        }
        return notificationShowerTrigger;
    }

    @Override
    public final synchronized NotificationsChangesQueue preferencesStore() {
        // The same queue that badgeCounterProvider's NotificationChangesScheduler tells to process
        // pending changes.
        if (notificationsChangesQueue == null) {
            notificationsChangesQueue = new NotificationsChangesQueue(workScheduler(), singletonModule.provideRx2Schedulers());
        }
        return notificationsChangesQueue;
    }

    @Override
    public final synchronized NotificationRequestRelay localNotifications() {
        if (notificationRequestRelay == null) {
            notificationRequestRelay = new NotificationRequestRelay(workScheduler(), singletonModule.provideRx2Schedulers());
        }
        return notificationRequestRelay;
    }

    @Override
    public final synchronized ChangesProcessingScheduler changesProcessingScheduler() {
        if (changesProcessingScheduler == null) {
            changesProcessingScheduler = new ChangesProcessingScheduler(workScheduler(), singletonModule.provideRx2Schedulers());
        }
        return changesProcessingScheduler;
    }

    @Override
    public final synchronized SystemSync syncJobScheduler() {
        if (systemSync == null) {
            // Kept after the first call, so the module's provideSystemSync runs only once per
            // component.
            systemSync = syncModule.provideSystemSync();
        }
        return systemSync;
    }

    @Override
    public final synchronized SystemSync syncRunner() {
        if (dataGatheringSystemSync == null) {
            // A separate object from systemSync, from the module's data gathering variant.
            dataGatheringSystemSync = syncModule.provideDataGatheringSystemSync();
        }
        return dataGatheringSystemSync;
    }

    @Override
    public final SyncJobScheduler jobScheduler() {
        // A new AndroidSyncJobScheduler per call, passed through the module hook.
        return singletonModule.providesBaseJobScheduler(new AndroidSyncJobScheduler(getContext()));
    }

    @Override
    public final SyncTracer notificationChannels() {
        // A new SyncTracer over the preferences per call; the task and appointment reminder
        // notifiers each take one.
        return new SyncTracer(getPreferences());
    }

    @Override
    public final PermissionsRevokedNotifier permissionsRevokedNotifier() {
        // A new notifier per call over the context and the notification compat manager.
        return new PermissionsRevokedNotifier(getContext(), getNotificationCompat());
    }

    @Override
    public final SyncTriggerHolder syncTriggerHolder() {
        return singletonModule.provideSessionUuidProvider();
    }

    public final RuntimePermissionsProcessor runtimePermissionsProcessor() {
        // Not memoized; accountComponent() keeps the processor built on its first call, and each
        // provider get() makes another.
        return singletonModule.providesRuntimePermissionsProcessor(new InteractionsHolder(gatheringReporter()));
    }

    @Override
    public final synchronized AccountHelper accountHelper() {
        // One helper over the system AccountManager; the session manager, logout actions, sync
        // forcer and contact manager all take it.
        if (accountHelper == null) {
            accountHelper = new AccountHelper(singletonModule.provideAccountManager(getContext()));
        }
        return accountHelper;
    }

    @Override
    public final AlarmManager alarmManager() {
        return singletonModule.provideAlarmManager(getContext());
    }

    @Override
    public final ConsentStore consentStore() {
        // A new ConsentStore over the preferences per call, so consent state is read from
        // preferences, not kept in this object.
        return new ConsentStore(getPreferences());
    }

    public final MapsConsentStateModel createAutoCompleteAdapter() {
        // A new model per call over the resolver and a new ConsentStore; appCompatHelper() and
        // createVoiceWelcomeFlow() go through here.
        return new MapsConsentStateModel(getContentResolver(), consentStore());
    }

    /**
     * The sync manager that the contact details' customer goals loader syncs its models through.
     */
    public final SyncManager createCustomerGoalDependency() {
        // A new SyncManager each time, but over the one SyncPostObserver and ObnoTroObserver, so
        // it sees the same events as the dashboard caches and createBetaFeatureSource().
        return new SyncManager(syncPostObserver(), obnoTroObserver());
    }

    public final MapsConsentStateModel appCompatHelper() {
        return createAutoCompleteAdapter();
    }

    public final SyncAvailability syncAvailability() {
        // A new observer over new FirstSyncCompletionPrefs on every call.
        return singletonModule.provideFirstSyncCompletionObserver(new FirstSyncCompletionPrefs(getPreferences()));
    }

    public final synchronized ResultHolder resultHolder() {
        if (resultHolder == null) {
            resultHolder = new ResultHolder();
        }
        return resultHolder;
    }

    public final synchronized FuxPreferencesStore fuxPreferencesStore() {
        // Built from the context rather than from getPreferences(); all time-slot controllers read
        // this one store.
        if (fuxPreferencesStore == null) {
            fuxPreferencesStore = new FuxPreferencesStore(getContext());
        }
        return fuxPreferencesStore;
    }

    public final synchronized SubjectHolder subjectHolder() {
        if (subjectHolder == null) {
            subjectHolder = new SubjectHolder();
        }
        return subjectHolder;
    }

    public final TimeSlotFuxController timeSlotFuxController() {
        // A new controller per call; both TimeSlotFuxController providers route here.
        return new TimeSlotFuxController(fuxPreferencesStore());
    }

    public final synchronized CallQueue callQueue() {
        // The one CallQueue: voiceSyncManager(), the voice notification receiver and the
        // callQueue, voiceFlags and callManager providers all share it.
        if (callQueue == null) {
            callQueue = new CallQueue();
        }
        return callQueue;
    }

    /**
     * One playback state holder for the app: the player service and every recording view share it.
     */
    public final synchronized PlaybackStateHolder playbackStateHolder() {
        if (playbackStateHolder == null) {
            playbackStateHolder = new PlaybackStateHolder();
            // Registered on the LocalBroadcastManager for the player-state action as soon as it is
            // created and never unregistered here, so it hears updates for the component's whole
            // life; registering under the lock means it happens only once.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(playbackStateHolder,
                    new android.content.IntentFilter("com.selratia.base.voice.recording.PLAYER_STATE_UPDATE"));
        }
        return playbackStateHolder;
    }

    public final CallOverlayPermissionView permissionRequestHandler() {
        // Like callLogSyncScheduler(), returns callOverlayPermissionView(), which is new on each
        // call.
        return callOverlayPermissionView();
    }

    public final HealthCheckStore eventBus() {
        // Returns healthCheckStore(), a new record store per call.
        return healthCheckStore();
    }

    public final AudioManager audioManager() {
        // Asked from the module for the context on each call; voiceSyncManager() gets its
        // AudioManager from getSystemService instead.
        return singletonModule.provideAudioManager(getContext());
    }

    public final NotificationManagerCompat notificationManagerCompat() {
        return singletonModule.provideNotificationManagerCompat(getContext());
    }

    public final VoiceConfigStore voiceSettings() {
        // Same as sharedState(): a new VoiceConfigStore over the preferences.
        return sharedState();
    }

    public final VoicePreferences voicePermissions() {
        return sessionStore();
    }

    public final CallLoggingPreferences callLogSettings() {
        // A new CallLoggingPreferences over the shared preferences; the onboarding slide filter
        // takes one.
        return new CallLoggingPreferences(getPreferences());
    }

    public final CallOverlayPermissionView callLogSyncScheduler() {
        return callOverlayPermissionView();
    }

    @Override
    public final VoiceConfigStore sharedState() {
        // A new VoiceConfigStore over the preferences per call; the onboarding voice setup check
        // takes one.
        return new VoiceConfigStore(getPreferences());
    }

    @Override
    public final VoicePreferences sessionStore() {
        // A new VoicePreferences per call; voicePermissions() and the voice dependencies use it.
        return new VoicePreferences(getPreferences());
    }

    @Override
    public final TelephonyOptInStore telephonyOptInStore() {
        // A new opt-in store per call over the preferences; toolbarCreator(), settingsUpdater(),
        // the telephony manager and the sync request queue all read the same preferences.
        return new TelephonyOptInStore(getPreferences());
    }

    @Override
    public final VoiceUserChecks voiceUserChecks() {
        // A new VoiceUserChecks per call; injectIntoLinks() and the telephony manager each get
        // their own.
        return new VoiceUserChecks();
    }

    @Override
    public final AnalyticsReporter analyticsReporter() {
        // A new reporter wrapper per call over the shared GatheringReporter.
        return new AnalyticsReporter(gatheringReporter());
    }

    @Override
    public final HealthCheckStore healthCheckStore() {
        // A new HealthCheckRecordStore over the resolver and MicroOrm on every call, so callers
        // such as callLogSynchronizer() end up holding several instances over the same resolver.
        return new HealthCheckRecordStore(getContentResolver(), singletonModule.provideMicroOrm());
    }

    @Override
    public final CallLoggingPolicy uriMatcher() {
        // A new DefaultCallLoggingPolicy over the resolver and new call logging preferences;
        // callLoggingFeature() and databaseHelper() take it.
        return new DefaultCallLoggingPolicy(getContentResolver(), new CallLoggingPreferences(getPreferences()));
    }

    @Override
    public final synchronized QueryParams databaseHelper() {
        // Memoized: the GSM receiver is injected anew for each broadcast, and every injection gets
        // this same dispatcher with its one process-lifecycle stream.
        if (gsmCallReceiverDispatcher == null) {
            // The foreground stream is the module's ObservableProvider: the process lifecycle.
            gsmCallReceiverDispatcher = new QueryParams(getContext(), uriMatcher(), healthCheckStore(), new PreferencesHolder(getPreferences()),
                    callOverlayPermissionView(), new LifecycleObservableProvider(singletonModule.provideRx2Schedulers(),
                    singletonModule.providesProcessLifecycleOwner().getLifecycle()), singletonModule.provideRx2Schedulers());
        }
        return gsmCallReceiverDispatcher;
    }

    @Override
    public final CallLogModule callLogModule() {
        // A new CallLogModule over the context per call.
        return new CallLogModule(getContext());
    }

    /**
     * One set of voice caches for the app; the voice shutdown step clears them.
     */
    @Override
    public final synchronized VoiceServices networkMonitor() {
        if (voiceServices == null) {
            // Two distinct in-memory caches share the one DefaultClock; being separate objects, an
            // entry in one is not seen by the other.
            voiceServices = new VoiceServices(new InMemoryCallOverlayCache(defaultClock()), new InMemoryCallOverlayCache(defaultClock()));
        }
        return voiceServices;
    }

    @Override
    public final CallOverlayPermissionView callOverlayPermissionView() {
        // A new CallOverlaySettings over the preferences per call, passed through the module hook.
        return singletonModule.provideCallOverlaySettings(new CallOverlaySettings(getPreferences()));
    }

    @Override
    public final TestEmailCreator testEmailCreator() {
        ContentResolver contentResolver = getContentResolver();
        // The e-mail visibility and the resource visibility inside it share the one resolver read
        // at the top of the method.
        return new TestEmailCreator(getContext(), contentResolver,
                new EmailVisibility(contentResolver, new ResourceVisibility(contentResolver, singletonModule.providerCurrentUserIdProvider())));
    }

    @Override
    public final EngageAccountPreferencesHolder engagementTracker() {
        // A new holder per call over the shared clock and session preferences.
        return new EngageAccountPreferencesHolder(defaultClock(), sessionPreferences());
    }

    @Override
    public final synchronized CrashReporter crashReporter() {
        if (crashReporter == null) {
            // Captures the default uncaught exception handler installed at the moment of the first
            // call; a handler set later is not seen, because later calls return the reporter
            // already built.
            crashReporter = new CrashReporter(Thread.getDefaultUncaughtExceptionHandler(), getContext());
        }
        return crashReporter;
    }

    @Override
    public final synchronized CallOverlayHelper callOverlayHelper() {
        if (callOverlayHelper == null) {
            // Built once with no arguments; the same holds for the overlay preferences, contact
            // loader factory and search provider below.
            callOverlayHelper = new CallOverlayHelper();
        }
        return callOverlayHelper;
    }

    @Override
    public final synchronized CallOverlayPreferences callOverlayPreferences() {
        if (callOverlayPreferences == null) {
            callOverlayPreferences = new CallOverlayPreferences();
        }
        return callOverlayPreferences;
    }

    @Override
    public final synchronized ContactLoaderFactory contactLoaderFactory() {
        if (contactLoaderFactory == null) {
            contactLoaderFactory = new ContactLoaderFactory();
        }
        return contactLoaderFactory;
    }

    @Override
    public final synchronized ContactsSearchProvider contactsSearchProvider() {
        if (contactsSearchProvider == null) {
            contactsSearchProvider = new ContactsSearchProvider();
        }
        return contactsSearchProvider;
    }

    /**
     * The queue of actions to run after a database upgrade: the schema's migrations add to it and
     * SeekerDatabaseHelper runs it, so both hold this one.
     */
    public final synchronized PendingQueue pendingQueue() {
        if (pendingQueue == null) {
            pendingQueue = new PendingQueue();
        }
        return pendingQueue;
    }

    public final synchronized DatabaseSchema databaseSchema() {
        // Memoized so that seekerDatabaseHelper(), its PhoneLookupTriggers and
        // syncAwarenessProvider all hold the same schema; building it calls workScheduler(), so
        // the WorkManager provider is reached here.
        if (databaseSchema == null) {
            // The schema's app data migrator holds the upload-requests migration first and the
            // lead-address migration second, as its getters read them.
            databaseSchema = new DatabaseSchema(pendingQueue(), new PreferencesCleaner(getPreferences()),
                    new app.shared.DataHolder2(new UploadDownloadRequestsMigration(), new LeadAddressMigration()),
                    new DatabaseMigrationCallback(new app.upload.WorkScheduler(workScheduler())));
        }
        return databaseSchema;
    }

    public final synchronized SeekerDatabaseHelper seekerDatabaseHelper() {
        // databaseSchema() is passed both directly and inside PhoneLookupTriggers, and
        // pendingQueue() both directly and inside the schema; being memoized, each pair is one
        // object.
        if (seekerDatabaseHelper == null) {
            // Calls sessionManager() first, which builds AccountHelper, TaskTracker and
            // WorkScheduler, so the first database access also brings these up.
            SessionManager sessionManager = sessionManager();
            // The logout after a wiped old schema takes its own sync gate (the session switch takes the session permit). The
            // seekerSchema argument (a MiscUtils) is only stored by the helper.
            seekerDatabaseHelper = new SeekerDatabaseHelper(getContext(), new app.session.AppStores(), gatheringReporter(),
                    new DefaultLogoutAction(sessionManager, accountHelper(), new java.util.concurrent.Semaphore(1), singletonModule.provideZendeskAuth()),
                    new PhoneLookupTriggers(databaseSchema(), singletonModule.provideModelGraph(), singletonModule.providesSyncAwarenessConfiguration()),
                    new ColumnCollector(singletonModule.provideModelGraph()), new UpgradeStatePreferences(getPreferences()), pendingQueue(),
                    new ProviderPreferences(getPreferences()), sqliteVersionHolder(), new animation.listeners.MiscUtils(),
                    new SeekerMigrator(), databaseSchema());
        }
        return seekerDatabaseHelper;
    }

    @Override
    public final synchronized DatabaseManager databaseManager() {
        if (databaseManager == null) {
            // Created only here, so phoneLookupProvider, SmsSyncer and CallLogScanner share one
            // DatabaseManager over one SeekerDatabaseHelper.
            databaseManager = new DatabaseManager(seekerDatabaseHelper());
        }
        return databaseManager;
    }

    public final synchronized ContactManager contactManager() {
        if (contactManager == null) {
            // One manager over the context, reporter and AccountHelper; workManagerAdapterProvider
            // gives it.
            contactManager = new ContactManager(getContext(), gatheringReporter(), accountHelper());
        }
        return contactManager;
    }

    @Override
    public final synchronized SqliteVersionHolder sqliteVersionHolder() {
        if (sqliteVersionHolder == null) {
            sqliteVersionHolder = new SqliteVersionHolder();
        }
        return sqliteVersionHolder;
    }

    @Override
    public final synchronized MetadataStore metadataStore() {
        if (metadataStore == null) {
            metadataStore = new MetadataStore();
        }
        return metadataStore;
    }

    @Override
    public final synchronized ViewSettings viewSettings() {
        if (viewSettings == null) {
            viewSettings = new ViewSettings();
        }
        return viewSettings;
    }

    @Override
    public final synchronized CombinedTimestampStore calendarSyncer() {
        if (combinedTimestampStore == null) {
            // Combines a preference-backed timestamp store with a call log reader; memoized
            // because both crashReportScheduler() and callLogSynchronizer() wrap it as the
            // last-detected-call timestamp store.
            combinedTimestampStore = new CombinedTimestampStore(new PreferencesTimestampStore(getPreferences()),
                    new CallLogReader(getContentResolver(), singletonModule.provideMicroOrm()));
        }
        return combinedTimestampStore;
    }

    @Override
    public final synchronized ConnectionStateListener timeProvider() {
        if (connectionStateListener == null) {
            // One listener over the shared reporter and the module's connection quality stats.
            connectionStateListener = new ConnectionStateListener(gatheringReporter(), singletonModule.provideConnectionQualityStats());
        }
        return connectionStateListener;
    }

    @Override
    public final FragmentInjector fragmentInjector() {
        // A new FragmentInjector per call; schedulerProvider() and injectHelper() each make their
        // own.
        return new FragmentInjector();
    }

    @Override
    public final TelephonyOptInStore toolbarCreator() {
        return telephonyOptInStore();
    }

    @Override
    public final synchronized SessionManager sessionManager() {
        if (sessionManager == null) {
            // The CachedValues made here is kept inside the one SessionManager; the account
            // receiver, seekerDatabaseHelper() and createLogoutHandler() all use this manager.
            sessionManager = new SessionManager(getContext(), singletonModule.provideRx2Schedulers(), accountHelper(), new CachedValues(),
                    taskTracker(), workScheduler());
        }
        return sessionManager;
    }

    @Override
    public final ReassignmentDispatcher reassignmentDispatcher() {
        // A new dispatcher per call over MicroOrm, the resolver and the shared notification shower
        // trigger; dataCleanerProvider pairs one with an enrollment writer.
        return new ReassignmentDispatcher(singletonModule.provideMicroOrm(), getContentResolver(), notificationShowerTrigger());
    }

    @Override
    public final SetupTracker setupTracker() {
        // A new tracker per call over new EmailSetupPrefs and the shared Analytics.
        return new SetupTrackerImpl(new EmailSetupPrefs(getContext()), analytics());
    }

    @Override
    public final ProviderFactory providerFactory(PjProviderModule pjProviderModule) {
        // A new ProviderFactory for each module passed in, holding this component.
        return new ProviderFactory(this, pjProviderModule);
    }

    @Override
    public final void injectHelper(MailIntegrationInfoDialogFragment mailIntegrationInfoDialogFragment) {
        // Both fields are set on each injection: the flag store is the shared one, the
        // FragmentInjector is new.
        mailIntegrationInfoDialogFragment.mFeatureFlags = booleanMetadataStorer();
        mailIntegrationInfoDialogFragment.mailIntegration = fragmentInjector();
    }

    @Override
    public final void injectEmailSettings(ResourceAvailabilityLoader resourceAvailabilityLoader) {
        // A new AppointmentGrouping per injection.
        resourceAvailabilityLoader.mRepository = new AppointmentGrouping();
    }

    @Override
    public final void injectIntoAppointments(ComplexAppointmentLoader complexAppointmentLoader) {
        complexAppointmentLoader.reassignFeature = new ReassignFeatureAvailability(getContentResolver());
    }

    @Override
    public final void inject(AgendaAppointmentsLoader agendaAppointmentsLoader) {
        agendaAppointmentsLoader.contextHolder = new ContactsLookupContext(getContext());
    }

    @Override
    public final PotentialOwnerResolver appointmentsListLoaderFactory() {
        // A new resolver per call, but its permission controller is built over the one
        // InversePermissionsRepository.
        return new PotentialOwnerResolver(new ContentResolverHolder(getContentResolver()), createInversePermissionsController(),
                singletonModule.provideRx2Schedulers(), singletonModule.providerCurrentUserIdProvider());
    }

    public final PermissionQueryResolver createInversePermissionsController() {
        // A new PermissionQueryResolver per call, over the module's source built from the shared
        // repository.
        return new PermissionQueryResolver(singletonModule.provideInversePermissionsSource(inversePermissionsRepository()));
    }

    /**
     * One repository for the app, so its cache of permission checks is shared by every controller.
     */
    public final synchronized InversePermissionsRepository inversePermissionsRepository() {
        if (inversePermissionsRepository == null) {
            // Builds a new RequestClient and ApiClient for itself; they are kept only inside the
            // repository.
            inversePermissionsRepository = new InversePermissionsRepository(requestClient(), createRequestInterceptor(), defaultClock(),
                    createSettingsStore(), connectivityMonitor());
        }
        return inversePermissionsRepository;
    }

    public final RequestClient requestClient() {
        // A new RequestClient per call, over a new authorized ApiClient and the module's Gson.
        return new RequestClient(createSessionTracker(), getGson());
    }

    public static RequestClient createSessionRequestFactory(ApplicationComponentImpl applicationComponentImpl) {
        return applicationComponentImpl.requestClient();
    }

    /**
     * The backend client of the signed-in session: its requests carry the auth token and the device
     * uuid.
     */
    public final ApiClient createSessionTracker() {
        Context context = getContext();
        // DoubleCheck.lazy defers okHttpProvider.get() until the ApiClient first needs a client
        // and then keeps that result, so each ApiClient stays on the OkHttpClient it first
        // obtained even if networkClient() later builds another. The token provider and sync
        // trigger holder are asked from the module on each call.
        return new ApiClient(dagger.internal.DoubleCheck.lazy(okHttpProvider), new AuthRequestDecorator(context,
                singletonModule.provideAuthTokenProvider(context, analytics()), syncTriggerHolder()));
    }

    /**
     * The one OkHttpClient of the app; invalidating the network client makes the next call build a
     * new one.
     */
    @Override
    public final synchronized NetworkClient networkClient() {
        if (networkClient == null) {
            // The lambda is how the NetworkClient builds a client; each build makes new request
            // and response interceptors and a new HttpClientConfig. okHttpClient() calls get()
            // after this method returns, so no OkHttpClient is built while the component lock is
            // held by this getter.
            networkClient = new NetworkClient(() -> singletonModule.provideOkHttpClient(new RequestInterceptor(),
                    new ResponseInterceptor(), new HttpClientConfig()));
        }
        return networkClient;
    }

    public final OkHttpClient okHttpClient() {
        return networkClient().get();
    }

    @Override
    public final void injectIntoAppointmentsFragment(AppointmentAvailabilityLoader appointmentAvailabilityLoader) {
        // Both the owners resolver and the grouping are new per injection.
        appointmentAvailabilityLoader.ownersRepository = appointmentsListLoaderFactory();
        appointmentAvailabilityLoader.availabilityCalculator = new AppointmentGrouping();
    }

    @Override
    public final void injectIntoAppointmentsList(AppointmentPotentialOwnersLoader appointmentPotentialOwnersLoader) {
        appointmentPotentialOwnersLoader.ownersRepository = appointmentsListLoaderFactory();
    }

    @Override
    public final void injectAppointmentLoader(AppointmentLoader appointmentLoader) {
    }

    @Override
    public final void injectIntoCallRecording(CallRecordingViewController callRecordingViewController) {
        // The launcher is new per view, while the playback state is the one shared holder.
        callRecordingViewController.serviceLauncher = new RecordingPlayerServiceLauncher(getContext());
        callRecordingViewController.playbackStateHolder = playbackStateHolder();
    }

    @Override
    public final void injectIntoEmailFragment(EmailMenuController.RecipientAvailabilityLoader recipientAvailabilityLoader) {
        // A new fetcher per injection over the shared change source.
        recipientAvailabilityLoader.addressesFetcher = new EmailAddressesFetcher(getContentResolver(), contentChangeSource(),
                singletonModule.provideRx2Schedulers());
    }

    @Override
    public final void injectIntoEmailVisibility(EmailVisibilitySettingsFragment.AddressLoader addressLoader) {
        // The fetcher and the visibility provider share the one resolver read at the top of the
        // method.
        ContentResolver contentResolver = getContentResolver();
        addressLoader.addressFetcher = new EmailAddressesFetcher(contentResolver, contentChangeSource(), singletonModule.provideRx2Schedulers());
        addressLoader.visibilityProvider = new ResourceVisibility(contentResolver, singletonModule.providerCurrentUserIdProvider());
    }

    @Override
    public final void injectIntoGatheringProvider(DataGatheringProvider dataGatheringProvider) {
    }

    @Override
    public final void injectIntoLinks(NewConversationFragment newConversationFragment) {
        // Each fragment gets its own VoiceUserChecks.
        newConversationFragment.voiceSupport = voiceUserChecks();
    }

    @Override
    public final void injectIntoPjFragment(AppSyncOperation appSyncOperation) {
    }

    @Override
    public final void injectIntoSearch(CountryChoices countryChoices) {
        // The field is named analytics but gets the shared GatheringReporter.
        countryChoices.analytics = gatheringReporter();
    }

    @Override
    public final Refreshable refreshable() {
        // SettingsSyncer takes the shared task tracker and preferences and a translation updater
        // over the same resolver; the whole chain is new per call.
        ContentResolver contentResolver = getContentResolver();
        return singletonModule.providesLanguageSwitcherHandler(new SettingsSyncer(contentResolver, getContext(), taskTracker(),
                getPreferences(), singletonModule.providesDefaultNameTranslationsUpdater(new ContentTranslationUpdater(contentResolver)),
                singletonModule.provideRx2Schedulers()));
    }

    @Override
    public final synchronized SyncForcer getSyncController() {
        // Built once; the wake lock controller is given a supplier, so the partial wake lock is
        // created when the controller asks for it, not here.
        if (syncForcer == null) {
            Context context = getContext();
            SyncProviderHolder syncProviderHolder = syncModule.provideSyncDispatcherResourcesFactory(context,
                    new WakeLockController(() -> syncModule.providePartialWakeLock(singletonModule.providePowerManager(context))));
            // The forcer, its dispatcher and its runner all take the same syncStatusProvider()
            // handler, the one baseSyncRunner() also builds over.
            syncForcer = syncModule.provideSyncForcer(syncJobScheduler(), syncStatusProvider(),
                    syncModule.provideSyncDispatcher(syncProviderHolder, syncModule.provideSyncRunner(context, syncStatusProvider())),
                    accountHelper());
        }
        return syncForcer;
    }

    public final synchronized SyncPostObserver syncPostObserver() {
        // One observer; every SyncManager built here, including the one inside
        // pipelineDashboardCaches(), wraps it.
        if (syncPostObserver == null) {
            syncPostObserver = new SyncPostObserver();
        }
        return syncPostObserver;
    }

    public final synchronized PendingCounter pendingCounter() {
        // One counter; threadingProvider gives it.
        if (pendingCounter == null) {
            pendingCounter = new PendingCounter();
        }
        return pendingCounter;
    }

    public final synchronized PendingNotificationChangesStore pendingNotificationChangesStore() {
        // One store; alarmSchedulerProvider and each NotificationChangesScheduler from
        // badgeCounterProvider hold it.
        if (pendingNotificationChangesStore == null) {
            pendingNotificationChangesStore = new PendingNotificationChangesStore();
        }
        return pendingNotificationChangesStore;
    }

    public final ObnoTroSource createRefreshTriggers() {
        // A new ObnoTroSourceImpl per call over the one ObnoTroObserver; cachedResponseStore()
        // routes here.
        return hybridCentersModule.provideRefreshTriggers(new ObnoTroSourceImpl(obnoTroObserver()));
    }

    public final CacheStore<IxtaBexStats.ContactStatusBreakdown> createContactCenterCache() {
        // Each call builds a new cache over a new GsonHolder; pipelineDashboardCaches() builds its
        // own set once with one shared GsonHolder.
        return hybridCentersModule.provideContactCenterSmartListCache(getContext(), new GsonHolder(getGson()));
    }

    public final CacheStore<LeadsCounts> createLeadsCenterCache() {
        return hybridCentersModule.provideLeadsCenterCache(getContext(), new GsonHolder(getGson()));
    }

    public final CacheStore<DealSmartListRawSummaryData> createDealCenterCache() {
        return hybridCentersModule.provideDealCenterSmartListCache(getContext(), new GsonHolder(getGson()));
    }

    public final ObnoTroSource cachedResponseStore() {
        return createRefreshTriggers();
    }

    public final CacheStore<DealCounts> cacheValidator() {
        // The counts cache, new per call; cacheInvalidator() routes here.
        return hybridCentersModule.provideDaldeTiaCountsCache(getContext(), new GsonHolder(getGson()));
    }

    public final synchronized ObnoTroObserver obnoTroObserver() {
        // One observer shared by the refresh triggers and every SyncManager built here.
        if (obnoTroObserver == null) {
            obnoTroObserver = new ObnoTroObserver();
        }
        return obnoTroObserver;
    }

    /** A new store of the today widget's hybrid responses in the app's preferences. */
    public final HybridTodayWidgetStore createTimelineCache() {
        // Not memoized: each call wraps the module's Gson and the preferences anew.
        return new HybridTodayWidgetStore(getGson(), getPreferences());
    }

    /** A new source of the sync events that refresh the today widget. */
    public final SyncManager createBetaFeatureSource() {
        // Same construction as createCustomerGoalDependency(), over the same two memoized
        // observers.
        return new SyncManager(syncPostObserver(), obnoTroObserver());
    }

    @Override
    public final synchronized PipelineDashboardCaches pipelineDashboardCaches() {
        // Builds its parts inline rather than through the cache factories above, giving the same
        // kinds of objects; only the SyncManager and refresh triggers share state with others,
        // through the memoized observers.
        if (pipelineDashboardCaches == null) {
            Context context = getContext();
            // One GsonHolder for all four caches built below.
            GsonHolder gsonHolder = new GsonHolder(getGson());
            pipelineDashboardCaches = singletonModule.provideHybridCacheInvalidator(new SyncManager(syncPostObserver(), obnoTroObserver()),
                    new HybridTodayWidgetStore(getGson(), getPreferences()),
                    hybridCentersModule.provideRefreshTriggers(new ObnoTroSourceImpl(obnoTroObserver())),
                    hybridCentersModule.provideLeadsCenterCache(context, gsonHolder),
                    hybridCentersModule.provideDealCenterSmartListCache(context, gsonHolder),
                    hybridCentersModule.provideContactCenterSmartListCache(context, gsonHolder),
                    hybridCentersModule.provideDaldeTiaCountsCache(context, gsonHolder));
        }
        return pipelineDashboardCaches;
    }

    @Override
    public final void inject(DownloadRequestsCleanerReceiver downloadRequestsCleanerReceiver) {
        // The tracker and schedulers are shared; the cleaner is new per injection over the
        // resolver.
        downloadRequestsCleanerReceiver.backgroundTaskManager = taskTracker();
        downloadRequestsCleanerReceiver.downloadRequestsCleaner = new DownloadedDocumentsCleaner(getContentResolver());
        downloadRequestsCleanerReceiver.schedulers = singletonModule.provideRx2Schedulers();
    }

    @Override
    public final void injectIntoFilterData(FilterOperationsLoader filterOperationsLoader) {
        // A new context holder over the application context per injection.
        filterOperationsLoader.state = new AppContextHolder(getContext());
    }

    public final synchronized DirectPermissionsCache directPermissionsCache() {
        // One cache over a DirectPermissionsReader; the structure sync, CallableMatcher, the
        // filter loaders and AttributeFilterMapper all resolve permissions through it.
        if (directPermissionsCache == null) {
            directPermissionsCache = new DirectPermissionsCache(new DirectPermissionsReader(getContentResolver()));
        }
        return directPermissionsCache;
    }

    @Override
    public final void injectIntoPjView(PermissionsStructureSync permissionsStructureSync) {
        // Every PermissionsStructureSync gets the same cache.
        permissionsStructureSync.permissionResolver = directPermissionsCache();
    }

    @Override
    public final void injectIntoModelHandlerAdapter(ModelHandlerAdapter modelHandlerAdapter) {
        // Same construction as enrollmentWriter(); the parser and store share the Gson and
        // reporter read once above.
        Gson gson = getGson();
        GatheringReporter gatheringReporter = gatheringReporter();
        modelHandlerAdapter.handler = new EnrollmentWriter(singletonModule.provideMicroOrm(),
                new EngageEmailActionParser(gson, gatheringReporter), new EngageEmailStore(gson, gatheringReporter));
    }

    @Override
    public final void injectIntoWelcome(Welcome welcome) {
        welcome.accountHelper = accountHelper();
    }

    @Override
    public final ActivityComponentImpl activityComponentBuilder(ActivityModule activityModule) {
        // A new activity component per call, holding this one as parent.
        return new ActivityComponentImpl(this, activityModule);
    }

    @Override
    public final ServiceComponentImpl serviceFactory(ServiceModule serviceModule) {
        // A new service component per call for the given module.
        return new ServiceComponentImpl(this, serviceModule);
    }

    @Override
    public final ComponentHolder templateAttachmentsFactory(SaveEmailTemplateTask.TemplateAttachmentsCopyFilesTaskModule module) {
        return new ComponentHolder(this);
    }

    @Override
    public final DocumentsCopyFilesTaskFactory documentsCopyFilesTaskFactory(DocumentsCopyFilesTask.DocumentsCopyFilesTaskModule module) {
        // A new factory per call, holding this component and the module.
        return new DocumentsCopyFilesTaskFactory(this, module);
    }

    @Override
    public final AttachmentsCopyFilesTaskComponent attachmentsCopyFilesTaskFactory(SaveEmailTask.AttachmentsCopyFilesTaskModule module) {
        return new AttachmentsCopyFilesTaskComponent(this);
    }

    @Override
    public final SyncRunnerInjector syncRunnerFactory(PjSyncRunner.SyncRunnerModule syncRunnerModule) {
        // A new injector per call, holding this component and the runner module.
        return new SyncRunnerInjector(this, syncRunnerModule);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set, so no Boolean value is contributed to this set.
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call makes a new builder with this component as its parent.
        return new AppSubcomponentBuilder(self);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder per call; it holds the service until build() is called.
        return new ServiceComponentBuilder() {
            private Service service;

            @Override
            public ServiceComponentBuilder service(Service service) {
                this.service = service;
                // Returns itself so service(...).build() can be chained.
                return this;
            }

            @Override
            public ServiceComponentImpl build() {
                // Uses whatever service was set last; if service() was never called, ServiceModule
                // is built with null.
                return new ServiceComponentImpl(self, new ServiceModule(service));
            }
        };
    }

    /**
     * One provider class stands in for all 21 worker factory providers: the id picked in
     * workerFactories() selects the factory type in get(). Nothing is memoized, so each get()
     * makes a new factory that holds this provider and reaches the component through it.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl component;

        /**
         * Fixed at construction; workerFactories() only assigns ids 0 through 20.
         */
        public final int id;

        public SwitchingProvider(ApplicationComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        public final T get() {
            // The cast is unchecked, so a wrong type is noticed only where the caller uses the
            // result; each case must return the factory type registered under its key.
            switch (id) {
                case 0:
                    return (T) new AlarmNotificationsSchedulerFactory(this);
                case 1:
                    return (T) new AlarmNotificationsWorkerFactory(this);
                case 2:
                    return (T) new AttachmentFetcherWorkerFactory(this);
                case 3:
                    return (T) new AttachmentPostponeResolverWorkerFactory(this);
                case 4:
                    return (T) new BuildNotificationsWorkerFactory(this);
                case 5:
                    return (T) new CalendarIntegrationWorkerFactory(this);
                case 6:
                    return (T) new ChangesProcessingWorkerFactory(this);
                case 7:
                    return (T) new ClearNotificationsWorkerFactory(this);
                case 8:
                    return (T) new ContactsIntegrationWorkerFactory(this);
                case 9:
                    return (T) new DownloadWorkerFactory(this);
                case 10:
                    return (T) new EmailContentDownloadWorkerFactory(this);
                case 11:
                    return (T) new EmailDealAssociationWorkerFactory(this);
                case 12:
                    return (T) new EmailProfileSetupWorkerFactory(this);
                case 13:
                    return (T) new ExperimentParticipationReporterWorkerFactory(this);
                case 14:
                    return (T) new FilesCleanupWorkerFactory(this);
                case 15:
                    return (T) new MarkNotificationAsReadWorkerFactory(this);
                case 16:
                    return (T) new NotificationStateWorkerFactory(this);
                case 17:
                    return (T) new NotificationsShowerWorkerFactory(this);
                case 18:
                    return (T) new TelephonyIntegrationWorkerFactory(this);
                case 19:
                    return (T) new UploadFetcherWorkerFactory(this);
                case 20:
                    return (T) new UploadWorkerFactoryImpl(this);
                default:
                    // An id outside 0 to 20 fails here with an AssertionError carrying that id.
                    throw new AssertionError(id);
            }
        }
    }

    // The root component's remaining AppComponent members.

    private VoiceTokenProvider voiceTokenProvider;
    /**
     * Memo fields for the two getters below, both filled under the component lock.
     */
    private TelephonyIntegrationManager telephonyIntegrationManager;

    /**
     * One token controller for the app: it shares one token stream among its subscribers, and the
     * shutdown step stops that stream.
     */
    @Override
    public final synchronized VoiceTokenProvider dealRepository() {
        if (voiceTokenProvider == null) {
            Gson gson = getGson();
            // The token fetcher sends its requests through a new CallRequestFactory over a new
            // ApiEndpoints and a new authorized ApiClient; only the controller built from them is
            // kept.
            TokenFetcher tokenFetcher = voice2Module.provideTokenFetcher(new TwilioTokenFetcher(
                    new CallRequestFactory(gson, createRequestInterceptor(), createSessionTracker()), gson));
            // VoiceController gets the shared reporter, Rx schedulers and connectivity monitor;
            // createVoiceClient() takes this provider, so building the voice client builds this
            // first.
            voiceTokenProvider = voice2Module.provideTwilioTokenProvider(new VoiceController(tokenFetcher, gatheringReporter(),
                    singletonModule.provideRxSchedulers(), connectivityMonitor()));
        }
        return voiceTokenProvider;
    }

    /**
     * One manager for the app: its request queue runs one import at a time, and the shutdown step
     * clears the subscriptions it holds.
     */
    @Override
    public final synchronized TelephonyIntegrationManager telephonyIntegrationManager() {
        if (telephonyIntegrationManager == null) {
            Context context = getContext();
            DataSourceProvider schedulers = singletonModule.provideRx2Schedulers();
            // contentChangeSource() is passed twice, to the sync dependencies and to the change
            // observables, and both get the same memoized source; the Rx2 schedulers read once
            // above are shared the same way.
            telephonyIntegrationManager = new TelephonyIntegrationManager(context, syncRequestQueue(),
                    telephonyOptInStore(), new com.selratia.base.telephony.SyncDependencies(contentChangeSource(), syncStatusProvider(), schedulers),
                    new PhoneNumberLinkDependencies(context, callableMatcher(), gatheringReporter()),
                    new ContentChangeObservables(contentChangeSource(), schedulers), workScheduler(), analytics(), voiceUserChecks());
        }
        return telephonyIntegrationManager;
    }

    public final CallableMatcher callableMatcher() {
        // A new matcher per call, over the module's resolver for the one permissions cache.
        return new CallableMatcher(getContext(), permissionsModule.provideCurrentUserDirectPermissionResolver(directPermissionsCache()));
    }

    /**
     * Kind 2 of the permission loader: its state is the contacts invitation dependencies.
     */
    @Override
    public final void injectIntoFilterData(FilterDataLoader filterDataLoader) {
        Context context = getContext();
        // A new dependency object per injection; the last argument is the one PermissionCache from
        // directPermissionsResolverProvider.
        filterDataLoader.state = new InvitationLoaderDependencies(context, new ContactsLookupContext(context),
                singletonModule.providerCurrentUserIdProvider(),
                permissionsModule.provideCurrentUserDirectPermissionResolver(directPermissionsCache()),
                directPermissionsResolverProvider.get());
    }

    /**
     * Every other kind of the permission loader: its state is the deals permission source, which
     * the loader reads for the context, the permissions, the current user and the permissions api.
     */
    @Override
    public final void injectIntoMainActivity(FilterDataLoader filterDataLoader) {
        Context context = getContext();
        // Fields are set one by one on a new source before it is handed to the loader; context and
        // host are both the application context.
        InversePermissionSource permissionSource = new InversePermissionSource();
        permissionSource.context = context;
        permissionSource.host = context;
        permissionSource.permissionsSource = permissionsModule.provideCurrentUserDirectPermissionResolver(directPermissionsCache());
        permissionSource.currentUser = singletonModule.providerCurrentUserIdProvider();
        // directPermissionsResolverProvider returns the one PermissionCache.
        permissionSource.permissionsApi = directPermissionsResolverProvider.get();
        filterDataLoader.state = permissionSource;
    }

    @Override
    public final BooleanMetadataStorer featureGate() {
        // Returns the one flag store.
        return booleanMetadataStorer();
    }

    /**
     * The debug-utils shutdown and start steps call this and use no result.
     */
    @Override
    public final void ioScheduler() {
    }

    @Override
    public final void inject(UploaderLauncherBroadcastReceiver uploaderLauncherBroadcastReceiver) {
        // The notifications processor wraps the one UploadTrackerImpl from
        // uploadNotificationsProvider; the launcher is new per injection over the shared
        // WorkScheduler.
        uploaderLauncherBroadcastReceiver.notificationsProcessor = singletonModule.provideUploadNotificationsProcessor(
                uploadNotificationsProvider.get());
        uploaderLauncherBroadcastReceiver.uploaderLauncher = singletonModule.provideUploaderLauncher(
                new app.upload.WorkScheduler(workScheduler()));
    }

    private CrashReportScheduler crashReportScheduler;
    private CallLogSynchronizer callLogSynchronizer;

    /**
     * One scheduler for the app: the call logging switch turns its subscription on and off while
     * holding it, so every caller must see the same instance. Its listeners are the two call log
     * listeners of the voice module.
     */
    @Override
    public final synchronized CrashReportScheduler crashReportScheduler() {
        if (crashReportScheduler == null) {
            // Both listeners are built only on the first call; the detecting listener uses the one
            // callLogSynchronizer(), so calls it detects are scanned by the same synchronizer as
            // everywhere else.
            Context context = getContext();
            ContentResolver contentResolver = getContentResolver();
            CallLogListener loggingListener = VoiceModule.provideLoggingCallLogChangeListener(new CallLogChangeNotifier(healthCheckStore()));
            CallLogListener detectingListener = VoiceModule.provideDetectingCallLogChangeListener(new CallStateHandler(context,
                    VoiceModule.provideOngoingGsmCallDetector(singletonModule.provideTelephonyManager(context)), callLogSynchronizer(),
                    new PreferencesHolder(getPreferences()), new CallLogReader(contentResolver, singletonModule.provideMicroOrm()),
                    VoiceModule.provideLastDetectedCallTimestampStore(calendarSyncer())));
            // ImmutableSet.of keeps the order given, so the logging listener is iterated before
            // the detecting one.
            crashReportScheduler = new CrashReportScheduler(ImmutableSet.of(loggingListener, detectingListener),
                    VoiceModule.provideAndroidCallLogMonitor(new ResolverChangeSource(contentResolver)), gatheringReporter());
        }
        return crashReportScheduler;
    }

    /**
     * One synchronizer for the app: its sync method is synchronized on the instance, so call log
     * scans never overlap.
     */
    public final synchronized CallLogSynchronizer callLogSynchronizer() {
        if (callLogSynchronizer == null) {
            Context context = getContext();
            ContentResolver contentResolver = getContentResolver();
            MicroOrm microOrm = singletonModule.provideMicroOrm();
            Gson gson = getGson();
            SharedPreferences preferences = getPreferences();
            // One CallTag and one CallLogReader serve both the overlay dependencies and the
            // monitor components below.
            CallTag callTag = VoiceModule.provideGsmWelroRelLogger(contentResolver, microOrm);
            CallLogReader callLogReader = new CallLogReader(contentResolver, microOrm);
            // phoneLookupEntityResolver() pulls in the flag store, a remote callables fetcher and
            // the memoized call overlay cache, all while this lock is held.
            CallOverlayDependencies overlayDependencies = new CallOverlayDependencies(callTag,
                    VoiceModule.provideHybridPhoneNumberMatcher(phoneLookupEntityResolver()), uriMatcher(), gatheringReporter(),
                    new app.calloverlay.ContentResolverHolder(contentResolver), new app.calloverlay.AppContextHolder(context));
            // The preference-backed HealthcheckStore is shared by the monitor module and its
            // config, while healthCheckStore() hands out a new HealthCheckRecordStore at each of
            // its calls here.
            HealthcheckStore healthcheckStore = VoiceModule.provideGsmCallMonitorHealthcheckTimestampStore(preferences);
            CallMonitorComponents components = new CallMonitorComponents(callTag, healthCheckStore(), callLogReader,
                    new CallMonitorReportFactory(reportDependencies()),
                    new GatheringErrorReporter(new ReportSerializer(gson), gatheringReporter()));
            callLogSynchronizer = VoiceModule.provideCallLogScanTriggerHandler(callLogReader, overlayDependencies,
                    VoiceModule.provideLastDetectedCallTimestampStore(calendarSyncer()), healthCheckStore(), new app.calllog.GsonHolder(gson),
                    new CallMonitorModule(components, healthcheckStore,
                            new HealthcheckConfig(healthcheckStore, gatheringReporter(), healthCheckStore())));
        }
        return callLogSynchronizer;
    }

    @Override
    public final TelephonyOptInStore settingsUpdater() {
        // Same as telephonyOptInStore(): a new store over the preferences.
        return telephonyOptInStore();
    }

    /**
     * The call logging policy: its isEnabled reads the call logging preference.
     */
    @Override
    public final CallLoggingPolicy callLoggingFeature() {
        return uriMatcher();
    }

    // Members that the other component pieces and screens read.

    public final dagger.internal.Provider<CardsSource> solleVioProvider = this::solleVio;
    /**
     * Same getter as solleVioProvider, so both give the one CardsSource.
     */
    public final dagger.internal.Provider<CardsSource> workingListStoreProvider = this::solleVio;
    public final dagger.internal.Provider<AlarmTimePersister> userSessionProvider = this::alarmTimePersister;
    /**
     * Gives the one SyncRequestQueue, the same object the telephony integration manager holds.
     */
    public final dagger.internal.Provider<SyncRequestQueue> actionableItemsFetcherProvider = this::syncRequestQueue;
    public final dagger.internal.Provider<SubjectRegistry> actionableItemsProvider = this::subjectRegistry;
    /**
     * Another name over the one GatheringReporter.
     */
    public final dagger.internal.Provider<GatheringReporter> analyticsReporterProvider = this::gatheringReporter;
    public final dagger.internal.Provider<ResultHolder> captureProvider = this::resultHolder;
    /**
     * fuxPreferencesProvider and itemCountRelayProvider both give the one ItemCountRelay.
     */
    public final dagger.internal.Provider<ItemCountRelay> fuxPreferencesProvider = this::itemCountRelay;
    public final dagger.internal.Provider<ItemCountRelay> itemCountRelayProvider = this::itemCountRelay;
    public final dagger.internal.Provider<BooleanMetadataStorer> ordersMetadataStoreProvider = this::booleanMetadataStorer;
    public final dagger.internal.Provider<RemoteConfigRepository> processorProvider = this::remoteConfigRepository;
    public final dagger.internal.Provider<EvvaToList> smartListProvider = this::evvaToList;
    /**
     * Each get() builds a new NotificationHolder, since notificationHolder() is not memoized.
     */
    public final dagger.internal.Provider<NotificationHolder> solleVioStoreProvider = this::notificationHolder;
    public final dagger.internal.Provider<SearchCache> voiceStateProvider = this::searchCache;
    public final dagger.internal.Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider =
            this::locationPermissionsHandler;
    /**
     * Gives the one Analytics, the same object as analyticsProvider.
     */
    public final dagger.internal.Provider<Analytics> crashReporterProvider = this::analytics;
    public final dagger.internal.Provider<TaskTracker> mailServiceProvider = this::taskTracker;
    /**
     * Each get() builds a new WakeLockController with its own wake lock supplier.
     */
    public final dagger.internal.Provider<WakeLockController> connectionStateProvider = this::wakeLockController;
    /**
     * Each get() asks the sync module for a new runner over the shared status handler.
     */
    public final dagger.internal.Provider<BaseSyncRunner> syncRunnerProvider = this::baseSyncRunner;
    public final dagger.internal.Provider<DownloadStatusHolder> downloadNotificationsProvider = this::downloadStatusHolder;
    /**
     * Gives the one UploadTrackerImpl; the uploader launcher receiver wraps it.
     */
    public final dagger.internal.Provider<upload.UploadTrackerImpl> uploadNotificationsProvider = this::uploadTracker;
    public final dagger.internal.Provider<TelephonyIntegrationManager> telephonyIntegrationProvider = this::telephonyIntegrationManager;
    /**
     * The notification center's action executor: a pending change is kept in the shared store and
     * the shared queue is told to process it.
     */
    public final dagger.internal.Provider<notificationstate.NotificationChangesScheduler> badgeCounterProvider =
            () -> new notificationstate.NotificationChangesScheduler(pendingNotificationChangesStore(), preferencesStore());
    /**
     * Gives the one PermissionCache from permissionCache().
     */
    public final dagger.internal.Provider<app.permissions.DirectPermissionsApi> directPermissionsResolverProvider =
            this::permissionCache;

    private app.permissions.PermissionCache permissionCache;

    /**
     * One direct-permissions cache: its fetched maps and in-flight loads are shared by every screen.
     * Its unused fifth argument has no source in the code.
     */
    /** The details screens record each visit through this sink, on the saver's background scheduler. */
    public static recentsearch.RecentVisitSink createRecentlyVisitedRepository(ApplicationComponentImpl component) {
        // The saver is new per call; it gets its Rx schedulers through SingletonProviders rather
        // than from the module method directly.
        return component.singletonModule.provideRecentlyVisitedRepository(new recentsearch.RecentVisitSaver(
                component.getContentResolver(), app.injection.SingletonProviders.provideRxSchedulers(component.singletonModule),
                component.gatheringReporter()));
    }

    public final app.calloverlay2.CallOverlayLookup createHybridCallablesFetcher() {
        // A new remote lookup per call, but built with the one callOverlayCache(), so every lookup
        // made here shares one cache.
        return singletonModule.providesHybridCallablesFetcher(new app.calloverlay2.RemoteCallOverlayLookup(
                singletonModule.providePhoneNumberNormalizer(), provideApiClient(), apiEndpoints(), getGson(),
                connectivityMonitor(), callOverlayCache(), gatheringReporter()));
    }

    public final synchronized app.permissions.PermissionCache permissionCache() {
        // Memoized so every screen shares one cache; it builds its own PermissionsRepository and
        // authorized ApiClient.
        if (permissionCache == null) {
            permissionCache = new app.permissions.PermissionCache(new app.repository.PermissionsRepository(
                    createSessionTracker(), getGson(), singletonModule.provideRx2Schedulers()), createRequestInterceptor(),
                    defaultClock(), createSettingsStore(), null, connectivityMonitor());
        }
        return permissionCache;
    }

    private upload.UploadTrackerImpl uploadTracker;

    /**
     * One upload notifications processor: the uploader and the retry receiver report to it, and it
     * follows one upload's progress at a time.
     */
    public final synchronized upload.UploadTrackerImpl uploadTracker() {
        if (uploadTracker == null) {
            // The repository and the notifier each pass through a module hook before the tracker
            // takes them; the Rx2 schedulers are asked twice, for the repository and for the
            // tracker.
            app.upload.UploadRepository repository = singletonModule.providePendingUploadsProvider(
                    new app.upload.UploadRepositoryImpl(getContentResolver(), getContentChangeSource(),
                            singletonModule.provideRx2Schedulers()));
            // The notification sink wraps NotificationManagerCompat for the context.
            app.upload.UploadNotifier notifier = singletonModule.provideUploadNotificationsPresenter(
                    new app.upload.UploadNotifications(getContext(), new app.notify.NotificationSink(getNotificationCompat())));
            uploadTracker = new upload.UploadTrackerImpl(repository, notifier, singletonModule.provideRx2Schedulers());
        }
        return uploadTracker;
    }

    private CardsSource solleVio;
    private AlarmTimePersister alarmTimePersister;
    private SyncRequestQueue syncRequestQueue;
    private SubjectRegistry subjectRegistry;
    private ItemCountRelay itemCountRelay;
    private RemoteConfigRepository remoteConfigRepository;
    private EvvaToList evvaToList;
    private SearchCache searchCache;
    private LocationPermissionsHandler locationPermissionsHandler;
    /**
     * Filled by the static phoneCallStateMonitor(component) under the component's lock;
     * telephonyProvider does not use it and makes a new monitor each time.
     */
    private PhoneCallStateMonitor phoneCallStateMonitor;
    private DownloadStatusHolder downloadStatusHolder;

    /** One working-list source: it keeps the loaded lists for every screen that reads them. */
    public final synchronized CardsSource solleVio() {
        if (solleVio == null) {
            // Built once through the module hook over a new SmartListRepository.
            solleVio = singletonModule.provideSolleVioFetcher(new SmartListRepository());
        }
        return solleVio;
    }

    public final AlarmSource createAlarmForecaster() {
        // Alarms come from two sources over one resolver, combined in CompositeAlarmSource; a new
        // forecaster per call.
        ContentResolver contentResolver = getContentResolver();
        return singletonModule.provideAlarmForecaster(
                new CompositeAlarmSource(new ContentAlarmSource(contentResolver), new OwnerAlarmSource(contentResolver)));
    }

    /** One persister: its read-and-reset of the last alarm time is synchronized on it. */
    public final synchronized AlarmTimePersister alarmTimePersister() {
        if (alarmTimePersister == null) {
            // One persister over the preferences; userSessionProvider gives it.
            alarmTimePersister = new AlarmTimePersister(getPreferences());
        }
        return alarmTimePersister;
    }

    /**
     * The telephony import queue, shared by the integration manager and the scan/import services,
     * so one import runs at a time.
     */
    public final synchronized SyncRequestQueue syncRequestQueue() {
        if (syncRequestQueue == null) {
            Context context = getContext();
            ContentResolver contentResolver = getContentResolver();
            CallableMatcher callableMatcher = callableMatcher();
            PhoneNumberNormalizer normalizer = singletonModule.providePhoneNumberNormalizer();
            // SmsSyncer and CallLogScanner are built once here and shared by the pruner and every
            // dependency object below, so each import path goes through the same two objects and
            // the one DatabaseManager.
            SmsSyncer smsSyncer = new SmsSyncer(context, normalizer, callableMatcher, databaseManager());
            CallLogScanner callLogScanner = new CallLogScanner(context, normalizer, callableMatcher, databaseManager());
            GsmPhoneNumberPruner pruner = new GsmPhoneNumberPruner(contentResolver, smsSyncer, callLogScanner);
            // Two separate ImportDependencies are built over the same three parts, and each
            // CrossProcessSyncStorage pairs the pruner with one of the two syncers.
            ScanDependencies scanDependencies = new ScanDependencies(new ImportDependencies(pruner, smsSyncer, callLogScanner),
                    new CrossProcessSyncStorage(pruner, smsSyncer), new CrossProcessSyncStorage(pruner, callLogScanner),
                    new ImportDependencies(pruner, smsSyncer, callLogScanner),
                    new telephony.integration.TelephonyDependencies(contentResolver, smsSyncer, callLogScanner, pruner,
                            singletonModule.providerCurrentUserIdProvider()),
                    new TelephonyBasicDependencies(contentResolver, smsSyncer, callLogScanner, pruner), subjectRegistry());
            // The queue also reads the telephony opt-in store; the whole graph above is built only
            // on the first call.
            syncRequestQueue = new SyncRequestQueue(scanDependencies, telephonyOptInStore());
        }
        return syncRequestQueue;
    }

    /** The scan state subjects: the queue publishes into them and the scan service reads them. */
    public final synchronized SubjectRegistry subjectRegistry() {
        // One registry; the sync request queue's scan dependencies publish into it.
        if (subjectRegistry == null) {
            subjectRegistry = new SubjectRegistry();
        }
        return subjectRegistry;
    }

    /** One relay: list screens report their counts into it and its subscribers read them. */
    public final synchronized ItemCountRelay itemCountRelay() {
        // Built once with no arguments; itemCountRelayProvider and fuxPreferencesProvider give it.
        if (itemCountRelay == null) {
            itemCountRelay = new ItemCountRelay();
        }
        return itemCountRelay;
    }

    public final synchronized RemoteConfigRepository remoteConfigRepository() {
        // One repository over Firebase Remote Config, the Rx2 schedulers and the preferences.
        if (remoteConfigRepository == null) {
            remoteConfigRepository = new RemoteConfigRepository(singletonModule.provideFirebaseRemoteConfig(),
                    singletonModule.provideRx2Schedulers(), getPreferences());
        }
        return remoteConfigRepository;
    }

    /** The pending contact imports list, shared by the import service runs. */
    public final synchronized EvvaToList evvaToList() {
        // Built once with no arguments; smartListProvider gives it.
        if (evvaToList == null) {
            evvaToList = new EvvaToList();
        }
        return evvaToList;
    }

    public final NotificationHolder notificationHolder() {
        // A new holder per call over new telephony notifications and the module's
        // NotificationManager.
        return new NotificationHolder(new TelephonyNotifications(getContext()), getNotificationManager());
    }

    /** One online search cache for the search screens and the search service. */
    public final synchronized SearchCache searchCache() {
        if (searchCache == null) {
            // The module's cache is kept after the first call, so getOnlineSearchCache is asked
            // only once per component.
            searchCache = singletonModule.getOnlineSearchCache();
        }
        return searchCache;
    }

    /** One handler: the permission screen publishes its result and the map screen listens. */
    public final synchronized LocationPermissionsHandler locationPermissionsHandler() {
        // Built once with no arguments; locationPermissionsHandlerProvider gives it.
        if (locationPermissionsHandler == null) {
            locationPermissionsHandler = new LocationPermissionsHandler();
        }
        return locationPermissionsHandler;
    }

    public static DownloadQueue createDownloaderLauncher(ApplicationComponentImpl component) {
        // Same construction as the lambda inside accountComponent(), as a static builder over a
        // given component.
        return component.singletonModule.provideDownloaderLauncher(new WorkDownloadQueue(component.workScheduler()));
    }

    public final UniqueFileFactory createFileUniquePathGenerator() {
        // A new ContextFileFactory per call over the context.
        return new ContextFileFactory(getContext());
    }

    public final FileWriter createFilesUtil() {
        // A new SpaceCheckingFileWriter per call; it takes nothing from the component.
        return new SpaceCheckingFileWriter();
    }

    public final UploadScheduler createUploaderLauncher() {
        // A new upload WorkScheduler per call over the shared one, through the module hook.
        return singletonModule.provideUploaderLauncher(new app.upload.WorkScheduler(workScheduler()));
    }

    public static EmailProfileSetupRepository createEmailSetupController(ApplicationComponentImpl component) {
        // A new repository per call: its PostponeClient and EmailProfileSetupClient share one
        // ApiEndpoints and one Gson, and the setup tracker is new as well.
        Gson gson = component.getGson();
        ApiEndpoints apiEndpoints = component.apiEndpoints();
        PostponeClient postponeClient = new PostponeClient(component.createSessionTracker(), gson,
                component.gatheringReporter(), apiEndpoints);
        return new EmailProfileSetupRepository(
                component.singletonModule.provideEmailProfileSetupApi(new EmailProfileSetupClient(postponeClient, apiEndpoints, gson)),
                component.getContentResolver(), component.workScheduler(), component.setupTracker());
    }

    /** One monitor: it keeps the current phone call state for every reader. */
    public static PhoneCallStateMonitor phoneCallStateMonitor(ApplicationComponentImpl component) {
        // Locks the component, the monitor of the instance getters, so it cannot race them on
        // first construction.
        synchronized (component) {
            if (component.phoneCallStateMonitor == null) {
                Context context = component.getContext();
                component.phoneCallStateMonitor = new PhoneCallStateMonitor(context,
                        component.singletonModule.provideTelephonyManager(context));
            }
            return component.phoneCallStateMonitor;
        }
    }

    public final ApiClient provideApiClient() {
        // A new authorized ApiClient per call.
        return createSessionTracker();
    }

    /** A partial wake lock around each data gathering sync, as getSyncController() takes for the main sync. */
    public final WakeLockController wakeLockController() {
        Context context = getContext();
        // The supplier defers creating the partial wake lock until the controller asks; each call
        // builds a new controller.
        return new WakeLockController(() -> syncModule.providePartialWakeLock(singletonModule.providePowerManager(context)));
    }

    /** The main sync runner; it shares the status handler, which keeps two syncs from overlapping. */
    public final BaseSyncRunner baseSyncRunner() {
        // Not memoized: each call asks the module for a new runner over the shared handler.
        return syncModule.provideSyncRunner(getContext(), syncStatusProvider());
    }

    /** One download status holder: the download worker writes into it and the file screens read it. */
    public final synchronized DownloadStatusHolder downloadStatusHolder() {
        if (downloadStatusHolder == null) {
            // Built once with no arguments; downloadNotificationsProvider gives it.
            downloadStatusHolder = new DownloadStatusHolder();
        }
        return downloadStatusHolder;
    }

    /** The fragment's injector: the same dispatching injector that inject(BaseApplication) hands the app. */
    public final dagger.android.DispatchingAndroidInjector<Object> createAndroidInjector() {
        // A new injector and a new factory map on every call.
        return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
    }

    /** The injector factory of each screen that injects itself through the dispatching injector, by its class. */
    public final java.util.Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> androidInjectorFactories() {
        // A fresh HashMap per call with 13 entries; each value is a lambda that builds a new
        // factory over this component when asked, and a class not listed has no factory in this
        // map.
        java.util.Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> factories = new java.util.HashMap<>();
        factories.put(com.selratia.base.ui.working.view.WorkingActivity.class, () -> new WorkingActivityInjectorFactory(this));
        factories.put(com.selratia.base.quamelix.mvp.QuameLixActivity.class, () -> new QuameLixActivityInjectorFactory(this));
        factories.put(app.appointments.ui.ReassignDialogFragment.class, () -> new ActivityInjectorFactory(this));
        factories.put(app.working.ui.AvailabilityCheckingMapFragment.class, () -> new AndroidInjectorFactory(this));
        factories.put(com.selratia.base.ui.contacts.smartlist.HorizontalContactCardFragment.class, () -> new HorizontalContactCardInjectorFactory(this));
        factories.put(com.selratia.base.ui.deals.smartlist.HorizontalDealCardFragment.class, () -> new HorizontalDealCardInjectorFactory(this));
        factories.put(com.selratia.base.ui.leads.smartlist.HorizontalLeadCardFragment.class, () -> new HorizontalLeadCardFragmentInjectorFactory(this));
        factories.put(com.selratia.base.ui.mentions.picker.MentionsPickerFragment.class, () -> new MentionsPickerInjectorFactory(this));
        factories.put(activitylog.gathering.LogActivityFragment.class, () -> new ProvidedInjectorFactory(this));
        factories.put(app.participation.UsersPickerFragment.class, () -> new UsersPickerFragmentInjectorFactory(this));
        factories.put(com.selratia.base.ui.notes.NoteEditFragment.class, () -> new NoteEditSubcomponentBuilder(this));
        factories.put(com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment.class, () -> new PhoneNumberActionsDialogInjectorBuilder(this));
        factories.put(app.voice.incoming.IncomingCallFragment.class, () -> new IncomingCallInjectorBuilder(this));
        return factories;
    }

    // Members that only the activity component (HiltActivityComponentImpl) reads.

    /**
     * The phone's call state monitor for the blocked-user presenter's call availability check; a
     * new monitor for each caller, over the system telephony manager.
     */
    public final dagger.internal.Provider<app.voice.PhoneCallStateMonitor> telephonyProvider = () -> {
        // Each get() builds a new monitor; the memoized one from the static
        // phoneCallStateMonitor(component) is a different object.
        Context context = ApplicationComponentImpl.this.getContext();
        return new app.voice.PhoneCallStateMonitor(context, ApplicationComponentImpl.this.singletonModule.provideTelephonyManager(context));
    };
    // Members that the fragment component reads under other type names, on the classes that stand for them.

    /**
     * The dismisser specs the message and feed screens register while they show; the notification
     * worker reads the same registry, so there is one per app.
     */
    public final dagger.internal.Provider<com.selratia.base.notifications.local.NotificationDismisserSpecs> messagingManagerProvider = this::notificationDismisserSpecs;

    /** The local notification requests relay (the same one localNotifications() gives). */
    public final dagger.internal.Provider<NotificationRequestRelay> messagingPreferencesProvider = this::localNotifications;

    /** The account's feature flags (the settings and feed screens read them as their account session). */
    public final dagger.internal.Provider<BooleanMetadataStorer> accountSessionProvider = this::booleanMetadataStorer;

    /**
     * Memo field for notificationDismisserSpecs(); messagingManagerProvider and
     * dismisserSpecsProvider both read through it.
     */
    private com.selratia.base.notifications.local.NotificationDismisserSpecs notificationDismisserSpecs;

    public final synchronized com.selratia.base.notifications.local.NotificationDismisserSpecs notificationDismisserSpecs() {
        // Built once with no arguments under the lock.
        if (notificationDismisserSpecs == null) {
            notificationDismisserSpecs = new com.selratia.base.notifications.local.NotificationDismisserSpecs();
        }
        return notificationDismisserSpecs;
    }

    /** The token store of the OAuth calls: the API endpoints (GoogleIntegrationSetupFragment's setup task takes it). */
    public final ApiEndpoints oauthTokenStore() {
        // A new ApiEndpoints per call.
        return apiEndpoints();
    }

    /** The OAuth client: the authorized API client. */
    public final ApiClient oauthClient() {
        // A new authorized ApiClient per call.
        return createSessionTracker();
    }

    /**
     * The voice call queue (CallActionsFragment's injected `calls`, set here as callManager); the
     * one queue the call screens share.
     */
    public final dagger.internal.Provider<CallQueue> callManagerProvider = this::callQueue;

    /** The screen size helper (CallActionsFragment's injected `deviceInfo`, set here as appointmentsScheduler). */
    public final ScreenSizeHelper appointmentsScheduler() {
        // A new ScreenSizeHelper per call.
        return screenSizeHelper();
    }

    /**
     * The environment store (GoogleIntegrationSetupFragment's injected `integrationHelper`; the
     * calendar and reminder setup screens are injected the same way and read it as userListLoader).
     */
    public final EnvironmentStore userListLoader() {
        // The one EnvironmentStore.
        return environmentStore();
    }
    // Further members that the component pieces read.

    /**
     * The FCM token provider that the token handlers pair with the token registrar (FCM's
     * Firebase token provider, bound through FcmModule).
     */
    public static app.notifications2.TokenProvider createFcmClient(ApplicationComponentImpl component) {
        // A new FirebaseTokenProvider per call, passed through the FCM module; voiceSyncManager()
        // takes one when it is built.
        return component.fcmModule.provideFcm(new app.notifications2.FirebaseTokenProvider(component.getContext()));
    }

    // Members the fragment component reads (FragmentComponentImpl), under the names it uses.

    /** The engage e-mail action parser that the lead screen's engage dependencies read. */
    public final engage.EngageEmailActionParser engageConfig() {
        // A new parser per call, like the one inside enrollmentWriter().
        return new engage.EngageEmailActionParser(getGson(), gatheringReporter());
    }

    /** The e-mail addresses fetcher of the e-mail picker. */
    public final com.selratia.base.ui.emails.EmailAddressesFetcher emailAccounts() {
        // A new fetcher per call over the shared change source.
        return new com.selratia.base.ui.emails.EmailAddressesFetcher(getContentResolver(), contentChanges(),
                singletonModule.provideRx2Schedulers());
    }

    /** The call details' company relations: reloading them is a sync with the server. */
    public static relations.CompanyRelations createCallHistory(ApplicationComponentImpl component) {
        // The lambda reaches getSyncController() only when invoked, so the sync controller is
        // built on the first reload, not when the relations object is made.
        return () -> component.getSyncController().forceSync();
    }

    /** The launcher of the e-mail deal association work, on the app's work scheduler. */
    public final mail.EmailDealAssociationLauncher emailDealAssociationLauncher() {
        // A new launcher per call over the one WorkScheduler.
        return new mail.EmailDealAssociationLauncher(workScheduler());
    }

    /**
     * Memo field for tagSync(); dealStateProvider reads through it.
     */
    private com.selratia.base.util.TagSync tagSync;

    /** The tags screen's state: one for the app. */
    public final synchronized com.selratia.base.util.TagSync tagSync() {
        // Built once with no arguments under the lock.
        if (tagSync == null) {
            tagSync = new com.selratia.base.util.TagSync();
        }
        return tagSync;
    }

    public final dagger.internal.Provider<com.selratia.base.util.TagSync> dealStateProvider = this::tagSync;

    /** The call screen's event subject holder; a new one for each screen. */
    public final dagger.internal.Provider<app.handlers.EventSubjectHolder> recordingPlayerProvider =
            () -> new app.handlers.EventSubjectHolder(getContext());

    private notifications.NotificationStateStore notificationStateStore;

    /** The notifications state (seen and unseen) that the notifications menu reads: one for the app. */
    public final synchronized notifications.NotificationStateStore notificationStateStore() {
        // Built once over the app preferences through the sharedPreferences() alias.
        if (notificationStateStore == null) {
            notificationStateStore = new notifications.NotificationStateStore(sharedPreferences());
        }
        return notificationStateStore;
    }

    public final dagger.internal.Provider<notifications.NotificationStateStore> notificationsStoreProvider =
            this::notificationStateStore;

    // Members that the worker factories and activity injectors read (wave 3).

    /** The dismisser specs that the local notifications worker's dismisser reads (one registry). */
    public final dagger.internal.Provider<com.selratia.base.notifications.local.NotificationDismisserSpecs> dismisserSpecsProvider =
            this::notificationDismisserSpecs;

    /** The call monitor's diagnostics that its report factory files the detectors' results under. */
    public final app.voice.monitor.ReportDependencies reportDependencies() {
        // A new ReportDependencies per call; callLogSynchronizer() takes one for its report
        // factory.
        return new app.voice.monitor.ReportDependencies();
    }

    /**
     * The user-session store that the dashboard and working screens refresh when they start: keeps
     * the latest session row current or starts a new one.
     */
    public final app.crashreport.SessionSynchronizer httpClient() {
        // A new synchronizer per call over the resolver, the Rx2 schedulers and the shared clock.
        return new app.crashreport.SessionSynchronizer(getContentResolver(), singletonModule.provideRx2Schedulers(),
                defaultClock());
    }

    /** The enrollment writer of the engage sync (the model handler adapter is handed the same kind). */
    public final EnrollmentWriter enrollmentWriter() {
        // The parser and store share the Gson and reporter read once here; a new writer per call.
        Gson gson = getGson();
        GatheringReporter gatheringReporter = gatheringReporter();
        return new EnrollmentWriter(singletonModule.provideMicroOrm(),
                new EngageEmailActionParser(gson, gatheringReporter), new EngageEmailStore(gson, gatheringReporter));
    }

    /** The sync's ordered loader's entity writers: the reassignment dispatcher and the enrollment writer. */
    public final dagger.internal.Provider<com.selratia.base.api.model.EntityPair> dataCleanerProvider =
            () -> new com.selratia.base.api.model.EntityPair(reassignmentDispatcher(), enrollmentWriter());

    private SyncStatusHandler dataGatheringSyncStatusHandler;

    /** The data gathering sync's own status handler, so that it never waits behind the main sync. */
    public final synchronized SyncStatusHandler dataGatheringSyncStatusHandler() {
        // Kept apart from syncStatusProvider(); the gathering runner and syncRunnerRunnerProvider
        // use this handler.
        if (dataGatheringSyncStatusHandler == null) {
            dataGatheringSyncStatusHandler = syncModule.provideDataGatheringSyncStatusHandler();
        }
        return dataGatheringSyncStatusHandler;
    }

    public final dagger.internal.Provider<SyncStatusHandler> syncRunnerRunnerProvider = this::dataGatheringSyncStatusHandler;

    /** The schema that the purge of local deletes reads the synced tables from. */
    public final dagger.internal.Provider<DatabaseSchema> syncAwarenessProvider = this::databaseSchema;

    private com.selratia.base.files.downloader.DownloadScheduler downloadScheduler;

    /**
     * The one download scheduler: the download worker reports each download to it and the file
     * screens start downloads through it; it keeps the download notification up to date.
     */
    public final synchronized com.selratia.base.files.downloader.DownloadObserver downloadObserver() {
        if (downloadScheduler == null) {
            // The repository and the notifier share the schedulers read once above, and the
            // repository and the cleaner share the resolver.
            DataSourceProvider schedulers = singletonModule.provideRx2Schedulers();
            ContentResolver contentResolver = getContentResolver();
            downloadScheduler = new com.selratia.base.files.downloader.DownloadScheduler(
                    new com.selratia.base.files.downloader.DownloadRepositoryImpl(schedulers, contentChangeSource(),
                            new DownloadedDocumentsCleaner(contentResolver), contentResolver),
                    new com.selratia.base.files.downloader.AndroidDownloadNotifier(getContext(),
                            new app.notify.NotificationSink(notificationManagerCompat())),
                    schedulers, taskTracker());
        }
        return downloadScheduler;
    }

    /** The authorized API client that the e-mail attachment calls go through. */
    public final ApiClient requestExecutor() {
        // A new authorized ApiClient per call.
        return createSessionTracker();
    }

    /** A new voice client for each caller (the phone number actions' call availability check). */
    public final dagger.internal.Provider<app.voice.VoiceClient> voiceClientProvider = () -> createVoiceClient(this);

    /** The silent exception logger that the feed screens hand their loaders (a new one for each screen). */
    public final dagger.internal.Provider<SettingsStore> imageLoaderProvider = this::createSettingsStore;

    /** The stored contacts integration switch; the contacts integration worker sets it. */
    public final contacts2.ContactsWorkScheduler workManager() {
        // A new ContactsWorkScheduler per call over the context; contactsIntegration() routes
        // here.
        return new contacts2.ContactsWorkScheduler(getContext());
    }

    @Override
    public final contacts2.ContactsWorkScheduler contactsIntegration() {
        return workManager();
    }

    /** The logout that LogoutService runs: the default logout over the session manager with its own sync gate (the session switch that it starts takes the session permit). */
    public static app.session.LogoutAction createLogoutHandler(ApplicationComponentImpl component) {
        SessionManager sessionManager = component.sessionManager();
        // A new DefaultLogoutAction and a new single-permit Semaphore on every call; the one
        // inside seekerDatabaseHelper() has its own semaphore, so the two do not gate each other.
        return new DefaultLogoutAction(sessionManager, component.accountHelper(), new java.util.concurrent.Semaphore(1), component.singletonModule.provideZendeskAuth());
    }

    // Members that the component pieces read (part 0).

    /**
     * The users-by-e-mail lookup (CachedFetcher.observeTasks, TaskCallable kind 12: the resolver, the
     * background schedulers and the row mapper) that the note, mention and visit screens resolve
     * the people named in a text with: a new one for each caller.
     */
    public static CachedFetcher createContentSyncer(ApplicationComponentImpl component) {
        // A new fetcher per call over the resolver and the module's schedulers and MicroOrm.
        return new CachedFetcher(component.getContentResolver(),
                app.injection.SingletonProviders.provideRxSchedulers(component.singletonModule),
                app.injection.SingletonProviders.provideMicroOrm(component.singletonModule), 12, false);
    }

    private mentions.MentionResolver mentionResolver;

    /** The mentions in note and notification texts, resolved to users once and cached: one for the app. */
    public final synchronized mentions.MentionResolver mentionResolver() {
        // Built once from a new markdown renderer and a new content fetcher; both reminder
        // notifiers and both resolver providers share it.
        if (mentionResolver == null) {
            mentionResolver = new mentions.MentionResolver(createBadgeSource(this), createContentSyncer(this));
        }
        return mentionResolver;
    }

    public final dagger.internal.Provider<mentions.MentionResolver> mentionResolverProvider = this::mentionResolver;

    /** The same resolver under the name the notification and list pieces read it by. */
    public final dagger.internal.Provider<mentions.MentionResolver> reminderStateProvider = this::mentionResolver;

    /** The task reminder notifications that the notifications worker shows: a new notifier for each worker. */
    public final dagger.internal.Provider<com.selratia.base.notifications.system.TaskReminderNotifier> systemNotificationsProvider =
            () -> new com.selratia.base.notifications.system.TaskReminderNotifier(getContext(), notificationChannels(),
                    gatheringReporter(), mentionResolver(), getNotificationManager());

    /** The appointment reminder notifications that the notifications worker shows. */
    public final dagger.internal.Provider<com.selratia.base.notifications.system.AppointmentReminderNotification> systemNotificationsStoreProvider =
            () -> new com.selratia.base.notifications.system.AppointmentReminderNotification(getContext(), notificationChannels(),
                    gatheringReporter(), mentionResolver(), getNotificationManager());

    /** The markdown renderer that the note screens format note bodies with: a new one for each screen. */
    public static notification.CompanyRelations createBadgeSource(ApplicationComponentImpl component) {
        // A new renderer wrapper per call over the context.
        return new notification.CompanyRelations(new app.markdown.MarkdownRenderers(component.getContext()));
    }

    /** Reports the steps of the revoked-permissions flow that the calls and texts settings follow. */
    public final telephony.overlay.PermissionStateHost defaultDialerHelper() {
        // A new reporter per call over the shared GatheringReporter.
        return new telephony.overlay.PermissionFlowReporter(gatheringReporter());
    }

    /**
     * The onboarding's preferences (whether it was visited) with the voice setup check that decides
     * the voice slide: a new one for each caller.
     */
    public final app.onboarding.OnboardingDependencies createVoicePreferences() {
        Context context = getContext();
        // getPreferences() is passed twice, to the dependencies and to the setup check's holder;
        // both are the same preferences.
        return new app.onboarding.OnboardingDependencies(getPreferences(), new app.onboarding.VoiceSetupRequiredCheck(
                sharedState(), new app.shared.DataHolder2(new app.shared.DataHolder2(context, getPreferences()), null), context));
    }

    /** The onboarding slides the user is shown, chosen once for each onboarding screen. */
    public final app.onboarding.SlideFilter createVoiceWelcomeFlow() {
        // Each call builds new VoiceUserChecks, call logging preferences, onboarding dependencies
        // and consent model.
        return new app.onboarding.SlideFilter(getContext(), callLogSettings(), new com.selratia.base.ui.voice.VoiceUserChecks(),
                createVoicePreferences(), sessionPreferences(), createAutoCompleteAdapter());
    }

    private com.selratia.base.telderen.AttributeFilterMapper attributeFilterMapper;

    /** The smart-list attributes' filter configurations: one table for the app. */
    public final synchronized com.selratia.base.telderen.AttributeFilterMapper attributeFilterMapper() {
        // Built once over the one permissions cache; teldeRenProvider gives it.
        if (attributeFilterMapper == null) {
            attributeFilterMapper = new com.selratia.base.telderen.AttributeFilterMapper(directPermissionsCache());
        }
        return attributeFilterMapper;
    }

    public final dagger.internal.Provider<com.selratia.base.telderen.AttributeFilterMapper> teldeRenProvider = this::attributeFilterMapper;

    /** The device's screen size that the working screen's launchers decide by. */
    public final dagger.internal.Provider<ScreenSizeHelper> deviceSettingsProvider = this::mhComponent;

    /** The data gathering sync's runner: posts the gathered interactions, on its own status handler. */
    public final dagger.internal.Provider<BaseSyncRunner> gatheringSyncProvider = this::gatheringSyncRunner;

    private BaseSyncRunner gatheringSyncRunner() {
        // A new runner per call; every one shares dataGatheringSyncStatusHandler() and gets a new
        // authorized ApiClient and ApiEndpoints.
        return syncModule.provideDataGatheringSyncRunner(
                new com.selratia.base.gathering.GatheringSyncRunner(dataGatheringSyncStatusHandler(), createSessionTracker(),
                        createRequestInterceptor()));
    }

    /** The synced model graph that the sync's post executor hands its changes to. */
    public final dagger.internal.Provider<Object> modelGraphProvider = this::modelGraph;

    private Object modelGraph() {
        // Asked from the module on each call.
        return singletonModule.provideModelGraph();
    }

    /** Places calls over the voice client: a new manager, over the app's one client, for each screen that calls. */
    public final dagger.internal.Provider<voice.VoiceManager> voiceManagerProvider = () -> new voice.VoiceManager(createVoiceClient(this));

    @Override
    public final com.selratia.base.util.ResettableSupplier<?> localizedResources() {
        // Returns a static field of CachedValues, so the supplier is shared by the whole process
        // rather than kept per component.
        return com.selratia.base.util.CachedValues.dataLocale;
    }

    @Override
    public final com.selratia.base.util.ResettableSupplier<?> getEmailSettingsCache() {
        // Also a static CachedValues field, shared process-wide.
        return com.selratia.base.util.CachedValues.latestRecord;
    }

    @Override
    public final CacheStore<DealCounts> cacheInvalidator() {
        // The counts cache, new per call.
        return cacheValidator();
    }

    /** The contacts integration switch that the phone book settings screen turns on or off. */
    public final contactsettings.ContactsSettings contactsSyncSettings() {
        // A new ContactsSettings per call over the context.
        return new contactsettings.ContactsSettings(getContext());
    }

    /** The model graph's links, model class to the model classes it points at, that the sync's ordered loader sorts its handlers by. */
    public final dagger.internal.Provider<app.sync.handlers.LoaderHolder> modelGraphHolderProvider = () -> new app.sync.handlers.LoaderHolder(
            new app.sync.handlers.FilterSource(ApplicationComponentImpl.this.singletonModule.provideModelGraph()));

    @Override
    public final fragments.FragmentInjector schedulerProvider() {
        // A new FragmentInjector per call.
        return new fragments.FragmentInjector();
    }

    /** The contacts integration switch as the phone book settings screen shows it. */
    public final contacts.ContactsModel phonebookSync() {
        // A new model per call over the context and the Rx2 schedulers.
        return new contacts.ContactsModel(getContext(), singletonModule.provideRx2Schedulers());
    }

    private app.calloverlay2.CallOverlayCache callOverlayCache;

    /** The caller-identification answers, kept per number for the app's life: one for the app. */
    public final synchronized app.calloverlay2.CallOverlayCache callOverlayCache() {
        // Built once through the module hook over an in-memory cache on the shared clock.
        if (callOverlayCache == null) {
            callOverlayCache = singletonModule.provideHybridCallablesCache(
                    new app.calloverlay2.InMemoryCallOverlayCache(defaultClock()));
        }
        return callOverlayCache;
    }

    private app.voice.CallInviteManager callInviteManager;

    /**
     * The incoming-call invites that FCM's voice messages bring: one manager for the app, over the
     * voice SDK wrapper and the phone lookup; its incoming calls start on the voice manager's audio
     * outputs, and their invites are accepted with the context and a new call listener (the audio router).
     */
    public final synchronized app.voice.CallInviteManager callInviteManager() {
        if (callInviteManager == null) {
            // CallFactory and the listener supplier both read
            // voiceSyncManager().stateHandler.audioOutputSelector: the first now, building the
            // voice manager if needed, the second only when a listener is asked for.
            callInviteManager = new app.voice.CallInviteManager(new app.voice.VoiceCallDependencies(
                    new com.selratia.base.provider.phonelookup.PhoneLookupMatcher(
                            new com.selratia.base.provider.phonelookup.EntityInfoLoader(getContentResolver())),
                    createCallRecordsBundle(this), new app.voice.CallFactory(null, new app.onboarding.MultiCallback(0, voiceSyncManager().stateHandler.audioOutputSelector)),
                    new app.shared.DataHolder2(getContext(), (dagger.internal.Provider) () -> new app.voice.CallListener(voiceSyncManager().stateHandler.audioOutputSelector, gatheringReporter()))),
                    gatheringReporter(), voice2Module.provideTwilio2Wrapper(new app.voice.TwilioVoiceSdkClient(getContext())),
                    createSettingsStore());
            // The running voice client follows the invites that voice pushes bring.
            ((app.voice.VoiceClientImpl) voiceSyncManager().voiceClient).followInvites(callInviteManager, callInviteManager.getMessageObservable());
        }
        return callInviteManager;
    }

    public final dagger.internal.Provider<app.voice.CallInviteManager> callProvider = this::callInviteManager;

    /** The local phone lookup, over the provider's phone lookup rows and the entities' update times. */
    public final com.selratia.base.provider.phonelookup.PhoneLookupMatcher createPhoneLookup() {
        return new com.selratia.base.provider.phonelookup.PhoneLookupMatcher(
                new com.selratia.base.provider.phonelookup.EntityInfoLoader(getContentResolver()));
    }

    /** Phone numbers to leads and contacts: local data first, the remote lookup behind the hybrid call logs flag. */
    public final app.calloverlay.PhoneLookupEntityResolver phoneLookupEntityResolver() {
        // betaFlagsProvider.get() is the one flag store; the phone lookup and the remote fetcher
        // are new per call.
        return new app.calloverlay.PhoneLookupEntityResolver(createPhoneLookup(), betaFlagsProvider.get(), createHybridCallablesFetcher());
    }

    private app.voice.VoiceSyncManager voiceSyncManager;

    /**
     * The voice manager that the startup check runs: one for the app, as it owns the subscriptions
     * that the check adds and its teardown clears. Its call audio (Bluetooth headset routing, focus,
     * proximity wake lock), ongoing-call notification and call log writer are its own; the push
     * token it registers comes from FCM, and its inputs are the voice setting and the account's
     * voice preference.
     */
    @Override
    public final synchronized app.voice.VoiceSyncManager voiceSyncManager() {
        if (voiceSyncManager == null) {
            Context context = getContext();
            GatheringReporter reporter = gatheringReporter();
            // The AudioManager comes from getSystemService directly; audioManager() would ask the
            // module instead.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            app.sound.SoundPlayer soundPlayer = new app.sound.SoundPlayer(new app.sound.SoundEnvironment(context, audioManager));
            // The SCO controller, the output selector and the audio focus manager below all work
            // on this same AudioManager.
            app.handlers.BluetoothScoController scoController = new app.handlers.BluetoothScoController(audioManager,
                    new app.shared.DataHolder2(new app.loaders.VisitNotifier(context, 0), reporter), new app.handlers.ContextHolder(context),
                    new app.handlers.DeviceContextHolder(context), new app.onboarding.MultiCallback(0, new app.loaders.VisitNotifier(context, 0)),
                    new app.handlers.AudioSettingsController(singletonModule.provideRx2Schedulers(), audioManager, reporter), reporter,
                    (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE),
                    new app.handlers.EventSubjectHolder(context));
            app.tortenix.CallNotificationController notifications = new app.tortenix.CallNotificationController(
                    new com.selratia.base.voice2.notifications.VoiceNotificationActionBroadcastReceiver(context, reporter, callQueue()),
                    new app.tortenix.CallNotificationFactory(context, new app.tortenix.ResolverContext(context, getContentResolver())),
                    new app.onboarding.MultiCallback(0, context.getSystemService(Context.NOTIFICATION_SERVICE)));
            // This CallLogInserter is the stateHandler whose audioOutputSelector the voice
            // client's and callInviteManager()'s listeners read, so it exists once per voice
            // manager.
            app.voice.CallLogInserter stateHandler = new app.voice.CallLogInserter(new app.loaders.VisitNotifier(context, 0),
                    new app.voice.CallLogContext(getContentResolver(), new DefaultClock()),
                    new app.voice.WakeLockHolder(voice2Module.provideWakelock((android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE))),
                    new app.voice.AudioOutputSelector(audioManager, scoController, new ScreenSizeHelper(context)),
                    new app.calllog.ContentUriAccessChecker(getContentResolver()),
                    voice2Module.provideVoiceCallAudioFocusManager(audioManager, reporter), notifications, soundPlayer);
            app.voice.VoiceDependencies dependencies = new app.voice.VoiceDependencies(sessionStore(),
                    new app.shared.DataHolder2(context, getPreferences()));
            app.voice.VoiceSyncInputs inputs = new app.voice.VoiceSyncInputs(
                    new app.shared.DataHolder2(new app.shared.DataHolder2(dependencies, null), null),
                    new app.voice.VoiceSyncInputs.SettingsSource(CachedValues.firstTrackingRecord));
            // pushTokens::getToken2 binds this token provider now; each later token read goes
            // through that same provider.
            app.notifications2.TokenProvider pushTokens = createFcmClient(this);
            // createVoiceClient(this) re-enters the held lock and, on first use, builds the client
            // and the token controller from dealRepository(); that same controller is passed here
            // as the last argument.
            voiceSyncManager = new app.voice.VoiceSyncManager(callQueue(), stateHandler, createVoiceClient(this), soundPlayer,
                    pushTokens::getToken2, inputs, dealRepository());
        }
        return voiceSyncManager;
    }
}
