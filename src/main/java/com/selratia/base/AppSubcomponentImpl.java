/*
 * Supplies the view models of an activity-retained scope on demand. The constructor creates twelve
 * SwitchingProvider objects, each holding the application component, this object and a fixed id
 * from 0 to 11. getHiltViewModelMap publishes them under view model class names, and a provider's
 * get switches on its id to assemble one view model from application-component services and newly
 * built helpers. The providers are not wrapped in any caching layer, so every get builds a new
 * view model and new helper objects. createAuthenticationManager and buildInteractionDependencies
 * assemble dependency bundles that more than one case uses.
 */
package com.selratia.base;

import kotlin.jvm.internal.Intrinsics;
import account.AccountSyncer;
import account.EnvironmentStore;
import account.QueryParams;
import analytics.Analytics;
import analytics.RemoteConfigRepository;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import api.ApiClient;
import network.RequestClient;

import app.account.UserClient;
import app.account.DependencyHolder;
import app.engage.SyncPostObserver;
import callbacks.IndexedConsumer;
import app.notes.filters.FilterRepository;
import app.notes.filters.TagComparators;

import com.selratia.base.auth.AuthenticatorDependencies;
import com.selratia.base.auth.FailedAuthenticationTracker;
import com.selratia.base.auth.sku.AccountSetupUseCase;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.provider.migrations.MigrationDependencies;
import com.selratia.base.seeker.intents.SearchIntentDependencies;
import com.selratia.base.sync.SyncTriggerHolder;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStatusHandler;
import com.selratia.base.telephony.TelephonyDependencies;
import com.selratia.base.ui.notes.details.ActivitiesRepository;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanViewModel;
import com.selratia.base.ui.voice.CallFetcher;
import com.selratia.base.util.RangeSource;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.ForegroundDetector;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.zendesk.toolkit.android.signin.ZendeskAuth;

import app.sync4.CrossProcessSyncStorage;
import app.currency2.CurrencyChangeDependencies;
import app.currency2.CurrencyChangeRemote;
import app.currency2.CurrencyNameResolver;
import app.currency2.CurrencySyncSource;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import app.http.BaseRequestDecorator;
import defaults.AuthDefaults;
import app.injection.SingletonProviders;
import app.analytics.GatheringReporter;
import app.seldevan.SeldeVanDependencies;
import telephony.overlay.CallLoggingPreferences;
import telephony.overlay.CallOverlayPermissionView;
import app.session.TaskTracker;
import app.obnotro.ObnoTroApi;
import app.obnotro.SyncDataStore;
import app.api.ApiEndpoints;
import app.voice.VoicePreferences;
import app.shared.DataHolder2;
import app.onboarding.VoiceConfigStore;
import tasks.IndexedCallable;
import app.crashreport.SettingsStore;
import animation.listeners.ViewUtils;

import java.text.Collator;

/**
 * The two map methods below are its overrides of BaseViewModelFactory; the provider fields are
 * public and final, set once by the constructor and never reassigned.
 */
public final class AppSubcomponentImpl extends BaseViewModelFactory {
   /**
    * Each field below is the provider for one view model; the field order matches the ids 0 to 11
    * given in the constructor, so a field's case label in SwitchingProvider.get is its position
    * counting from zero.
    */
   public final SwitchingProvider authProvider;

   public final SwitchingProvider voiceProvider;

   public final SwitchingProvider currencySettingsProvider;

   public final SwitchingProvider appointmentsViewProvider;

   public final SwitchingProvider detailsProvider;

   public final SwitchingProvider loginProvider;

   public final SwitchingProvider settingsProvider;

   public final SwitchingProvider privacyPolicyProvider;

   public final SwitchingProvider customFieldsProvider;

   public final SwitchingProvider onlineSeldeVanProvider;

   public final SwitchingProvider searchProvider;

   public final SwitchingProvider telephonyProvider;

   /**
    * Read by both helper methods and by the provider cases; each SwitchingProvider receives this
    * same object as its own appComponent, so inside a case appComponent and
    * appSubcomponentImpl.appComponent refer to one component.
    */
   public final ApplicationComponentImpl appComponent;

