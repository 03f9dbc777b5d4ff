/*
 * Declares the application-level Dagger injection surface. It inherits four feature dependency
 * interfaces and the AndroidInjector for BaseApplication, then lists three kinds of method. Void
 * methods taking one object fill that object's injected members, and no-argument methods return a
 * bound dependency. Methods taking a module return a child component or factory built with that
 * module. Several provision methods return the same type under different names, and two injection
 * methods accept FilterDataLoader.
 */
package app.injection;

import com.selratia.base.AppInitializer;
import com.selratia.base.ActivityComponentImpl;
import android.app.AlarmManager;

import com.selratia.base.voice.QueryParams;

import app.session.AnalyticsReporter;

import app.features.BooleanMetadataStorer;
import counters.ActionableItemsCounter;

import app.calllog.CallLogModule;
import app.calllog.CallLoggingPolicy;
import app.calllog.CombinedTimestampStore;
import com.selratia.base.sync.SyncTriggerHolder;
import app.work.WorkScheduler;

import calloverlay.CallOverlayHelper;
import telephony.overlay.CallOverlayPermissionView;
import calloverlay.CallOverlayPreferences;

import com.selratia.base.util.AccountHelper;
import com.selratia.base.BaseApplication;
import com.selratia.base.ComponentHolder;
import com.selratia.base.AttachmentsCopyFilesTaskComponent;
import com.selratia.base.DocumentsCopyFilesTaskFactory;
import com.selratia.base.ProviderFactory;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.SyncRunnerInjector;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.dagger.PjProviderModule;
import com.selratia.base.dagger.ServiceModule;
import com.selratia.base.emails.SaveEmailTask;
import com.selratia.base.emails.SaveEmailTemplateTask;
import com.selratia.base.engage.EngageAccountPreferencesHolder;
import com.selratia.base.gathering.DataGatheringProvider;
import app.alarms.NotificationShowerTrigger;
import com.selratia.base.notifications.PermissionsRevokedNotifier;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.notifications.local.NotificationRequestRelay;
import com.selratia.base.provider.DatabaseManager;
import app.sync4.ChangesProcessingScheduler;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.sync.SystemSync;
import com.selratia.base.telephony.TelephonyIntegrationManager;
import com.selratia.base.telephony.TelephonyOptInStore;
import com.selratia.base.ui.appointments.loaders.AppointmentAvailabilityLoader;
import com.selratia.base.ui.appointments.loaders.AppointmentLoader;
import com.selratia.base.ui.appointments.loaders.AppointmentPotentialOwnersLoader;
import com.selratia.base.ui.appointments.loaders.PotentialOwnerResolver;
import com.selratia.base.ui.appointments.loaders.ComplexAppointmentLoader;
import com.selratia.base.ui.appointments.loaders.AgendaAppointmentsLoader;
import com.selratia.base.ui.emails.EmailMenuController;
import com.selratia.base.ui.emails.EmailVisibilitySettingsFragment;
import com.selratia.base.ui.files.DocumentsCopyFilesTask;
import com.selratia.base.ui.navigation.Welcome;
import com.selratia.base.ui.things.lead.conversion.SeldeVanDependencies;
import com.selratia.base.ui.voice.CallRecordingViewController;
import com.selratia.base.ui.voice.VoiceUserChecks;
import app.alarms.AlarmChangeObserver;
import com.selratia.base.util.ConnectionStateListener;
import com.selratia.base.util.ConnectivityBroadcastManager;
import app.clock.DefaultClock;

import app.consent.ConsentStore;

import app.contactedit.di.ContactEditDependencies;

import contactloading.ContactLoaderFactory;

import app.contacts.dialog.MailIntegrationInfoDialogFragment;

import contactsearch.ContactsSearchProvider;

import conversation.NewConversationFragment;

import app.ui.main.CountryChoices;

import app.calllog.CrashReportScheduler;
import app.crashreport.CrashReporter;

import dagger.android.AndroidInjector;

import database.SqliteVersionHolder;

import velrafen.VelraFenDependencies;

import app.filtering.loaders.FilterDataLoader;
import app.filtering.loaders.FilterOperationsLoader;

import fragments.FragmentInjector;

import app.analytics.GatheringReporter;

import app.calllog.HealthCheckStore;

import sync.jobs.SyncJobScheduler;

import galsara.GalsaRaDependencies;

import metadata.MetadataStore;

import app.onboarding.VoiceConfigStore;

import app.today.widget.PipelineDashboardCaches;

import notificationqueue.NotificationsChangesQueue;

import sync.reassignment.ReassignmentDispatcher;

import translations.Refreshable;

import agenda.ResourceAvailabilityLoader;

import app.session.SessionManager;
import com.selratia.base.util.SessionPreferences;

import app.dispatch2.SetupTracker;

import app.sync3.AppSyncOperation;
import app.sync3.ModelHandlerAdapter;
import app.sync3.PermissionsStructureSync;

