/*
 * Wires dependencies into the activities of one screen, playing the part of a Hilt activity-scoped
 * component. It holds the current Activity, the application component, the retained (view-model)
 * component and several per-screen modules. Each overridden inject-style method fills the public
 * fields of one activity type, pulling shared objects from the application component's providers
 * and building per-screen objects through the create helpers at the bottom. Those helpers return a
 * new object on every call; the one exception is fragmentActivityProvider, which caches its
 * FragmentActivity. The constructor must finish before any inject method runs, because every
 * helper reads the fields it assigns.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import analytics.Analytics;
import app.reporting.periods.BottomSheetGridPresenter;
import app.engage.SyncPostObserver;
import app.engage.SyncCheck;
import app.reactive.RxSchedulers;
import app.chat.ChatApiComponents;
import app.chat.ChatComponent;
import app.chat.ChatDetailsFileCache;
import app.chat.ChatDetailsCache;
import app.chat.ChatDetailsPresenter;
import app.chat.ChatDetailsView;
import app.chat.ChatRepository;
import dagger.internal.Preconditions;
import app.clock.DefaultClock;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.auth.AuthenticatorActivity;
import com.selratia.base.auth.AuthenticatorViewModel_HiltModules$KeyModule;
import com.selratia.base.auth.sku.LoginSuccessViewModel_HiltModules$KeyModule;
import com.selratia.base.chat.ChatDetailsActivity;
import com.selratia.base.chat.ChatDetailsIntentParams;
import com.selratia.base.chat.ChatDetailsModule;
import com.selratia.base.contacts.vcards.BaseVCardActivity;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.dagger.hilt.ActivityModule;
import com.selratia.base.dagger.hilt.ActivityResourceModule;
import com.selratia.base.feeder.FeedListModule;
import com.selratia.base.files.DocumentsDirectory;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;
import com.selratia.base.maps.consent.privacypolicy.main.MapsPrivacyPolicyLauncherViewModel_HiltModules$KeyModule;
import com.selratia.base.maps.consent.privacypolicy.viewpager.MapsPrivacyPolicyViewPagerViewModel_HiltModules$KeyModule;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.seeker.SearchMetadataUris;
import com.selratia.base.smartlinks.resolver.ContactResolver;
import com.selratia.base.smartlinks.resolver.CustomFieldResolver;
import com.selratia.base.smartlinks.resolver.DealResolver;
import com.selratia.base.smartlinks.resolver.LeadResolver;
import com.selratia.base.smartlinks.resolver.SmartLinkResolver;
import com.selratia.base.smartlinks.resolver.SmartLinkResolverUtils;
import com.selratia.base.smartlinks.ui.SmartLinksActivity;
import com.selratia.base.smartlinks.ui.SmartLinksEpoxyController;
import com.selratia.base.smartlinks.ui.SmartLinksPresenter;
import com.selratia.base.ui.BaseActivityWithBottomNavigation;
import com.selratia.base.ui.BaseDetailsActivityWithTabsModule;
import com.selratia.base.ui.TagsListActivity;
import com.selratia.base.ui.TaskDetailsActivity;
import com.selratia.base.ui.appointments.pickers.AppointmentContextablesPickActivity;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPickActivity;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickActivity;
import com.selratia.base.ui.appointments.view.AppointmentsActivity;
import com.selratia.base.ui.appointments.view.GoogleIntegrationSetupViewModel_HiltModules$KeyModule;
import com.selratia.base.ui.communication.activity.CommunicationCenterActivity;
import com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryActivity;
import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;
import com.selratia.base.ui.contacts.ContactDetailsActivity;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.deals.DealDetailsActivity;
import com.selratia.base.ui.deals.DealsPickActivity;
import com.selratia.base.ui.details.SeldeVanSyncActivity;
import com.selratia.base.ui.details.SeldeVanSyncViewModel_HiltModules;
import com.selratia.base.ui.emails.EmailDetailsActivity;
import com.selratia.base.ui.emails.EmailsActivity;
import com.selratia.base.ui.emails.setup.EmailCredsInputActivity;
import com.selratia.base.ui.emails.templates.activity.MergeTagsListActivity;
import com.selratia.base.ui.files.BasePullDocument;
import com.selratia.base.ui.leads.LeadDetailsActivity;
import com.selratia.base.ui.notes.notefilters.NoteFiltersActivity;
import com.selratia.base.ui.notes.notefilters.NoteFiltersViewModel_HiltModules$KeyModule;
import com.selratia.base.ui.notes.notefilters.epoxy.NoteFiltersEpoxyController;
import com.selratia.base.ui.onboarding.OnboardingActivity;
import com.selratia.base.ui.search.OnlineSearchActivity;
import com.selratia.base.ui.search.OnlineSearchViewModel_HiltModules$KeyModule;
import com.selratia.base.ui.search.SearchQuery;
import com.selratia.base.ui.settings.currency.CurrencyChangeViewModel_HiltModules;
import com.selratia.base.ui.tasks.TasksActivity;
import com.selratia.base.ui.texting.ConversationListActivity;
import com.selratia.base.ui.texting.PhoneNumbersViewModel_HiltModules$KeyModule;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanViewModel_HiltModules$KeyModule;
import com.selratia.base.ui.voice.BlockedUserDialogPresenter;
import com.selratia.base.ui.voice.CallsActivity;
import com.selratia.base.ui.voice.VoiceUserChecks;
import com.selratia.base.ui.voice.summary.CallSummaryViewModel_HiltModules$KeyModule;
import com.selratia.base.ui.voice2.incoming.call.IncomingVoiceCallActivity;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.HasId;
import com.selratia.base.util.FragmentActivityHost;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import app.bottomsheet.create.AttachContactDocumentItem;
import app.bottomsheet.create.AttachDealDocumentItem;
import app.bottomsheet.create.AttachLeadDocumentItem;
import app.bottomsheet.create.BottomSheetItemList;
import app.bottomsheet.create.CreateActivityItem;
import app.bottomsheet.create.CreateAppointmentBottomSheetItem;
import app.bottomsheet.create.CreateCallBottomSheetItem;
import app.bottomsheet.create.CreateCompanyBottomSheetItem;
import app.bottomsheet.create.CreateCompanyItem;
import app.bottomsheet.create.CreateContactItem;
import app.bottomsheet.create.CreateContactBottomSheetItem;
import app.bottomsheet.create.CreateDealBottomSheetItem;
import app.bottomsheet.create.CreateDealItem;
import app.bottomsheet.create.CreateEmailBottomSheetItem;
import app.bottomsheet.create.CreateLeadBottomSheetItem;
import app.bottomsheet.create.CreateOpportunityItem;
import app.bottomsheet.create.CreatePersonItem;
import app.bottomsheet.create.CreateTaskBottomSheetItem;
import app.bottomsheet.create.CreateTextMessageItem;
import app.bottomsheet.create.EmailBottomSheetItem;
import app.bottomsheet.create.InsertDocumentItem;
import app.bottomsheet.create.InsertGenericItem;
import app.bottomsheet.create.PickContactItem;
import app.reporting.periods.GlobalAddLauncher;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.deals.DealEntitiesRepository;
import app.ui.main.FabController;
import app.ui.main.PagerController;
import details.PermissionsFetcher;
import app.ui.main.ShareTextHolder;
import app.ui.main.SyncController;
import app.ui.main.TabsController;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.fab.ActionPlaceholder;
import app.fab.ActionRegistry;
import app.fab.ActionStub;
import cache.AcceptAllFilter;
import cache.CountCleanUp;
import cache.FileCache;
import app.filter.epoxy.FilterActionMapper;
import fragments.FragmentInjector;
import callsummary.ActivityInteractionsHolder;
import extras.IntentExtras;
import filter.ui.ActionButtonLabelProvider;
import org.chalup.microorm.MicroOrm;
import app.api.ApiEndpoints;
import app.onboarding.CallLoggingEffectHandler;
import app.onboarding.CallLoggingStateLoader;
import app.onboarding.OnboardingTracker;
import app.onboarding.MapsSlideContext;
import app.onboarding.SlideActionBus;
import app.onboarding.SlideFactory;
import app.onboarding.VoicePermissionActionHandler;
import app.onboarding.VoiceStateProvider;
import app.permissions.DirectPermissionsApi;
import app.permissions2.InteractionsHolder;
import app.permissions2.RuntimePermissionsSnackbarPresenter;
import app.contacts.dialog.PhoneActionLauncher;
import app.session.PreferenceFile;
import app.injection.SingletonProviders;
import app.analytics.GatheringReporter;
import app.navigation2.ResultHolder;
import api.ApiClient;
import app.crashreport.SettingsStore;
import app.entity.counts.CustomTabsLauncher;
import app.entity.counts.EntityReference;
import app.entity.counts.SmartLinkNavigator;
import app.entity.counts.SmartLinksDependencies;
import app.entity.counts.SmartLinksView;
import app.sync4.ChangesProcessingContext;
import app.sync4.CrossProcessSyncStorage;
import app.sync4.RecordLoader;
import app.sync4.RecordLoaderFactory;
import app.sync4.SyncStatusSource;
import app.sync4.SyncStatusUseCase;
import uihelper.UiHelper;
import app.loaders.VisitNotifier;
import app.voice.CallHandler;
import app.voice.PhoneCallStateMonitor;
import app.voice.VoiceClient;
import app.voice.CallQueue;
import voice.VoiceManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The inject methods write straight into fields of activities that live in other packages, such as
 * com.selratia.base.ui.*, so those fields must be public for this class to compile.
 */