   /**
    * retainedComponent is accepted but not kept. The providers receive this object before the
    * constructor finishes, which works because a provider does nothing until get is called.
    */
   public AppSubcomponentImpl(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl retainedComponent) {

    this.appComponent = appComponent;


      // An id must agree in three places: the case label in SwitchingProvider.get, the field it is
      // stored in, and the key that field is published under in getHiltViewModelMap; for example
      // id 9 builds OnlineSeldeVanViewModel, lives in onlineSeldeVanProvider and is keyed by that
      // view model's class name.
      this.authProvider = new SwitchingProvider<>(appComponent, this, 0);
      this.voiceProvider = new SwitchingProvider<>(appComponent, this, 1);
      this.currencySettingsProvider = new SwitchingProvider<>(appComponent, this, 2);
      this.appointmentsViewProvider = new SwitchingProvider<>(appComponent, this, 3);
      this.detailsProvider = new SwitchingProvider<>(appComponent, this, 4);
      this.loginProvider = new SwitchingProvider<>(appComponent, this, 5);
      this.settingsProvider = new SwitchingProvider<>(appComponent, this, 6);
      this.privacyPolicyProvider = new SwitchingProvider<>(appComponent, this, 7);
      this.customFieldsProvider = new SwitchingProvider<>(appComponent, this, 8);
      this.onlineSeldeVanProvider = new SwitchingProvider<>(appComponent, this, 9);
      this.searchProvider = new SwitchingProvider<>(appComponent, this, 10);
      this.telephonyProvider = new SwitchingProvider<>(appComponent, this, 11);
  }

  /**
   * Builds the QueryParams shared by the online lead conversion and search view models. Every call
   * constructs new ObnoTroApi, SyncTracer, SyncDataStore and InversePermissionSource objects,
   * so the two view models never share these instances.
   */
  public static QueryParams buildInteractionDependencies(
      AppSubcomponentImpl appSubcomponentImpl) {

    // Only the application component of the argument is read; cases 9 and 10 pass their stored
    // appSubcomponentImpl.
    ApplicationComponentImpl appComponent1 = appSubcomponentImpl.appComponent;
    Context context = appComponent1.getContext();
    ContentResolver resolver = appComponent1.getContentResolver();
    // First of the four parts later stored in permissionSource, built from the application context
    // and content resolver.
    SearchIntentDependencies searchIntentDependencies = new SearchIntentDependencies(context, resolver);
    ForegroundDetector foregroundDetector = ApplicationComponentImpl.createForegroundDetector(appComponent1);
    ApiEndpoints requestInterceptor = appComponent1.createRequestInterceptor();
    ApiClient apiClient = appComponent1.createSessionTracker();
    SingletonModule singletonModule = appComponent1.singletonModule;
    RangeSource connectionQualityStats = singletonModule.provideConnectionQualityStats();
    // The module result is passed to Preconditions.checkNotNullFromProvides before use, as every direct module call in this file
    // is, while the SingletonProviders helpers are used without that step.
    dagger.internal.Preconditions.checkNotNullFromProvides(connectionQualityStats);
    // The sync API combines the foreground detector, the request interceptor and session tracker
    // from the application component, and the checked connection quality stats; a new one is made
    // on each call of this method.
    ObnoTroApi syncApi = new ObnoTroApi(foregroundDetector, requestInterceptor, apiClient, connectionQualityStats);
    // The interactions provider is asked twice, here for permissionSource and again further down
    // for the QueryParams itself; whether both calls return one reporter depends on that provider.
    GatheringReporter interactions = appComponent1.interactionsProvider.get();
    ContentResolver resolver1 = appComponent1.getContentResolver();
    com.google.firebase.perf.FirebasePerformance firebasePerformance = singletonModule.provideFirebasePerformance();
    dagger.internal.Preconditions.checkNotNullFromProvides(firebasePerformance);
    SharedPreferences preferences = appComponent1.getPreferences();
    // SyncTracer is given Firebase Performance and the app preferences, and SyncDataStore wraps it
    // together with a second content resolver lookup; the tracer is passed only to the data store.
    SyncTracer syncTracer = new SyncTracer(firebasePerformance, preferences);
    SyncDataStore dataStore = new SyncDataStore(resolver1, syncTracer);
    // Kotlin's parameter check throws if the provider returned null, so a missing reporter fails
    // here, before permissionSource is assembled.
    Intrinsics.checkNotNullParameter(interactions, "interactions");
    // InversePermissionSource is created empty and then filled through its four public fields, in
    // the order search intents, sync API, interactions, data store.
    InversePermissionSource permissionSource = new InversePermissionSource();
    permissionSource.first = searchIntentDependencies;
    permissionSource.second = syncApi;
    permissionSource.third = interactions;
    permissionSource.fourth = dataStore;
    GatheringReporter interactions1 = appComponent1.interactionsProvider.get();
    SyncForcer syncController = appComponent1.getSyncController();
    TaskTracker recorder = appComponent1.recordingProvider.get();
    DataSourceProvider rx2Schedulers = singletonModule.provideRx2Schedulers();
    dagger.internal.Preconditions.checkNotNullFromProvides(rx2Schedulers);
    // The trailing 4 is passed unchanged.
    return new QueryParams(permissionSource, interactions1, syncController, recorder, rx2Schedulers, 4);
  }