import app.email.TestEmailCreator;

import analytics.Analytics;

import views.ViewSettings;

import app.voice.VoiceServices;
import network.NetworkClient;
import app.voice.VoicePreferences;
import app.voice.VoiceTokenProvider;

/**
 * Because it extends these interfaces, it carries all of their methods plus
 * inject(BaseApplication), so it can be handed to code that expects any one of those narrower
 * types.
 */
public interface AppComponent extends VelraFenDependencies, SeldeVanDependencies, GalsaRaDependencies, ContactEditDependencies, AndroidInjector<BaseApplication> {
    /**
     * Members-injection method: the loader must already be constructed, and its injected fields
     * stay unset until this call fills them from the component's bindings.
     */
    void injectEmailSettings(ResourceAvailabilityLoader resourceAvailabilityLoader);

    void injectHelper(MailIntegrationInfoDialogFragment mailIntegrationInfoDialogFragment);

    void injectIntoAppointments(ComplexAppointmentLoader complexAppointmentLoader);

    /**
     * Named plain inject, it overloads AndroidInjector's inject(BaseApplication); the argument's
     * declared type picks which one runs.
     */
    void inject(AgendaAppointmentsLoader agendaAppointmentsLoader);

    void injectIntoAppointmentsFragment(AppointmentAvailabilityLoader appointmentAvailabilityLoader);

    void injectIntoAppointmentsList(AppointmentPotentialOwnersLoader appointmentPotentialOwnersLoader);

    void injectAppointmentLoader(AppointmentLoader appointmentLoader);

    void injectIntoCallRecording(CallRecordingViewController callRecordingViewController);

    /**
     * Takes the loader nested in EmailMenuController, not the controller itself, so only that
     * loader's members are injected; the next method does likewise for
     * EmailVisibilitySettingsFragment's address loader.
     */
    void injectIntoEmailFragment(EmailMenuController.RecipientAvailabilityLoader recipientAvailabilityLoader);

    void injectIntoEmailVisibility(EmailVisibilitySettingsFragment.AddressLoader addressLoader);

    /**
     * Overloaded with the next method; Java chooses by the argument's declared type, so a
     * FilterOperationsLoader goes to the other variant.
     */
    void injectIntoFilterData(FilterDataLoader filterDataLoader);

    void injectIntoFilterData(FilterOperationsLoader filterOperationsLoader);

    void injectIntoGatheringProvider(DataGatheringProvider dataGatheringProvider);

    void injectIntoLinks(NewConversationFragment newConversationFragment);

    /**
     * Accepts the same FilterDataLoader type as injectIntoFilterData, so either method injects
     * such a loader.
     */
    void injectIntoMainActivity(FilterDataLoader filterDataLoader);

    void injectIntoPjFragment(AppSyncOperation appSyncOperation);

    void injectIntoPjView(PermissionsStructureSync permissionsStructureSync);

    void injectIntoSearch(CountryChoices countryChoices);

    void injectIntoModelHandlerAdapter(ModelHandlerAdapter modelHandlerAdapter);

    /**
     * Welcome follows the same rule as the loaders: inject it after construction and before
     * reading any injected member.
     */
    void injectIntoWelcome(Welcome welcome);

    /**
     * Provision method: takes nothing and returns the bound AppInitializer; each no-argument
     * method below works the same way for its return type.
     */
    AppInitializer accountComponent();

    CombinedTimestampStore calendarSyncer();

    CrashReportScheduler crashReportScheduler();

    DatabaseManager databaseManager();

    ContactLoaderFactory contactLoaderFactory();

    QueryParams databaseHelper();

    /**
     * Each call passes an ActivityModule, and the returned component is built from this one
     * together with that module, so module-supplied values come from the instance the caller
     * creates.
     */
    ActivityComponentImpl activityComponentBuilder(ActivityModule activityModule);

    AlarmManager alarmManager();

    ConsentStore consentStore();

    Refreshable refreshable();

    /**
     * Same pattern as activityComponentBuilder, built with the ServiceModule the caller passes.
     */
    ServiceComponentImpl serviceFactory(ServiceModule serviceModule);

    VoiceTokenProvider dealRepository();

    VoiceConfigStore sharedState();

    VoiceUserChecks voiceUserChecks();

    SessionManager sessionManager();

    AnalyticsReporter analyticsReporter();

    DefaultClock defaultClock();

    ConnectionStateListener timeProvider();

    CallOverlayHelper callOverlayHelper();

    ConnectivityBroadcastManager stringResolver();

    CrashReporter crashReporter();

    /** The stored contacts integration switch (read at start to restore the integration). */
    contacts2.ContactsWorkScheduler contactsIntegration();

    HealthCheckStore healthCheckStore();

    PotentialOwnerResolver appointmentsListLoaderFactory();

    NotificationsChangesQueue preferencesStore();

    AccountHelper accountHelper();

