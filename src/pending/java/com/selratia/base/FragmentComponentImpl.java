package com.selratia.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.injection.SingletonProviders;
import app.notes.mentions.MentionsFuxCallbacks;
import app.notes.mentions.MentionsFuxDisplay;
import app.notes.mentions.MentionsFuxNotSeenPolicy;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.dagger.hilt.ActivityResourceModule;
import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyMainFragment;
import com.selratia.base.maps.consent.privacypolicy.viewpager.MapsPrivacyPolicyViewPagerFragment;
import com.selratia.base.ui.appointments.view.GoogleIntegrationSetupFragment;
import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryFragment;
import com.selratia.base.ui.emails.ComposeEmailFragment;
import com.selratia.base.ui.emails.EmailVisibilitySettingsFragment;
import com.selratia.base.ui.settings.SettingsFragment;
import com.selratia.base.ui.settings.androidphonebook.AndroidPhonebookSettingsFragment;
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment;
import com.selratia.base.ui.settings.currency.CurrencyChangeFragment;
import com.selratia.base.ui.settings.documents.DocumentsSettingsFragment;
import com.selratia.base.ui.settings.email.EmailSettingsFragment;
import com.selratia.base.ui.settings.language.LanguageSettingsFragment;
import com.selratia.base.ui.settings.maps.MapsSettingsFragment;
import com.selratia.base.ui.settings.notifications.NotificationsSettingsFragment;
import com.selratia.base.ui.settings.voice.VoiceSettingsFragment;
import com.selratia.base.ui.voice.CallActionsFragment;
import com.selratia.base.ui.voice.summary.CallSummaryFragment;
import com.selratia.base.ui.voice.summary.CallSummaryFragmentModule;
import com.google.gson.Gson;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fux.FuxPreferencesStore;

import java.text.Collator;

/**
 * Fragment-level dependency graph. Each inject method fills a single fragment's fields from three
 * sources: the singleton component, the host activity's component, and objects built fresh on
 * every call. Nothing in this class caches anything. Every inject call and every create helper
 * builds new loaders, repositories and helpers, so two fragments never share these objects.
 */
public final class FragmentComponentImpl extends FragmentComponent {
    public final ApplicationComponentImpl singletonComponent;
    public final ActivityComponentImpl2 activityComponent;
    public final Fragment hostFragment;
    public final CallSummaryFragmentModule callSummaryFragmentModule;
    /**
     * Handed as a provider to both the calendar setup fragment and the reminder edit fragment.
     * Each get() builds a new setup presenter, so each caller owns the presenter it receives.
     */
    public final FragmentComponentImpl.SwitchingProvider googleIntegrationSetupProvider;
    /**
     * Handed to the notifications fragment. Each get() builds a new notifications presenter with
     * its own bounded cache.
     */
    public final FragmentComponentImpl.SwitchingProvider notificationsPresenterProvider;