  // Keys are the class names of the view models.
  @Override
  public final java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    // Expected size 12 matches the twelve put calls below. A new immutable map is built on every
    // call, and buildOrThrow throws IllegalArgumentException if any key is put twice, so each
    // class name must appear only once.
    com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(12);
    // Each value is the provider itself, not a view model, so a view model is only constructed
    // when a caller invokes get on its entry.
    builder.put("com.selratia.base.auth.AccountCreationViewModel", this.authProvider);
    builder.put("callsummary.CallSummaryViewModel", this.voiceProvider);
    builder.put("com.selratia.base.ui.settings.currency.CurrencyChangeViewModel", this.currencySettingsProvider);
    builder.put("com.selratia.base.ui.appointments.view.GoogleAccountsViewModel", this.appointmentsViewProvider);
    builder.put("com.selratia.base.ui.details.DetailsSyncViewModel", this.detailsProvider);
    builder.put("app.account.SkuViewModel", this.loginProvider);
    builder.put("app.maps.consent.ConsentViewModel", this.settingsProvider);
    builder.put("com.selratia.base.maps.consent.privacypolicy.viewpager.PrivacyPolicyViewModel", this.privacyPolicyProvider);
    builder.put("app.notes.filters.NoteFiltersViewModel", this.customFieldsProvider);
    // Unlike the other keys, this one is the full readable class name, matching the
    // OnlineSeldeVanViewModel import.
    builder.put("com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanViewModel", this.onlineSeldeVanProvider);
    builder.put("com.selratia.base.ui.search.SearchViewModel", this.searchProvider);
    builder.put("conversation.NewConversationViewModel", this.telephonyProvider);
    ImmutableMap map = builder.buildOrThrow();
    return map;
  }

  @Override
  public final java.util.Map<String, Object> getHiltViewModelAssistedMap() {
    // The assisted map is always empty; every view model of this component is reached through
    // getHiltViewModelMap instead.
    return ImmutableMap.of();
  }

  /**
   * Assembles the authentication dependencies used by the account creation view model (id 0) and
   * by the account setup use case (id 5). Each call makes a new AccountSyncer,
   * FailedAuthenticationTracker, QueryParams and AuthDefaults, so the two cases never share them;
   * the account manager and session UUID provider come from the singleton module and are
   * null-checked.
   */
  public final AuthenticatorDependencies createAuthenticationManager() {
    ApplicationComponentImpl appComponent1 = appComponent;
    Context context = appComponent1.getContext();
    SingletonModule singletonModule = appComponent1.singletonModule;
    AccountManager accountManager = singletonModule.provideAccountManager(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(accountManager);
    SyncTriggerHolder sessionUuidProvider = singletonModule.provideSessionUuidProvider();
    dagger.internal.Preconditions.checkNotNullFromProvides(sessionUuidProvider);
    Context context1 = appComponent1.getContext();
    MigrationDependencies migrationDependencies = new MigrationDependencies(context1);
    ContentResolver resolver = appComponent1.getContentResolver();
    SharedPreferences preferences = appComponent1.getPreferences();
    Context context2 = appComponent1.getContext();
    AccountSyncer accountSyncer = new AccountSyncer(migrationDependencies, resolver, preferences, context2);
    Analytics analytics = appComponent1.analyticsProvider.get();
    RemoteConfigRepository processor = appComponent1.processorProvider.get();
    Context context3 = appComponent1.getContext();
    SettingsStore uuidProvider = appComponent1.createUuidProvider();
    // Case 5 builds a tracker the same way, so it ends up with two separate trackers: one inside
    // the AuthenticatorDependencies from this method and one passed directly to
    // AccountSetupUseCase.
    FailedAuthenticationTracker failedAuthenticationTracker = new FailedAuthenticationTracker(context3, uuidProvider);
    Context context4 = appComponent1.getContext();
    CallLoggingPreferences permissionChecker = appComponent1.callLogSettings();
    VoicePreferences sessionStore = appComponent1.sessionStore();
    VoiceConfigStore sharedState = appComponent1.sharedState();
    CallOverlayPermissionView permissionRequestHandler = appComponent1.permissionRequestHandler();
    // Same QueryParams class as in buildInteractionDependencies but with a different constructor
    // argument list; the trailing 0 is passed unchanged.
    QueryParams queryParams = new QueryParams(context4, permissionChecker, sessionStore, sharedState, permissionRequestHandler, 0);
    AuthDefaults authDefaults = new AuthDefaults();
    return new AuthenticatorDependencies(accountManager, sessionUuidProvider, accountSyncer, analytics, processor, failedAuthenticationTracker, queryParams, authDefaults);
  }

  /**
   * A Dagger provider that builds one view model per get; the id fixed at construction chooses the
   * branch, and both component references are used to reach application services and the two
   * helper methods.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final ApplicationComponentImpl appComponent;

    public final AppSubcomponentImpl appSubcomponentImpl;

    /**
     * Fixed for the provider's lifetime; the constructor does not reject values outside 0 to 11,
     * so such a value only fails once get is called.
     */
    public final int id;

    public SwitchingProvider(ApplicationComponentImpl appComponent,
        AppSubcomponentImpl appSubcomponentImpl, int id) {
      this.appComponent = appComponent;
      this.appSubcomponentImpl = appSubcomponentImpl;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Every branch builds new objects on each call; the cast to T is unchecked and erased, so no
      // type check happens here.
      switch (id) {

        case 0:
        // com.selratia.base.auth.d 
        {
          // The authentication dependencies come from the shared helper, so this view model gets
          // its own AccountSyncer and failure tracker on every get.
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
          AuthenticatorDependencies authenticationManager = appSubcomponentImpl.createAuthenticationManager();
          return (T)new com.selratia.base.auth.AccountCreationViewModel(
            rx2Schedulers, authenticationManager
          );
        } 

        case 1:
        // ei.m 
        {
          ApplicationComponentImpl appComponent1 = appSubcomponentImpl.appComponent;
          // CallFetcher bundles a request interceptor, a session tracker and the schedulers; the
          // view model receives it together with the interactions reporter.
          ApiEndpoints requestInterceptor = appComponent1.createRequestInterceptor();
          ApiClient apiClient = appComponent1.createSessionTracker();
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(appComponent1.singletonModule);
          CallFetcher callFetcher = new CallFetcher(requestInterceptor, apiClient, rx2Schedulers);
          GatheringReporter interactions = appComponent.interactionsProvider.get();
          return (T)new callsummary.CallSummaryViewModel(
            callFetcher, interactions
          );
        } 

        case 2:
        // com.selratia.base.ui.settings.currency.f 
        {
          ApplicationComponentImpl appComponent1 = appSubcomponentImpl.appComponent;
          Context context = appComponent1.getContext();
          CurrencyNameResolver currencyNameResolver = new CurrencyNameResolver(context);
          Collator collator = SingletonProviders.provideCollator(appComponent1.singletonModule);
          // The holder and the comparator reference each other: first is set to the name resolver
          // before the comparator is constructed, and the comparator is handed the very holder it
          // is then stored in as second.
          DataHolder2 nameComparator = new DataHolder2();
          nameComparator.first = currencyNameResolver;
          nameComparator.second = new com.selratia.base.filtering2.filter_ui_parts_providers.LocalizedNameComparator(nameComparator, collator);
          // Two scheduler lookups are made in this case: this one goes to the view model, and the
          // checked one below goes into CurrencyChangeDependencies.
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
          ApplicationComponentImpl appComponent2 = appSubcomponentImpl.appComponent;
          ContentChangeSource contactRepository = appComponent2.getContactRepository();
          SingletonModule singletonModule = appComponent2.singletonModule;
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singletonModule);
          ContentResolver resolver = appComponent2.getContentResolver();
          DataSourceProvider rx2Schedulers1 = singletonModule.provideRx2Schedulers();
          dagger.internal.Preconditions.checkNotNullFromProvides(rx2Schedulers1);
          CurrencyChangeDependencies currencyChangeDependencies = new CurrencyChangeDependencies(contactRepository, microOrm, resolver, rx2Schedulers1);
          ApiClient apiClient = appComponent2.createSessionTracker();
          ApiEndpoints requestInterceptor = appComponent2.createRequestInterceptor();
          Gson gson = SingletonProviders.provideGson(appComponent2.singletonModule);
          // The remote side pairs Gson with a request interceptor and session tracker;
          // CurrencySyncSource then combines it with the resolver and the connectivity monitor.
          CurrencyChangeRemote currencyChangeRemote = new CurrencyChangeRemote(gson, requestInterceptor, apiClient);
          ContentResolver resolver1 = appComponent2.getContentResolver();
          ConnectivityMonitor connectivity = appComponent2.connectivityProvider.get();
          CurrencySyncSource currencySyncSource = new CurrencySyncSource(currencyChangeRemote, resolver1, connectivity);
          // Connectivity is asked for again for the view model itself; whether both calls return
          // one monitor depends on connectivityProvider.
          ConnectivityMonitor connectivityMonitor = appComponent.connectivityProvider.get();
          return (T)new com.selratia.base.ui.settings.currency.CurrencyChangeViewModel(
            nameComparator, rx2Schedulers, currencyChangeDependencies, currencySyncSource, connectivityMonitor
          );
        } 

        case 3:
        // com.selratia.base.ui.appointments.view.f 
        {
          // This view model takes no constructor arguments, so nothing is read from either
          // component.
          return (T)new com.selratia.base.ui.appointments.view.GoogleAccountsViewModel(
          );
        } 

        case 4:
        // com.selratia.base.ui.details.k 
        {
          // No helper objects are built in this case; all six arguments come straight from the
          // application component.
          SyncForcer syncController = appComponent.getSyncController();
          SyncStatusHandler syncStatusHandler = appComponent.syncDispatcherProvider.get();
          SyncPostObserver hybridCacheManager = appComponent.hybridCacheProvider.get();
          SingletonModule singletonModule = appComponent.singletonModule;
          org.chalup.microorm.MicroOrm microOrm = SingletonProviders.provideMicroOrm(singletonModule);
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(singletonModule);
          ContentResolver resolver = appComponent.getContentResolver();
          return (T)new com.selratia.base.ui.details.DetailsSyncViewModel(
            syncController, syncStatusHandler, hybridCacheManager, microOrm, rx2Schedulers, resolver
          );
        } 

        case 5:
        // c4.b 
        {
          ApplicationComponentImpl appComponent1 = appSubcomponentImpl.appComponent;
          // Each okHttp handle is taken from the provider through dagger.internal.DoubleCheck.a, and two unauthorized
          // API clients are built, one for AuthApi and one for AccountSetupUseCase.
          dagger.Lazy okHttp = dagger.internal.DoubleCheck.lazy(appComponent1.okHttpProvider);
          Context context = appComponent1.getContext();
          BaseRequestDecorator requestDecorator = new BaseRequestDecorator(context);
          SingletonModule singletonModule = appComponent1.singletonModule;
          // DoubleCheck.lazy makes okHttpProvider be asked only when the Lazy's get is first
          // called, and that Lazy then keeps the value; because a second Lazy is made below, each
          // unauthorized client has its own cached handle.
          ApiClient authApiClient = singletonModule.provideUnauthorizedApiClient(okHttp, requestDecorator);
          dagger.internal.Preconditions.checkNotNullFromProvides(authApiClient);
          ApiEndpoints requestInterceptor = appComponent1.createRequestInterceptor();
          Gson gson = SingletonProviders.provideGson(singletonModule);
          UserClient authApi = new UserClient(gson, requestInterceptor, authApiClient);
          AuthenticatorDependencies authenticationManager = appSubcomponentImpl.createAuthenticationManager();
          ZendeskAuth commonZendeskAuth = singletonModule.provideZendeskAuth();
          dagger.internal.Preconditions.checkNotNullFromProvides(commonZendeskAuth);
          dagger.Lazy okHttp1 = dagger.internal.DoubleCheck.lazy(appComponent1.okHttpProvider);
          Context context1 = appComponent1.getContext();
          // The second unauthorized client gets its own Lazy and a new BaseRequestDecorator, so it
          // shares no wrapper objects with authApiClient.
          ApiClient unauthorizedApiClient = singletonModule.provideUnauthorizedApiClient(okHttp1, new BaseRequestDecorator(context1));
          dagger.internal.Preconditions.checkNotNullFromProvides(unauthorizedApiClient);
          EnvironmentStore environmentSwitcher = appComponent1.environmentStore();
          // The environment store is wrapped in a DependencyHolder before it reaches the use case.
          DependencyHolder environmentHolder = new DependencyHolder(environmentSwitcher);
          ApplicationComponentImpl appComponent2 = appSubcomponentImpl.appComponent;
          Context context2 = appComponent2.getContext();
          SettingsStore uuidProvider = appComponent2.createUuidProvider();
          FailedAuthenticationTracker failedAuthenticationTracker = new FailedAuthenticationTracker(context2, uuidProvider);
          Analytics analytics = appComponent1.analyticsProvider.get();
          ApiEndpoints requestInterceptor1 = appComponent1.createRequestInterceptor();
          // Gson is obtained twice in this case: through SingletonProviders for UserClient, and
          // directly from the module, null-checked, for the use case.
          Gson gson1 = singletonModule.provideGson();
          dagger.internal.Preconditions.checkNotNullFromProvides(gson1);
          AccountSetupUseCase accountSetupUseCase = new AccountSetupUseCase(authApi, authenticationManager, commonZendeskAuth,
                  unauthorizedApiClient, environmentHolder, failedAuthenticationTracker, analytics, requestInterceptor1, gson1);
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
          // SkuViewModel is built with its no-argument constructor and its fields are set here;
          // skuLiveData is assigned before subscribe so it is in place before any result can
          // arrive.
          app.account.SkuViewModel viewModel = new app.account.SkuViewModel();
          viewModel.skuLiveData = new androidx.lifecycle.MutableLiveData<>();
          IndexedCallable setupCallable = new IndexedCallable(1, accountSetupUseCase);
          // The setup call starts while the view model is being built: the callable wrapping
          // accountSetupUseCase is invoked on the secondary scheduler and its result is delivered
          // on the cache scheduler, so every get of this provider starts a new setup call. The
          // index arguments 1 and 6 are passed unchanged.
          io.reactivex.Single setup = new io.reactivex.internal.operators.single.SingleFromCallable(setupCallable).subscribeOn(rx2Schedulers.getSecondary()).observeOn(rx2Schedulers.getCache());
          IndexedConsumer resultConsumer = new IndexedConsumer(6, viewModel);
          RxUtils errorLogger = RxUtils.INSTANCE;
          // Success values go to resultConsumer, which holds the view model, and errors go to
          // RxUtils.INSTANCE.
          io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(resultConsumer, errorLogger);
          setup.subscribe(observer);
          // The observer is also the Disposable of the running call; storing it on the view model
          // gives the view model a handle to cancel that call.
          viewModel.subscription = observer;
          return (T)viewModel;
        } 

        case 6:
        // n7.c 
        {
          // Cases 6 and 7 each call createAutoCompleteAdapter separately; whether they receive one
          // shared state model depends on that method.
          app.consent.MapsConsentStateModel autoCompleteAdapter = appComponent.createAutoCompleteAdapter();
          Analytics analytics = appComponent.analyticsProvider.get();
          return (T)new app.maps.consent.ConsentViewModel(
            autoCompleteAdapter, analytics
          );
        } 

        case 7:
        // com.selratia.base.maps.consent.privacypolicy.viewpager.b 
        {
          // A new state object is created for each privacy policy view model.
          checks.Preconditions privacyPolicyState = new checks.Preconditions();
          app.consent.MapsConsentStateModel autoCompleteAdapter = appComponent.createAutoCompleteAdapter();
          Analytics analytics = appComponent.analyticsProvider.get();
          return (T)new com.selratia.base.maps.consent.privacypolicy.viewpager.PrivacyPolicyViewModel(
            privacyPolicyState, autoCompleteAdapter, analytics
          );
        } 

        case 8:
        // cf.i 
        {
          ApplicationComponentImpl appComponent1 = appSubcomponentImpl.appComponent;
          ContentChangeSource contactRepository = appComponent1.getContactRepository();
          ContentResolver resolver = appComponent1.getContentResolver();
          SingletonModule singletonModule = appComponent1.singletonModule;
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(singletonModule);
          // MicroOrm comes straight from the module with a null check here, while cases 2 and 4
          // get it through SingletonProviders.
          org.chalup.microorm.MicroOrm microOrm = singletonModule.provideMicroOrm();
          dagger.internal.Preconditions.checkNotNullFromProvides(microOrm);
          ActivitiesRepository activitiesRepository = new ActivitiesRepository(contactRepository,
                  resolver, microOrm, rx2Schedulers);
          // FilterRepository and TagComparators are built fresh, and the comparators use the
          // collator from the singleton module.
          FilterRepository filterRepository = new FilterRepository(
          );
          Collator collator = SingletonProviders.provideCollator(appSubcomponentImpl.appComponent.singletonModule);
          TagComparators tagComparators = new TagComparators(
            collator
          );
          // Schedulers are fetched twice in this case: one lookup goes into ActivitiesRepository
          // and this one is passed to the view model.
          DataSourceProvider rx2Schedulers1 = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
          return (T)new app.notes.filters.NoteFiltersViewModel(
            activitiesRepository, filterRepository, tagComparators, rx2Schedulers1
          );
        } 

        case 9:
        // com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineSeldeVanViewModel 
        {
          ApplicationComponentImpl appComponent1 = appSubcomponentImpl.appComponent;
          // CrossProcessSyncStorage is built from a session request factory and a request
          // interceptor, both obtained from the application component.
          RequestClient sessionRequestFactory = ApplicationComponentImpl.createSessionRequestFactory(appComponent1);
          ApiEndpoints requestInterceptor = appComponent1.createRequestInterceptor();
          CrossProcessSyncStorage storage = new CrossProcessSyncStorage(sessionRequestFactory, requestInterceptor);
          ViewUtils viewUtils = new ViewUtils(
          );
          // The interaction dependencies come from the shared static builder, so this view model
          // gets its own ObnoTroApi, SyncDataStore and related objects.
          QueryParams queryParams = buildInteractionDependencies(appSubcomponentImpl);
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
          ApplicationComponentImpl appComponent2 = appSubcomponentImpl.appComponent;
          ContentChangeSource contactRepository = appComponent2.getContactRepository();
          ContentResolver resolver = appComponent2.getContentResolver();
          DataSourceProvider rx2Schedulers1 = SingletonProviders.provideRx2Schedulers(appComponent2.singletonModule);
          // The cached fetcher takes the contact repository, the resolver and a second scheduler
          // lookup; the trailing 6 and false are passed unchanged.
          CachedFetcher keyContactFetcher = new CachedFetcher(contactRepository, resolver, rx2Schedulers1, 6, false);
          SeldeVanDependencies seldeVanDependencies = appComponent.getSyncStatus();
          return (T)new OnlineSeldeVanViewModel(
            storage, viewUtils, queryParams, rx2Schedulers, keyContactFetcher, seldeVanDependencies
          );
        } 

        case 10:
        // com.selratia.base.ui.search.c 
        {
          // Search needs only the bundle from the shared helper and the schedulers.
          QueryParams queryParams = buildInteractionDependencies(appSubcomponentImpl);
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
          return (T)new com.selratia.base.ui.search.SearchViewModel(
            queryParams, rx2Schedulers
          );
        } 

        case 11:
        // ig.q 
        {
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
          ApplicationComponentImpl appComponent1 = appSubcomponentImpl.appComponent;
          ContentResolver resolver = appComponent1.getContentResolver();
          // Schedulers are fetched twice here as well: this lookup goes into TelephonyDependencies
          // along with the resolver and contact repository, and the other goes to the view model.
          DataSourceProvider rx2Schedulers1 = SingletonProviders.provideRx2Schedulers(appComponent1.singletonModule);
          ContentChangeSource contactRepository = appComponent1.getContactRepository();
          TelephonyDependencies telephonyDependencies = new TelephonyDependencies(resolver, contactRepository,
                  rx2Schedulers1);
          return (T)new conversation.NewConversationViewModel(
            rx2Schedulers, telephonyDependencies
          );
        } 

        default:
        // An id outside 0 to 11 reaches this point and is reported with its value.
        throw new AssertionError(id);
      }
    }
  }

  public static final class KeyHolder {
    public static final int VALUE = 0;
  }
}