    /**
     * Takes a PjProviderModule and returns a ProviderFactory built with it, like the other
     * module-taking methods.
     */
    ProviderFactory providerFactory(PjProviderModule pjProviderModule);

    CallOverlayPermissionView callOverlayPermissionView();

    /**
     * BooleanMetadataStorer is also returned by booleanMetadataStorer and featureGate; whether the
     * three calls share one instance depends on how that binding is scoped.
     */
    BooleanMetadataStorer cacheStore();

    SqliteVersionHolder sqliteVersionHolder();

    /**
     * SystemSync is returned here and by syncRunner alike.
     */
    SystemSync syncJobScheduler();

    WorkScheduler workScheduler();

    TestEmailCreator testEmailCreator();

    GatheringReporter gatheringReporter();

    VoicePreferences sessionStore();

    ReassignmentDispatcher reassignmentDispatcher();

    BooleanMetadataStorer booleanMetadataStorer();

    SystemSync syncRunner();

    /**
     * FragmentInjector is also returned by schedulerProvider further down.
     */
    FragmentInjector fragmentInjector();

    ChangesProcessingScheduler changesProcessingScheduler();

    PipelineDashboardCaches pipelineDashboardCaches();

    AlarmChangeObserver alarmChangeObserver();

    NotificationShowerTrigger notificationShowerTrigger();

    CallOverlayPreferences callOverlayPreferences();

    /**
     * TelephonyOptInStore is returned by this method, toolbarCreator and settingsUpdater alike.
     */
    TelephonyOptInStore telephonyOptInStore();

    TelephonyIntegrationManager telephonyIntegrationManager();

    ContactsSearchProvider contactsSearchProvider();

    SyncTriggerHolder syncTriggerHolder();

    /**
     * Returns CallLoggingPolicy, as callLoggingFeature does.
     */
    CallLoggingPolicy uriMatcher();

    /**
     * The three copy-files methods each take the module nested in their task class and return the
     * matching holder, factory or component; a module instance is required on every call.
     */
    ComponentHolder templateAttachmentsFactory(SaveEmailTemplateTask.TemplateAttachmentsCopyFilesTaskModule module);

    DocumentsCopyFilesTaskFactory documentsCopyFilesTaskFactory(DocumentsCopyFilesTask.DocumentsCopyFilesTaskModule module);

    AttachmentsCopyFilesTaskComponent attachmentsCopyFilesTaskFactory(SaveEmailTask.AttachmentsCopyFilesTaskModule module);

    SyncStatusHandler syncStatusProvider();

    /**
     * Takes the module nested in PjSyncRunner, so each returned injector is built with the module
     * passed in.
     */
    SyncRunnerInjector syncRunnerFactory(PjSyncRunner.SyncRunnerModule syncRunnerModule);

    SetupTracker setupTracker();

    PermissionsRevokedNotifier permissionsRevokedNotifier();

    NotificationRequestRelay localNotifications();

    EngageAccountPreferencesHolder engagementTracker();

    Analytics analytics();

    SessionPreferences sessionPreferences();

    TelephonyOptInStore toolbarCreator();

    VoiceServices networkMonitor();

    NetworkClient networkClient();

    CallLogModule callLogModule();

    SyncJobScheduler jobScheduler();

    SyncTracer notificationChannels();

    MetadataStore metadataStore();

    ViewSettings viewSettings();

    BooleanMetadataStorer featureGate();

    void ioScheduler();

    TelephonyOptInStore settingsUpdater();

    CallLoggingPolicy callLoggingFeature();

    ActionableItemsCounter keyValueStore();

    /** The call logging switch; the startup checks turn it off when the permission is revoked. */
    telephony.overlay.CallLoggingPreferences callLogSettings();

    /** The cached data locale; a language change resets it so that translations follow the new one. */
    com.selratia.base.util.ResettableSupplier<?> localizedResources();

    /** The cached e-mail profile; the e-mail profiles sync resets it once it has stored new ones. */
    com.selratia.base.util.ResettableSupplier<?> getEmailSettingsCache();

    /** The user-session store; it also runs the startup clean-up of the event log. */
    app.crashreport.SessionSynchronizer httpClient();

    /** The hybrid centers' cached counts; a change to a record they count marks them stale. */
    app.hybrid2.CacheStore<?> cacheInvalidator();

    /** The e-mail feature's injector, which the composer switch asks for before checking it. */
    fragments.FragmentInjector schedulerProvider();

    /** Starts a sync now (the e-mail setup asks for one once the mailbox is connected). */
    com.selratia.base.sync.SyncForcer getSyncController();

    /** Reports the steps of the revoked-permissions flow; the startup checks report the feature they turned off. */
    telephony.overlay.PermissionStateHost defaultDialerHelper();

    /** The voice manager that the startup check subscribes to the voice inputs. */
    app.voice.VoiceSyncManager voiceSyncManager();
}
