/*
 * Assembles a PjSyncRunner's dependencies from the application component and a per-runner
 * SyncRunnerModule. injectRunner builds the whole object graph in one pass and writes each piece
 * into a runner field. The graph is a SyncRunner built from a post executor, event subscribers,
 * pipelines and a sync context, plus account checking, data gathering, scheduling and five
 * post-sync actions. Two cached providers share state across it: one cancellation token and one
 * AckSender per injector, each built by SwitchingProvider on its first get. createSyncContext
 * instead builds a new ObnoTroApi on every call, so the graph holds several distinct API objects.
 */
package com.selratia.base;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.selratia.base.api.model.EntityPair;
import com.selratia.base.api.model.SyncRunner;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncModule;
import com.google.gson.Gson;

public final class SyncRunnerInjector {
   public final ApplicationComponentImpl component;

   /**
    * Supplies per-runner values: interaction ids, the content provider client and the sync start
    * type. Each value is null-checked where it is used.
    */
   public final PjSyncRunner.SyncRunnerModule syncRunnerModule;

   /**
    * Yields one SyncCancellationToken per injector through dagger.internal.DoubleCheck.b. Every token pulled from it
    * while building a runner is therefore the same object, so cancelling it reaches the post
    * executor, subscribers, pipelines and the runner's syncStarter together.
    */
   public final dagger.internal.Provider<com.selratia.base.sync.SyncCancellationToken> syncStatusProvider;

   /**
    * Cached like syncStatusProvider, so ackSender, triggerAckSender and pipelineAckSender in
    * injectRunner are one AckSender. SwitchingProvider case 1 builds it on the first get.
    */
   public final dagger.internal.Provider<app.obnotro.AckSender> syncHelperProvider;