    /**
     * The activity-retained component is accepted but not stored. Only the singleton component,
     * the activity component, the call summary module and the host fragment are kept for later
     * builds.
     */
    public FragmentComponentImpl(ApplicationComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl2 activityComponent,
            CallSummaryFragmentModule callSummaryFragmentModule, Fragment hostFragment) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.hostFragment = hostFragment;
        this.callSummaryFragmentModule = callSummaryFragmentModule;
        // Ids 0 and 1 must match the branches in SwitchingProvider.get(). Any other id throws an
        // AssertionError the first time get() is called, not here at construction.
        googleIntegrationSetupProvider = new FragmentComponentImpl.SwitchingProvider<>(singletonComponent, this, 0);
        notificationsPresenterProvider = new FragmentComponentImpl.SwitchingProvider<>(singletonComponent, this, 1);
    }

    @Override
    public final void injectStatusFragment(screens.StatusFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.statusRepository = singleton.statusRepositoryProvider.get();
        fragment.syncStatus = singleton.syncStatusProvider.get();
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    @Override
    public final void injectMapsPrivacyPolicyMainFragment(MapsPrivacyPolicyMainFragment fragment) {
        fragment.legalUrls = new nordetix.LegalUrls();
    }

    @Override
    public final void injectAppointmentDetailsFragment(
            com.selratia.base.ui.appointments.view.AppointmentDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.appointmentsScheduler = singleton.appointmentsScheduler();
        fragment.appSettingsHelper = singleton.appSettingsHelper();
    }

    @Override
    public final void injectContactPickerFragment(pickers.ContactPickerFragment fragment) {
        fragment.pickerNavigator = createPickerNavigator();
    }

    @Override
    public final void injectSearchFragment(lists.SearchFragment fragment) {
        ActivityComponentImpl2 activityComp = activityComponent;
        fragment.dialogs = activityComp.dialogs();
        ApplicationComponentImpl singleton = singletonComponent;
        Context context = singleton.getContext();
        LayoutInflater inflater = activityComp.layoutInflaterModule.provideLayoutInflater(activityComp.activity);
        checks.Preconditions.checkNotNull(inflater);
        fragment.resultsAdapter = new lists.SearchResultsAdapter(context, inflater);
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    /**
     * The call summary graph is the only one that uses the fragment-specific
     * CallSummaryFragmentModule, which supplies the mentions controller. That module instance is
     * fixed when this component is constructed.
     */
    @Override
    public final void injectCallSummaryFragment(CallSummaryFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.navigator = singleton.navigatorProvider.get();
        ActivityComponentImpl2 activityComp = activityComponent;
        Activity activity = activityComp.activity;
        ContentResolver resolver = singleton.contentResolver();
        tracking.EventTracker eventTracker = singleton.eventTrackerProvider.get();
        fragment.summaryActions = new callsummary.CallSummaryActions(activity, resolver, eventTracker);
        ActivityResourceModule resourceModule = activityComp.activityResourceModule;
        Activity activity2 = activityComp.activity;
        Resources resources = resourceModule.provideResources(activity2);
        checks.Preconditions.checkNotNull(resources);
        fragment.summaryResources = new callsummary.CallSummaryResources(resources);
        // The returned token store is discarded. The call is kept only for whatever the singleton
        // component does when building it.
        singleton.oauthTokenStore();
        ContentResolver resolver1 = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        DependencyBundle callRecords = ApplicationComponentImpl.createCallRecordsBundle(singleton);
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentChangeSource contentChanges = singleton.contentChanges();
        // This repository loader is built from a resolver, ORM, call-records bundle, schedulers
        // and content changes, with trailing tag 2. The call log fragment builds the same shape
        // with tag 2. The threads fragment uses a different argument order with tag 3.
        fragment.repositoryLoader = new common.RepositoryLoader(resolver1, microOrm, callRecords, schedulers,
                contentChanges, 2);
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        FuxPreferencesStore userRepository = singleton.userRepositoryProvider.get();
        MentionsFuxNotSeenPolicy suggestions = new MentionsFuxNotSeenPolicy(userRepository);
        MentionsFuxDisplay mentionsFux = new MentionsFuxDisplay(activity2, suggestions);
        MentionsFuxCallbacks mentionsController = callSummaryFragmentModule
                .provideMentionsFuxController(mentionsFux);
        // Provision results are null-checked here, so a module returning null fails at injection
        // time rather than later inside the fragment.
        checks.Preconditions.checkNotNull(mentionsController);
        fragment.mentionsFuxController = mentionsController;
        tracking.EventTracker eventTracker2 = singleton.eventTrackerProvider.get();
        // The summary navigator is given a second event tracker fetched from the provider. Whether
        // it is the same instance as the one above depends on the provider's scope.
        fragment.summaryNavigator = new callsummary.CallSummaryNavigator(activity2, eventTracker2, 0);
    }

    @Override
    public final void injectRemindersFragment(reminders.RemindersFragment fragment) {
        ApplicationComponentImpl singleton;
        fragment.remindersLoader = new reminders.RemindersLoader(
                SingletonProviders.provideRx2Schedulers((singleton = singletonComponent).singletonModule),
                ApplicationComponentImpl.createReminderSource(singleton));
        // The clock helper pairs a new Clock with the application context.
        fragment.clockHelper = new androidx.appcompat.widget.h_2(new app.clock.DefaultClock(), singleton.getContext());
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.networkStatus = singleton.networkStatusProvider.get();
    }

    @Override
    public final void injectLeadPickerFragment(pickers.LeadPickerFragment fragment) {
        fragment.pickerNavigator = createPickerNavigator();
    }

    @Override
    public final void injectEmailVisibilitySettingsFragment(EmailVisibilitySettingsFragment fragment) {
        fragment.interactions = singletonComponent.eventTrackerProvider.get();
    }

    @Override
    public final void injectCallsAndTextSettingsFragment(CallsAndTextSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        fragment.permissionChecker = new com.selratia.base.permissions.inverse.PermissionChecker(
                singleton.getContext(), singleton.phonePermissionChecker(), singleton.smsPermissionChecker(),
                singleton.defaultAppChecker());
        ActivityComponentImpl2 activityComp;
        // Each of the three settings below gets its own VoiceSettingsState, because
        // createVoiceSettingsState builds a new one on every call.
        fragment.defaultSmsAppSetting = new callsettings.DefaultSmsAppSetting(singleton.phonePermissionChecker(),
                createVoiceSettingsState(), (activityComp = activityComponent).permissionRequests());
        fragment.smsSetting = new callsettings.SmsSetting(createVoiceSettingsState(),
                singleton.smsPermissionChecker(), activityComp.permissionRequests());
        fragment.callLogSetting = new callsettings.CallLogSetting(singleton.callStateProvider.get(),
                singleton.callLogSettings(), createVoiceSettingsState(), activityComp.permissionRequests());
        // The default dialer setting is bound to the host fragment, which is fixed for the
        // lifetime of this component.
        fragment.defaultDialerSetting = new callsettings.DefaultDialerSetting(singleton.defaultDialerHelper(),
                hostFragment);
    }

    @Override
    public final void injectLinkFragment(common.LinkFragment fragment) {
        navigation.Navigator navigator = singletonComponent.navigatorProvider.get();
        Activity activity = activityComponent.activity;
        fragment.linkHandler = new common.LinkHandler(activity, navigator);
    }

    @Override
    public final void injectCalendarEventsFragment(calendar.CalendarEventsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singleton.singletonModule);
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentResolver resolver = singleton.contentResolver();
        ContentChangeSource contentChanges = singleton.contentChanges();
        com.selratia.base.util.HasId userIdProvider = module.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        com.selratia.base.util.DateFormatter dateFormatter = singleton.dateFormatterProvider.get();
        Gson gson = module.provideGson();
        checks.Preconditions.checkNotNull(gson);
        calendardata.EventsParser eventsParser = new calendardata.EventsParser(gson);
        fragment.eventsRepository = new calendardata.EventsRepository(microOrm, schedulers, resolver,
                contentChanges, userIdProvider, dateFormatter, eventsParser);
        // Gson and the schedulers come straight from the module and are checked with checkNotNull,
        // while the ModuleProvisions helpers are used unchecked elsewhere.
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.schedulers = schedulers1;
    }

    @Override
    public final void injectLanguageSettingsFragment(LanguageSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.navigator = singleton.navigatorProvider.get();
        fragment.localeOptions = new language.LocaleOptions(singleton.getContext());
    }

    @Override
    public final void injectCalendarHomeFragment(calendar.CalendarHomeFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        tracking.EventTracker eventTracker = singleton.eventTrackerProvider.get();
        Activity activity = activityComponent.activity;
        navigation.Navigator navigator = singleton.navigatorProvider.get();
        fragment.eventNavigator = new calendardata.EventNavigator(activity, navigator, eventTracker);
    }

    @Override
    public final void injectAppointmentsListFragment(
            app.appointments.ui.AppointmentsListFragment fragment) {
        fragment.activityIntents = new intents.ActivityIntents(activityComponent.activity,
                singletonComponent.navigatorProvider.get());
    }

    @Override
    public final void injectCalendarSetupFragment(calendar.CalendarSetupFragment fragment) {
        // The fragment receives the provider itself, not a presenter, so it decides when, and how
        // many times, get() builds one.
        fragment.setupPresenterProvider = googleIntegrationSetupProvider;
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.userListLoader = singleton.userListLoader();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
    }

    @Override
    public final void injectConversationFragment(com.selratia.base.ui.texting.ConversationFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.navigator = singleton.navigatorProvider.get();
        ActivityComponentImpl2 activityComp;
        fragment.composerIntents = new messaging.ComposerIntents((activityComp = activityComponent).activity, 0);
        // The permission-requests result is discarded. Only the side effect of the call remains.
        activityComp.permissionRequests();
        fragment.messagingManager = singleton.messagingManagerProvider.get();
        fragment.messagingPreferences = singleton.messagingPreferencesProvider.get();
        fragment.dialerIntents = new com.selratia.base.ui.voice.DialerIntents();
    }

    @Override
    public final void injectPipelineFragment(pipeline.PipelineFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.userSession = singleton.userSessionProvider.get();
        ContentChangeSource contentChanges = singleton.contentChanges();
        ContentResolver resolver = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        // The pipeline builds its leads loader with the argument order (changes, resolver, orm,
        // schedulers). The lead fragment uses (changes, orm, resolver, schedulers). Keep each
        // order matched to the constructor overload it targets.
        com.selratia.base.ui.details.leads.LeadsLoader leadsLoader =
                new com.selratia.base.ui.details.leads.LeadsLoader(contentChanges, resolver, microOrm,
                        schedulers);
        ContentResolver resolver1 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm1 = module.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm1);
        pipeline.StagesLoader stagesLoader = new pipeline.StagesLoader(resolver1, microOrm1);
        Collator collator = module.provideCollator();
        checks.Preconditions.checkNotNull(collator);
        fragment.pipelineRepository = new pipeline.PipelineRepository(leadsLoader, stagesLoader, collator);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.schedulers = schedulers1;
        analytics.AnalyticsClient analyticsClient = singleton.analyticsClient();
        fragment.pipelineAnalytics = new pipeline.PipelineAnalytics(analyticsClient);
    }

    /**
     * Largest graph in this class: a presenter factory, an engage sequences repository, a lead
     * bundle, action resolvers, a phone bundle and a performance helper. Every loader and fetcher
     * is built fresh here, so the lead screen shares no query objects with other screens.
     */
    @Override
    public final void injectLeadFragment(com.selratia.base.ui.details.fragments.LeadFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.navigator = singleton.navigatorProvider.get();
        Context context = singleton.getContext();
        navigation.Navigator navigator = singleton.navigatorProvider.get();
        fragment.leadIntents = new leadnav.LeadIntents(context, navigator);
        // The results of these four calls are discarded. They run only for their side effects on
        // the singleton component.
        singleton.contentChanges();
        SingletonModule module = singleton.singletonModule;
        SingletonProviders.provideRx2Schedulers(module);
        singleton.contentResolver();
        SingletonProviders.provideMicroOrm(module);
        // module2 is the same singleton module read again. The later module3, module5, module6,
        // module8 and module9 are also that same module.
        SingletonModule module2 = singleton.singletonModule;
        com.selratia.base.permissions.PermissionsCache permissionsCache =
                SingletonProviders.providePermissionsCache(module2);
        ContentChangeSource contentChanges1 = singleton.contentChanges();
        SingletonModule module3 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm1 = SingletonProviders.provideMicroOrm(module3);
        ContentResolver resolver1 = singleton.contentResolver();
        DataSourceProvider schedulers1 = SingletonProviders.provideRx2Schedulers(module3);
        com.selratia.base.ui.details.leads.LeadsLoader leadsLoader =
                new com.selratia.base.ui.details.leads.LeadsLoader(contentChanges1, microOrm1, resolver1,
                        schedulers1);
        ContentChangeSource contentChanges3 = singleton.contentChanges();
        org.chalup.microorm.MicroOrm microOrm3 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm3);
        ContentResolver resolver2 = singleton.contentResolver();
        DataSourceProvider schedulers3 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers3);
        com.selratia.base.ui.details.leads.LeadStatusLoader statusLoader =
                new com.selratia.base.ui.details.leads.LeadStatusLoader(contentChanges3, microOrm3, resolver2,
                        schedulers3);
        ContentResolver resolver3 = singleton.contentResolver();
        emailstore.EmailThreadsDao threadsDao = new emailstore.EmailThreadsDao(resolver3);
        text.TextSanitizer sanitizer = new text.TextSanitizer();
        ContentResolver resolver4 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm4 = SingletonProviders.provideMicroOrm(singleton.singletonModule);
        androidx.appcompat.widget.h_2 emailHelper = new androidx.appcompat.widget.h_2(sanitizer, resolver4,
                microOrm4);
        // createContentBundle makes a new bundle on each call, so the enrollments, tasks,
        // templates and user fetchers each hold a separate bundle.
        DependencyBundle contentBundle = createContentBundle();
        ContentChangeSource contentChanges4 = singleton.contentChanges();
        DataSourceProvider schedulers4 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers4);
        com.selratia.base.engage.fetcher.EnrollmentsFetcher enrollmentsFetcher =
                new com.selratia.base.engage.fetcher.EnrollmentsFetcher(threadsDao, emailHelper, contentBundle,
                        contentChanges4, schedulers4);
        ContentChangeSource contentChanges5 = singleton.contentChanges();
        ContentResolver resolver5 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm5 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm5);
        DataSourceProvider schedulers5 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers5);
        com.selratia.base.engage.fetcher.SequencesFetcher sequencesFetcher =
                new com.selratia.base.engage.fetcher.SequencesFetcher(contentChanges5, resolver5, microOrm5,
                        schedulers5);
        ContentChangeSource contentChanges6 = singleton.contentChanges();
        ContentResolver resolver6 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm6 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm6);
        DataSourceProvider schedulers6 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers6);
        com.selratia.base.engage.fetcher.StepsFetcher stepsFetcher =
                new com.selratia.base.engage.fetcher.StepsFetcher(contentChanges6, resolver6, microOrm6,
                        schedulers6);
        ContentChangeSource contentChanges7 = singleton.contentChanges();
        ContentResolver resolver7 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm8 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm8);
        DataSourceProvider schedulers7 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers7);
        DependencyBundle contentBundle1 = createContentBundle();
        com.selratia.base.engage.fetcher.TasksFetcher tasksFetcher =
                new com.selratia.base.engage.fetcher.TasksFetcher(contentChanges7, resolver7, microOrm8,
                        schedulers7, contentBundle1);
        ContentChangeSource contentChanges8 = singleton.contentChanges();
        ContentResolver resolver8 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm9 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm9);
        DataSourceProvider schedulers8 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers8);
        DependencyBundle contentBundle3 = createContentBundle();
        com.selratia.base.engage.fetcher.TemplatesFetcher templatesFetcher =
                new com.selratia.base.engage.fetcher.TemplatesFetcher(contentChanges8, resolver8, microOrm9,
                        schedulers8, contentBundle3);
        ContentResolver resolver9 = singleton.contentResolver();
        DependencyBundle contentBundle4 = createContentBundle();
        org.chalup.microorm.MicroOrm microOrm10 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm10);
        engageconfig.EngageConfig engageConfig = singleton.engageConfig();
        com.selratia.base.util.HasId userIdProvider = module2.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        com.selratia.base.engage.EngageUserFetcher userFetcher = new com.selratia.base.engage.EngageUserFetcher(
                resolver9, contentBundle4, microOrm10, engageConfig, userIdProvider);
        com.selratia.base.engage.EngageMapper engageMapper = new com.selratia.base.engage.EngageMapper();
        org.chalup.microorm.MicroOrm microOrm11 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm11);
        ContentResolver resolver10 = singleton.contentResolver();
        com.selratia.base.engage.fetcher.ContactsFetcher contactsFetcher =
                new com.selratia.base.engage.fetcher.ContactsFetcher(resolver10, microOrm11);
        ContentResolver resolver11 = singleton.contentResolver();
        com.selratia.base.engage.fetcher.LeadDataFetcher leadDataFetcher =
                new com.selratia.base.engage.fetcher.LeadDataFetcher(resolver11);
        // Fetcher order must match the EngageRepository constructor: enrollments, sequences,
        // steps, tasks, templates, user, mapper, contacts, lead data.
        com.selratia.base.engage.EngageRepository engageRepository =
                new com.selratia.base.engage.EngageRepository(enrollmentsFetcher, sequencesFetcher, stepsFetcher,
                        tasksFetcher, templatesFetcher, userFetcher, engageMapper, contactsFetcher, leadDataFetcher);
        rx.RxUtils rxUtils = new rx.RxUtils();
        com.selratia.base.engage.EngageTime engageTime = new com.selratia.base.engage.EngageTime(rxUtils);
        sequences.SequencesController sequencesController = new sequences.SequencesController(engageRepository,
                engageTime);
        ContentChangeSource contentChanges9 = singleton.contentChanges();
        SingletonModule module5 = singleton.singletonModule;
        DataSourceProvider schedulers9 = SingletonProviders.provideRx2Schedulers(module5);
        ContentResolver resolver12 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm13 = SingletonProviders.provideMicroOrm(module5);
        com.selratia.base.ui.details.leads.LeadOwnerLoader ownerLoader =
                new com.selratia.base.ui.details.leads.LeadOwnerLoader(contentChanges9, schedulers9, resolver12,
                        microOrm13);
        DataSourceProvider schedulers10 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers10);
        // The presenter factory receives the permissions cache from the ModuleProvisions helper.
        // Later action resolvers receive separately checked providePermissionsCache results.
        fragment.leadPresenterFactory = new com.selratia.base.ui.details.leads.LeadPresenterFactory(
                permissionsCache, leadsLoader, statusLoader, sequencesController, ownerLoader, schedulers10);
        ContentChangeSource contentChanges10 = singleton.contentChanges();
        org.chalup.microorm.MicroOrm microOrm14 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm14);
        ContentResolver resolver13 = singleton.contentResolver();
        DataSourceProvider schedulers11 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers11);
        directories.AppDirectories appDirectories = singleton.appDirectories();
        com.selratia.base.ui.details.leads.LeadCustomFieldsLoader customFieldsLoader =
                new com.selratia.base.ui.details.leads.LeadCustomFieldsLoader(contentChanges10, microOrm14,
                        resolver13, schedulers11, appDirectories);
        ContentChangeSource contentChanges11 = singleton.contentChanges();
        SingletonModule module6 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm15 = SingletonProviders.provideMicroOrm(module6);
        ContentResolver resolver14 = singleton.contentResolver();
        DataSourceProvider schedulers13 = SingletonProviders.provideRx2Schedulers(module6);
        com.selratia.base.ui.details.DetailsLoader detailsLoader =
                new com.selratia.base.ui.details.DetailsLoader(contentChanges11, microOrm15, resolver14,
                        schedulers13);
        ContentChangeSource contentChanges13 = singleton.contentChanges();
        SingletonModule module8 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm16 = SingletonProviders.provideMicroOrm(module8);
        ContentResolver resolver15 = singleton.contentResolver();
        DataSourceProvider schedulers14 = SingletonProviders.provideRx2Schedulers(module8);
        com.selratia.base.ui.details.leads.LeadsLoader leadsLoader3 =
                new com.selratia.base.ui.details.leads.LeadsLoader(contentChanges13, microOrm16, resolver15,
                        schedulers14);
        // The lead bundle groups the custom-fields loader, the details loader and a third leads
        // loader, with trailing arguments 4 and false.
        fragment.leadBundle = new DependencyBundle(customFieldsLoader, detailsLoader, leadsLoader3, 4, false);
        ActivityComponentImpl2 activityComp = activityComponent;
        ActivityResourceModule resourceModule = activityComp.activityResourceModule;
        Activity activity = activityComp.activity;
        Resources resources = resourceModule.provideResources(activity);
        checks.Preconditions.checkNotNull(resources);
        fragment.leadFormatter = new com.selratia.base.ui.details.leads.LeadFormatter(resources, activity);
        DataSourceProvider schedulers15 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers15);
        fragment.schedulers = schedulers15;
        fragment.engageChecks = new com.selratia.base.engage.EngageChecks();
        ContentResolver resolver16 = singleton.contentResolver();
        com.selratia.base.permissions.PermissionsCache permissionsCache1 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache1);
        com.selratia.base.ui.voice.DialerIntents dialerIntents = new com.selratia.base.ui.voice.DialerIntents();
        rx.RxUtils rxUtils3 = new rx.RxUtils();
        // The call-related pieces come from the activity component's singleton reference, not from
        // this component's own field.
        ApplicationComponentImpl activitySingleton = activityComp.appComponent;
        telephony.CallManager callManager = activitySingleton.callManagerProvider.get();
        telephony.CallRegistry callRegistry = activitySingleton.callRegistryProvider.get();
        telephony.CallMonitor callMonitor = ApplicationComponentImpl.createCallMonitor(activitySingleton);
        // Groups the call manager, the call registry and a new call monitor for the permission
        // checker.
        DependencyBundle callBundle = new DependencyBundle(callManager, callRegistry, callMonitor);
        com.selratia.base.util.NetworkStatus networkStatus = singleton.networkStatusProvider.get();
        telephony.VoiceCapabilities voiceCapabilities = singleton.voiceCapabilities();
        com.selratia.base.permissions.inverse.PermissionChecker permissionChecker =
                new com.selratia.base.permissions.inverse.PermissionChecker(rxUtils3, callBundle, networkStatus,
                        voiceCapabilities);
        androidx.appcompat.widget.h_2 callActionHelper = new androidx.appcompat.widget.h_2(permissionsCache1,
                dialerIntents, permissionChecker);
        com.selratia.base.permissions.PermissionsCache permissionsCache4 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache4);
        leadactions.EmailActionResolver emailActionResolver = new leadactions.EmailActionResolver(permissionsCache4);
        com.selratia.base.permissions.PermissionsCache permissionsCache5 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache5);
        ContentResolver resolver17 = singleton.contentResolver();
        com.selratia.base.engage.EngageChecks engageChecks = new com.selratia.base.engage.EngageChecks();
        rx.RxUtils rxUtils4 = new rx.RxUtils();
        com.selratia.base.engage.EngageTime engageTime1 = new com.selratia.base.engage.EngageTime(rxUtils4);
        leadactions.SequenceActionResolver sequenceActionResolver = new leadactions.SequenceActionResolver(
                permissionsCache5, resolver17, engageChecks, engageTime1);
        com.selratia.base.permissions.PermissionsCache permissionsCache6 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache6);
        location.LocationAction locationAction = new location.LocationAction(activity, permissionsCache6);
        maplinks.MapLinks mapLinks = new maplinks.MapLinks();
        ContentChangeSource contentChanges16 = singleton.contentChanges();
        SingletonModule module9 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm17 = SingletonProviders.provideMicroOrm(module9);
        ContentResolver resolver18 = singleton.contentResolver();
        DataSourceProvider schedulers16 = SingletonProviders.provideRx2Schedulers(module9);
        com.selratia.base.ui.details.DetailsLoader detailsLoader1 =
                new com.selratia.base.ui.details.DetailsLoader(contentChanges16, microOrm17, resolver18,
                        schedulers16);
        androidx.appcompat.widget.h_2 settingsHelper = singleton.appSettingsHelper();
        leadactions.MapActionResolver mapActionResolver = new leadactions.MapActionResolver(locationAction, mapLinks,
                detailsLoader1, settingsHelper);
        // Combines the call, email, sequence and map resolvers over one content resolver.
        fragment.leadActionsResolver = new leadactions.LeadActionsResolver(resolver16, callActionHelper,
                emailActionResolver, sequenceActionResolver, mapActionResolver);
        fragment.shareIntents = new sharing.ShareIntents(activity);
        Context context1 = singleton.getContext();
        androidx.appcompat.widget.h_2 settingsHelper1 = singleton.appSettingsHelper();
        formatting.PhoneFormatter phoneFormatter = new formatting.PhoneFormatter();
        // Phone bundle with trailing arguments 3 and false.
        fragment.phoneBundle = new DependencyBundle(context1, settingsHelper1, phoneFormatter, 3, false);
        com.google.firebase.perf.FirebasePerformance performanceMonitor = module2.provideFirebasePerformance();
        checks.Preconditions.checkNotNull(performanceMonitor);
        SharedPreferences preferences = singleton.sharedPreferences();
        com.selratia.base.sync.SyncController syncController = singleton.syncControllerProvider.get();
        fragment.performanceHelper = new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(performanceMonitor, preferences,
                syncController);
        fragment.networkStatus = singleton.networkStatusProvider.get();
    }

    @Override
    public final void injectStatusDetailsFragment(screens.StatusDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.callState = singleton.callStateProvider.get();
        fragment.statusRepository = singleton.statusRepositoryProvider.get();
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    @Override
    public final void injectLeadSharingFragment(
            com.selratia.base.ui.details.fragments.LeadSharingFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        // The fetched tracker is never assigned, so the fragment only receives the permissions
        // cache.
        tracking.EventTracker eventTracker = singleton.eventTrackerProvider.get();
        fragment.permissionsCache = SingletonProviders.providePermissionsCache(singleton.singletonModule);
    }

    @Override
    public final void injectConversationsListFragment(
            com.selratia.base.ui.texting.ConversationsListFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.messagingManager = singleton.messagingManagerProvider.get();
        fragment.messagingPreferences = singleton.messagingPreferencesProvider.get();
        fragment.dialerIntents = new com.selratia.base.ui.voice.DialerIntents();
    }

    @Override
    public final void injectThreadFragment(emailthreads.ThreadFragment fragment) {
        fragment.threadsDao = new emailstore.EmailThreadsDao(singletonComponent.contentResolver());
    }

    @Override
    public final void injectMapsSettingsFragment(MapsSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        // Nests one SettingsPair inside another. Both parts read the same shared preferences.
        fragment.mapsSettings = new settingsstore.SettingsPair(
                new settingsstore.SettingsPair(singleton.sharedPreferences()),
                new mapsettings.MapsPreferences(singleton.sharedPreferences()));
    }

    @Override
    public final void injectNotificationsSettingsFragment(NotificationsSettingsFragment fragment) {
        ApplicationComponentImpl singleton;
        fragment.settingsModel = new notificationsettings.NotificationSettingsModel(
                (singleton = singletonComponent).messagingPreferencesProvider.get(),
                singleton.pushSettingsProvider.get());
    }

    @Override
    public final void injectCallFragment(com.selratia.base.ui.voice.CallFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.callManager = singleton.callManagerProvider.get();
        fragment.voiceStatus = singleton.voiceStatusProvider.get();
        fragment.recordingPlayer = singleton.recordingPlayerProvider.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectDealPickerFragment(pickers.DealPickerFragment fragment) {
        fragment.pickerNavigator = createPickerNavigator();
    }

    @Override
    public final void injectDialpadFragment(com.selratia.base.ui.voice.DialpadFragment fragment) {
        fragment.eventTracker = singletonComponent.eventTrackerProvider.get();
    }

    @Override
    public final void injectNotificationsBadgeFragment(notificationcenter.NotificationsBadgeFragment fragment) {
        fragment.notificationsDao = singletonComponent.notificationsStoreProvider.get();
    }

    @Override
    public final void injectComposeEmailFragment(ComposeEmailFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        app.features.BooleanMetadataStorer accountSession = singleton.accountSessionProvider.get();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.navigator = singleton.navigatorProvider.get();
        fragment.textSanitizer = new text.TextSanitizer();
        fragment.emailHelper = new androidx.appcompat.widget.h_2(new text.TextSanitizer(),
                singleton.contentResolver(), SingletonProviders.provideMicroOrm(singleton.singletonModule));
        fragment.threadsDao = new emailstore.EmailThreadsDao(singleton.contentResolver());
        // The feature gate is wrapped in a TaggedValue with tag 10. The threads fragment uses the
        // same gate id, 1, but without the wrapper.
        fragment.featureGate = new wrappers.TaggedValue(10,
                new com.selratia.base.engage.FeatureGate(singleton.featureFlagsProvider.get(), 1));
    }

    @Override
    public final void injectMapsPrivacyPolicyViewPagerFragment(MapsPrivacyPolicyViewPagerFragment fragment) {
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singletonComponent.singletonModule);
        fragment.destinationsResolver = new nordetix.LegalUrls();
    }

    @Override
    public final void injectCallActionsFragment(CallActionsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.interactions = singleton.eventTrackerProvider.get();
        fragment.callManager = singleton.callManagerProvider.get();
        fragment.appointmentsScheduler = singleton.appointmentsScheduler();
    }

    @Override
    public final void injectCalendarEventFragment(calendar.CalendarEventFragment fragment) {
        fragment.activityIntents = new intents.ActivityIntents(activityComponent.activity,
                singletonComponent.navigatorProvider.get());
    }

    @Override
    public final void injectDocumentsSettingsFragment(DocumentsSettingsFragment fragment) {
        ApplicationComponentImpl singleton;
        SingletonModule module;
        // StorageUsage gets its own schedulers and new file and attachment caches, separate from
        // the model's schedulers.
        fragment.settingsModel = new documentsettings.DocumentsSettingsModel(
                (singleton = singletonComponent).contentResolver(),
                SingletonProviders.provideRx2Schedulers(module = singleton.singletonModule),
                singleton.contentChanges(),
                new documentsettings.StorageUsage(SingletonProviders.provideRx2Schedulers(singleton.singletonModule),
                        new cache.FileCache(singleton.getContext()),
                        new com.selratia.base.emails.attachments.AttachmentsCache(singleton.getContext()),
                        singleton.appDirectories()));
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        fragment.schedulers = schedulers;
    }

    @Override
    public final void injectAttendeesPickerFragment(
            com.selratia.base.ui.appointments.pickers.AttendeesPickerFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        // The DEFAULT reference is read but not used.
        Object defaultSource = pickerdata.ContactsSource.DEFAULT;
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        ContentResolver resolver = singleton.contentResolver();
        ContentChangeSource contentChanges = singleton.contentChanges();
        format.DateFormatter dateFormatter = singleton.dateFormatterProvider.get();
        fragment.contactsSource = new pickerdata.ContactsSource(resolver, dateFormatter, microOrm, contentChanges,
                schedulers);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.schedulers = schedulers1;
    }

    @Override
    public final void injectHomeFragment(home.HomeFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        fragment.toolbarController = activityComponent.toolbarController();
    }

    @Override
    public final void injectMessagesOverviewFragment(screens.MessagesOverviewFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.accountSession = singleton.accountSessionProvider.get();
        fragment.messagingManager = singleton.messagingManagerProvider.get();
        fragment.messagingPreferences = singleton.messagingPreferencesProvider.get();
    }

    @Override
    public final void injectIncomingCallFragment(com.selratia.base.ui.voice.IncomingCallFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.callManager = singleton.callManagerProvider.get();
    }

    @Override
    public final void injectPermissionsFragment(permissionsui.PermissionsFragment fragment) {
        fragment.permissionsCache = SingletonProviders.providePermissionsCache(singletonComponent.singletonModule);
    }

    @Override
    public final void injectFeedFragment(feedui.FeedFragment fragment) {
        ApplicationComponentImpl singleton;
        fragment.feedSession = new feeddata.FeedSession((singleton = singletonComponent).userSessionProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
        fragment.messagingManager = singleton.messagingManagerProvider.get();
        fragment.messagingPreferences = singleton.messagingPreferencesProvider.get();
        fragment.feedBinder = new feedview.FeedBinder(
                factories.ModuleProvisions.feedBinderDependency(singleton.singletonModule));
        fragment.imageLoader = singleton.imageLoaderProvider.get();
        fragment.feedRepository = createFeedRepository();
        fragment.appDirectories = singleton.appDirectories();
    }

    @Override
    public final void injectEmailsFragment(com.selratia.base.ui.emails.EmailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.emailAccounts = singleton.emailAccounts();
        SingletonModule module = singleton.singletonModule;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentChangeSource contentChanges = singleton.contentChanges();
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        ContentResolver resolver = singleton.contentResolver();
        fragment.emailsLoader = new com.selratia.base.ui.emails.DealContactsRepository(resolver, contentChanges,
                schedulers);
    }

    @Override
    public final void injectFilesFragment(com.selratia.base.ui.files.DocumentsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        com.selratia.base.files.downloader.DownloadStatusHolder downloader = singleton.downloaderProvider.get();
        com.selratia.base.files.downloader.DownloadStatusSource statusProvider =
                singleton.singletonModule.provideDownloaderStatusProvider(downloader);
        checks.Preconditions.checkNotNull(statusProvider);
        fragment.downloaderStatusProvider = statusProvider;
        fragment.navigator = singleton.navigatorProvider.get();
        // Two separate file openers are made: one for the fragment and one inside FileActions.
        fragment.fileActivityOpener = ApplicationComponentImpl.createFileOpener(singleton);
        fragment.fileActions = new com.selratia.base.files.FileActions(singleton.getContext(),
                singleton.contentResolver(), singleton.navigatorProvider.get(),
                new com.selratia.base.files.FileRecords(singleton.contentResolver()),
                ApplicationComponentImpl.createFileOpener(singleton), ApplicationComponentImpl.createFileSharer(singleton),
                singleton.attachmentCache());
        // Download bundle of records, the queue and schedulers. The email details fragment builds
        // the same shape.
        fragment.downloadBundle = new DependencyBundle(
                new com.selratia.base.files.downloader.DownloadRecords(singleton.contentResolver()),
                singleton.downloadQueueProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
    }

    @Override
    public final void injectThreadsFragment(emailthreads.ThreadsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        ContentChangeSource contentChanges = singleton.contentChanges();
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        ContentResolver resolver = singleton.contentResolver();
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        com.selratia.base.util.HasId userIdProvider = module.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        fragment.repositoryLoader = new common.RepositoryLoader(contentChanges, microOrm, resolver, schedulers,
                userIdProvider, 3);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.schedulers = schedulers1;
        com.selratia.base.util.FeatureFlags featureFlags = singleton.featureFlagsProvider.get();
        // Feature gate id 1 here. The settings model uses id 3.
        fragment.featureGate = new com.selratia.base.engage.FeatureGate(featureFlags, 1);
    }

    @Override
    public final void injectNotificationsFragment(app.notifications.NotificationsFragment fragment) {
        fragment.presenterProvider = notificationsPresenterProvider;
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.userSession = singleton.userSessionProvider.get();
        fragment.badgeCounter = singleton.badgeCounterProvider.get();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
    }

    @Override
    public final void injectReminderEditFragment(reminders.ReminderEditFragment fragment) {
        fragment.setupPresenterProvider = googleIntegrationSetupProvider;
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.userListLoader = singleton.userListLoader();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.remindersScheduler = singleton.remindersScheduler();
    }

    @Override
    public final void injectEmailThreadFragment(com.selratia.base.ui.emails.EmailThreadFragment fragment) {
        fragment.emailIntents = new emailintents.EmailIntents(activityComponent.activity);
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.messagingManager = singleton.messagingManagerProvider.get();
        fragment.messagingPreferences = singleton.messagingPreferencesProvider.get();
    }

    @Override
    public final void injectEmailSettingsFragment(EmailSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        fragment.emailFormatter = new formatting.EmailFormatter();
        fragment.networkInfoProvider = singleton.networkStatusProvider.get();
    }

    @Override
    public final void injectDealFeedFragment(screens.DealFeedFragment fragment) {
        ApplicationComponentImpl singleton;
        fragment.feedSession = new feeddata.FeedSession((singleton = singletonComponent).userSessionProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
        fragment.messagingManager = singleton.messagingManagerProvider.get();
        fragment.messagingPreferences = singleton.messagingPreferencesProvider.get();
        fragment.feedBinder = new feedview.FeedBinder(
                factories.ModuleProvisions.feedBinderDependency(singleton.singletonModule));
        fragment.imageLoader = singleton.imageLoaderProvider.get();
        fragment.feedRepository = createFeedRepository();
        fragment.appDirectories = singleton.appDirectories();
        fragment.accountSession = singleton.accountSessionProvider.get();
    }

    @Override
    public final void injectSettingsFragment(SettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        rx.RxUtils rxUtils = new rx.RxUtils();
        com.selratia.base.engage.EngageTime engageTime = new com.selratia.base.engage.EngageTime(rxUtils);
        Context context = singleton.getContext();
        com.selratia.base.ui.voice.DialerIntents dialerIntents = new com.selratia.base.ui.voice.DialerIntents();
        settingsmodel.SettingsSection dialerSection = new settingsmodel.SettingsSection(context, dialerIntents);
        settingsmodel.SettingsSection timeSection = new settingsmodel.SettingsSection(engageTime, dialerSection);
        com.selratia.base.sync.SyncController syncController = singleton.syncControllerProvider.get();
        SharedPreferences preferences = singleton.sharedPreferences();
        settingsui.SyncSettings syncSettings = new settingsui.SyncSettings(syncController, preferences);
        ContentChangeSource contentChanges = singleton.contentChanges();
        ContentResolver resolver = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        settingsui.CurrencySettings currencySettings = new settingsui.CurrencySettings(resolver, contentChanges,
                schedulers);
        ContentChangeSource contentChanges1 = singleton.contentChanges();
        ContentResolver resolver1 = singleton.contentResolver();
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        rx.RxUtils rxUtils1 = new rx.RxUtils();
        app.features.BooleanMetadataStorer accountSession = singleton.accountSessionProvider.get();
        settingsui.AccountSettings accountSettings = new settingsui.AccountSettings(contentChanges1, resolver1,
                schedulers1, rxUtils1, accountSession);
        DataSourceProvider schedulers3 = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        Context context1 = singleton.getContext();
        cache.FileCache fileCache = new cache.FileCache(context1);
        Context context2 = singleton.getContext();
        com.selratia.base.emails.attachments.AttachmentsCache attachmentsCache =
                new com.selratia.base.emails.attachments.AttachmentsCache(context2);
        directories.AppDirectories appDirectories = singleton.appDirectories();
        documentsettings.StorageUsage storageUsage = new documentsettings.StorageUsage(schedulers3, fileCache,
                attachmentsCache, appDirectories);
        com.selratia.base.util.FeatureFlags featureFlags = singleton.featureFlagsProvider.get();
        com.selratia.base.engage.FeatureGate featureGate = new com.selratia.base.engage.FeatureGate(
                featureFlags, 3);
        app.features.BooleanMetadataStorer accountSession1 = singleton.accountSessionProvider.get();
        formatting.EmailFormatter emailFormatter = new formatting.EmailFormatter();
        emailsettings.EmailSettingsState emailSettingsState = new emailsettings.EmailSettingsState(accountSession1,
                emailFormatter);
        common.UserListLoader userListLoader = singleton.userListLoader();
        // The users factory is tagged 20, and the phonebook factory tagged 24.
        lists.TaggedFactory usersFactory = new lists.TaggedFactory(20, userListLoader);
        com.selratia.base.util.FeatureFlags featureFlags1 = singleton.featureFlagsProvider.get();
        androidx.appcompat.widget.h_2 settingsHelper = singleton.appSettingsHelper();
        settingsstore.SettingsPair flagsSettings = new settingsstore.SettingsPair(featureFlags1, settingsHelper);
        // The argument order must match the SettingsModel constructor.
        fragment.settingsModel = new settingsui.SettingsModel(timeSection, syncSettings, currencySettings,
                accountSettings, storageUsage, featureGate, emailSettingsState, usersFactory, flagsSettings);
        fragment.appVersion = singleton.appVersion();
        fragment.navigator = singleton.navigatorProvider.get();
        fragment.networkInfoProvider = singleton.networkStatusProvider.get();
    }

    @Override
    public final void injectNotificationsListFragment(notificationsui.NotificationsListFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.navigator = singleton.navigatorProvider.get();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        com.selratia.base.permissions.inverse.PermissionStore permissionStore = singleton.permissionStore();
        ContentResolver resolver = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentChangeSource contentChanges = singleton.contentChanges();
        // The notifications loader's permission checker is built over the permission store with
        // its own resolver, schedulers and content changes.
        com.selratia.base.permissions.inverse.PermissionChecker permissionChecker =
                new com.selratia.base.permissions.inverse.PermissionChecker(permissionStore, resolver, schedulers,
                        contentChanges);
        ContentChangeSource contentChanges1 = singleton.contentChanges();
        ContentResolver resolver1 = singleton.contentResolver();
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        org.chalup.microorm.MicroOrm microOrm = module.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm);
        fragment.notificationsLoader = new notificationsui.NotificationsLoader(permissionChecker, contentChanges1,
                resolver1, schedulers1, microOrm);
        DataSourceProvider schedulers3 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers3);
        fragment.schedulers = schedulers3;
        com.selratia.base.util.HasId userIdProvider = module.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        fragment.userFilter = new notificationsui.UserFilter(userIdProvider);
        ContentResolver resolver2 = singleton.contentResolver();
        DataSourceProvider schedulers4 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers4);
        fragment.notificationsMarker = new com.selratia.base.notifications.CenterDependencies(resolver2,
                schedulers4);
    }

    @Override
    public final void injectCallLogFragment(com.selratia.base.ui.voice.CallLogFragment fragment) {
        ApplicationComponentImpl singleton;
        SingletonModule module;
        fragment.callLogReader = new com.selratia.base.ui.voice.CallLogReader(
                (singleton = singletonComponent).contentResolver(), new system.SystemTime(),
                factories.ModuleProvisions.callLogDependency(module = singleton.singletonModule));
        fragment.callNavigator = new com.selratia.base.ui.voice.CallNavigator(singleton.navigatorProvider.get(),
                activityComponent.callPermissionFlowProvider.get());
        SingletonModule module2;
        fragment.repositoryLoader = new common.RepositoryLoader(singleton.contentResolver(),
                SingletonProviders.provideMicroOrm(module2 = singleton.singletonModule),
                ApplicationComponentImpl.createCallRecordsBundle(singleton),
                SingletonProviders.provideRx2Schedulers(module2), singleton.contentChanges(), 2);
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        fragment.schedulers = schedulers;
        fragment.callHistory = new com.selratia.base.ui.voice.CallHistory(
                ApplicationComponentImpl.createCallHistory(singleton));
        fragment.dialerIntents = new com.selratia.base.ui.voice.DialerIntents();
    }

    @Override
    public final void injectInCallFragment(com.selratia.base.ui.voice.InCallFragment fragment) {
        fragment.callScreenController = activityComponent.callScreenController();
        fragment.dialerIntents = new com.selratia.base.ui.voice.DialerIntents();
    }

    /**
     * Shared by the contact, lead, deal and collaborator pickers. Each call makes a new navigator
     * bound to the host activity.
     */
    public final pickers.PickerNavigator createPickerNavigator() {
        return new pickers.PickerNavigator(activityComponent.activity, singletonComponent.navigatorProvider.get());
    }

    @Override
    public final void injectProductsFragment(products.ProductsFragment fragment) {
        // The DEFAULT reference is read but not used.
        Object defaultSource = products.ProductsSource.DEFAULT;
        ApplicationComponentImpl singleton = singletonComponent;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singleton.singletonModule);
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentResolver resolver = singleton.contentResolver();
        ContentChangeSource contentChanges = singleton.contentChanges();
        format.DateFormatter dateFormatter = singleton.dateFormatterProvider.get();
        fragment.productsSource = new products.ProductsSource(resolver, dateFormatter, microOrm, contentChanges,
                schedulers);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.schedulers = schedulers1;
    }

    /**
     * Used by both feed fragments. Each call builds a whole new client chain: the parser, a
     * file-backed cache and the source, so the feeds do not share an in-memory client.
     */
    public final com.selratia.base.feeder.provider.FeedRepository createFeedRepository() {
        app.clock.Clock clock = new app.clock.DefaultClock();
        ApplicationComponentImpl singleton = singletonComponent;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        app.api.ApiEndpoints tokenStore = singleton.oauthTokenStore();
        api.ApiClient oauthClient = singleton.oauthClient();
        SingletonModule module = singleton.singletonModule;
        Gson gson = SingletonProviders.provideGson(module);
        feedclient.FeedParser feedParser = new feedclient.FeedParser(gson, tokenStore, oauthClient);
        directories.AppDirectories appDirectories = singleton.appDirectories();
        Gson gson1 = module.provideGson();
        checks.Preconditions.checkNotNull(gson1);
        system.SystemTime systemTime = new system.SystemTime();
        ActivityComponentImpl2 activityComp = activityComponent;
        // The cache directory is built from the context of the activity component's singleton
        // reference.
        Context context = activityComp.appComponent.getContext();
        feedclient.CacheDirectory cacheDirectory = new feedclient.CacheDirectory(context);
        storage.FileStorage fileStorage = activityComp.fileStorageModule.provideFileStorage(systemTime,
                cacheDirectory);
        checks.Preconditions.checkNotNull(fileStorage);
        tracking.EventTracker eventTracker = singleton.eventTrackerProvider.get();
        feedclient.FeedCache feedCache = new feedclient.FeedCache(gson1, fileStorage, eventTracker);
        feedclient.FeedClient feedClient = new feedclient.FeedClient(clock, schedulers, feedParser, appDirectories,
                feedCache);
        com.selratia.base.feeder.provider.FeedSource feedSource =
                new com.selratia.base.feeder.provider.FeedSource(feedClient);
        Context context1 = singleton.getContext();
        DataSourceProvider schedulers1 = SingletonProviders.provideRx2Schedulers(module);
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        return new com.selratia.base.feeder.provider.FeedRepository(feedSource, context1, schedulers1, microOrm);
    }

    @Override
    public final void injectCurrencyChangeFragment(CurrencyChangeFragment fragment) {
        fragment.currencyDialogs = new com.selratia.base.ui.settings.currency.CurrencyDialogs(hostFragment);
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singletonComponent.singletonModule);
    }

    /**
     * Bundles content changes, the resolver and schedulers with trailing arguments 6 and false. A
     * new bundle is made on every call.
     */
    public final DependencyBundle createContentBundle() {
        ApplicationComponentImpl singleton;
        return new DependencyBundle((singleton = singletonComponent).contentChanges(), singleton.contentResolver(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule), 6, false);
    }

    @Override
    public final void injectNotificationFragment(notificationsui.NotificationFragment fragment) {
        fragment.navigator = singletonComponent.navigatorProvider.get();
    }

    /**
     * Each call makes a new state from the activity's call-permission flow and the voice status.
     */
    public final settingsui.VoiceSettingsState createVoiceSettingsState() {
        return new settingsui.VoiceSettingsState(activityComponent.callPermissionFlowProvider.get(),
                singletonComponent.voiceStatusProvider.get());
    }

    @Override
    public final void injectFileDetailsFragment(com.selratia.base.ui.files.FileDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.navigator = singleton.navigatorProvider.get();
    }

    @Override
    public final void injectTasksFragment(app.hilt2.TasksFragment fragment) {
        ApplicationComponentImpl singleton;
        SingletonModule module;
        // The tasks loader is wrapped in a TaggedValue with tag 2.
        fragment.tasksLoader = new wrappers.TaggedValue(2,
                new tasks.TasksLoader((singleton = singletonComponent).contentChanges(),
                        SingletonProviders.provideRx2Schedulers(module = singleton.singletonModule),
                        singleton.contentResolver(), singleton.featureFlagsProvider.get()));
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        fragment.schedulers = schedulers;
    }

    @Override
    public final void injectDealFragment(com.selratia.base.ui.details.fragments.DealFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.permissionsCache = SingletonProviders.providePermissionsCache(singleton.singletonModule);
        fragment.dealState = singleton.dealStateProvider.get();
    }

    @Override
    public final void injectNotificationPreferencesFragment(notificationsui.NotificationPreferencesFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.navigator = singleton.navigatorProvider.get();
        fragment.pushSettings = singleton.pushSettingsProvider.get();
    }

    @Override
    public final void injectEmailDetailsFragment(com.selratia.base.ui.emails.EmailDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.booleanMetadataStorer = singleton.accountSessionProvider.get();
        fragment.emailIntents = new emailintents.EmailIntents(activityComponent.activity);
        fragment.interactions = singleton.eventTrackerProvider.get();
        fragment.fileOpener = ApplicationComponentImpl.createFileOpener(singleton);
        // The DAO is fetched four times here, for the reader, the writer, a TaggedValue tagged 5,
        // and the uploader below. Whether these are the same instance depends on attachmentDao().
        fragment.attachmentsController = new com.selratia.base.emails.attachments.AttachmentsController(
                singleton.getContext(), singleton.contentResolver(),
                new com.selratia.base.files.FileRecords(singleton.contentResolver()),
                ApplicationComponentImpl.createFileOpener(singleton), ApplicationComponentImpl.createFileSharer(singleton),
                singleton.attachmentCache(),
                new com.selratia.base.emails.attachments.AttachmentsReader(singleton.attachmentDao()),
                new com.selratia.base.emails.attachments.AttachmentsWriter(singleton.attachmentDao()),
                new wrappers.TaggedValue(5, singleton.attachmentDao()));
        SingletonModule module = singleton.singletonModule;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(module);
        com.selratia.base.files.downloader.DownloadStatusSource statusProvider =
                module.provideDownloaderStatusProvider(singleton.downloaderProvider.get());
        checks.Preconditions.checkNotNull(statusProvider);
        fragment.downloaderStatusProvider = statusProvider;
        fragment.downloadBundle = new DependencyBundle(
                new com.selratia.base.files.downloader.DownloadRecords(singleton.contentResolver()),
                singleton.downloadQueueProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
        fragment.attachmentUploader = new attachmentsync.AttachmentUploader(singleton.attachmentDao());
        fragment.emailDrafts = singleton.emailDraftsProvider.get();
        fragment.networkInfoProvider = singleton.networkStatusProvider.get();
    }

    @Override
    public final void injectCollaboratorPickerFragment(
            com.selratia.base.ui.collaboration.CollaboratorPickerFragment fragment) {
        fragment.pickerNavigator = createPickerNavigator();
    }

    @Override
    public final void injectEmailIntegrationDiscoveryFragment(EmailIntegrationDiscoveryFragment fragment) {
        fragment.eventTracker = singletonComponent.eventTrackerProvider.get();
    }

    @Override
    public final void bindTaskFragment(app.hilt2.TaskDetailFragment fragment) {
        fragment.eventBus = singletonComponent.analyticsProvider.get();
    }

    @Override
    public final void injectVoiceSettingsFragment(VoiceSettingsFragment fragment) {
        ApplicationComponentImpl singleton;
        fragment.settingsModel = new voicesettings.VoiceSettingsModel(createVoiceSettingsState(),
                (singleton = singletonComponent).voiceCapabilities(), singleton.voiceSettingsStore(),
                activityComponent.permissionRequests());
        SingletonModule module;
        fragment.capabilitiesSettings = new settingsstore.SettingsPair(singleton.voiceCapabilities(),
                SingletonProviders.provideRx2Schedulers(module = singleton.singletonModule));
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        fragment.schedulers = schedulers;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
    }

    @Override
    public final void injectAndroidPhonebookSettingsFragment(AndroidPhonebookSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        fragment.phonebookFactory = new lists.TaggedFactory(24, singleton.phonebookSync());
        ActivityComponentImpl2 activityComp;
        // Both bundles call permissionRequests and the voice status provider separately.
        fragment.syncBundle = new DependencyBundle((activityComp = activityComponent).permissionRequests(),
                singleton.voiceStatusProvider.get(), singleton.contactsSyncSettings());
        fragment.permissionBundle = new DependencyBundle(activityComp.callPermissionFlowProvider.get(),
                singleton.voiceStatusProvider.get(), activityComp.permissionRequests());
    }

    /**
     * Provider for fragment-scoped bindings: id 0 builds the Google integration setup presenter,
     * id 1 builds the notifications presenter.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final ApplicationComponentImpl singletonComponent;
        public final FragmentComponentImpl fragmentComponent;
        public final int id;

        public SwitchingProvider(ApplicationComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent,
                int id) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
            this.id = id;
        }

        /**
         * Dispatches on the id. Id 0 falls through to the setup presenter at the bottom, id 1
         * takes the notifications branch, and every other value throws AssertionError. The
         * unchecked cast to T relies on each provider field being handed only to a field that
         * expects the matching presenter type.
         */
        @Override
        public final T get() {
            ApplicationComponentImpl singleton = singletonComponent;
            int providerId = id;
            if (providerId != 0) {
                if (providerId != 1) {
                    throw new AssertionError(providerId);
                }
                Context context = singleton.getContext();
                ContentResolver resolver = singleton.contentResolver();
                notificationstore.NotificationsDao notificationsDao = singleton.notificationsStoreProvider.get();
                com.selratia.base.notifications.NotificationsReader reader =
                        new com.selratia.base.notifications.NotificationsReader(resolver, notificationsDao);
                FragmentComponentImpl component = fragmentComponent;
                ApplicationComponentImpl componentSingleton = component.singletonComponent;
                org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(componentSingleton.singletonModule);
                ContentResolver resolver1 = componentSingleton.contentResolver();
                json.NotificationJson notificationJson = new json.NotificationJson(
                        SingletonProviders.provideGson(componentSingleton.singletonModule));
                com.selratia.base.notifications.NotificationsParser parser =
                        new com.selratia.base.notifications.NotificationsParser(microOrm, resolver1,
                                notificationJson);
                ApplicationComponentImpl componentSingleton2 = component.singletonComponent;
                org.chalup.microorm.MicroOrm microOrm1 = SingletonProviders.provideMicroOrm(componentSingleton2.singletonModule);
                ContentResolver resolver2 = componentSingleton2.contentResolver();
                com.selratia.base.notifications.NotificationsArchive archive =
                        new com.selratia.base.notifications.NotificationsArchive(resolver2, microOrm1);
                com.selratia.base.notifications.NotificationsPresenter presenter =
                        new com.selratia.base.notifications.NotificationsPresenter(context);
                // Each notifications presenter gets its own cache bounded at 10, so entries are
                // never shared between presenters.
                presenter.cache = new cache.BoundedCache(10);
                presenter.reader = reader;
                presenter.parser = parser;
                presenter.archive = archive;
                return (T) presenter;
            }
            // Reached only for id 0, because every nonzero id either returned above or threw.
            Context context = singleton.getContext();
            api.ApiClient oauthClient = singleton.oauthClient();
            app.api.ApiEndpoints tokenStore = singleton.oauthTokenStore();
            return (T) new GoogleIntegrationSetupFragment.SetupIntegrationTask(context, oauthClient, tokenStore);
        }
    }
}