public final class HiltActivityComponentImpl extends AbstractBaseActivity {
    /**
     * The Activity this component serves. Most helpers pass it to the UI objects they build, and
     * the SmartLinks and chat wiring read its Intent.
     */
    public final Activity activity;
    /**
     * Always the same object as this. It is kept as a field so fragmentComponentBuilder can hand
     * the parent component to the fragment builder.
     */
    public final HiltActivityComponentImpl self;
    public final ActivityModule activityModule;
    /**
     * Supplies the shared objects. These are either provider fields read with get() or factory
     * methods such as getContext() and getContentResolver().
     */
    public final ApplicationComponentImpl appComponent;
    /**
     * The retained component that outlives configuration changes. It is passed on to the
     * view-model and fragment builders.
     */
    public final ActivityRetainedComponentImpl viewModelComponent;
    /**
     * Read only when SmartLinks is wired, to get Resources tied to this activity rather than to
     * the application.
     */
    public final ActivityResourceModule activityResourceModule;
    /**
     * Supplies the permissions fetcher, screen host, loader factory and sync-status fetchers used
     * by the contact, lead and deal detail screens.
     */
    public final BaseDetailsActivityWithTabsModule baseDetailsModule;
    /**
     * Supplies the file storage, view and intent parameters for the chat details screen.
     */
    public final ChatDetailsModule chatDetailsModule;
    public final FeedListModule feedListModule;

    /**
     * Field initialisers run before the constructor body, so the provider is built while activity
     * is still null. This is harmless only because the provider reads activity when get() is first
     * called. DoubleCheck caches that first result, so every later get() returns the same
     * FragmentActivity.
     */
    public final Provider<FragmentActivity> fragmentActivityProvider = DoubleCheck.provider(new FragmentActivityProvider<>(this));

    /**
     * Stores every argument without null checks. A null module or activity surfaces only later,
     * when an inject method or helper that uses it runs.
     */
    public HiltActivityComponentImpl(final ApplicationComponentImpl appComponent, final ActivityRetainedComponentImpl viewModelComponent, final ActivityModule activityModule, final ActivityResourceModule activityResourceModule, final BaseDetailsActivityWithTabsModule baseDetailsModule, final ChatDetailsModule chatDetailsModule, final FeedListModule feedListModule, final Activity activity) {
        this.self = this;
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.chatDetailsModule = chatDetailsModule;
        this.activity = activity;
        this.activityResourceModule = activityResourceModule;
        this.baseDetailsModule = baseDetailsModule;
        this.feedListModule = feedListModule;
        this.activityModule = activityModule;
    }


    /**
     * A lazy provider that turns the component's Activity into a FragmentActivity at get() time.
     * The type parameter exists only so the unchecked cast can satisfy Provider<T>; this class
     * instantiates it only as Provider<FragmentActivity>.
     */
    public static final class FragmentActivityProvider<T> implements Provider<T> {

        /**
         * A back reference used instead of capturing the Activity directly. This lets the provider
         * be created in a field initialiser before activity has been assigned.
         */
        public final HiltActivityComponentImpl activityComponent;

        public FragmentActivityProvider(final HiltActivityComponentImpl activityComponent) {
            this.activityComponent = activityComponent;
        }


