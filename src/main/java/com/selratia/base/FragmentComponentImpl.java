/*
 * Fills the injectable fields of several dozen fragment types, one method per fragment type, each
 * called with the fragment instance to fill. Most methods take app-wide objects from the
 * application component, through its provider fields, its factory methods and SingletonProviders
 * over its singletonModule. They take activity-level objects, such as the activity, its resources
 * and notes gateways, from the activity component. Each method then assigns those objects directly
 * or composes them into helper objects built with new. Several methods share the builders
 * createPickerNavigator, createFeedRepository, createContentBundle and createVoiceSettingsState.
 * The nested SwitchingProvider defers building the Google setup task and the notification center
 * loader until a fragment calls get(), and it reads this component's fields, so the constructor
 * must finish first.
 */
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
 * One instance serves one host fragment and the application and activity components it was created
 * with; every field is final, so a component never switches to another activity, fragment or
 * application component after construction.
 */
public final class FragmentComponentImpl extends FragmentComponent {
    /**
     * Source of app-wide objects: its provider fields are read with get() at injection time, its
     * factory methods build objects on each call, and its singletonModule is handed to
     * SingletonProviders or called directly.
     */
    public final ApplicationComponentImpl singletonComponent;
    /**
     * Source of activity-level objects: the activity itself, its resource module,
     * fragmentActivityProvider, notes gateways and repositories; it also answers
     * getHiltInternalFactoryFactory for the fragments served here.
     */
    public final HiltActivityComponentImpl activityComponent;
    /**
     * Read only when wiring the calls-and-text settings fragment (its PermissionStateTracker) and
     * the currency change fragment (its CurrencyDialogs); other methods use the fragment passed to
     * them or the activity.
     */
    public final Fragment hostFragment;
    /**
     * Used only by the call summary injection, where it turns the mentions display into the
     * controller stored on the fragment.
     */
    public final CallSummaryFragmentModule callSummaryFragmentModule;
    /**
     * Built once per component and handed, as the same object, to both the calendar setup and
     * reminder edit fragments; each get() on it builds a new SetupIntegrationTask.
     */
    public final FragmentComponentImpl.SwitchingProvider googleIntegrationSetupProvider;
    /**
     * Handed to the notification center fragment, which receives the provider rather than a
     * loader; each get() builds a separate NotificationCenterLoader with its own readers.
     */
    public final FragmentComponentImpl.SwitchingProvider notificationsPresenterProvider;