   public SyncRunnerInjector(ApplicationComponentImpl component, PjSyncRunner.SyncRunnerModule syncRunnerModule) {
      this.component = component;
      this.syncRunnerModule = syncRunnerModule;

      // Both wrappers are lazy. SwitchingProvider.get first runs on a later get, by which time
      // syncRunnerModule, which case 1 reads, is already assigned above.
      this.syncStatusProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.selratia.base.sync.SyncCancellationToken>(component, SyncRunnerInjector.this, 0));
      this.syncHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<app.obnotro.AckSender>(component, SyncRunnerInjector.this, 1));
   }

   /**
    * Creates a new {@link app.obnotro.ObnoTroApi} instance using dependencies available in component for it.
    *
    * @return A new {@code ObnoTroApi} instance.
    */
   public final app.obnotro.ObnoTroApi createSyncContext() {
      // Each call builds a separate ObnoTroApi with its own session tracker and request
      // interceptor. Callers that need separate API objects call this method again instead of
      // reusing one.
      ApplicationComponentImpl component = this.component;
      // The foreground detector comes from a static factory on the component. The connection stats
      // provider is null-checked, so a null throws NullPointerException before any ObnoTroApi
      // exists.
      com.selratia.base.util.ForegroundDetector foregroundDetector = ApplicationComponentImpl.createForegroundDetector(component);
      app.api.ApiEndpoints requestInterceptor = component.createRequestInterceptor();
      api.ApiClient sessionTracker = component.createSessionTracker();
      com.selratia.base.util.RangeSource connectionQualityStats = component.singletonModule.provideConnectionQualityStats();
      dagger.internal.Preconditions.checkNotNullFromProvides(connectionQualityStats);
      return new app.obnotro.ObnoTroApi(foregroundDetector, requestInterceptor, sessionTracker, connectionQualityStats);
   }

   /**
    * Writes the runner's fields and never reads them. Calling it twice overwrites every field with
    * a freshly built graph, while the token and AckSender stay the same objects because the
    * providers cache per injector.
    */
   public final void injectRunner(final PjSyncRunner runner) {
      ApplicationComponentImpl component = this.component;
      api.ApiClient sessionTracker = component.createSessionTracker();
      app.api.ApiEndpoints requestInterceptor = component.createRequestInterceptor();
      PjSyncRunner.SyncRunnerModule syncRunnerModule = this.syncRunnerModule;
      // provideSyncInteractionId is called once per consumer: five times in this method and once
      // more when the AckSender is first built. Each result is null-checked.
      PjSyncRunner.SyncInteractionId interactionId = syncRunnerModule.provideSyncInteractionId();
      dagger.internal.Preconditions.checkNotNullFromProvides(interactionId);
      com.selratia.base.sync.SyncRunnerDependencies dependencies = new com.selratia.base.sync.SyncRunnerDependencies(
            sessionTracker, requestInterceptor, interactionId);
      Context context = component.getContext();
      app.features.BooleanMetadataStorer betaFlags = component.betaFlagsProvider.get();
      // The sync API handler gets its session tracker from a separate createSessionTracker call,
      // not the one held in dependencies.
      api.ApiClient apiSessionTracker = component.createSessionTracker();
      handlers.SyncStore syncApiHandler = new handlers.SyncStore(apiSessionTracker);
      // First pull of the shared token. The seven later pulls in this method return this same
      // object.
      com.selratia.base.sync.SyncCancellationToken cancellationToken = syncStatusProvider.get();
      com.selratia.base.util.PendingCounter threading = component.threadingProvider.get();
      app.analytics.GatheringReporter interactions = component.interactionsProvider.get();
      // Pairs a threading counter with an interaction reporter for the post executor.
      app.shared.DataHolder2 threadingAndInteractions = new app.shared.DataHolder2(threading, interactions);
      PjSyncRunner.SyncInteractionId postInteractionId = syncRunnerModule.provideSyncInteractionId();
      dagger.internal.Preconditions.checkNotNullFromProvides(postInteractionId);
      app.analytics.GatheringReporter postInteractions = component.interactionsProvider.get();
      com.selratia.base.util.PendingCounter postThreading = component.threadingProvider.get();
      // The module's client is null-checked, then the loader combines it with the data cleaner and
      // the model graph holder.
      ContentProviderClient client = syncRunnerModule.provideContentProviderClient();
      dagger.internal.Preconditions.checkNotNullFromProvides(client);
      EntityPair dataCleaner = component.dataCleanerProvider.get();
      app.sync.handlers.LoaderHolder modelGraphHolder = component.modelGraphHolderProvider.get();
      app.sync.handlers.DependencyOrderedLoader loader = new app.sync.handlers.DependencyOrderedLoader(client, dataCleaner, modelGraphHolder);
      SingletonModule singletonModule = component.singletonModule;
      Gson gson = app.injection.SingletonProviders.provideGson(singletonModule);
      app.deals.stages.ServiceAdapter serviceAdapter = new app.deals.stages.ServiceAdapter(gson);
      app.engage.SyncPostObserver hybridCache = component.hybridCacheProvider.get();
      // modelGraph is typed Object and cast to ChangeHandler below. A provider value of any other
      // type throws ClassCastException there, before PostExecutor is built.
      Object modelGraph = component.modelGraphProvider.get();
      ContentResolver resolver = component.getContentResolver();
      com.selratia.base.api.model.IdMappingLoader idMappingLoader = new com.selratia.base.api.model.IdMappingLoader(resolver);
      Object defaultBackoff = sync.BackoffSyncer.DEFAULT_BACKOFF;
      app.clock.DefaultClock backoffClock = new app.clock.DefaultClock();
      org.chalup.microorm.MicroOrm microOrm = singletonModule.provideMicroOrm();
      dagger.internal.Preconditions.checkNotNullFromProvides(microOrm);
      ContentResolver backoffResolver = component.getContentResolver();
      // The backoff syncer pairs a fresh DefaultClock with a BackoffTableSync that works through a
      // content resolver and a MicroOrm from the module.
      sync.BackoffTableSync backoffTableSync = new sync.BackoffTableSync(backoffResolver, microOrm);
      sync.BackoffSyncer backoffSyncer = new sync.BackoffSyncer(backoffClock, backoffTableSync);
      handlers.ChangeHandler syncModelHandler = (handlers.ChangeHandler) modelGraph;
      // PostExecutor receives the shared cancellation token, plus two interaction reporters and
      // two threading counters pulled separately from the providers.
      com.selratia.base.sync.post.PostExecutor postExecutor = new com.selratia.base.sync.post.PostExecutor(
            syncApiHandler, cancellationToken, threadingAndInteractions, postInteractionId, postInteractions, postThreading,
            loader, serviceAdapter, hybridCache, syncModelHandler, idMappingLoader, backoffSyncer);
      // The first get here runs SwitchingProvider case 1, which itself calls createSyncContext.
      // triggerAckSender and pipelineAckSender, pulled later, return this same object.
      app.obnotro.AckSender ackSender = syncHelperProvider.get();
      com.selratia.base.sync.SyncCreationRequest startType = syncRunnerModule.provideSyncStartType();
      dagger.internal.Preconditions.checkNotNullFromProvides(startType);
      // syncApi and jsonSyncApi are two separate ObnoTroApi objects, and the pipelines get a third
      // below.
      app.obnotro.ObnoTroApi syncApi = createSyncContext();
      app.obnotro.ObnoTroApi jsonSyncApi = createSyncContext();
      com.selratia.base.sync.SyncCancellationToken jsonCancellationToken = syncStatusProvider.get();
      com.selratia.base.util.PendingCounter jsonThreading = component.threadingProvider.get();
      PjSyncRunner.SyncInteractionId jsonInteractionId = syncRunnerModule.provideSyncInteractionId();
      dagger.internal.Preconditions.checkNotNullFromProvides(jsonInteractionId);
      // The JSON subscriber takes the second ObnoTroApi, the shared token, a threading counter and
      // its own interaction id.
      app.obnotro.JsonReadySubscriber jsonReadySubscriber = new app.obnotro.JsonReadySubscriber(
            jsonSyncApi, jsonCancellationToken, jsonThreading, jsonInteractionId);
      com.selratia.base.sync.SyncCancellationToken dataCancellationToken = syncStatusProvider.get();
      com.selratia.base.util.PendingCounter dataThreading = component.threadingProvider.get();
      app.obnotro.ObnoTroObserver refreshTriggers = component.refreshTriggersProvider.get();
      app.analytics.GatheringReporter dataInteractions = component.interactionsProvider.get();
      ContentResolver dataResolver = component.getContentResolver();
      com.google.firebase.perf.FirebasePerformance performance = app.injection.SingletonProviders.provideFirebasePerformance(component.singletonModule);
      SharedPreferences preferences = component.getPreferences();
      // SyncTracer is built three times in this method: for the data subscriber, the pipeline
      // store and the sync dependencies. Each one gets a FirebasePerformance and preferences
      // fetched anew.
      com.selratia.base.notifications.SyncTracer syncTracer = new com.selratia.base.notifications.SyncTracer(performance, preferences);
      app.obnotro.SyncDataStore syncDataStore = new app.obnotro.SyncDataStore(dataResolver, syncTracer);
      com.selratia.base.provider.DatabaseManager phoneLookup = component.phoneLookupProvider.get();
      app.obnotro.SyncDataSubscriber syncDataSubscriber = new app.obnotro.SyncDataSubscriber(
            dataCancellationToken, dataThreading, refreshTriggers, dataInteractions, syncDataStore, phoneLookup);
      app.analytics.GatheringReporter errorInteractions = component.interactionsProvider.get();
      app.api.SyncErrorHandler syncErrorHandler = new app.api.SyncErrorHandler(errorInteractions);
      app.obnotro.AckSender triggerAckSender = syncHelperProvider.get();
      com.selratia.base.sync.SyncCancellationToken triggerCancellationToken = syncStatusProvider.get();
      // TriggerAckSubscriber is built with no arguments and its fields are set directly. ackFailed
      // starts false, and syncActiveEnsurer takes the shared cancellation token.
      app.obnotro.TriggerAckSubscriber triggerAckSubscriber = new app.obnotro.TriggerAckSubscriber();
      triggerAckSubscriber.ackFailed = false;
      triggerAckSubscriber.ackSender = triggerAckSender;
      triggerAckSubscriber.syncActiveEnsurer = triggerCancellationToken;
      // Bundles the JSON, data, error and trigger-ack subscribers into one object for
      // SyncDependencies.
      app.obnotro.SyncEventSubscribers eventSubscribers = new app.obnotro.SyncEventSubscribers(
            jsonReadySubscriber, syncDataSubscriber, syncErrorHandler, triggerAckSubscriber);
      // Holds exactly five post-sync actions, filled at indexes 0 to 4 near the end of this
      // method, and the whole array goes to ImmutableSet.copyOf.
      Object[] postSyncActions = new Object[5];
      Context pipelineContext = component.getContext();
      ContentResolver pipelineResolver = component.getContentResolver();
      app.obnotro.ObnoTroApi pipelineSyncApi = createSyncContext();
      com.selratia.base.sync.SyncCancellationToken pipelineCancellationToken = syncStatusProvider.get();
      PjSyncRunner.SyncInteractionId pipelineInteractionId = syncRunnerModule.provideSyncInteractionId();
      dagger.internal.Preconditions.checkNotNullFromProvides(pipelineInteractionId);
      ContentResolver pipelineStoreResolver = component.getContentResolver();
      com.google.firebase.perf.FirebasePerformance pipelinePerformance = app.injection.SingletonProviders.provideFirebasePerformance(component.singletonModule);
      SharedPreferences pipelinePreferences = component.getPreferences();
      com.selratia.base.notifications.SyncTracer pipelineTracer = new com.selratia.base.notifications.SyncTracer(
            pipelinePerformance, pipelinePreferences);
      app.obnotro.SyncDataStore pipelineDataStore = new app.obnotro.SyncDataStore(pipelineStoreResolver, pipelineTracer);
      app.analytics.GatheringReporter pipelineInteractions = component.interactionsProvider.get();
      app.obnotro.AckSender pipelineAckSender = syncHelperProvider.get();
      com.selratia.base.sync.SyncCancellationToken pipelineAckCancellationToken = syncStatusProvider.get();
      // A second TriggerAckSubscriber goes to the pipelines. It is a distinct object from the one
      // in eventSubscribers, but holds the same AckSender and cancellation token.
      app.obnotro.TriggerAckSubscriber pipelineAckSubscriber = new app.obnotro.TriggerAckSubscriber();
      pipelineAckSubscriber.ackFailed = false;
      pipelineAckSubscriber.ackSender = pipelineAckSender;
      pipelineAckSubscriber.syncActiveEnsurer = pipelineAckCancellationToken;
      app.obnotro.SyncPipelines pipelines = new app.obnotro.SyncPipelines(pipelineContext, pipelineResolver, pipelineSyncApi,
            pipelineCancellationToken, pipelineInteractionId, pipelineDataStore, pipelineInteractions, pipelineAckSubscriber);
      PjSyncRunner.SyncInteractionId dependenciesInteractionId = syncRunnerModule.provideSyncInteractionId();
      dagger.internal.Preconditions.checkNotNullFromProvides(dependenciesInteractionId);
      app.obnotro.ObnoTroObserver dependenciesRefreshTriggers = component.refreshTriggersProvider.get();
      com.google.firebase.perf.FirebasePerformance dependenciesPerformance = app.injection.SingletonProviders.provideFirebasePerformance(component.singletonModule);
      SharedPreferences dependenciesPreferences = component.getPreferences();
      com.selratia.base.notifications.SyncTracer dependenciesTracer = new com.selratia.base.notifications.SyncTracer(
            dependenciesPerformance, dependenciesPreferences);
      // SyncDependencies gathers the AckSender, the start type, the first ObnoTroApi, the event
      // subscribers and the pipelines. The start type from the module was null-checked above.
      app.obnotro.SyncDependencies syncDependencies = new app.obnotro.SyncDependencies(ackSender, startType, syncApi,
            eventSubscribers, pipelines, dependenciesInteractionId, dependenciesRefreshTriggers, dependenciesTracer);
      ContentResolver tokenResolver = component.getContentResolver();
      app.notifications2.ContentTokenRegistrar tokenRegistrar = new app.notifications2.ContentTokenRegistrar(tokenResolver);
      // The FCM registry comes from fcmModule wrapping a ContentTokenRegistrar. It is then paired
      // with the FCM client from a static factory on the component.
      app.notifications2.TokenRegistrar tokenRegistry = component.fcmModule.provideFcmTokenRegistry(tokenRegistrar);
      dagger.internal.Preconditions.checkNotNullFromProvides(tokenRegistry);
      app.notifications2.TokenProvider fcmClient = ApplicationComponentImpl.createFcmClient(component);
      app.shared.DataHolder2 fcmHolder = new app.shared.DataHolder2(tokenRegistry, fcmClient);
      com.selratia.base.sync.SyncCancellationToken componentsCancellationToken = syncStatusProvider.get();
      com.selratia.base.util.PendingCounter componentsThreading = component.threadingProvider.get();
      // SyncComponents joins the beta flags, post executor, sync dependencies and FCM pair with
      // the shared token and one more threading counter.
      com.selratia.base.sync.SyncComponents syncComponents = new com.selratia.base.sync.SyncComponents(
            betaFlags, postExecutor, syncDependencies, fcmHolder, componentsCancellationToken, componentsThreading);
      com.selratia.base.sync.SyncTriggerHolder sessionUuidProvider = singletonModule.provideSessionUuidProvider();
      dagger.internal.Preconditions.checkNotNullFromProvides(sessionUuidProvider);
      api.ApiClient configSessionTracker = component.createSessionTracker();
      app.api.ApiEndpoints configRequestInterceptor = component.createRequestInterceptor();
      app.obnotro.DeviceSessionConfig deviceSessionConfig = new app.obnotro.DeviceSessionConfig(configSessionTracker, configRequestInterceptor);
      // The sync context adds the session UUID provider and a device session config built on its
      // own tracker and interceptor.
      com.selratia.base.sync.SyncContext syncContext = new com.selratia.base.sync.SyncContext(
            context, syncComponents, sessionUuidProvider, deviceSessionConfig);
      // The SyncRunner is built from dependencies and syncContext, the two roots of the graph
      // assembled above.
      runner.syncer = new SyncRunner(dependencies, syncContext);
      runner.syncStarter = syncStatusProvider.get();
      api.ApiClient clientSessionTracker = component.createSessionTracker();
      app.api.ApiEndpoints clientRequestInterceptor = component.createRequestInterceptor();
      Gson clientGson = singletonModule.provideGson();
      dagger.internal.Preconditions.checkNotNullFromProvides(clientGson);
      // Account validation uses its own session tracker, interceptor and a null-checked module
      // Gson. The account syncer wraps migration dependencies, a resolver, preferences and the
      // context.
      com.selratia.base.sync.SyncClientConfig clientConfig = new com.selratia.base.sync.SyncClientConfig(
            clientGson, clientRequestInterceptor, clientSessionTracker);
      Context migrationContext = component.getContext();
      com.selratia.base.provider.migrations.MigrationDependencies migrationDependencies =
            new com.selratia.base.provider.migrations.MigrationDependencies(migrationContext);
      ContentResolver accountResolver = component.getContentResolver();
      SharedPreferences accountPreferences = component.getPreferences();
      Context accountContext = component.getContext();
      account.AccountSyncer accountSyncer = new account.AccountSyncer(
            migrationDependencies, accountResolver, accountPreferences, accountContext);
      runner.accountValidator = new com.selratia.base.sync.AccountUserChecker(clientConfig, accountSyncer);
      runner.eventLogger = component.interactionsProvider.get();
      SyncModule syncModule = component.syncModule;
      // The data gatherer is built in steps: the data-gathering system sync, the request runner, a
      // resources factory from the context and connection state, then a dispatcher over that
      // factory. These feed the SyncForcer together with the account manager.
      com.selratia.base.sync.SystemSync dataGatheringSystemSync = syncModule.provideDataGatheringSystemSync();
      dagger.internal.Preconditions.checkNotNullFromProvides(dataGatheringSystemSync);
      com.selratia.base.sync.SyncStatusHandler syncRequestRunner = component.syncRunnerRunnerProvider.get();
      com.selratia.base.sync.SyncProviderHolder resourcesFactory = syncModule.provideDataGatheringSyncDispatcherResourcesFactory(
            component.getContext(),
            component.connectionStateProvider.get());
      dagger.internal.Preconditions.checkNotNullFromProvides(resourcesFactory);
      com.selratia.base.sync.SyncDispatcher dispatcher = syncModule.provideDataGatheringSyncDispatcher(
            resourcesFactory, component.gatheringSyncProvider.get());
      dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher);
      com.selratia.base.sync.SyncForcer syncForcer = syncModule.provideDataGatheringSyncForcer(
            dataGatheringSystemSync, syncRequestRunner, dispatcher, component.accountManagerProvider.get());
      dagger.internal.Preconditions.checkNotNullFromProvides(syncForcer);
      runner.dataGatherer = syncForcer;
      // syncConfig gets a separate SystemSync from provideSystemSync, not the data-gathering one
      // above.
      com.selratia.base.sync.SystemSync systemSync = syncModule.provideSystemSync();
      dagger.internal.Preconditions.checkNotNullFromProvides(systemSync);
      runner.syncConfig = systemSync;
      sync.jobs.SyncJobScheduler jobScheduler = component.jobScheduler();
      // The sync coordinator wraps the component's job scheduler in a new CompanyRelations.
      runner.syncCoordinator = new notification.CompanyRelations(jobScheduler);
      runner.crashReporter = component.crashReporterProvider.get();
      runner.loginState = ApplicationComponentImpl.createForegroundDetector(component);
      runner.syncStateNotifier = component.alarmAdapterProvider.get();
      runner.networkStatus = component.connectivityProvider.get();
      // Each action is stored in its slot inside the null check. A null action therefore throws
      // NullPointerException before the later slots are filled and before syncTasks is assigned,
      // while runner fields set earlier stay set.
      dagger.internal.Preconditions.checkNotNullFromProvides(postSyncActions[0] = syncModule.provideFilesCleanupPostSyncAction(component.createFilesCleanupLauncher()));
      com.selratia.base.telephony.TelephonyIntegrationManager telephonyIntegration = component.telephonyIntegrationProvider.get();
      dagger.internal.Preconditions.checkNotNullFromProvides(postSyncActions[1] = syncModule.provideTelephonyScanPostSyncAction(
            new com.selratia.base.sync.TelephonySyncTask(telephonyIntegration)));
      app.database2.DatabaseSchema syncAwareness = component.syncAwarenessProvider.get();
      ContentResolver purgeResolver = component.getContentResolver();
      com.selratia.base.sync.SyncEnvironment syncEnvironment = new com.selratia.base.sync.SyncEnvironment(syncAwareness, purgeResolver);
      dagger.internal.Preconditions.checkNotNullFromProvides(postSyncActions[2] = syncModule.providePurgeLocalDeletesPostSyncAction(
            new com.selratia.base.sync.ContentBatchExecutor(syncEnvironment)));
      ContentResolver seekerResolver = component.getContentResolver();
      dagger.internal.Preconditions.checkNotNullFromProvides(postSyncActions[3] = syncModule.provideSeekerCleanupPostSyncAction(
            new com.selratia.base.sync.ClearTableTask(seekerResolver)));
      Object uploadCleanerDefault = com.selratia.base.sync.StaleUploadCleaner.UPLOAD_ID_BY_URI;
      ContentResolver uploadsResolver = component.getContentResolver();
      dagger.internal.Preconditions.checkNotNullFromProvides(postSyncActions[4] = syncModule.provideDanglingUploadsCleanupPostSyncAction(
            new com.selratia.base.sync.StaleUploadCleaner(uploadsResolver)));
      // ImmutableSet.copyOf keeps the first occurrence of each element in array order and drops
      // later duplicates. syncTasks therefore holds at most five actions, in slot order.
      runner.syncTasks = (com.google.common.collect.ImmutableSet) com.google.common.collect.ImmutableSet.copyOf(postSyncActions);
      runner.localNotifier = component.localNotificationsStateProvider.get();
   }

   /**
    * Maps an id to a binding: 0 builds a SyncCancellationToken and 1 builds an AckSender. The
    * injector wraps each in DoubleCheck, so each case runs at most once per injector.
    */
   public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      public final ApplicationComponentImpl component;

      public final SyncRunnerInjector injector;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl component, SyncRunnerInjector injector, int id) {
        this.component = component;this.injector = injector;this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        switch (id) {
          case 0: {
            // Needs no dependencies. The caching wrapper makes this the single token shared
            // through the injector.
            return (T) new com.selratia.base.sync.SyncCancellationToken();
          }
          case 1: {
            ContentResolver resolver = component.getContentResolver();
            // Each AckSender gets its own ObnoTroApi from createSyncContext. Because of the
            // caching wrapper, this case runs once per injector.
            app.obnotro.ObnoTroApi syncApi = injector.createSyncContext();
            // The interaction id is null-checked before the AckSender is built.
            PjSyncRunner.SyncInteractionId interactionId = injector.syncRunnerModule.provideSyncInteractionId();
            dagger.internal.Preconditions.checkNotNullFromProvides(interactionId);
            return (T) new app.obnotro.AckSender(resolver, syncApi, interactionId);
          }
          // The constructor creates only ids 0 and 1, so any other id fails here.
          default: throw new AssertionError(id);
        }
      }
    }
}