        /**
         * Delegates to Hilt's ActivityModule factory with the stored Activity and casts the result
         * to T without a check.
         */
        @Override
        public final T get() {
            return (T) dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityComponent.activity);
        }
    }


    /**
     * Builds the set of view-model class names that Hilt's default factory treats as injectable,
     * and pairs it with a new view-model component builder.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size of 12 matches the twelve put calls below, so the builder never has to
        // grow.
        final ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(12);
        // Each key is a fully qualified class name stored as a string, so renaming or moving a
        // view-model class without updating its key here drops that class from the set.
        builder.put("com.selratia.base.auth.AccountCreationViewModel", AuthenticatorViewModel_HiltModules$KeyModule.provide());
        builder.put("callsummary.CallSummaryViewModel", CallSummaryViewModel_HiltModules$KeyModule.provide());
        builder.put("com.selratia.base.ui.settings.currency.f", CurrencyChangeViewModel_HiltModules.KeyModule.provide());
        builder.put("com.selratia.base.ui.appointments.view.GoogleAccountsViewModel", GoogleIntegrationSetupViewModel_HiltModules$KeyModule.provide());
        builder.put("com.selratia.base.ui.details.k", SeldeVanSyncViewModel_HiltModules.KeyModule.provide());
        builder.put("app.account.SkuViewModel", LoginSuccessViewModel_HiltModules$KeyModule.provide());
        builder.put("app.maps.consent.ConsentViewModel", MapsPrivacyPolicyLauncherViewModel_HiltModules$KeyModule.provide());
        builder.put("com.selratia.base.maps.consent.privacypolicy.viewpager.PrivacyPolicyViewModel", MapsPrivacyPolicyViewPagerViewModel_HiltModules$KeyModule.provide());
        builder.put("app.notes.filters.NoteFiltersViewModel", NoteFiltersViewModel_HiltModules$KeyModule.provide());
        builder.put("com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanViewModel", OnlineSeldeVanViewModel_HiltModules$KeyModule.provide());
        builder.put("com.selratia.base.ui.search.SearchViewModel", OnlineSearchViewModel_HiltModules$KeyModule.provide());
        builder.put("conversation.NewConversationViewModel", PhoneNumbersViewModel_HiltModules$KeyModule.provide());
        // buildOrThrow throws IllegalArgumentException if the same key was put twice, so a copied
        // line with an unchanged key fails here instead of being silently merged.
        final ImmutableMap<String, Boolean> viewModelKeys = builder.buildOrThrow();
        // Only the key set is passed on. The Boolean values returned by each KeyModule.provide()
        // are discarded after building the map.
        final java.util.Set<String> keyMap = viewModelKeys.keySet();
        // A new ComponentBuilderImpl is created on each call. It is bound to the same application
        // and retained components this activity uses.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap,
                new ComponentBuilderImpl(this.appComponent, this.viewModelComponent));
    }

    /**
     * Returns a new fragment builder on each call. It passes self so fragment components can reach
     * the activity-level helpers and the cached FragmentActivity.
     */
    @Override
    public final FragmentBuilderImpl fragmentComponentBuilder() {
        return new FragmentBuilderImpl(this.appComponent, this.viewModelComponent, this.self);
    }

    /**
     * The communication center needs only a UiHelper. Each call gets its own instance, because
     * createUiHelper never reuses one.
     */
    @Override
    public void injectCommunicationCenterActivity(final CommunicationCenterActivity communicationCenterActivity) {
        communicationCenterActivity.uiHelper = this.createUiHelper();
    }

    /**
     * Gives the emails list its own UiHelper, which records interactions against this component's
     * activity.
     */
    @Override
    public void attach(final EmailsActivity emailsActivity) {
        emailsActivity.uiHelper = this.createUiHelper();
    }

    /**
     * The email details screen receives only a UiHelper, built the same way as for the other list
     * and detail screens.
     */
    @Override
    public void onDetailsReady(final EmailDetailsActivity emailDetailsActivity) {
        emailDetailsActivity.uiHelper = this.createUiHelper();
    }

    /**
     * Fills only the UiHelper of the email integration discovery screen.
     */
    @Override
    public void injectEmailIntegrationDiscoveryActivity(final EmailIntegrationDiscoveryActivity emailIntegrationDiscoveryActivity) {
        emailIntegrationDiscoveryActivity.uiHelper = this.createUiHelper();
    }

    /**
     * Besides the UiHelper, this screen gets telephony collaborators from the application
     * component and a snackbar presenter from createNotesGateway.
     */
    @Override
    public void injectScanPhoneDiscoveryActivity(final ScanPhoneDiscoveryActivity scanPhoneDiscoveryActivity) {
        scanPhoneDiscoveryActivity.uiHelper = this.createUiHelper();
        scanPhoneDiscoveryActivity.telephonyIntegrationLauncher = this.appComponent.telephonyIntegrationProvider.get();
        // The result of toolbarCreator() is what the application component returns for this field;
        // it is assigned as is.
        scanPhoneDiscoveryActivity.updateTelephonyIntegrationSettings = this.appComponent.toolbarCreator();
        // createNotesGateway builds a RuntimePermissionsSnackbarPresenter over a
        // CrossProcessSyncStorage bound to this activity, so this presenter is not shared with
        // other screens.
        scanPhoneDiscoveryActivity.systemSettingsSnackbar = this.createNotesGateway();
        scanPhoneDiscoveryActivity.telephonyPermissionHelper = this.appComponent.runtimePermissionsProvider.get();
    }

    /**
     * The calls screen takes only a UiHelper.
     */
    @Override
    public void visit(final CallsActivity callsActivity) {
        callsActivity.uiHelper = this.createUiHelper();
    }

    /**
     * The tasks list takes only a UiHelper.
     */
    @Override
    public void attachTasksActivity(final TasksActivity tasksActivity) {
        tasksActivity.uiHelper = this.createUiHelper();
    }

    /**
     * The task details screen takes only a UiHelper, unlike the contact, lead and deal detail
     * screens, which get the full tab and sync wiring.
     */
    @Override
    public void onTaskDetailsReady(final TaskDetailsActivity taskDetailsActivity) {
        taskDetailsActivity.uiHelper = this.createUiHelper();
    }

    /**
     * Wires the contact details screen. The lead and deal detail methods follow the same sequence
     * step for step and differ only in the name of the analytics field. The wiring covers tabs,
     * the FAB, the pager, the bottom-sheet action registry, permissions, sync status and sharing.
     */
    @Override
    public void bindContactDetails(final ContactDetailsActivity contactDetailsActivity) {
        contactDetailsActivity.uiHelper = this.createUiHelper();
        // createTabsController uses the cached FragmentActivity from fragmentActivityProvider. All
        // tab and loader objects for this screen therefore share one FragmentActivity.
        contactDetailsActivity.tabsController = this.createTabsController();
        contactDetailsActivity.fabController = this.createFabController();
        contactDetailsActivity.pagerController = new PagerController(this.activity);
        // createBottomSheetPresenter builds a complete ActionRegistry with lead, contact and deal
        // actions. A new registry is built per screen.
        contactDetailsActivity.actionRegistry = this.createBottomSheetPresenter();
        contactDetailsActivity.betaFlags = this.appComponent.betaFlagsProvider.get();
        contactDetailsActivity.recentlyVisitedRepository = ApplicationComponentImpl.createRecentlyVisitedRepository(this.appComponent);
        final SingletonModule singletonModule = this.appComponent.singletonModule;
        contactDetailsActivity.currentUserIdProvider = SingletonProviders.provideCurrentUserIdProvider(singletonModule);
        // This loader factory feeds only the permissions fetcher. createChangesProcessingContext
        // builds a second, separate factory over the same cached FragmentActivity.
        final LoaderObservableFactory loaderObservableFactory = this.createLoaderObservablesFactory();
        final PermissionsFetcher permissionsFetcher = this.baseDetailsModule.provideBasePermissionsFetcher(loaderObservableFactory);
        // Dagger's checkNotNull throws NullPointerException if the module returns null. Injection
        // then fails at once instead of leaving a null field on the activity.
        Preconditions.checkNotNull(permissionsFetcher);
        contactDetailsActivity.permissionsFetcher = permissionsFetcher;
        final PermissionsCache permissionsCache = singletonModule.providePermissionsCache();
        Preconditions.checkNotNull(permissionsCache);
        contactDetailsActivity.permissionsCache = permissionsCache;
        contactDetailsActivity.analytics = this.appComponent.gatheringReporterProvider.get();
        contactDetailsActivity.changesProcessingContext = this.createChangesProcessingContext();
        // The SettingsStore wraps the interactions reporter taken from the application component's
        // provider.
        contactDetailsActivity.settingsStore = new SettingsStore(this.appComponent.interactionsProvider.get());
        contactDetailsActivity.syncController = this.createSyncController();
        // createCrossProcessSyncStorage uses the application Context and the connectivity monitor,
        // not the Activity, so it does not tie the storage to this screen's lifetime.
        contactDetailsActivity.crossProcessSyncStorage = this.createCrossProcessSyncStorage();
        contactDetailsActivity.shareTextHolder = this.createShareTextHolder();
        contactDetailsActivity.interactions = this.appComponent.interactionsProvider.get();
        contactDetailsActivity.eventBus = this.appComponent.analyticsProvider.get();
    }

    /**
     * Wires the dashboard. It includes a create bottom sheet of eight items, each built with its
     * own GlobalAddLauncher, plus one more launcher for todayInteractions. That makes nine
     * launchers in total.
     */
    @Override
    public void inject(final DashboardActivity dashboardActivity) {
        dashboardActivity.uiHelper = this.createUiHelper();
        dashboardActivity.interactions = this.appComponent.interactionsProvider.get();
        // This factory and each item below get separate GlobalAddLauncher instances because
        // createDashboardCardFactory returns a new one per call.
        dashboardActivity.todayInteractions = this.createDashboardCardFactory();
        dashboardActivity.bottomSheet = this.createBottomSheetGridPresenter();
        final GlobalAddLauncher createDashboardCardFactory = this.createDashboardCardFactory();
        final CreateLeadBottomSheetItem createLeadItem = new CreateLeadBottomSheetItem(this.activity, createDashboardCardFactory);
        final GlobalAddLauncher createDashboardCardFactory2 = this.createDashboardCardFactory();
        final CreateContactBottomSheetItem createContactItem = new CreateContactBottomSheetItem(this.activity, createDashboardCardFactory2);
        final GlobalAddLauncher createDashboardCardFactory3 = this.createDashboardCardFactory();
        final CreateCompanyBottomSheetItem createCompanyItem = new CreateCompanyBottomSheetItem(this.activity, createDashboardCardFactory3);
        final GlobalAddLauncher createDashboardCardFactory4 = this.createDashboardCardFactory();
        final CreateDealBottomSheetItem createDealItem = new CreateDealBottomSheetItem(this.activity, createDashboardCardFactory4);
        final GlobalAddLauncher createDashboardCardFactory5 = this.createDashboardCardFactory();
        final CreateTaskBottomSheetItem createTaskItem = new CreateTaskBottomSheetItem(this.activity, createDashboardCardFactory5);
        final GlobalAddLauncher createDashboardCardFactory6 = this.createDashboardCardFactory();
        final CreateAppointmentBottomSheetItem createAppointmentItem = new CreateAppointmentBottomSheetItem(this.activity, createDashboardCardFactory6);
        final GlobalAddLauncher createDashboardCardFactory7 = this.createDashboardCardFactory();
        final FragmentInjector fragmentInjector = new FragmentInjector();
        // Only the email item also takes a FragmentInjector, and a new one is made for it.
        final CreateEmailBottomSheetItem createEmailItem = new CreateEmailBottomSheetItem(this.activity, createDashboardCardFactory7, fragmentInjector);
        final GlobalAddLauncher createDashboardCardFactory8 = this.createDashboardCardFactory();
        final VoiceUserChecks voiceUserChecks = new VoiceUserChecks();
        // The array order, not the order of creation, fixes the list: appointment, task, lead,
        // contact, company, deal, email, then the call item built inline with a new
        // VoiceUserChecks.
        final BottomSheetItemList.BaseBottomSheetItem[] items = {createAppointmentItem, createTaskItem, createLeadItem, createContactItem, createCompanyItem, createDealItem, createEmailItem, new CreateCallBottomSheetItem(this.activity, createDashboardCardFactory8, voiceUserChecks)};
        dashboardActivity.bottomSheetItems = new BottomSheetItemList.BaseItemList(items);
        dashboardActivity.userSessionsRepository = this.appComponent.httpClient();
        // provideRx2Schedulers returns a DataSourceProvider, the scheduler type the dashboard
        // field takes. Other helpers use provideRxSchedulers, which returns RxSchedulers.
        dashboardActivity.schedulers = SingletonProviders.provideRx2Schedulers(this.appComponent.singletonModule);
        this.appComponent.createSettingsStore();
        final Context context = this.appComponent.getContext();
        // The ZenteRenViewModel is built directly from the application Context returned by
        // getContext().
        dashboardActivity.zenteRen = new zenteren.ZenteRenViewModel(context);
    }

    /**
     * The search factory wraps a PhoneActionLauncher. createInvitableResolver builds it, together
     * with a new BlockedUserDialogPresenter and voice fetcher, on each call.
     */
    @Override
    public void onSearchActivityReady(final OnlineSearchActivity onlineSearchActivity) {
        onlineSearchActivity.viewModelFactory = new SearchQuery(this.createInvitableResolver());
        onlineSearchActivity.onlineSearchFactory = new SearchMetadataUris();
    }

    /**
     * The merge-tags list takes only a UiHelper.
     */
    @Override
    public void inject(final MergeTagsListActivity mergeTagsListActivity) {
        mergeTagsListActivity.uiHelper = this.createUiHelper();
    }

    /**
     * The incoming-call screen receives only the value of mhComponent() from the application
     * component.
     */
    @Override
    public void inject(final IncomingVoiceCallActivity incomingVoiceCallActivity) {
        incomingVoiceCallActivity.mDeviceInfo = this.appComponent.mhComponent();
    }

    /**
     * The deals picker gets a new DealEntitiesRepository, the Rx2 schedulers and a VisitNotifier
     * built from the application Context with the constant 6, the same arguments the two
     * appointment pickers use.
     */
    @Override
    public void onPick(final DealsPickActivity dealsPickActivity) {
        dealsPickActivity.dealsRepository = this.createDealEntitiesRepository();
        dealsPickActivity.schedulers = SingletonProviders.provideRx2Schedulers(this.appComponent.singletonModule);
        dealsPickActivity.offlineHelper = new VisitNotifier(this.appComponent.getContext(), 6);
    }

    /**
     * Checks that the account manager and session UUID provider can be produced, then fills four
     * fields of the authenticator screen from the application component.
     */
    @Override
    public void onAuthenticatorActivity(final AuthenticatorActivity authenticatorActivity) {
        final ApplicationComponentImpl appComponent = this.appComponent;
        final Context context = appComponent.getContext();
        final SingletonModule singletonModule = appComponent.singletonModule;
        // The two checkNotNull calls make injection throw NullPointerException if either singleton
        // is unavailable, even though neither result is stored.
        Preconditions.checkNotNull(singletonModule.provideAccountManager(context));
        Preconditions.checkNotNull(singletonModule.provideSessionUuidProvider());
        // The values below are requested but not kept.
        appComponent.getContext();
        appComponent.getContentResolver();
        appComponent.getContext();
        appComponent.analyticsProvider.get();
        appComponent.processorProvider.get();
        final Context preferencesContext = appComponent.getContext();
        appComponent.createSettingsStore();
        PreferenceFile.FAILED_AUTHENTICATION_ATTEMPTS.getPreferences(preferencesContext);
        appComponent.getContext();
        appComponent.callLogSettings();
        appComponent.voicePermissions();
        appComponent.voiceSettings();
        appComponent.callLogSyncScheduler();
        // These four assignments are the only values the authenticator screen keeps.
        // remoteConfigFetcher is filled from processorProvider.
        authenticatorActivity.accountManagerUtils = appComponent.accountManagerProvider.get();
        authenticatorActivity.deviceInfo = appComponent.mhComponent();
        authenticatorActivity.interactions = appComponent.interactionsProvider.get();
        authenticatorActivity.remoteConfigFetcher = appComponent.processorProvider.get();
    }

    /**
     * Wires the lead details screen exactly as bindContactDetails does. The only difference is
     * that the gathering reporter goes into leadAnalytics.
     */
    @Override
    public void injectLeadDetails(final LeadDetailsActivity leadDetailsActivity) {
        leadDetailsActivity.uiHelper = this.createUiHelper();
        leadDetailsActivity.tabsController = this.createTabsController();
        leadDetailsActivity.fabController = this.createFabController();
        leadDetailsActivity.pagerController = new PagerController(this.activity);
        leadDetailsActivity.actionRegistry = this.createBottomSheetPresenter();
        leadDetailsActivity.betaFlags = this.appComponent.betaFlagsProvider.get();
        leadDetailsActivity.recentlyVisitedRepository = ApplicationComponentImpl.createRecentlyVisitedRepository(this.appComponent);
        final SingletonModule singletonModule = this.appComponent.singletonModule;
        leadDetailsActivity.currentUserIdProvider = SingletonProviders.provideCurrentUserIdProvider(singletonModule);
        final LoaderObservableFactory loaderObservableFactory = this.createLoaderObservablesFactory();
        // The permissions fetcher depends on a freshly built loader factory. Calling
        // provideBasePermissionsFetcher before the module is set would fail on the null
        // baseDetailsModule.
        final PermissionsFetcher permissionsFetcher = this.baseDetailsModule.provideBasePermissionsFetcher(loaderObservableFactory);
        Preconditions.checkNotNull(permissionsFetcher);
        leadDetailsActivity.permissionsFetcher = permissionsFetcher;
        final PermissionsCache permissionsCache = singletonModule.providePermissionsCache();
        Preconditions.checkNotNull(permissionsCache);
        leadDetailsActivity.permissionsCache = permissionsCache;
        leadDetailsActivity.leadAnalytics = this.appComponent.gatheringReporterProvider.get();
        leadDetailsActivity.changesProcessingContext = this.createChangesProcessingContext();
        leadDetailsActivity.settingsStore = new SettingsStore(this.appComponent.interactionsProvider.get());
        leadDetailsActivity.syncController = this.createSyncController();
        leadDetailsActivity.crossProcessSyncStorage = this.createCrossProcessSyncStorage();
        leadDetailsActivity.shareTextHolder = this.createShareTextHolder();
        leadDetailsActivity.interactions = this.appComponent.interactionsProvider.get();
        leadDetailsActivity.eventBus = this.appComponent.analyticsProvider.get();
    }

    /**
     * The note filters screen gets an Epoxy controller. Its label provider reads strings from the
     * application Context through FilterActionMapper.
     */
    @Override
    public void configure(final NoteFiltersActivity noteFiltersActivity) {
        noteFiltersActivity.epoxyController = new NoteFiltersEpoxyController(new FilterActionMapper(new ActionButtonLabelProvider(this.appComponent.getContext())));
    }

    /**
     * Builds the SmartLinks presenter. Four entity resolvers (custom field, lead, contact and
     * deal) are combined into one SmartLinkResolver, the target entity is read from the launching
     * Intent, and the result is joined with navigation, analytics and clipboard helpers.
     */
    @Override
    public void inject(final SmartLinksActivity smartLinksActivity) {
        final ApplicationComponentImpl appComponent = this.appComponent;
        final ContentResolver contentResolver = appComponent.getContentResolver();
        final SingletonModule singletonModule = appComponent.singletonModule;
        // The MicroOrm for SmartLinksDependencies comes from the static SingletonProviders helper.
        // Each resolver below calls singletonModule.provideMicroOrm() directly and checks the
        // result.
        final MicroOrm microOrm = SingletonProviders.provideMicroOrm(singletonModule);
        final ContentResolver customFieldContentResolver = appComponent.getContentResolver();
        final MicroOrm customFieldMicroOrm = singletonModule.provideMicroOrm();
        Preconditions.checkNotNull(customFieldMicroOrm);
        final CustomFieldResolver customFieldResolver = new CustomFieldResolver(customFieldContentResolver, customFieldMicroOrm);
        final ContentResolver leadContentResolver = appComponent.getContentResolver();
        final MicroOrm leadMicroOrm = singletonModule.provideMicroOrm();
        Preconditions.checkNotNull(leadMicroOrm);
        final LeadResolver leadResolver = new LeadResolver(leadContentResolver, leadMicroOrm);
        final ContentResolver contactContentResolver = appComponent.getContentResolver();
        final MicroOrm contactMicroOrm = singletonModule.provideMicroOrm();
        Preconditions.checkNotNull(contactMicroOrm);
        final ContactResolver contactResolver = new ContactResolver(contactContentResolver, contactMicroOrm);
        final ContentResolver dealContentResolver = appComponent.getContentResolver();
        final MicroOrm dealMicroOrm = singletonModule.provideMicroOrm();
        Preconditions.checkNotNull(dealMicroOrm);
        final DealResolver dealResolver = new DealResolver(dealContentResolver, dealMicroOrm);
        final HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
        Preconditions.checkNotNull(currentUserIdProvider);
        // The current-user id provider is the fifth argument, after the four resolvers.
        final SmartLinkResolver smartLinkResolver = new SmartLinkResolver(customFieldResolver, leadResolver, contactResolver, dealResolver, currentUserIdProvider);
        final DataSourceProvider schedulers = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(schedulers);
        final SmartLinkResolverUtils smartLinkResolverUtils = new SmartLinkResolverUtils();
        final Gson gson = singletonModule.provideGson();
        Preconditions.checkNotNull(gson);
        final SmartLinksDependencies dependencies = new SmartLinksDependencies(contentResolver, microOrm, smartLinkResolver, schedulers, smartLinkResolverUtils, gson);
        final Activity currentActivity = this.activity;
        // This cast throws ClassCastException unless the Activity behind this component implements
        // SmartLinksView. Only such an activity may use this method.
        final SmartLinksView smartLinksView = (SmartLinksView) currentActivity;
        final int flags = SmartLinksActivity.$stable;
        final Intent intent = currentActivity.getIntent();
        final EntityType.EntityTypeCompanion entityTypeCompanion = EntityType.Companion;
        final String entityTypeName = intent.getStringExtra("entity_type");
        // A missing "entity_type" extra ends injection with NullPointerException before fromName
        // is reached.
        Objects.requireNonNull(entityTypeName);
        final EntityType entityType = EntityTypeKt.fromName(entityTypeCompanion, entityTypeName);
        final Number localId = IntentExtras.getOptionalLongExtra(intent, "entity_local_id");
        // A missing "entity_local_id" extra becomes IllegalArgumentException. For example, an
        // Intent carrying entity_local_id 42 yields EntityReference(42, entityType).
        if (localId == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        final long localIdValue = localId.longValue();
        final EntityReference entityReference = new EntityReference(localIdValue, entityType);
        // The presenter gets its own provideRx2Schedulers result, separate from the one inside
        // SmartLinksDependencies.
        final DataSourceProvider presenterSchedulers = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(presenterSchedulers);
        final CustomTabsLauncher customTabsLauncher = new CustomTabsLauncher(currentActivity);
        final SmartLinkNavigator smartLinkNavigator = new SmartLinkNavigator(currentActivity, customTabsLauncher);
        final Analytics analytics = appComponent.analyticsProvider.get();
        // SmartLinkAnalytics is created empty, and its analytics and activity fields are set
        // afterwards. Both must be filled before the presenter uses it.
        final app.entity.counts.SmartLinkAnalytics analyticsHelper = new app.entity.counts.SmartLinkAnalytics();
        analyticsHelper.analytics = analytics;
        analyticsHelper.activity = currentActivity;
        // The ClipboardManager comes from the application Context, while the Resources come from
        // activityResourceModule with this activity, so strings follow the activity's
        // configuration.
        final ClipboardManager clipboardManager = singletonModule.provideClipboardManager(appComponent.getContext());
        Preconditions.checkNotNull(clipboardManager);
        final Resources resources = this.activityResourceModule.provideResources(currentActivity);
        Preconditions.checkNotNull(resources);
        final app.entity.counts.SmartLinkClipboard clipboardHelper = new app.entity.counts.SmartLinkClipboard(clipboardManager, resources);
        smartLinksActivity.presenter = new SmartLinksPresenter(dependencies, smartLinksView, entityReference, presenterSchedulers, smartLinkNavigator, analyticsHelper, clipboardHelper);
        smartLinksActivity.epoxyController = new SmartLinksEpoxyController();
    }

    /**
     * The conversation list takes only a UiHelper.
     */
    @Override
    public void injectActivity(final ConversationListActivity conversationListActivity) {
        conversationListActivity.uiHelper = this.createUiHelper();
    }

    /**
     * vCard screens receive only the interactions reporter.
     */
    @Override
    public void attach(final BaseVCardActivity baseVCardActivity) {
        baseVCardActivity.interactions = this.appComponent.interactionsProvider.get();
    }

    /**
     * Wires the deal details screen with the same sequence as the contact and lead screens. Here
     * the gathering reporter goes into the field dr.
     */
    @Override
    public void onDealDetails(final DealDetailsActivity dealDetailsActivity) {
        dealDetailsActivity.uiHelper = this.createUiHelper();
        dealDetailsActivity.tabsController = this.createTabsController();
        dealDetailsActivity.fabController = this.createFabController();
        dealDetailsActivity.pagerController = new PagerController(this.activity);
        dealDetailsActivity.actionRegistry = this.createBottomSheetPresenter();
        dealDetailsActivity.betaFlags = this.appComponent.betaFlagsProvider.get();
        dealDetailsActivity.recentlyVisitedRepository = ApplicationComponentImpl.createRecentlyVisitedRepository(this.appComponent);
        final SingletonModule singletonModule = this.appComponent.singletonModule;
        dealDetailsActivity.currentUserIdProvider = SingletonProviders.provideCurrentUserIdProvider(singletonModule);
        final LoaderObservableFactory loaderObservableFactory = this.createLoaderObservablesFactory();
        final PermissionsFetcher permissionsFetcher = this.baseDetailsModule.provideBasePermissionsFetcher(loaderObservableFactory);
        Preconditions.checkNotNull(permissionsFetcher);
        dealDetailsActivity.permissionsFetcher = permissionsFetcher;
        final PermissionsCache permissionsCache = singletonModule.providePermissionsCache();
        Preconditions.checkNotNull(permissionsCache);
        dealDetailsActivity.permissionsCache = permissionsCache;
        dealDetailsActivity.dr = this.appComponent.gatheringReporterProvider.get();
        dealDetailsActivity.changesProcessingContext = this.createChangesProcessingContext();
        dealDetailsActivity.settingsStore = new SettingsStore(this.appComponent.interactionsProvider.get());
        dealDetailsActivity.syncController = this.createSyncController();
        dealDetailsActivity.crossProcessSyncStorage = this.createCrossProcessSyncStorage();
        dealDetailsActivity.shareTextHolder = this.createShareTextHolder();
        dealDetailsActivity.interactions = this.appComponent.interactionsProvider.get();
        dealDetailsActivity.eventBus = this.appComponent.analyticsProvider.get();
    }

    /**
     * The analytics field of the credentials screen receives the interactions reporter.
     */
    @Override
    public void inject(final EmailCredsInputActivity emailCredsInputActivity) {
        emailCredsInputActivity.analytics = this.appComponent.interactionsProvider.get();
    }

    /**
     * The NavigationClickHandler gets the activity itself and the result of gatheringReporter(),
     * not the interactions provider used elsewhere.
     */
    @Override
    public void injectBaseActivityWithBottomNavigation(final BaseActivityWithBottomNavigation baseActivityWithBottomNavigation) {
        baseActivityWithBottomNavigation.uiHelper = this.createUiHelper();
        baseActivityWithBottomNavigation.navigationClickHandler = new navigation.NavigationClickHandler(baseActivityWithBottomNavigation, this.appComponent.gatheringReporter());
    }

    /**
     * The invitables picker gets only a VisitNotifier built from the application Context with the
     * constant 6.
     */
    @Override
    public void onInvitablesPicked(final AppointmentInvitablesPickActivity appointmentInvitablesPickActivity) {
        appointmentInvitablesPickActivity.offlineHelper = new VisitNotifier(this.appComponent.getContext(), 6);
    }

    /**
     * Same VisitNotifier wiring as the invitables picker, with the same constant.
     */
    @Override
    public void onContextablesPicked(final AppointmentContextablesPickActivity appointmentContextablesPickActivity) {
        appointmentContextablesPickActivity.offlineHelper = new VisitNotifier(this.appComponent.getContext(), 6);
    }

    /**
     * The appointments screen gets a UiHelper, the interactions reporter and the value of
     * mhComponent().
     */
    @Override
    public void onAppointmentsActivityAttached(final AppointmentsActivity appointmentsActivity) {
        appointmentsActivity.uiHelper = this.createUiHelper();
        appointmentsActivity.interactions = this.appComponent.interactionsProvider.get();
        appointmentsActivity.deviceInfo = this.appComponent.mhComponent();
    }

    /**
     * Builds the chat details presenter. It starts with the network parts (Gson, request
     * interceptor, session tracker), adds a file-backed details cache, wraps both in a
     * ChatComponent, and then joins it with the view and the intent parameters taken from the
     * activity.
     */
    @Override
    public void onChatDetails(final ChatDetailsActivity chatDetailsActivity) {
        final ApplicationComponentImpl appComponent = this.appComponent;
        final DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
        final ApiEndpoints requestInterceptor = appComponent.createRequestInterceptor();
        final ApiClient sessionTracker = appComponent.createSessionTracker();
        final SingletonModule singletonModule = appComponent.singletonModule;
        final Gson provideGson = SingletonProviders.provideGson(singletonModule);
        // ChatApiComponents takes Gson first, then the ApiEndpoints from createRequestInterceptor
        // and the ApiClient from createSessionTracker.
        final ChatApiComponents chatApiComponents = new ChatApiComponents(provideGson, requestInterceptor, sessionTracker);
        final SettingsStore settingsStore = appComponent.createSettingsStore();
        final ChatRepository chatRepository = new ChatRepository();
        final Gson fileGson = singletonModule.provideGson();
        Preconditions.checkNotNull(fileGson);
        final DefaultClock clock = new DefaultClock();
        final Context context = appComponent.getContext();
        final ChatDetailsFileCache chatDetailsFileCache = new ChatDetailsFileCache(context);
        final AcceptAllFilter acceptAllFilter = new AcceptAllFilter();
        final CountCleanUp countCleanUp = new CountCleanUp(50);
        final ChatDetailsModule chatDetailsModule = this.chatDetailsModule;
        // The file storage is assembled by chatDetailsModule from a new clock, a cache rooted in
        // the application Context, an accept-all filter and a CountCleanUp built with 50. All four
        // objects are new on each call.
        final FileCache fileStorage = chatDetailsModule.provideFileStorage(clock, chatDetailsFileCache, acceptAllFilter, countCleanUp);
        Preconditions.checkNotNull(fileStorage);
        final GatheringReporter interactions = appComponent.interactionsProvider.get();
        // The details cache uses the separately provided Gson, checked for null just above, rather
        // than the one given to ChatApiComponents.
        final ChatDetailsCache chatDetailsModule2 = new ChatDetailsCache(fileGson, fileStorage, interactions);
        final Analytics analytics = appComponent.analyticsProvider.get();
        final ChatComponent chatComponent = new ChatComponent(schedulers, chatApiComponents, settingsStore, chatRepository, chatDetailsModule2, analytics);
        // Both the view and the intent parameters are derived from this activity by the module. A
        // null from either provider throws here, before the presenter exists.
        final ChatDetailsView chatDetailsView = chatDetailsModule.provideChatDetailsView(this.activity);
        Preconditions.checkNotNull(chatDetailsView);
        final ChatDetailsIntentParams params = chatDetailsModule.provideChatDetailsIntentParams(this.activity);
        Preconditions.checkNotNull(params);
        final DataSourceProvider presenterSchedulers = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(presenterSchedulers);
        final ConnectivityMonitor connectivityMonitor = appComponent.connectivityProvider.get();
        chatDetailsActivity.presenter = new ChatDetailsPresenter(chatComponent, chatDetailsView, params, presenterSchedulers, connectivityMonitor);
    }

    /**
     * Document pulls get a DocumentsDirectory bound to the application Context and the
     * interactions reporter as eventTracker.
     */
    @Override
    public void onPullDocument(final BasePullDocument basePullDocument) {
        basePullDocument.dirProvider = new DocumentsDirectory(this.appComponent.getContext());
        basePullDocument.eventTracker = this.appComponent.interactionsProvider.get();
    }

    /**
     * Fills the onboarding screen: device info, voice preferences, a slide action bus, the welcome
     * flow and a SlideFactory built by createSlideFactory.
     */
    @Override
    public void attach(final OnboardingActivity onboardingActivity) {
        onboardingActivity.deviceInfo = this.appComponent.mhComponent();
        onboardingActivity.onboardingPreferences = this.appComponent.createVoicePreferences();
        // The interactions field receives a OnboardingTracker rather than the interactions reporter.
        onboardingActivity.interactions = this.createLoginHelper();
        onboardingActivity.fuxActionRouter = new SlideActionBus();
        onboardingActivity.onboardingModel = this.appComponent.createVoiceWelcomeFlow();
        onboardingActivity.slideFactory = this.createSlideFactory();
    }

    /**
     * Both fields are filled from the application component: settingsBarController from
     * remoteConfigProvider, and usersFilterNavigator from createCursorLoader().
     */
    @Override
    public void inject(final TimeSlotPickActivity timeSlotPickActivity) {
        timeSlotPickActivity.settingsBarController = this.appComponent.remoteConfigProvider.get();
        timeSlotPickActivity.usersFilterNavigator = this.appComponent.createCursorLoader();
    }

    /**
     * Both fields are filled by application component factories, createSettingsStore() and
     * createAutoCompleteAdapter(), one result each.
     */
    @Override
    public void initialize(final AppointmentAddressAutocompleteActivity appointmentAddressAutocompleteActivity) {
        appointmentAddressAutocompleteActivity.silentExceptionLogger = this.appComponent.createSettingsStore();
        appointmentAddressAutocompleteActivity.mapsConsentStateModel = this.appComponent.createAutoCompleteAdapter();
    }

    /**
     * The tags list receives only the collator provided by SingletonProviders.
     */
    @Override
    public void onTagsListReady(final TagsListActivity tagsListActivity) {
        tagsListActivity.collator = SingletonProviders.provideCollator(this.appComponent.singletonModule);
    }

    /**
     * The link dispatcher receives only the interactions reporter as its reporter.
     */
    @Override
    public void inject(final BaseLinkDispatcherActivity baseLinkDispatcherActivity) {
        baseLinkDispatcherActivity.reporter = this.appComponent.interactionsProvider.get();
    }

    /**
     * This screen receives only the Rx2 schedulers.
     */
    @Override
    public void injectSeldeVanSyncActivity(final SeldeVanSyncActivity seldeVanSyncActivity) {
        seldeVanSyncActivity.schedulers = SingletonProviders.provideRx2Schedulers(this.appComponent.singletonModule);
    }

    /**
     * Returns a new, enabled UiHelper on each call. Its interactions holder is bound to this
     * activity and the interactions reporter, and its result holder comes from the application
     * component.
     */
    public final UiHelper createUiHelper() {
        final UiHelper uiHelper = new UiHelper();
        uiHelper.enabled = true;
        final GatheringReporter interactions = this.appComponent.interactionsProvider.get();
        // The third argument, 1, is passed to ActivityInteractionsHolder unchanged.
        uiHelper.interactionsHolder = new ActivityInteractionsHolder(this.activity, interactions, 1);
        uiHelper.resultHolder = this.appComponent.resultHolderProvider.get();
        return uiHelper;
    }

    /**
     * Returns a new EmailBottomSheetItem with a fresh FragmentInjector. createBottomSheetPresenter
     * calls it four times: for the lead, contact and deal lists and for the communication list.
     */
    public final EmailBottomSheetItem createCallBottomSheetItem() {
        return new EmailBottomSheetItem(this.activity, new FragmentInjector());
    }

    /**
     * Returns a new InsertDocumentItem with the documents icon and the create-document string.
     * createBottomSheetPresenter calls it six times, once per list that offers a document entry.
     */
    public final InsertDocumentItem createDocumentBottomSheetItem() {
        return new InsertDocumentItem(this.activity, R.drawable.ic_material_documents_inverse, R.string.bottom_sheet_create_document);
    }

    /**
     * Combines the Rx2 schedulers, the content-change source, the ContentResolver, MicroOrm and
     * the direct permissions resolver into a new repository on each call. Only the deals picker
     * uses it.
     */
    public final DealEntitiesRepository createDealEntitiesRepository() {
        final DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(this.appComponent.singletonModule);
        final ContentChangeSource contactRepository = this.appComponent.getContactRepository();
        final ContentResolver contentResolver = this.appComponent.getContentResolver();
        final MicroOrm microOrm = SingletonProviders.provideMicroOrm(this.appComponent.singletonModule);
        final DirectPermissionsApi directPermissionsResolver = this.appComponent.directPermissionsResolverProvider.get();
        return new DealEntitiesRepository(contentResolver, directPermissionsResolver, microOrm, contactRepository, schedulers);
    }

    /**
     * Each detail screen gets a FAB controller bound to this activity with new ActionStub,
     * ActionPlaceholder and NoOpAction instances.
     */
    public final FabController createFabController() {
        return new FabController(this.activity, new ActionStub(), new ActionPlaceholder(), new ActionRegistry.NoOpAction());
    }

    /**
     * Uses the cached FragmentActivity, so repeated calls create separate controllers over the
     * same activity.
     */
    public final TabsController createTabsController() {
        return new TabsController(this.fragmentActivityProvider.get(), this.appComponent.interactionsProvider.get());
    }

    /**
     * Builds the ActionRegistry for the detail screens. Every sheet-style action gets its own
     * BottomSheetGridPresenter and item list, which makes seven presenters per call. The twenty
     * actions are passed in the order lead, contact and deal, followed by the deal, lead and
     * contact document actions.
     */
    public final ActionRegistry createBottomSheetPresenter() {
        final BottomSheetGridPresenter leadPresenter = this.createBottomSheetGridPresenter();
        final CreateCompanyItem leadAppointmentItem = new CreateCompanyItem(this.activity, R.drawable.ic_material_calendar_inverse, R.string.bottom_sheet_create_appointment);
        final AttachLeadDocumentItem leadRepositoryDocumentItem = new AttachLeadDocumentItem(this.activity, R.drawable.ic_material_documents_inverse, R.string.bottom_sheet_add_doc_from_repo);
        // The lead sheet has seven entries: note, task, insert document, the CreateCompanyItem
        // shown with the appointment icon and string, attach from repository, the email item, and
        // text message.
        final BottomSheetItemList.ActivityBottomSheetItem[] leadItems = {new CreateContactItem(this.activity, R.drawable.ic_material_notes_inverse, R.string.bottom_sheet_create_note),
                new InsertGenericItem(this.activity, R.drawable.ic_material_tasks_inverse, R.string.bottom_sheet_create_task), this.createDocumentBottomSheetItem(), leadAppointmentItem, leadRepositoryDocumentItem,
                this.createCallBottomSheetItem(), new CreateTextMessageItem(this.activity, new VoiceUserChecks())};
        final BottomSheetItemList.CreateActivityItemList leadItemList = new BottomSheetItemList.CreateActivityItemList(leadItems);
        final ActionRegistry.ListDealsAction leadCreateAction = new ActionRegistry.ListDealsAction(leadPresenter, leadItemList);
        final BottomSheetGridPresenter communicationPresenter = this.createBottomSheetGridPresenter();
        // The communication sheet has just two entries, the email item and a text-message item
        // with its own VoiceUserChecks.
        final BottomSheetItemList.ActivityBottomSheetItem[] communicationItems = {this.createCallBottomSheetItem(), new CreateTextMessageItem(this.activity, new VoiceUserChecks())};
        final BottomSheetItemList.CreateTextMessageItemList communicationItemList = new BottomSheetItemList.CreateTextMessageItemList(communicationItems);
        final ActionRegistry.ListLeadsAction leadCommunicationAction = new ActionRegistry.ListLeadsAction(communicationPresenter, communicationItemList);
        final ActionRegistry.CreateRecordAction leadInfoAction = new ActionRegistry.CreateRecordAction(this.activity);
        final ActionRegistry.CreateOrderAction leadNotesAction = new ActionRegistry.CreateOrderAction(this.activity);
        final ActionRegistry.CreateCallAction leadTasksAction = new ActionRegistry.CreateCallAction(this.activity);
        // ParticipantsAction is the only lead action that takes no activity.
        final ActionRegistry.ParticipantsAction leadEmptyAction = new ActionRegistry.ParticipantsAction();
        final BottomSheetGridPresenter contactPresenter = this.createBottomSheetGridPresenter();
        final CreatePersonItem contactCreateContactItem = new CreatePersonItem(this.activity, R.drawable.ic_material_contacts_inverse, R.string.bottom_sheet_create_contact);
        final CreateActivityItem contactCreateDealItem = new CreateActivityItem(this.activity, R.drawable.ic_material_deals_inverse, R.string.bottom_sheet_create_deal);
        final CreateDealItem contactAppointmentItem = new CreateDealItem(this.activity, R.drawable.ic_material_calendar_inverse, R.string.bottom_sheet_create_appointment);
        final AttachContactDocumentItem contactRepositoryDocumentItem = new AttachContactDocumentItem(this.activity, R.drawable.ic_material_documents_inverse, R.string.bottom_sheet_add_doc_from_repo);
        // The contact sheet has nine entries. It adds create-contact, create-deal and appointment
        // items to the note, task and document entries, and ends with the email and text-message
        // items.
        final BottomSheetItemList.ActivityBottomSheetItem[] contactItems = {new CreateContactItem(this.activity, R.drawable.ic_material_notes_inverse, R.string.bottom_sheet_create_note),
                new InsertGenericItem(this.activity, R.drawable.ic_material_tasks_inverse, R.string.bottom_sheet_create_task), this.createDocumentBottomSheetItem(), contactCreateContactItem, contactCreateDealItem,
                contactAppointmentItem, contactRepositoryDocumentItem, this.createCallBottomSheetItem(), new CreateTextMessageItem(this.activity, new VoiceUserChecks())};
        final BottomSheetItemList.CreatePersonItemList contactItemList = new BottomSheetItemList.CreatePersonItemList(contactItems);
        final ActionRegistry.ListCallsAction contactCreateAction = new ActionRegistry.ListCallsAction(contactPresenter, contactItemList);
        final ActionRegistry.CreateDealAction contactInfoAction = new ActionRegistry.CreateDealAction(this.activity);
        final ActionRegistry.CreateActivityAction contactNotesAction = new ActionRegistry.CreateActivityAction(this.activity);
        final ActionRegistry.PickPersonAction contactTasksAction = new ActionRegistry.PickPersonAction(this.activity);
        final ActionRegistry.PickChildCompanyAction contactDealsAction = new ActionRegistry.PickChildCompanyAction(this.activity);
        final BottomSheetGridPresenter dealPresenter = this.createBottomSheetGridPresenter();
        final PickContactItem dealCreateContactItem = new PickContactItem(this.activity, R.drawable.ic_material_contacts_inverse, R.string.bottom_sheet_create_contact);
        final CreateDealItem dealAppointmentItem = new CreateDealItem(this.activity, R.drawable.ic_material_calendar_inverse, R.string.bottom_sheet_create_appointment);
        final AttachDealDocumentItem dealRepositoryDocumentItem = new AttachDealDocumentItem(this.activity, R.drawable.ic_material_documents_inverse, R.string.bottom_sheet_add_doc_from_repo);
        // The deal sheet has eight entries. It ends with a planned-revenue item instead of a
        // text-message item, and it puts the contact picker before the document entry.
        final BottomSheetItemList.ActivityBottomSheetItem[] dealItems = {new CreateContactItem(this.activity, R.drawable.ic_material_notes_inverse, R.string.bottom_sheet_create_note),
                new InsertGenericItem(this.activity, R.drawable.ic_material_tasks_inverse, R.string.bottom_sheet_create_task), dealCreateContactItem, this.createDocumentBottomSheetItem(), dealAppointmentItem,
                dealRepositoryDocumentItem, this.createCallBottomSheetItem(), new CreateOpportunityItem(this.activity, R.drawable.ic_material_booking_inverse, R.string.bottom_sheet_planned_revenue)};
        final BottomSheetItemList.CreateDealItemList dealItemList = new BottomSheetItemList.CreateDealItemList(dealItems);
        final ActionRegistry.ListNotesAction dealCreateAction = new ActionRegistry.ListNotesAction(dealPresenter, dealItemList);
        final app.features.BooleanMetadataStorer betaFlags = this.appComponent.betaFlagsProvider.get();
        // Only the deal info action also reads the beta flags, taken from betaFlagsProvider at
        // build time.
        final ActionRegistry.PickProductAction dealInfoAction = new ActionRegistry.PickProductAction(this.activity, betaFlags);
        final ActionRegistry.PickContactAction dealNotesAction = new ActionRegistry.PickContactAction(this.activity);
        final ActionRegistry.CreateItemAction dealTasksAction = new ActionRegistry.CreateItemAction(this.activity);
        final ActionRegistry.RefreshEmailsAction dealContactsAction = new ActionRegistry.RefreshEmailsAction(this.activity);
        final ActionRegistry.CreateNoteAction dealProductsAction = new ActionRegistry.CreateNoteAction(this.activity);
        final BottomSheetGridPresenter dealDocumentPresenter = this.createBottomSheetGridPresenter();
        // The three document sheets each list the entity-specific "attach from repository" item
        // first, then the generic insert-document item.
        final BottomSheetItemList.ActivityBottomSheetItem[] dealDocumentItems = {new AttachDealDocumentItem(this.activity, R.drawable.ic_material_documents_inverse,
                R.string.bottom_sheet_add_doc_from_repo), this.createDocumentBottomSheetItem()};
        final BottomSheetItemList.CreateDocumentItemList dealDocumentItemList = new BottomSheetItemList.CreateDocumentItemList(dealDocumentItems);
        final ActionRegistry.ListTasksAction dealDocumentAction = new ActionRegistry.ListTasksAction(dealDocumentPresenter, dealDocumentItemList);
        final BottomSheetGridPresenter leadDocumentPresenter = this.createBottomSheetGridPresenter();
        final BottomSheetItemList.ActivityBottomSheetItem[] leadDocumentItems = {new AttachLeadDocumentItem(this.activity, R.drawable.ic_material_documents_inverse,
                R.string.bottom_sheet_add_doc_from_repo), this.createDocumentBottomSheetItem()};
        final BottomSheetItemList.CreateCompanyItemList leadDocumentItemList = new BottomSheetItemList.CreateCompanyItemList(leadDocumentItems);
        final ActionRegistry.ListEmailsAction leadDocumentAction = new ActionRegistry.ListEmailsAction(leadDocumentPresenter, leadDocumentItemList);
        final BottomSheetGridPresenter contactDocumentPresenter = this.createBottomSheetGridPresenter();
        final BottomSheetItemList.ActivityBottomSheetItem[] contactDocumentItems = {new AttachContactDocumentItem(this.activity, R.drawable.ic_material_documents_inverse,
                R.string.bottom_sheet_add_doc_from_repo), this.createDocumentBottomSheetItem()};
        final BottomSheetItemList.AttachContactItemList contactDocumentItemList = new BottomSheetItemList.AttachContactItemList(contactDocumentItems);
        final ActionRegistry.ListMeetingsAction contactDocumentAction = new ActionRegistry.ListMeetingsAction(contactDocumentPresenter, contactDocumentItemList);
        // ActionRegistry takes its actions by position. Any new action must be inserted at the
        // matching constructor parameter and not appended at the end.
        return new ActionRegistry(leadCreateAction, leadCommunicationAction, leadInfoAction, leadNotesAction, leadTasksAction, leadEmptyAction,
                contactCreateAction, contactInfoAction, contactNotesAction, contactTasksAction, contactDealsAction,
                dealCreateAction, dealInfoAction, dealNotesAction, dealTasksAction, dealContactsAction, dealProductsAction,
                dealDocumentAction, leadDocumentAction, contactDocumentAction);
    }

    /**
     * Builds the onboarding slides from five collaborators. The voice permission handler and the
     * call-logging effect handler each get their own snackbar presenter and OnboardingTracker,
     * because createNotesGateway and createLoginHelper build new objects per call. Both handlers
     * share the cached FragmentActivity.
     */
    public final SlideFactory createSlideFactory() {
        final ApplicationComponentImpl appComponent = this.appComponent;
        return new SlideFactory(new VoiceStateProvider(appComponent.voiceSettings(), appComponent.voicePermissions()),
                new VoicePermissionActionHandler(this.fragmentActivityProvider.get(), appComponent.voiceSettings(), appComponent.voicePermissions(), this.createNotesGateway(), appComponent.runtimePermissionsProvider.get(), this.createLoginHelper()),
                new CallLoggingStateLoader(appComponent.getContext(), appComponent.callLogSettings()),
                new CallLoggingEffectHandler(this.fragmentActivityProvider.get(), appComponent.callLogSettings(), this.createNotesGateway(), appComponent.runtimePermissionsProvider.get(), this.createLoginHelper(), appComponent.callLogSyncScheduler()),
                new MapsSlideContext(appComponent.getContext(), appComponent.createAutoCompleteAdapter(), appComponent.preferencesProvider.get()));
    }

    /**
     * Chains FragmentActivityHost, then the module's ScreenHost, then
     * FragmentLoaderObservableFactory, then the module's final factory. A null at either module
     * step throws NullPointerException, and the method never returns null.
     */
    public final LoaderObservableFactory createLoaderObservablesFactory() {
        final FragmentActivity fragmentActivity = this.fragmentActivityProvider.get();
        final FragmentActivityHost fragmentActivityHost = new FragmentActivityHost(fragmentActivity);
        final BaseDetailsActivityWithTabsModule baseDetailsModule = this.baseDetailsModule;
        final ScreenHost screenHost = baseDetailsModule.providesContextHost(fragmentActivityHost);
        Preconditions.checkNotNull(screenHost);
        final LoaderObservableFactory loaderObservableFactory = baseDetailsModule.provideLoaderObservablesFactory(new FragmentLoaderObservableFactory(screenHost));
        Preconditions.checkNotNull(loaderObservableFactory);
        return loaderObservableFactory;
    }

    /**
     * Returns a new OnboardingTracker over this activity and the interactions reporter. The
     * onboarding screen stores it in its interactions field.
     */
    public final OnboardingTracker createLoginHelper() {
        return new OnboardingTracker(this.activity, this.appComponent.interactionsProvider.get());
    }

    /**
     * Builds a new fetcher for each presenter, over the app's one voice client.
     */
    private BlockedUserDialogPresenter createPresenter() {
        // The fetcher combines the voice flags queue, the phone call state monitor and the voice
        // client returned by createVoiceClient. The call handler comes from voice2Module and must
        // not be null.
        final FragmentActivity fragmentActivity = this.fragmentActivityProvider.get();
        final CallQueue voiceFlags = this.appComponent.voiceFlagsProvider.get();
        final PhoneCallStateMonitor telephony = this.appComponent.telephonyProvider.get();
        final VoiceClient voiceClient = ApplicationComponentImpl.createVoiceClient(this.appComponent);
        final CachedFetcher cachedFetcher = new CachedFetcher(voiceFlags, telephony, voiceClient);
        final VoiceManager voiceManager = this.appComponent.voiceManagerProvider.get();
        final CallHandler callHandler = this.appComponent.voice2Module.provideCallWithVoice(voiceManager);
        Preconditions.checkNotNull(callHandler);
        final Analytics analytics = this.appComponent.analyticsProvider.get();
        return new BlockedUserDialogPresenter(fragmentActivity, cachedFetcher, callHandler, analytics, new VoiceUserChecks());
    }

    /**
     * Each call builds a new BlockedUserDialogPresenter through createPresenter, so two launchers
     * never share a dialog presenter.
     */
    public final PhoneActionLauncher createInvitableResolver() {
        return new PhoneActionLauncher(this.activity, this.createPresenter(), this.appComponent.interactionsProvider.get());
    }

    /**
     * Pairs this activity with the analytics provider's instance, so sharing is tracked per
     * screen.
     */
    public final ShareTextHolder createShareTextHolder() {
        return new ShareTextHolder(this.activity, this.appComponent.analyticsProvider.get());
    }

    /**
     * The sync controller reads through the application ContentResolver on the Rx2 schedulers and
     * watches the content-change source for updates.
     */
    public final SyncController createSyncController() {
        final ContentChangeSource contactRepository = this.appComponent.getContactRepository();
        final ContentResolver contentResolver = this.appComponent.getContentResolver();
        final DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(this.appComponent.singletonModule);
        return new SyncController(contentResolver, schedulers, contactRepository);
    }

    /**
     * Each call returns a new grid presenter bound to this activity. createBottomSheetPresenter
     * and the dashboard depend on that to keep one presenter per sheet.
     */
    public final BottomSheetGridPresenter createBottomSheetGridPresenter() {
        return new BottomSheetGridPresenter(this.activity);
    }

    /**
     * Bound to the application Context and the connectivity monitor. createNotesGateway builds its
     * own CrossProcessSyncStorage from the activity and network stats instead.
     */
    public final CrossProcessSyncStorage createCrossProcessSyncStorage() {
        return new CrossProcessSyncStorage(this.appComponent.getContext(), this.appComponent.connectivityProvider.get());
    }

    /**
     * Builds the sync-status pipeline for detail screens. A new loader factory and MicroOrm feed
     * SyncStatusSource, the module turns that into a RecordLoader, and SyncStatusUseCase adds the
     * hybrid cache and interactions. The module then wraps the use case as a RecordLoaderFactory.
     */
    public final ChangesProcessingContext createChangesProcessingContext() {
        final LoaderObservableFactory loaderObservableFactory = this.createLoaderObservablesFactory();
        final MicroOrm microOrm = SingletonProviders.provideMicroOrm(this.appComponent.singletonModule);
        final SyncStatusSource syncStatusSource = new SyncStatusSource(loaderObservableFactory, microOrm);
        final BaseDetailsActivityWithTabsModule baseDetailsModule = this.baseDetailsModule;
        final RecordLoader notSyncedObjectsFetcher = baseDetailsModule.provideNotSyncedObjectsFetcher(syncStatusSource);
        Preconditions.checkNotNull(notSyncedObjectsFetcher);
        final SyncPostObserver hybridCache = this.appComponent.hybridCacheProvider.get();
        final GatheringReporter interactions = this.appComponent.interactionsProvider.get();
        final FragmentInjector fragmentInjector = new FragmentInjector();
        final RecordLoaderFactory objectSyncStatusFetcher = baseDetailsModule.provideObjectSyncStatusFetcher(new SyncStatusUseCase(notSyncedObjectsFetcher, hybridCache, interactions, fragmentInjector));
        Preconditions.checkNotNull(objectSyncStatusFetcher);
        // This pipeline uses provideRxSchedulers, which returns RxSchedulers, rather than the Rx2
        // DataSourceProvider used by the other helpers.
        final RxSchedulers dataSourceProvider = SingletonProviders.provideRxSchedulers(this.appComponent.singletonModule);
        final SyncCheck syncAnalytics = this.appComponent.getAnalytics();
        return new ChangesProcessingContext(objectSyncStatusFetcher, dataSourceProvider, syncAnalytics);
    }

    /**
     * Wraps a new CrossProcessSyncStorage built from this activity and the network stats holder in
     * a RuntimePermissionsSnackbarPresenter. A new pair is built on every call.
     */
    public final RuntimePermissionsSnackbarPresenter createNotesGateway() {
        final InteractionsHolder networkStats = ApplicationComponentImpl.createNetworkStats(this.appComponent);
        return new RuntimePermissionsSnackbarPresenter(new CrossProcessSyncStorage(this.activity, networkStats));
    }

    /**
     * Returns a new GlobalAddLauncher for this activity on each call. The dashboard calls it nine
     * times, so no two of its items share a launcher.
     */
    public final GlobalAddLauncher createDashboardCardFactory() {
        return new GlobalAddLauncher(this.activity, this.appComponent.interactionsProvider.get());
    }


    public static final class Flags
    {
        public static final int NO_FLAGS = 0;
    }
}