    /**
     * Only stores references and creates the two providers; no dependency graph is built here, so
     * the cost of wiring falls on the inject methods when a fragment is attached.
     */
    public FragmentComponentImpl(ApplicationComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent, HiltActivityComponentImpl activityComponent,
            CallSummaryFragmentModule callSummaryFragmentModule, Fragment hostFragment) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.hostFragment = hostFragment;
        this.callSummaryFragmentModule = callSummaryFragmentModule;
        // The providers are created after the three fields above are assigned, because the id 1
        // branch of get() reads this component's singletonComponent through the reference passed
        // here; creating them earlier would expose a component whose fields are still null.
        googleIntegrationSetupProvider = new FragmentComponentImpl.SwitchingProvider<>(singletonComponent, this, 0);
        notificationsPresenterProvider = new FragmentComponentImpl.SwitchingProvider<>(singletonComponent, this, 1);
    }

    /**
     * Status screen gets the shared sync status handler from the singleton provider and an Rx2
     * scheduler source built from the singleton module.
     */
    @Override
    public final void injectStatusFragment(screens.StatusFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.syncStatus = singleton.syncStatusProvider.get();
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    /**
     * A new LegalUrls is created on every injection, the same construction the view-pager variant
     * of the maps privacy policy screen uses for its destinations resolver.
     */
    @Override
    public final void inject(MapsPrivacyPolicyMainFragment fragment) {
        fragment.legalUrls = new nordetix.LegalUrls();
    }

    /**
     * The tracker comes from the provider, while appointmentsScheduler() and appCompatHelper() are
     * factory calls on the singleton; the same appCompatHelper() result type serves as maps
     * consent state in the lead details and settings wiring below.
     */
    @Override
    public final void injectAppointmentDetailsFragment(
            com.selratia.base.ui.appointments.view.AppointmentDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.appointmentsScheduler = singleton.appointmentsScheduler();
        fragment.appSettingsHelper = singleton.appCompatHelper();
    }

    /**
     * Contact, lead and deal pickers all get their navigator from createPickerNavigator, so each
     * injection builds a new navigator bound to this component's activity.
     */
    @Override
    public final void injectContactPickerFragment(pickers.ContactPickerFragment fragment) {
        fragment.pickerNavigator = createPickerNavigator();
    }

    /**
     * Mixes scopes on purpose: the child views factory pairs the application context with an
     * inflater from the activity module, while the slides come from the activity component's own
     * factory.
     */
    @Override
    public final void onEvent(app.onboarding.OnboardingFragment fragment) {
        HiltActivityComponentImpl activityComp = activityComponent;
        fragment.slidesProvider = activityComp.createSlideFactory();
        ApplicationComponentImpl singleton = singletonComponent;
        Context context = singleton.getContext();
        // The inflater is obtained for this component's activity, so inflated views follow the
        // activity's theme rather than the application's.
        LayoutInflater inflater = activityComp.activityModule.provideLayoutInflater(activityComp.activity);
        checks.Preconditions.checkNotNull(inflater);
        fragment.childViewsFactory = new app.onboarding.ChildViewsFactory(context, inflater);
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    /**
     * Builds the call summary screen's collaborators in one pass: trackers and navigator from
     * singleton providers, activity-bound action and navigation holders, a resource holder, the
     * call repository and the mentions controller; activity and activity2 read the same field, so
     * both refer to one activity.
     */
    @Override
    public final void inject(CallSummaryFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.navigator = singleton.analyticsProvider.get();
        HiltActivityComponentImpl activityComp = activityComponent;
        Activity activity = activityComp.activity;
        ContentResolver resolver = singleton.contentResolver();
        app.analytics.GatheringReporter eventTracker = singleton.eventTrackerProvider.get();
        // The actions holder receives its own get() result from the tracker provider rather than
        // reusing the one just stored on the fragment; whether both are one object depends on that
        // provider.
        fragment.summaryActions = new callsummary.ActivityContentHolder(activity, resolver, eventTracker);
        ActivityResourceModule resourceModule = activityComp.activityResourceModule;
        Activity activity2 = activityComp.activity;
        // Resources come from the activity resource module for this activity, not from the
        // application context, so configuration-specific values follow the activity.
        Resources resources = resourceModule.provideResources(activity2);
        checks.Preconditions.checkNotNull(resources);
        fragment.summaryResources = new callsummary.ResourcesHolder(resources);
        singleton.oauthTokenStore();
        ContentResolver resolver1 = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        // createContentSyncer is a static factory on the application component that receives the
        // singleton explicitly; its result is passed to the repository as the call records source.
        CachedFetcher callRecords = ApplicationComponentImpl.createContentSyncer(singleton);
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentChangeSource contentChanges = singleton.contentChanges();
        // The call's repository is built from a resolver, ORM, the user store (for the users that
        // a summary mentions), schedulers and content changes, with trailing tag 2, as the call
        // details fragment builds it.
        fragment.repositoryLoader = new com.selratia.base.ui.voice.summary.CallRepository(resolver1, microOrm, callRecords, schedulers,
                contentChanges, 2);
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        FuxPreferencesStore userRepository = singleton.fuxPreferencesStoreProvider.get();
        // The mentions chain is assembled bottom-up: the Fux preferences store feeds the not-seen
        // policy, the policy and activity feed the display, and the call summary module turns the
        // display into the controller the fragment keeps.
        MentionsFuxNotSeenPolicy suggestions = new MentionsFuxNotSeenPolicy(userRepository);
        MentionsFuxDisplay mentionsFux = new MentionsFuxDisplay(activity2, suggestions);
        MentionsFuxCallbacks mentionsController = callSummaryFragmentModule
                .provideMentionsFuxController(mentionsFux);
        checks.Preconditions.checkNotNull(mentionsController);
        fragment.mentionsFuxController = mentionsController;
        app.analytics.GatheringReporter eventTracker2 = singleton.eventTrackerProvider.get();
        // The navigator holder gets the activity, a tracker from the provider and the literal 0,
        // the same trailing argument the messages fragment passes to its launcher.
        fragment.summaryNavigator = new callsummary.ActivityInteractionsHolder(activity2, eventTracker2, 0);
    }

    /**
     * Reminders list only needs a tracker and the network status monitor, both read from singleton
     * providers at injection time.
     */
    @Override
    public final void injectRemindersFragment(reminders.RemindersFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.networkStatus = singleton.networkStatusProvider.get();
    }

    @Override
    public final void injectLeadPickerFragment(pickers.LeadPickerFragment fragment) {
        fragment.pickerNavigator = createPickerNavigator();
    }

    /**
     * The visibility settings screen stores the event tracker under the name interactions; nothing
     * else is injected.
     */
    @Override
    public final void onVisibilityChanged(EmailVisibilitySettingsFragment fragment) {
        fragment.interactions = singletonComponent.eventTrackerProvider.get();
    }

    /**
     * The three change processors each receive their own FeatureSettingsState from
     * createVoiceSettingsState and their own notes gateway, since both builders are called once
     * per processor rather than shared.
     */
    @Override
    public final void inject(CallsAndTextSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        // The permission source combines the application context with the call overlay permission
        // view, call log settings and telephony opt-in store, each obtained by a separate factory
        // call on the singleton.
        fragment.model = new com.selratia.base.permissions.inverse.InversePermissionSource(
                singleton.getContext(), singleton.callOverlayPermissionView(), singleton.callLogSettings(),
                singleton.telephonyOptInStore());
        // activityComp is assigned inside the first processor's argument list and then reused by
        // the next two; moving that assignment below them would leave the variable unassigned when
        // they read it.
        HiltActivityComponentImpl activityComp;
        fragment.callOverlaySettingsChangesProcessor = new telephony.overlay.CallOverlaySettingsData(singleton.callOverlayPermissionView(),
                createVoiceSettingsState(), (activityComp = activityComponent).createNotesGateway());
        fragment.callLoggingSettingsChangesProcessor = new telephony.overlay.CallsAndTextSettingsData(createVoiceSettingsState(),
                singleton.callLogSettings(), activityComp.createNotesGateway());
        fragment.telephonyIntegrationSettingsChangesProcessor = new telephony.overlay.TelephonyIntegrationPresenter(singleton.telephonyIntegrationManager(),
                singleton.telephonyOptInStore(), new app.settings.state.TelephonySettingsPresenter(), activityComp.createNotesGateway(),
                createVoiceSettingsState());
        // The permission tracker gets hostFragment, the fragment this component was created for,
        // together with the default dialer helper.
        fragment.analytics = new telephony.overlay.PermissionStateTracker(singleton.defaultDialerHelper(),
                hostFragment);
    }

    /**
     * The link handler needs the activity to start screens and the analytics navigator to record
     * the navigation.
     */
    @Override
    public final void injectLinkFragment(common.LinkFragment fragment) {
        analytics.Analytics navigator = singletonComponent.analyticsProvider.get();
        Activity activity = activityComponent.activity;
        fragment.linkHandler = new common.LinkHandler(activity, navigator);
    }

    /**
     * Builds the invitee query from the ORM, schedulers, resolver, content changes, current user
     * id provider, permissions resolver and a JSON parser; the fragment also keeps its own
     * scheduler source for subscribing.
     */
    @Override
    public final void onInvitablesFragmentAttached(app.appointments.ui.AppointmentInvitablesFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singleton.singletonModule);
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentResolver resolver = singleton.contentResolver();
        ContentChangeSource contentChanges = singleton.contentChanges();
        // Calls made directly on a module in this file are followed by checkNotNull before use,
        // while SingletonProviders calls are used as returned.
        com.selratia.base.util.HasId userIdProvider = module.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        app.permissions.DirectPermissionsApi dateFormatter = singleton.directPermissionsResolverProvider.get();
        Gson gson = module.provideGson();
        checks.Preconditions.checkNotNull(gson);
        // The parser wraps the Gson instance from the module, so events are parsed with the
        // module's Gson configuration.
        app.agenda2.PermissionsJsonParser eventsParser = new app.agenda2.PermissionsJsonParser(gson);
        fragment.invitablesProvider = new app.agenda2.InviteeQuery(microOrm, schedulers, resolver,
                contentChanges, userIdProvider, dateFormatter, eventsParser);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.rx2Schedulers = schedulers1;
    }

    /**
     * Supported languages are read through the application context, so the list does not depend on
     * the hosting activity.
     */
    @Override
    public final void inject(LanguageSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.analytics = singleton.analyticsProvider.get();
        fragment.availableLanguagesProvider = new app.languagesettings.SupportedLanguages(singleton.getContext());
    }

    /**
     * AgendaDependencies takes the activity, navigator and tracker in that order, though the
     * tracker is fetched first.
     */
    @Override
    public final void onIntegrationChosen(app.appointments.ui.CalendarIntegrationFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        app.analytics.GatheringReporter eventTracker = singleton.eventTrackerProvider.get();
        Activity activity = activityComponent.activity;
        analytics.Analytics navigator = singleton.analyticsProvider.get();
        fragment.analyticsTracker = new app.agenda2.AgendaDependencies(activity, navigator, eventTracker);
    }

    /**
     * Appointments list, calendar event and appointments agenda fragments each get a new
     * AgendaActions built from this activity and the analytics navigator.
     */
    @Override
    public final void onFragmentReady(
            app.appointments.ui.AppointmentsListFragment fragment) {
        fragment.mDeleter = new app.agenda.AgendaActions(activityComponent.activity,
                singletonComponent.analyticsProvider.get());
    }

    /**
     * Receives the shared provider, not a task: the fragment decides when to call get(), and each
     * call creates a new setup task from the application context and API client.
     */
    @Override
    public final void injectCalendarSetupFragment(calendar.CalendarSetupFragment fragment) {
        fragment.setupPresenterProvider = googleIntegrationSetupProvider;
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.userListLoader = singleton.userListLoader();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
    }

    /**
     * The launcher is bound to this component's activity with the literal 0; the notification
     * manager and preferences come from singleton providers and a new VoiceUserChecks is created
     * per injection.
     */
    @Override
    public final void injectFragment(com.selratia.base.ui.texting.MessagesFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventLogger = singleton.analyticsProvider.get();
        HiltActivityComponentImpl activityComp;
        fragment.smsSender = new conversation.VelraFenLauncher((activityComp = activityComponent).activity, 0);
        activityComp.createNotesGateway();
        fragment.notificationDismisserSpecs = singleton.messagingManagerProvider.get();
        fragment.localNotificationsManager = singleton.messagingPreferencesProvider.get();
        fragment.voiceHelper = new com.selratia.base.ui.voice.VoiceUserChecks();
    }

    /**
     * The search source combines three inputs: a lead loader over content changes, resolver, ORM
     * and schedulers, a tagging repository over resolver and ORM, and the module's collator for
     * ordering.
     */
    @Override
    public final void attachFragment(noteedit.NotesListFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.textProcessor = singleton.mentionResolverProvider.get();
        ContentChangeSource contentChanges = singleton.contentChanges();
        ContentResolver resolver = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        com.selratia.base.ui.details.leads.LeadLoader leadsLoader =
                new com.selratia.base.ui.details.leads.LeadLoader(contentChanges, resolver, microOrm,
                        schedulers);
        ContentResolver resolver1 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm1 = module.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm1);
        // The tagging repository is built from a second resolver and ORM lookup rather than
        // reusing the lead loader's, so the two loaders share no objects created in this method.
        noteedit.TaggingRepository stagesLoader = new noteedit.TaggingRepository(resolver1, microOrm1);
        Collator collator = module.provideCollator();
        checks.Preconditions.checkNotNull(collator);
        // The collator is what makes searched names sort by locale rules instead of raw character
        // codes.
        fragment.notesListDataFetcher = new noteedit.NoteSearchSource(leadsLoader, stagesLoader, collator);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.rx2Schedulers = schedulers1;
        // The feature holder wraps the singleton's getAnalytics() result, which decides which note
        // features the fragment offers.
        app.engage.SyncCheck analyticsClient = singleton.getAnalytics();
        fragment.noteFeaturesAvailabilityProvider = new noteedit.NoteFeaturesHolder(analyticsClient);
    }

    /**
     * The largest wiring here: it assembles lead, status, sequence, owner, custom field, contact,
     * action, address and toolbar sources; module, module2 and the later module names all read
     * singleton.singletonModule, so they are one module under different local names.
     */
    @Override
    public final void inject(com.selratia.base.ui.details.fragments.LeadDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.analytics = singleton.analyticsProvider.get();
        Context context = singleton.getContext();
        analytics.Analytics navigator = singleton.analyticsProvider.get();
        fragment.loaderHolder = new app.gathering.loaders.LoaderHolder(context, navigator);
        singleton.contentChanges();
        SingletonModule module = singleton.singletonModule;
        SingletonProviders.provideRx2Schedulers(module);
        singleton.contentResolver();
        SingletonProviders.provideMicroOrm(module);
        SingletonModule module2 = singleton.singletonModule;
        // This permissions cache is the one passed into leadDetailsDependencies; the action
        // resolvers below each fetch their own cache from the module.
        com.selratia.base.permissions.PermissionsCache permissionsCache =
                SingletonProviders.providePermissionsCache(module2);
        ContentChangeSource contentChanges1 = singleton.contentChanges();
        SingletonModule module3 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm1 = SingletonProviders.provideMicroOrm(module3);
        ContentResolver resolver1 = singleton.contentResolver();
        DataSourceProvider schedulers1 = SingletonProviders.provideRx2Schedulers(module3);
        com.selratia.base.ui.details.leads.LeadLoader leadsLoader =
                new com.selratia.base.ui.details.leads.LeadLoader(contentChanges1, microOrm1, resolver1,
                        schedulers1);
        ContentChangeSource contentChanges3 = singleton.contentChanges();
        org.chalup.microorm.MicroOrm microOrm3 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm3);
        ContentResolver resolver2 = singleton.contentResolver();
        DataSourceProvider schedulers3 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers3);
        com.selratia.base.ui.details.leads.StatusLoaderDependencies statusLoader =
                new com.selratia.base.ui.details.leads.StatusLoaderDependencies(contentChanges3, microOrm3, resolver2,
                        schedulers3);
        ContentResolver resolver3 = singleton.contentResolver();
        mergetags2.CustomFieldsFetcher threadsDao = new mergetags2.CustomFieldsFetcher(resolver3);
        app.mailmerge.tags.MergeTagResolver sanitizer = new app.mailmerge.tags.MergeTagResolver();
        ContentResolver resolver4 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm4 = SingletonProviders.provideMicroOrm(singleton.singletonModule);
        mergetags2.MergeTagsChecker emailHelper = new mergetags2.MergeTagsChecker(sanitizer, resolver4,
                microOrm4);
        // createContentBundle is called four times in this method, and each call constructs a
        // separate CachedFetcher, so the enrollments, tasks, templates and user fetchers never
        // share one.
        CachedFetcher contentBundle = createContentBundle();
        ContentChangeSource contentChanges4 = singleton.contentChanges();
        DataSourceProvider schedulers4 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers4);
        // Enrollments are fetched from custom fields, merge tag checking and a content bundle,
        // refreshed on content changes on the given schedulers.
        com.selratia.base.engage.fetcher.LeadContentsFetcher enrollmentsFetcher =
                new com.selratia.base.engage.fetcher.LeadContentsFetcher(threadsDao, emailHelper, contentBundle,
                        contentChanges4, schedulers4);
        ContentChangeSource contentChanges5 = singleton.contentChanges();
        ContentResolver resolver5 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm5 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm5);
        DataSourceProvider schedulers5 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers5);
        com.selratia.base.engage.fetcher.EnrollmentDataFetcher sequencesFetcher =
                new com.selratia.base.engage.fetcher.EnrollmentDataFetcher(contentChanges5, resolver5, microOrm5,
                        schedulers5);
        ContentChangeSource contentChanges6 = singleton.contentChanges();
        ContentResolver resolver6 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm6 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm6);
        DataSourceProvider schedulers6 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers6);
        com.selratia.base.engage.fetcher.EnrollmentStepFetcher stepsFetcher =
                new com.selratia.base.engage.fetcher.EnrollmentStepFetcher(contentChanges6, resolver6, microOrm6,
                        schedulers6);
        ContentChangeSource contentChanges7 = singleton.contentChanges();
        ContentResolver resolver7 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm8 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm8);
        DataSourceProvider schedulers7 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers7);
        CachedFetcher contentBundle1 = createContentBundle();
        com.selratia.base.engage.fetcher.EnrollmentFetcherDependencies tasksFetcher =
                new com.selratia.base.engage.fetcher.EnrollmentFetcherDependencies(contentChanges7, resolver7, microOrm8,
                        schedulers7, contentBundle1);
        ContentChangeSource contentChanges8 = singleton.contentChanges();
        ContentResolver resolver8 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm9 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm9);
        DataSourceProvider schedulers8 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers8);
        CachedFetcher contentBundle3 = createContentBundle();
        com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies templatesFetcher =
                new com.selratia.base.engage.fetcher.EnrollmentStepFetcherDependencies(contentChanges8, resolver8, microOrm9,
                        schedulers8, contentBundle3);
        ContentResolver resolver9 = singleton.contentResolver();
        CachedFetcher contentBundle4 = createContentBundle();
        org.chalup.microorm.MicroOrm microOrm10 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm10);
        engage.EngageEmailActionParser engageConfig = singleton.engageConfig();
        com.selratia.base.util.HasId userIdProvider = module2.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        com.selratia.base.engage.EngageDependencies userFetcher = new com.selratia.base.engage.EngageDependencies(
                resolver9, contentBundle4, microOrm10, engageConfig, userIdProvider);
        com.selratia.base.engage.NextStepFinder engageMapper = new com.selratia.base.engage.NextStepFinder();
        org.chalup.microorm.MicroOrm microOrm11 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm11);
        ContentResolver resolver10 = singleton.contentResolver();
        com.selratia.base.engage.fetcher.EnrollmentStepQueries contactsFetcher =
                new com.selratia.base.engage.fetcher.EnrollmentStepQueries(resolver10, microOrm11);
        ContentResolver resolver11 = singleton.contentResolver();
        com.selratia.base.engage.fetcher.ContentResolverHolder leadDataFetcher =
                new com.selratia.base.engage.fetcher.ContentResolverHolder(resolver11);
        // The engage repository is composed of nine fetchers in a fixed constructor order;
        // changing the order of these arguments changes which fetcher fills which role.
        com.selratia.base.engage.SequenceEnrollmentFetcher engageRepository =
                new com.selratia.base.engage.SequenceEnrollmentFetcher(enrollmentsFetcher, sequencesFetcher, stepsFetcher,
                        tasksFetcher, templatesFetcher, userFetcher, engageMapper, contactsFetcher, leadDataFetcher);
        app.reactive.FeatureObserver rxUtils = new app.reactive.FeatureObserver();
        com.selratia.base.engage.TwilioStatus engageTime = new com.selratia.base.engage.TwilioStatus(rxUtils);
        // The sequences controller pairs that repository with a TwilioStatus over a new
        // FeatureObserver; the same pair, with its own objects, is built again for the sequence
        // action resolver further down.
        app.engage2.EngageEntry sequencesController = new app.engage2.EngageEntry(engageRepository,
                engageTime);
        ContentChangeSource contentChanges9 = singleton.contentChanges();
        SingletonModule module5 = singleton.singletonModule;
        DataSourceProvider schedulers9 = SingletonProviders.provideRx2Schedulers(module5);
        ContentResolver resolver12 = singleton.contentResolver();
        org.chalup.microorm.MicroOrm microOrm13 = SingletonProviders.provideMicroOrm(module5);
        com.selratia.base.ui.details.leads.LeadDependencies ownerLoader =
                new com.selratia.base.ui.details.leads.LeadDependencies(contentChanges9, schedulers9, resolver12,
                        microOrm13);
        DataSourceProvider schedulers10 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers10);
        // Collects six sources into the lead details dependencies: permissions cache, lead loader,
        // status loader, sequences controller, owner loader and schedulers.
        fragment.leadDetailsDependencies = new com.selratia.base.ui.details.leads.LeadDetailsDependencies(
                permissionsCache, leadsLoader, statusLoader, sequencesController, ownerLoader, schedulers10);
        ContentChangeSource contentChanges10 = singleton.contentChanges();
        org.chalup.microorm.MicroOrm microOrm14 = module2.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm14);
        ContentResolver resolver13 = singleton.contentResolver();
        DataSourceProvider schedulers11 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers11);
        app.crashreport.SettingsStore appDirectories = singleton.createSettingsStore();
        com.selratia.base.ui.details.leads.LeadLoaderDependencies customFieldsLoader =
                new com.selratia.base.ui.details.leads.LeadLoaderDependencies(contentChanges10, microOrm14,
                        resolver13, schedulers11, appDirectories);
        ContentChangeSource contentChanges11 = singleton.contentChanges();
        SingletonModule module6 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm15 = SingletonProviders.provideMicroOrm(module6);
        ContentResolver resolver14 = singleton.contentResolver();
        DataSourceProvider schedulers13 = SingletonProviders.provideRx2Schedulers(module6);
        com.selratia.base.ui.details.ContactDetailsProvider detailsLoader =
                new com.selratia.base.ui.details.ContactDetailsProvider(contentChanges11, microOrm15, resolver14,
                        schedulers13);
        ContentChangeSource contentChanges13 = singleton.contentChanges();
        SingletonModule module8 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm16 = SingletonProviders.provideMicroOrm(module8);
        ContentResolver resolver15 = singleton.contentResolver();
        DataSourceProvider schedulers14 = SingletonProviders.provideRx2Schedulers(module8);
        com.selratia.base.ui.details.leads.LeadLoader leadsLoader3 =
                new com.selratia.base.ui.details.leads.LeadLoader(contentChanges13, microOrm16, resolver15,
                        schedulers14);
        // Custom fields, contact details and a second lead loader are grouped into one
        // CachedFetcher with the literals 4 and false; the address source below uses the same
        // constructor shape with 3.
        fragment.detailsSource = new CachedFetcher(customFieldsLoader, detailsLoader, leadsLoader3, 4, false);
        HiltActivityComponentImpl activityComp = activityComponent;
        ActivityResourceModule resourceModule = activityComp.activityResourceModule;
        Activity activity = activityComp.activity;
        Resources resources = resourceModule.provideResources(activity);
        checks.Preconditions.checkNotNull(resources);
        fragment.leadDataSource = new com.selratia.base.ui.details.leads.LeadContext(resources, activity);
        DataSourceProvider schedulers15 = module2.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers15);
        fragment.schedulerProvider = schedulers15;
        fragment.engageSource = new com.selratia.base.engage.EntityTypeChecks();
        ContentResolver resolver16 = singleton.contentResolver();
        com.selratia.base.permissions.PermissionsCache permissionsCache1 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache1);
        com.selratia.base.ui.voice.VoiceUserChecks dialerIntents = new com.selratia.base.ui.voice.VoiceUserChecks();
        app.reactive.FeatureObserver rxUtils3 = new app.reactive.FeatureObserver();
        // Call state objects come from the activity component's own application component
        // reference, not from singletonComponent; callManager, telephony state and the voice
        // client are grouped into one CachedFetcher.
        ApplicationComponentImpl activitySingleton = activityComp.appComponent;
        app.voice.CallQueue callManager = activitySingleton.callManagerProvider.get();
        app.voice.PhoneCallStateMonitor callRegistry = activitySingleton.telephonyProvider.get();
        app.voice.VoiceClient callMonitor = ApplicationComponentImpl.createVoiceClient(activitySingleton);
        // The call bundle, network status and voice preferences feed an InversePermissionSource,
        // which decides, with the permissions cache and VoiceUserChecks, which call actions the
        // lead can offer.
        CachedFetcher callBundle = new CachedFetcher(callManager, callRegistry, callMonitor);
        com.selratia.base.util.ConnectivityMonitor networkStatus = singleton.networkStatusProvider.get();
        app.voice.VoicePreferences voiceCapabilities = singleton.sessionStore();
        com.selratia.base.permissions.inverse.InversePermissionSource permissionChecker =
                new com.selratia.base.permissions.inverse.InversePermissionSource(rxUtils3, callBundle, networkStatus,
                        voiceCapabilities);
        // Each action resolver (call, email, sequence, map) receives its own permissions cache
        // fetched from the module, and they are combined into the action states loader stored as
        // enrollmentSource.
        app.callactions.CallActionsChecker callActionHelper = new app.callactions.CallActionsChecker(permissionsCache1,
                dialerIntents, permissionChecker);
        com.selratia.base.permissions.PermissionsCache permissionsCache4 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache4);
        app.callactions.PermissionsHolder emailActionResolver = new app.callactions.PermissionsHolder(permissionsCache4);
        com.selratia.base.permissions.PermissionsCache permissionsCache5 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache5);
        ContentResolver resolver17 = singleton.contentResolver();
        com.selratia.base.engage.EntityTypeChecks engageChecks = new com.selratia.base.engage.EntityTypeChecks();
        app.reactive.FeatureObserver rxUtils4 = new app.reactive.FeatureObserver();
        com.selratia.base.engage.TwilioStatus engageTime1 = new com.selratia.base.engage.TwilioStatus(rxUtils4);
        app.callactions.SequencingContext sequenceActionResolver = new app.callactions.SequencingContext(
                permissionsCache5, resolver17, engageChecks, engageTime1);
        com.selratia.base.permissions.PermissionsCache permissionsCache6 = module2.providePermissionsCache();
        checks.Preconditions.checkNotNull(permissionsCache6);
        app.map.minimap.IntentUpdateWatcher locationAction = new app.map.minimap.IntentUpdateWatcher(activity, permissionsCache6);
        app.maps.consent2.SettingsStream mapLinks = new app.maps.consent2.SettingsStream();
        ContentChangeSource contentChanges16 = singleton.contentChanges();
        SingletonModule module9 = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm17 = SingletonProviders.provideMicroOrm(module9);
        ContentResolver resolver18 = singleton.contentResolver();
        DataSourceProvider schedulers16 = SingletonProviders.provideRx2Schedulers(module9);
        com.selratia.base.ui.details.ContactDetailsProvider detailsLoader1 =
                new com.selratia.base.ui.details.ContactDetailsProvider(contentChanges16, microOrm17, resolver18,
                        schedulers16);
        app.consent.MapsConsentStateModel settingsHelper = singleton.appCompatHelper();
        app.callactions.ContactDetailsSource mapActionResolver = new app.callactions.ContactDetailsSource(locationAction, mapLinks,
                detailsLoader1, settingsHelper);
        // The loader gets a resolver plus the four resolvers in call, email, sequence, map order.
        fragment.enrollmentSource = new app.callactions.ActionStatesLoader(resolver16, callActionHelper,
                emailActionResolver, sequenceActionResolver, mapActionResolver);
        fragment.emailSource = new app.visits.minimap.MinimapActivityHolder(activity);
        Context context1 = singleton.getContext();
        app.consent.MapsConsentStateModel settingsHelper1 = singleton.appCompatHelper();
        playservices.PlayServicesChecker phoneFormatter = new playservices.PlayServicesChecker();
        // Address source groups the application context, maps consent state and a Play Services
        // checker with the literals 3 and false.
        fragment.addressSource = new CachedFetcher(context1, settingsHelper1, phoneFormatter, 3, false);
        com.google.firebase.perf.FirebasePerformance performanceMonitor = module2.provideFirebasePerformance();
        checks.Preconditions.checkNotNull(performanceMonitor);
        SharedPreferences preferences = singleton.sharedPreferences();
        com.selratia.base.sync.SyncStatusHandler syncController = singleton.syncStatusProvider.get();
        // The screen trace starter needs Firebase Performance from the module, shared preferences
        // and the sync status handler.
        fragment.toolbarHelper = new com.selratia.base.ui.things.edit.model.ScreenTraceStarter(performanceMonitor, preferences,
                syncController);
        fragment.cacheHelper = singleton.networkStatusProvider.get();
    }

    /**
     * The status details screen only needs an Rx2 scheduler source.
     */
    @Override
    public final void injectStatusDetailsFragment(screens.StatusDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    @Override
    public final void inject(
            com.selratia.base.ui.details.fragments.CustomFieldsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        // The fetched tracker builds the custom field value factory.
        app.analytics.GatheringReporter eventTracker = singleton.eventTrackerProvider.get();
        fragment.entityStore = SingletonProviders.providePermissionsCache(singleton.singletonModule);
        fragment.customFieldsModel = new app.customfields.CustomFieldValueFactory(eventTracker);
    }

    /**
     * The conversations list gets the same messaging manager and messaging preferences providers
     * as the messages screen, plus a new VoiceUserChecks.
     */
    @Override
    public final void injectFragment(
            com.selratia.base.ui.texting.ConversationsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.notificationSubscriber = singleton.messagingManagerProvider.get();
        fragment.localNotificationsManager = singleton.messagingPreferencesProvider.get();
        fragment.voiceHelper = new com.selratia.base.ui.voice.VoiceUserChecks();
    }

    /**
     * The merge tag picker reads custom field tags through a fetcher built on the singleton's
     * content resolver.
     */
    @Override
    public final void injectMergeTagPickerFragment(mergetags.MergeTagPickerFragment fragment) {
        fragment.customFieldsMergeTagsFetcher = new mergetags2.CustomFieldsFetcher(singletonComponent.contentResolver());
    }

    @Override
    public final void injectMapsSettingsFragment(MapsSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        // The model wraps two stores over the same shared preferences: an inner
        // CrossProcessSyncStorage and a MapsPreferenceStore, combined by an outer
        // CrossProcessSyncStorage.
        fragment.model = new app.sync4.CrossProcessSyncStorage(
                new app.sync4.CrossProcessSyncStorage(singleton.sharedPreferences()),
                new maps.settings.MapsPreferenceStore(singleton.sharedPreferences()));
    }

    @Override
    public final void injectNotificationsSettingsFragment(NotificationsSettingsFragment fragment) {
        ApplicationComponentImpl singleton;
        // The triggers object combines messaging preferences with the alarm adapter, both read
        // from singleton providers.
        fragment.settingsPresenter = new fragmentsettings.LocalNotificationsTriggers(
                (singleton = singletonComponent).messagingPreferencesProvider.get(),
                singleton.alarmAdapterProvider.get());
    }

    /**
     * Every field here is a singleton provider result: tracker, call manager, runtime permissions
     * and recording player.
     */
    @Override
    public final void onCallScreenCreated(com.selratia.base.ui.voice.CallWithFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.tracker = singleton.eventTrackerProvider.get();
        fragment.callViewModel = singleton.callManagerProvider.get();
        fragment.permissionsProcessor = singleton.runtimePermissionsProvider.get();
        fragment.eventSubject = singleton.recordingPlayerProvider.get();
    }

    /**
     * View model factories for these fragments are not built here; the request is passed to the
     * activity component.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectDealPickerFragment(pickers.DealPickerFragment fragment) {
        fragment.pickerNavigator = createPickerNavigator();
    }

    @Override
    public final void inject(com.selratia.base.ui.voice.CallScriptFragment fragment) {
        fragment.eventLogger = singletonComponent.eventTrackerProvider.get();
    }

    @Override
    public final void injectHiltBaseFragment(app.notifications.NotificationsFragment fragment) {
        fragment.alertsManager = singletonComponent.notificationsStoreProvider.get();
    }

    /**
     * Uses two separate MergeTagResolver instances, one stored as the text sanitizer and one
     * inside the merge tag checker, so the fragment and checker share no resolver.
     */
    @Override
    public final void attachTo(ComposeEmailFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        app.features.BooleanMetadataStorer accountSession = singleton.accountSessionProvider.get();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.navigator = singleton.analyticsProvider.get();
        fragment.textSanitizer = new app.mailmerge.tags.MergeTagResolver();
        fragment.emailHelper = new mergetags2.MergeTagsChecker(new app.mailmerge.tags.MergeTagResolver(),
                singleton.contentResolver(), SingletonProviders.provideMicroOrm(singleton.singletonModule));
        fragment.threadsDao = new mergetags2.CustomFieldsFetcher(singleton.contentResolver());
        // The feature gate wraps session preferences in an EngageAccountPreferencesHolder with the
        // literal 1 and hands it to MultiCallback with the literal 10; the templates list uses the
        // same holder arguments.
        fragment.featureGate = new app.onboarding.MultiCallback(10,
                new com.selratia.base.engage.EngageAccountPreferencesHolder(singleton.sessionPreferencesProvider.get(), 1));
    }

    /**
     * The view-pager privacy screen gets a scheduler source and a new LegalUrls.
     */
    @Override
    public final void injectFragment(MapsPrivacyPolicyViewPagerFragment fragment) {
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singletonComponent.singletonModule);
        fragment.destinationsResolver = new nordetix.LegalUrls();
    }

    /**
     * deviceInfo comes from appointmentsScheduler(), the factory the appointment details fragment
     * also uses.
     */
    @Override
    public final void inject(CallActionsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.interactions = singleton.eventTrackerProvider.get();
        fragment.calls = singleton.callManagerProvider.get();
        fragment.deviceInfo = singleton.appointmentsScheduler();
    }

    /**
     * Built exactly like the appointments list and agenda fragments' AgendaActions: this activity
     * plus the analytics navigator.
     */
    @Override
    public final void injectCalendarEventFragment(calendar.CalendarEventFragment fragment) {
        fragment.activityIntents = new app.agenda.AgendaActions(activityComponent.activity,
                singletonComponent.analyticsProvider.get());
    }

    @Override
    public final void injectFragment(DocumentsSettingsFragment fragment) {
        ApplicationComponentImpl singleton;
        SingletonModule module;
        // module is assigned inside the model's argument list and read again after it; the size
        // provider gets its own scheduler source, the two directories and the settings store.
        fragment.model = new app.documentsettings.DocumentsSettingsDependencies(
                (singleton = singletonComponent).contentResolver(),
                SingletonProviders.provideRx2Schedulers(module = singleton.singletonModule),
                singleton.contentChanges(),
                new app.documentsettings.DocumentsSizeProvider(SingletonProviders.provideRx2Schedulers(singleton.singletonModule),
                        new com.selratia.base.files.DocumentsDirectory(singleton.getContext()),
                        new com.selratia.base.emails.attachments.EmailAttachmentFileDirectory(singleton.getContext()),
                        singleton.createSettingsStore()));
        // The fragment's own schedulers come from a separate direct module call, checked before
        // being stored.
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        fragment.schedulers = schedulers;
    }

    @Override
    public final void onPickerReady(
            com.selratia.base.ui.appointments.pickers.ContactsPickFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.interactions = singleton.eventTrackerProvider.get();
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        ContentResolver resolver = singleton.contentResolver();
        ContentChangeSource contentChanges = singleton.contentChanges();
        app.permissions.DirectPermissionsApi dateFormatter = singleton.directPermissionsResolverProvider.get();
        // The contacts repository takes resolver, permissions resolver, ORM, content changes and
        // schedulers in that order; the leads fragment builds its query with the same argument
        // order.
        fragment.contactEntitiesProvider = new contacts2.ContactsRepository(resolver, dateFormatter, microOrm, contentChanges,
                schedulers);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.rx2Schedulers = schedulers1;
    }

    @Override
    public final void injectHomeFragment(home.HomeFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    @Override
    public final void inject(com.selratia.base.ui.voice.CallNotesFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.eventTracker = singleton.eventTrackerProvider.get();
        fragment.callSession = singleton.callManagerProvider.get();
    }

    @Override
    public final void injectFragment(app.deals.AssociatedContactsFragment fragment) {
        fragment.permissions = SingletonProviders.providePermissionsCache(singletonComponent.singletonModule);
    }

    /**
     * Feeds and communication feeds fragments are wired the same way, except that the
     * communication variant also gets feature flags; each injection calls createFeedRepository,
     * building a new repository.
     */
    @Override
    public final void inject(app.reporting.periods.FeedsFragment fragment) {
        ApplicationComponentImpl singleton;
        fragment.modelFactory = new app.events.EventProcessingRouter((singleton = singletonComponent).mentionResolverProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
        fragment.localNotifications = singleton.messagingManagerProvider.get();
        fragment.notificationEvents = singleton.messagingPreferencesProvider.get();
        fragment.feedModelFactory = new app.timeline.FeedItemFactory(
                SingletonProviders.provideCollator(singleton.singletonModule));
        fragment.silentExceptionLogger = singleton.imageLoaderProvider.get();
        fragment.feedRepository = createFeedRepository();
        fragment.databaseManager = singleton.databaseManager();
    }

    /**
     * The e-mail picker gets addresses from emailAccounts() and a deal contacts repository over
     * resolver, content changes and checked schedulers.
     */
    @Override
    public final void injectEmailPickerFragment(com.selratia.base.ui.emails.EmailPickerFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.emailAddressesFetcher = singleton.emailAccounts();
        SingletonModule module = singleton.singletonModule;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentChangeSource contentChanges = singleton.contentChanges();
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        ContentResolver resolver = singleton.contentResolver();
        fragment.dealContactFetcher = new com.selratia.base.ui.emails.DealContactsRepository(resolver, contentChanges,
                schedulers);
    }

    @Override
    public final void attachTo(com.selratia.base.ui.files.DocumentsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        com.selratia.base.files.downloader.DownloadStatusHolder downloader = singleton.downloadNotificationsProvider.get();
        com.selratia.base.files.downloader.DownloadStatusSource statusProvider =
                singleton.singletonModule.provideDownloaderStatusProvider(downloader);
        checks.Preconditions.checkNotNull(statusProvider);
        fragment.downloaderStatusProvider = statusProvider;
        fragment.navigator = singleton.analyticsProvider.get();
        // createFileOpener is called twice, once for the fragment's opener and once inside the
        // download scheduler, alongside the downloader launcher and download observer.
        fragment.fileActivityOpener = ApplicationComponentImpl.createFileOpener(singleton);
        fragment.fileActions = new com.selratia.base.files.AttachmentDownloadScheduler(singleton.getContext(),
                singleton.contentResolver(), singleton.analyticsProvider.get(),
                new com.selratia.base.files.AttachmentStore(singleton.contentResolver()),
                ApplicationComponentImpl.createFileOpener(singleton), ApplicationComponentImpl.createDownloaderLauncher(singleton),
                singleton.downloadObserver());
        // Groups a cleaner over the resolver, the background task manager and a scheduler source
        // into one CachedFetcher; the e-mail details fragment builds the same group.
        fragment.downloadBundle = new CachedFetcher(
                new com.selratia.base.files.downloader.DownloadedDocumentsCleaner(singleton.contentResolver()),
                singleton.backgroundTaskManagerProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
    }

    @Override
    public final void injectEmailTemplatesListFragment(mergetags.EmailTemplatesListFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        ContentChangeSource contentChanges = singleton.contentChanges();
        SingletonModule module = singleton.singletonModule;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        ContentResolver resolver = singleton.contentResolver();
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        com.selratia.base.util.HasId userIdProvider = module.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        // The templates fetcher is a QueryParams over content changes, ORM, resolver, schedulers
        // and current user id with the literal 3.
        fragment.emailTemplatesListFetcher = new account.QueryParams(contentChanges, microOrm, resolver, schedulers,
                userIdProvider, 3);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.schedulers = schedulers1;
        com.selratia.base.util.SessionPreferences featureFlags = singleton.sessionPreferencesProvider.get();
        // The permission resolver wraps session preferences with the literal 1, the same arguments
        // used for the compose e-mail feature gate.
        fragment.currentUserEmailTemplatesPermissionsResolver = new com.selratia.base.engage.EngageAccountPreferencesHolder(featureFlags, 1);
    }

    @Override
    public final void injectHiltSupportFragment(app.notifications.NotificationCenterFragment fragment) {
        // The fragment receives the provider itself, so a new notification center loader is built
        // only when the fragment asks for one.
        fragment.centerLoaderProvider = notificationsPresenterProvider;
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.preferences = singleton.mentionResolverProvider.get();
        fragment.actionExecutor = singleton.badgeCounterProvider.get();
        fragment.analytics = singleton.eventTrackerProvider.get();
    }

    /**
     * Wired identically to the calendar setup fragment, including the same shared setup provider
     * object.
     */
    @Override
    public final void injectReminderEditFragment(reminders.ReminderEditFragment fragment) {
        fragment.setupPresenterProvider = googleIntegrationSetupProvider;
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.userListLoader = singleton.userListLoader();
        fragment.eventTracker = singleton.eventTrackerProvider.get();
    }

    /**
     * The e-mail thread screen only needs intents bound to this activity.
     */
    @Override
    public final void injectEmailThreadFragment(com.selratia.base.ui.emails.EmailThreadFragment fragment) {
        fragment.emailIntents = new emailintents.EmailIntents(activityComponent.activity);
    }

    /**
     * The e-mail settings screen gets schedulers, a new EmailFormatter and the network status
     * monitor.
     */
    @Override
    public final void injectFragment(EmailSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        fragment.emailFormatter = new formatting.EmailFormatter();
        fragment.networkInfoProvider = singleton.networkStatusProvider.get();
    }

    /**
     * Same wiring as the feeds fragment, plus featureFlags from the account session provider.
     */
    @Override
    public final void inject(app.communication.CommunicationFeedsFragment fragment) {
        ApplicationComponentImpl singleton;
        fragment.modelFactory = new app.events.EventProcessingRouter((singleton = singletonComponent).mentionResolverProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
        fragment.localNotifications = singleton.messagingManagerProvider.get();
        fragment.notificationEvents = singleton.messagingPreferencesProvider.get();
        fragment.feedModelFactory = new app.timeline.FeedItemFactory(
                SingletonProviders.provideCollator(singleton.singletonModule));
        fragment.silentExceptionLogger = singleton.imageLoaderProvider.get();
        fragment.feedRepository = createFeedRepository();
        fragment.databaseManager = singleton.databaseManager();
        fragment.featureFlags = singleton.accountSessionProvider.get();
    }

    /**
     * Builds the settings model from nine parts in a fixed constructor order; the sync forcer,
     * analytics and network monitor are set separately on the fragment.
     */
    @Override
    public final void injectSettingsFragment(SettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        app.reactive.FeatureObserver rxUtils = new app.reactive.FeatureObserver();
        com.selratia.base.engage.TwilioStatus engageTime = new com.selratia.base.engage.TwilioStatus(rxUtils);
        Context context = singleton.getContext();
        com.selratia.base.ui.voice.VoiceUserChecks dialerIntents = new com.selratia.base.ui.voice.VoiceUserChecks();
        app.shared.DataHolder2 dialerSection = new app.shared.DataHolder2(context, dialerIntents);
        // timeSection nests one DataHolder2 in another: the outer holds the TwilioStatus and the
        // inner dialer section, which pairs the application context with VoiceUserChecks.
        app.shared.DataHolder2 timeSection = new app.shared.DataHolder2(engageTime, dialerSection);
        com.selratia.base.sync.SyncStatusHandler syncController = singleton.syncStatusProvider.get();
        SharedPreferences preferences = singleton.sharedPreferences();
        app.settings.state.SyncStatusStore syncSettings = new app.settings.state.SyncStatusStore(syncController, preferences);
        ContentChangeSource contentChanges = singleton.contentChanges();
        ContentResolver resolver = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        app.settings.state.SyncDependencies currencySettings = new app.settings.state.SyncDependencies(resolver, contentChanges,
                schedulers);
        ContentChangeSource contentChanges1 = singleton.contentChanges();
        ContentResolver resolver1 = singleton.contentResolver();
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        app.reactive.FeatureObserver rxUtils1 = new app.reactive.FeatureObserver();
        app.features.BooleanMetadataStorer accountSession = singleton.accountSessionProvider.get();
        app.settings.state.MetadataSyncDependencies accountSettings = new app.settings.state.MetadataSyncDependencies(contentChanges1, resolver1,
                schedulers1, rxUtils1, accountSession);
        DataSourceProvider schedulers3 = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        Context context1 = singleton.getContext();
        com.selratia.base.files.DocumentsDirectory fileCache = new com.selratia.base.files.DocumentsDirectory(context1);
        Context context2 = singleton.getContext();
        com.selratia.base.emails.attachments.EmailAttachmentFileDirectory attachmentsCache =
                new com.selratia.base.emails.attachments.EmailAttachmentFileDirectory(context2);
        app.crashreport.SettingsStore appDirectories = singleton.createSettingsStore();
        app.documentsettings.DocumentsSizeProvider storageUsage = new app.documentsettings.DocumentsSizeProvider(schedulers3, fileCache,
                attachmentsCache, appDirectories);
        com.selratia.base.util.SessionPreferences featureFlags = singleton.sessionPreferencesProvider.get();
        com.selratia.base.engage.EngageAccountPreferencesHolder featureGate = new com.selratia.base.engage.EngageAccountPreferencesHolder(
                featureFlags, 3);
        app.features.BooleanMetadataStorer accountSession1 = singleton.accountSessionProvider.get();
        formatting.EmailFormatter emailFormatter = new formatting.EmailFormatter();
        app.emailsettings.EmailSettingsMetadata emailSettingsState = new app.emailsettings.EmailSettingsMetadata(accountSession1,
                emailFormatter);
        account.EnvironmentStore userListLoader = singleton.userListLoader();
        // The users factory is a MultiCallback with the literal 20 around the user list loader.
        app.onboarding.MultiCallback usersFactory = new app.onboarding.MultiCallback(20, userListLoader);
        com.selratia.base.util.SessionPreferences featureFlags1 = singleton.sessionPreferencesProvider.get();
        app.consent.MapsConsentStateModel settingsHelper = singleton.appCompatHelper();
        app.sync4.CrossProcessSyncStorage flagsSettings = new app.sync4.CrossProcessSyncStorage(featureFlags1, settingsHelper);
        // Argument order matters: time section, sync settings, currency, account, storage usage,
        // feature gate, e-mail settings, users factory, then flags.
        fragment.settingsModel = new app.settings.state.SettingsModel(timeSection, syncSettings, currencySettings,
                accountSettings, storageUsage, featureGate, emailSettingsState, usersFactory, flagsSettings);
        fragment.syncForcer = singleton.getSyncController();
        fragment.analytics = singleton.analyticsProvider.get();
        fragment.networkInfoProvider = singleton.networkStatusProvider.get();
    }

    @Override
    public final void onDismiss(app.hilt2.TaskEditFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.analytics = singleton.analyticsProvider.get();
        fragment.interactions = singleton.eventTrackerProvider.get();
        com.selratia.base.permissions.inverse.PermissionQueryResolver permissionStore = singleton.createInversePermissionsController();
        ContentResolver resolver = singleton.contentResolver();
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentChangeSource contentChanges = singleton.contentChanges();
        // The permission checker here is built from the inverse permissions controller, resolver,
        // schedulers and content changes, a different constructor shape from the call permission
        // checks elsewhere.
        com.selratia.base.permissions.inverse.InversePermissionSource permissionChecker =
                new com.selratia.base.permissions.inverse.InversePermissionSource(permissionStore, resolver, schedulers,
                        contentChanges);
        ContentChangeSource contentChanges1 = singleton.contentChanges();
        ContentResolver resolver1 = singleton.contentResolver();
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        org.chalup.microorm.MicroOrm microOrm = module.provideMicroOrm();
        checks.Preconditions.checkNotNull(microOrm);
        // The task users loader is checked against that permission checker before loading users
        // through resolver and ORM.
        fragment.tasksUsersLoader = new app.hilt2.ContactsObservable(permissionChecker, contentChanges1,
                resolver1, schedulers1, microOrm);
        DataSourceProvider schedulers3 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers3);
        fragment.rx2Schedulers = schedulers3;
        com.selratia.base.util.HasId userIdProvider = module.providerCurrentUserIdProvider();
        checks.Preconditions.checkNotNull(userIdProvider);
        // The users source resolver needs the current user id provider, checked for null first.
        fragment.taskUsersSourceResolver = new app.hilt2.TaskUsersSourceResolver(userIdProvider);
        ContentResolver resolver2 = singleton.contentResolver();
        DataSourceProvider schedulers4 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers4);
        // The reassignment error marker needs the resolver and a checked scheduler source.
        fragment.markReassignmentErrorAsSeen = new com.selratia.base.notifications.CenterDependencies(resolver2,
                schedulers4);
    }

    @Override
    public final void onCallDetailsReady(com.selratia.base.ui.voice.CallDetailsFragment fragment) {
        ApplicationComponentImpl singleton;
        SingletonModule module;
        // module is assigned inside the presenter's arguments and reused below for the fragment's
        // schedulers; the presenter gets a new DefaultClock and the current user id provider.
        fragment.presenter = new com.selratia.base.ui.voice.ActionableCallRepository(
                (singleton = singletonComponent).contentResolver(), new app.clock.DefaultClock(),
                SingletonProviders.providerCurrentUserIdProvider(module = singleton.singletonModule));
        fragment.tracker = new com.selratia.base.ui.voice.CallSummaryTracker(singleton.analyticsProvider.get(),
                activityComponent.fragmentActivityProvider.get());
        SingletonModule module2;
        // The call repository is built with the same arguments and trailing 2 as in the call
        // summary injection.
        fragment.callObservables = new com.selratia.base.ui.voice.summary.CallRepository(singleton.contentResolver(),
                SingletonProviders.provideMicroOrm(module2 = singleton.singletonModule),
                ApplicationComponentImpl.createContentSyncer(singleton),
                SingletonProviders.provideRx2Schedulers(module2), singleton.contentChanges(), 2);
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        fragment.schedulers = schedulers;
        // The details helper wraps the call history from a static factory that receives the
        // singleton explicitly.
        fragment.helper = new com.selratia.base.ui.voice.CallDetailsHelper(
                ApplicationComponentImpl.createCallHistory(singleton));
        fragment.userChecks = new com.selratia.base.ui.voice.VoiceUserChecks();
    }

    /**
     * The in-call screen only needs a new DialerIntents.
     */
    @Override
    public final void injectInCallFragment(com.selratia.base.ui.voice.InCallFragment fragment) {
        fragment.dialerIntents = new com.selratia.base.ui.voice.DialerIntents();
    }

    /**
     * Builds a new navigator on each call, binding this component's activity to the analytics
     * navigator.
     */
    public final pickers.PickerNavigator createPickerNavigator() {
        return new pickers.PickerNavigator(activityComponent.activity, singletonComponent.analyticsProvider.get());
    }

    /**
     * The leads query uses the same argument order as the contacts repository: resolver,
     * permissions resolver, ORM, content changes, schedulers.
     */
    @Override
    public final void inject(app.leads2.LeadsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singleton.singletonModule);
        SingletonModule module = singleton.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(module);
        ContentResolver resolver = singleton.contentResolver();
        ContentChangeSource contentChanges = singleton.contentChanges();
        app.permissions.DirectPermissionsApi dateFormatter = singleton.directPermissionsResolverProvider.get();
        fragment.leadEntitiesProvider = new app.leads2.LeadQuery(resolver, dateFormatter, microOrm, contentChanges,
                schedulers);
        DataSourceProvider schedulers1 = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers1);
        fragment.rx2Schedulers = schedulers1;
    }

    /**
     * Builds the chat-backed feed stack bottom-up: parser, file cache, preview cache, details
     * repository, client holder, then the repository; each call builds a complete new stack.
     */
    public final com.selratia.base.feeder.provider.FeedRepository createFeedRepository() {
        app.clock.Clock clock = new app.clock.DefaultClock();
        ApplicationComponentImpl singleton = singletonComponent;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        app.api.ApiEndpoints tokenStore = singleton.oauthTokenStore();
        api.ApiClient oauthClient = singleton.oauthClient();
        SingletonModule module = singleton.singletonModule;
        Gson gson = SingletonProviders.provideGson(module);
        // The parser wraps the SingletonProviders Gson with the token store and API client.
        app.chat.ChatApiComponents feedParser = new app.chat.ChatApiComponents(gson, tokenStore, oauthClient);
        app.crashreport.SettingsStore appDirectories = singleton.createSettingsStore();
        Gson gson1 = module.provideGson();
        checks.Preconditions.checkNotNull(gson1);
        app.clock.DefaultClock systemTime = new app.clock.DefaultClock();
        HiltActivityComponentImpl activityComp = activityComponent;
        // The previews directory uses the activity component's application context, and the file
        // storage comes from the activity's feed list module with a new clock.
        Context context = activityComp.appComponent.getContext();
        app.chat.ChatPreviewsDirectory cacheDirectory = new app.chat.ChatPreviewsDirectory(context);
        cache.FileCache fileStorage = activityComp.feedListModule.provideFileStorage(systemTime,
                cacheDirectory);
        checks.Preconditions.checkNotNull(fileStorage);
        app.analytics.GatheringReporter eventTracker = singleton.eventTrackerProvider.get();
        // The preview cache uses the module's checked Gson, the file storage and the tracker.
        app.chat.ChatPreviewCache feedCache = new app.chat.ChatPreviewCache(gson1, fileStorage, eventTracker);
        app.chat.ChatDetailsRepository feedClient = new app.chat.ChatDetailsRepository(clock, schedulers, feedParser, appDirectories,
                feedCache);
        com.selratia.base.feeder.provider.ClientHolder feedSource =
                new com.selratia.base.feeder.provider.ClientHolder(feedClient);
        Context context1 = singleton.getContext();
        DataSourceProvider schedulers1 = SingletonProviders.provideRx2Schedulers(module);
        org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(module);
        return new com.selratia.base.feeder.provider.FeedRepository(feedSource, context1, schedulers1, microOrm);
    }

    /**
     * The dialogs are bound to hostFragment, the fragment this component was created for.
     */
    @Override
    public final void injectCurrencyChangeFragment(CurrencyChangeFragment fragment) {
        fragment.currencyDialogs = new com.selratia.base.ui.settings.currency.CurrencyDialogs(hostFragment);
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singletonComponent.singletonModule);
    }

    /**
     * Each call builds a new CachedFetcher from content changes, resolver and schedulers with the
     * literals 6 and false.
     */
    public final CachedFetcher createContentBundle() {
        ApplicationComponentImpl singleton;
        return new CachedFetcher((singleton = singletonComponent).contentChanges(), singleton.contentResolver(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule), 6, false);
    }

    @Override
    public final void injectNotificationFragment(notificationsui.NotificationFragment fragment) {
        fragment.navigator = singletonComponent.analyticsProvider.get();
    }

    /**
     * Each call builds a new settings state from the fragment activity provider and runtime
     * permissions.
     */
    public final settingsstate.FeatureSettingsState createVoiceSettingsState() {
        return new settingsstate.FeatureSettingsState(activityComponent.fragmentActivityProvider.get(),
                singletonComponent.runtimePermissionsProvider.get());
    }

    @Override
    public final void onImportFragmentReady(com.selratia.base.ui.files.ImportDocumentFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.analytics = singleton.eventTrackerProvider.get();
        fragment.documentEvents = singleton.analyticsProvider.get();
    }

    /**
     * Deals picker interactions come from interactionsProvider, not eventTrackerProvider, and its
     * repository from the activity component.
     */
    @Override
    public final void inject(app.hilt.DealsPickerFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.interactions = singleton.interactionsProvider.get();
        fragment.dealEntitiesProvider = activityComponent.createDealEntitiesRepository();
        fragment.rx2Schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
    }

    @Override
    public final void onResult(app.hilt2.TasksFragment fragment) {
        // This version of the task list loads its rows itself; only its analytics is injected.
        fragment.rowFactory = singletonComponent.analyticsProvider.get();
    }

    /**
     * Tags fragment gets a permissions cache and the deal state provider result.
     */
    @Override
    public final void onFragmentReady(com.selratia.base.ui.details.fragments.TagsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.permissionsProvider = SingletonProviders.providePermissionsCache(singleton.singletonModule);
        fragment.tagsState = singleton.dealStateProvider.get();
    }

    @Override
    public final void injectNotificationPreferencesFragment(notificationsui.NotificationPreferencesFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.navigator = singleton.analyticsProvider.get();
    }

    /**
     * The e-mail details screen combines attachment opening, downloads, content download and deal
     * association helpers.
     */
    @Override
    public final void injectEmailDetailsFragment(com.selratia.base.ui.emails.EmailDetailsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.booleanMetadataStorer = singleton.accountSessionProvider.get();
        fragment.emailActionsHelper = new app.emails.actions.EmailActions(activityComponent.activity);
        fragment.interactions = singleton.eventTrackerProvider.get();
        fragment.fileHelper = ApplicationComponentImpl.createFileOpener(singleton);
        fragment.emailAttachmentOpener = new com.selratia.base.emails.attachments.AttachmentOpener(
                singleton.getContext(), singleton.contentResolver(),
                new com.selratia.base.files.AttachmentStore(singleton.contentResolver()),
                ApplicationComponentImpl.createFileOpener(singleton), ApplicationComponentImpl.createDownloaderLauncher(singleton),
                singleton.downloadObserver());
        SingletonModule module = singleton.singletonModule;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(module);
        com.selratia.base.files.downloader.DownloadStatusSource statusProvider =
                module.provideDownloaderStatusProvider(singleton.downloadNotificationsProvider.get());
        checks.Preconditions.checkNotNull(statusProvider);
        fragment.downloaderStatusProvider = statusProvider;
        // Same cleaner, task manager and scheduler group as the documents fragment's download
        // bundle.
        fragment.downloadRequestsCleaner = new CachedFetcher(
                new com.selratia.base.files.downloader.DownloadedDocumentsCleaner(singleton.contentResolver()),
                singleton.backgroundTaskManagerProvider.get(),
                SingletonProviders.provideRx2Schedulers(singleton.singletonModule));
        // The content download launcher wraps the singleton's work scheduler.
        fragment.emailContentDownloadLauncher = new mail.EmailContentDownloadLauncher(singleton.workScheduler());
        fragment.emailDealAssociationHandlerLauncher = singleton.emailDealAssociationLauncher();
        fragment.networkInfoProvider = singleton.networkStatusProvider.get();
    }

    @Override
    public final void injectCollaboratorPickerFragment(
            com.selratia.base.ui.collaboration.CollaboratorPickerFragment fragment) {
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
    public final void injectFragment(VoiceSettingsFragment fragment) {
        ApplicationComponentImpl singleton;
        // The changes processor gets a new voice settings state, session store, shared state and a
        // notes gateway from the activity component.
        fragment.voiceSettingsChangesProcessor = new app.settings.voice.VoiceSettingsDependencies(createVoiceSettingsState(),
                (singleton = singletonComponent).sessionStore(), singleton.sharedState(),
                activityComponent.createNotesGateway());
        SingletonModule module;
        // sessionStore() is called again for the model; module is assigned inline and reused for
        // the checked schedulers below.
        fragment.voiceSettingsModel = new app.shared.DataHolder2(singleton.sessionStore(),
                SingletonProviders.provideRx2Schedulers(module = singleton.singletonModule));
        DataSourceProvider schedulers = module.provideRx2Schedulers();
        checks.Preconditions.checkNotNull(schedulers);
        fragment.schedulers = schedulers;
        fragment.settingsStore = singleton.eventTrackerProvider.get();
    }

    @Override
    public final void inject(AndroidPhonebookSettingsFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        fragment.schedulers = SingletonProviders.provideRx2Schedulers(singleton.singletonModule);
        // The model wraps phonebook sync in a MultiCallback with the literal 24.
        fragment.model = new app.onboarding.MultiCallback(24, singleton.phonebookSync());
        HiltActivityComponentImpl activityComp;
        // activityComp is assigned inside this fetcher's arguments and reused for the next; the
        // two CachedFetchers take notes gateway, permissions and sync settings in differing
        // orders.
        fragment.contactsIntegrationChangesProcessor = new CachedFetcher((activityComp = activityComponent).createNotesGateway(),
                singleton.runtimePermissionsProvider.get(), singleton.contactsSyncSettings());
        fragment.quameLixClicksProcessor = new CachedFetcher(activityComp.fragmentActivityProvider.get(),
                singleton.runtimePermissionsProvider.get(), activityComp.createNotesGateway());
    }

    // Fragments whose Hilt bases inject them through this component (calls list, collaborators,
    // participation, e-mail setup, sign-up, e-mail list).

    @Override
    public final void bind(com.selratia.base.ui.voice.CallsListFragment fragment) {
        // The calls list only needs the invitable resolver from the activity component.
        fragment.actionHandler = activityComponent.createInvitableResolver();
    }

    /**
     * The participation, collaboration, current user and pending requests fragments each get a new
     * AccessRequester bound to this activity.
     */
    @Override
    public final void inject(app.participation.CollaboratorsFragment fragment) {
        fragment.presenter = new app.participation.AccessRequester(activityComponent.activity,
                singletonComponent.analyticsProvider.get());
    }

    @Override
    public final void inject(com.selratia.base.ui.collaboration.CollaboratorsFragment fragment) {
        fragment.collaboratorsController = new app.participation.AccessRequester(activityComponent.activity,
                singletonComponent.analyticsProvider.get());
    }

    @Override
    public final void injectCurrentUserFragment(app.participation.CurrentUserParticipationFragment fragment) {
        fragment.presenter = new app.participation.AccessRequester(activityComponent.activity,
                singletonComponent.analyticsProvider.get());
    }

    @Override
    public final void injectPendingRequestsFragment(app.participation.PendingParticipationRequestsFragment fragment) {
        fragment.presenter = new app.participation.AccessRequester(activityComponent.activity,
                singletonComponent.analyticsProvider.get());
    }

    @Override
    public final void inject(app.emailsetup.EmailCredsInputFragment fragment) {
        ApplicationComponentImpl singleton = singletonComponent;
        // The setup state combines schedulers with the setup controller built by a static factory.
        fragment.setupState = new app.emailsetup.EmailSetupState(SingletonProviders.provideRx2Schedulers(singleton.singletonModule),
                ApplicationComponentImpl.createEmailSetupController(singleton));
        fragment.networkMonitor = singleton.networkStatusProvider.get();
        fragment.eventBus = singleton.eventTrackerProvider.get();
        // The validator factory is bound to this activity and given a new checks.Preconditions.
        fragment.emailValidatorFactory = new app.emailsetup.EmailValidatorFactory(activityComponent.activity, new checks.Preconditions());
    }

    @Override
    public final void inject(app.appointments.ui.GoogleCalendarIntegrationFragment fragment) {
        // Id 0: the setup task that trades the picked account's code with the backend.
        fragment.setupIntegrationTaskProvider = new SwitchingProvider<>(singletonComponent, this, 0);
        // The e-mail setup variant below sets these two fields from the same singleton calls.
        fragment.integrationHelper = singletonComponent.userListLoader();
        fragment.interactions = singletonComponent.gatheringReporter();
    }

    /**
     * Builds its own provider with id 0 rather than the shared field, so this fragment's tasks
     * come from a separate provider object.
     */
    @Override
    public final void inject(app.emailsetup.GoogleEmailSetupFragment fragment) {
        fragment.setupIntegrationTaskProvider = new SwitchingProvider<>(singletonComponent, this, 0);
        fragment.setupTracker = singletonComponent.setupTracker();
        // The base's environment store (its Google client id) and reporter.
        fragment.integrationHelper = singletonComponent.userListLoader();
        fragment.interactions = singletonComponent.gatheringReporter();
    }

    @Override
    public final void onSignUpFragment(account.SignUpFragment fragment) {
        fragment.presenter = new account.FuxPageListener(activityComponent.activity, singletonComponent.analyticsProvider.get());
    }

    @Override
    public final void onAppointmentClick(com.selratia.base.ui.appointments.view.AppointmentsAgendaFragment fragment) {
        fragment.agendaActions = new app.agenda.AgendaActions(activityComponent.activity,
                singletonComponent.analyticsProvider.get());
    }

    /** The appointment view holds no injected fields. */
    @Override
    public final void onViewBound(com.selratia.base.ui.appointments.view.AppointmentFragment fragment) {
    }

    /** The e-mail details base injects nothing through this component; it only checks that it has one. */
    @Override
    public final void onSelected(com.selratia.base.ui.emails.EmailDetailsFragment fragment) {
    }

    /** The e-mail list holds no injected fields. */
    @Override
    public final void onContactSelected(com.selratia.base.ui.emails.EmailListFragment fragment) {
    }

    /**
     * Provider for fragment-scoped bindings: id 0 builds the Google integration setup presenter,
     * id 1 builds the notifications presenter.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        /**
         * Read on the id 0 path and at the start of get(); constructors here pass the same
         * application component the fragment component stores.
         */
        public final ApplicationComponentImpl singletonComponent;
        /**
         * Read on the id 1 path; its singletonComponent is the same object as above for providers
         * built in this class.
         */
        public final FragmentComponentImpl fragmentComponent;
        /**
         * Chooses what get() builds; only 0 and 1 are handled.
         */
        public final int id;

        public SwitchingProvider(ApplicationComponentImpl singletonComponent, FragmentComponentImpl fragmentComponent,
                int id) {
            this.singletonComponent = singletonComponent;
            this.fragmentComponent = fragmentComponent;
            this.id = id;
        }

        /**
         * Builds a new object on every call, with no caching; the cast to T is unchecked, so a
         * caller whose field type does not match the id gets a ClassCastException where the result
         * is used.
         */
        @Override
        public final T get() {
            ApplicationComponentImpl singleton = singletonComponent;
            int providerId = id;
            if (providerId != 0) {
                if (providerId != 1) {
                    // Any id other than 0 or 1 fails immediately, with the id as the error
                    // message.
                    throw new AssertionError(providerId);
                }
                Context context = singleton.getContext();
                ContentResolver resolver = singleton.contentResolver();
                notifications.NotificationStateStore notificationsDao = singleton.notificationsStoreProvider.get();
                com.selratia.base.notifications.UnseenNotifications reader =
                        new com.selratia.base.notifications.UnseenNotifications(resolver, notificationsDao);
                // componentSingleton and componentSingleton2 read the fragment component's
                // singletonComponent, so every lookup in this branch uses one application
                // component.
                FragmentComponentImpl component = fragmentComponent;
                ApplicationComponentImpl componentSingleton = component.singletonComponent;
                org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(componentSingleton.singletonModule);
                ContentResolver resolver1 = componentSingleton.contentResolver();
                app.permission2.ResourceListParser notificationJson = new app.permission2.ResourceListParser(
                        SingletonProviders.provideGson(componentSingleton.singletonModule));
                com.selratia.base.notifications.ReassignmentDependencies parser =
                        new com.selratia.base.notifications.ReassignmentDependencies(resolver1, microOrm,
                                notificationJson);
                ApplicationComponentImpl componentSingleton2 = component.singletonComponent;
                org.chalup.microorm.MicroOrm microOrm1 = SingletonProviders.provideMicroOrm(componentSingleton2.singletonModule);
                ContentResolver resolver2 = componentSingleton2.contentResolver();
                com.selratia.base.notifications.NotificationDependencies archive =
                        new com.selratia.base.notifications.NotificationDependencies(resolver2, microOrm1);
                // The loader starts from the application context; its collaborators are assigned
                // as fields after construction, so they are null until these assignments run.
                com.selratia.base.notifications.NotificationCenterLoader presenter =
                        new com.selratia.base.notifications.NotificationCenterLoader(context);
                // Each notifications loader gets its own filter (kind 10: the notifications shown
                // in the center), so filters are never shared between loaders.
                presenter.clock = new app.filtering.loaders.FilterPredicate(10);
                presenter.unseenRepository = reader;
                presenter.dataSource = parser;
                presenter.dependencies = archive;
                // Returned as T through an unchecked cast; the notification center fragment's
                // field is the caller expecting this type.
                return (T) presenter;
            }
            Context context = singleton.getContext();
            api.ApiClient oauthClient = singleton.oauthClient();
            app.api.ApiEndpoints tokenStore = singleton.oauthTokenStore();
            // Id 0 builds a new setup task from the application context, API client and token
            // store.
            return (T) new GoogleIntegrationSetupFragment.SetupIntegrationTask(context, oauthClient, tokenStore);
        }
    }
}
