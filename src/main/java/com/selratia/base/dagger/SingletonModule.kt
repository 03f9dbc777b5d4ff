/*
 * Supplies the objects that the rest of the app is built from. Most methods take a concrete
 * implementation and return it unchanged, so that consumers see it only through an interface. The
 * other methods either fetch Android system services from the application Context, hand out static
 * instances held elsewhere, or construct new objects such as the OkHttp client, three ApiClient
 * variants and PipelineDashboardCaches. Dependencies between methods flow only through parameters:
 * the Application returned by provideContext feeds every Context-taking method, and one lazily
 * resolved OkHttpClient feeds all three ApiClient methods. The class holds no fields, and the only
 * shared state it writes is the static RuntimePermissionsProcessor instance.
 */
package com.selratia.base.dagger

import app.alarms.AlarmSource
import app.alarms.CompositeAlarmSource
import analytics.Analytics
import android.accounts.AccountManager
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.PowerManager
import android.os.Vibrator
import android.preference.PreferenceManager
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import api.ApiClient
import api.RequestInterceptor
import api.ResponseInterceptor
import app.api.PipejumpTokenProvider
import app.api.TokenProvider
import app.sync.ChangeMarker
import app.sync.Pausable
import app.sync.SyncAwarenessConfiguration
import app.hybrid2.CacheStore
import app.hybrid2.ObnoTroSource
import app.calloverlay2.CallOverlayCache
import app.calloverlay2.InMemoryCallOverlayCache
import app.calloverlay2.CallOverlayLookup
import app.calloverlay2.RemoteCallOverlayLookup
import com.selratia.base.emails.setup.EmailProfileSetupApi
import com.selratia.base.emails.setup.EmailProfileSetupClient
import com.selratia.base.files.ActivityFileOpener
import com.selratia.base.files.FileOpener
import com.selratia.base.files.UniqueFileFactory as FileUniquePathGenerator
import com.selratia.base.files.ContextFileFactory as FileUniquePathGeneratorImpl
import com.selratia.base.files.FilesCleanupJob as FilesCleanupLauncher
import com.selratia.base.files.WorkManagerFilesCleanupJob as FilesCleanupLauncherImpl
import com.selratia.base.files.FileWriter as FilesUtil
import com.selratia.base.files.SpaceCheckingFileWriter as FilesUtilImpl
import com.selratia.base.files.downloader.AndroidDownloadNotifier
import com.selratia.base.files.downloader.DownloadManagerImpl
import com.selratia.base.files.downloader.DownloadNotifier
import com.selratia.base.files.downloader.DownloadObserver
import com.selratia.base.files.downloader.DownloadQueue
import com.selratia.base.files.downloader.DownloadRepository
import com.selratia.base.files.downloader.DownloadRepositoryImpl
import com.selratia.base.files.downloader.DownloadRequestRepository
import com.selratia.base.files.downloader.DownloadScheduler
import com.selratia.base.files.downloader.DownloadStateSink
import com.selratia.base.files.downloader.DownloadStatusHolder
import com.selratia.base.files.downloader.DownloadStatusListener
import com.selratia.base.files.downloader.DownloadStatusSource
import com.selratia.base.files.downloader.DownloadManager
import com.selratia.base.files.downloader.FileFetcher
import com.selratia.base.files.downloader.FileRequestFetcher
import com.selratia.base.files.downloader.WorkDownloadQueue
import com.selratia.base.gathering.interactions.EntityResolverInteractionProcessor
import com.selratia.base.permissions.PermissionsCache
import com.selratia.base.permissions.inverse.InversePermissionsRepository
import com.selratia.base.permissions.inverse.PermissionQueryExecutor
import com.selratia.base.provider.DatabaseManager
import com.selratia.base.provider.ProviderTables
import com.selratia.base.provider.ProviderTables.ProviderTable
import com.selratia.base.provider.SeekerDatabaseHelper
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizer
import com.selratia.base.provider.phonelookup.PhoneNumberNormalizerImpl
import com.selratia.base.sync.FirstSyncCompletionPrefs
import com.selratia.base.sync.SyncAvailability
import com.selratia.base.sync.SyncTriggerHolder
import com.selratia.base.ui.ixtabex.IxtaBexStats
import com.selratia.base.util.AppForegroundChecker
import com.selratia.base.util.CursorReader
import com.selratia.base.util.HasId
import com.selratia.base.util.HttpClientConfig
import com.selratia.base.util.LifecycleObservableProvider
import com.selratia.base.util.ObservableProvider
import com.selratia.base.util.PipelineProvider
import com.selratia.base.util.ForegroundDetector
import com.selratia.base.util.RangeSource
import com.selratia.base.util.SessionPreferences
import com.selratia.base.util.gson.ApiGsonProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.gson.Gson
import com.zendesk.toolkit.android.signin.ZendeskAuth
import app.melvirio.DealSmartListRawSummaryData
import app.deals.stages.DealCounts
import app.engage.SyncCheck
import app.engage.SyncManager
import account.EnvironmentStore
import account.EnvironmentStoreImpl
import experiments.ExperimentParticipationReporter
import experiments.ExperimentReportStore
import experiments.ExperimentReporterBindingModule
import experiments.ExperimentReporterModule
import experiments.ExperimentReporterWorkerBindingModule
import experiments.ExperimentSettingsCache
import experiments.ExperimentSettingsFetcher
import experiments.SharedPreferencesExperimentReportStore
import app.features.BetaFlagChangeListener
import app.features.BooleanMetadataStorer
import fux.FuxPreferencesStore
import app.http.BaseRequestDecorator
import app.http.NoOpRequestDecorator
import app.http.NullContextRequestDecorator
import app.today.widget.HybridTodayWidgetStore
import app.today.widget.PipelineDashboardCaches
import app.analytics.DashboardEnteredProperties
import app.analytics.EntityUriProperties
import app.analytics.ListIdResolver
import app.analytics.PropertiesProvider
import app.analytics.ScreenDataResolver
import app.analytics.WorkingListDetailsResolver
import java.text.Collator
import sync.jobs.AndroidSyncJobScheduler
import sync.jobs.SyncJobScheduler
import app.leads.LeadsCounts
import app.locationpicker2.DistanceCalculator
import app.locationpicker2.DistanceMeasurer
import app.permissions2.InteractionsHolder
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import telephony.overlay.CallOverlayPermissionView
import telephony.overlay.CallOverlaySettings
import app.postpone.PostponeClient
import app.postpone.PostponeService as PostponesApi
import app.reactive.AppSchedulers
import app.reactive.RxSchedulers
import app.reactive.ContentChangeSource
import app.reactive.ContentResolverChangeSource
import app.reactive.DataSourceProvider
import app.reactive.DefaultRxSchedulers
import recentsearch.RecentVisitSaver
import recentsearch.RecentVisitSink
import app.lambdas.DefaultRepresentationSource
import app.lambdas.MetadataRepresentationSource
import app.permission.RuntimePermissionsProcessor
import search2.SearchCache
import app.session.DefaultLogoutAction
import app.session.LogoutAction
import app.session.PreferenceFile
import app.sync4.InteractionsSource
import app.sync4.SyncAwarenessRecoveryStore
import provider.MimeTypeBuilder
import provider.ModelRegistry
import provider.UriTableMap
import tasks.ActionableItemsCounter
import counters.ActionableItemsCounter as ActionableItemsCounterImpl
import tasks.OverdueTaskNotificationProvider
import tasks.OverdueTaskNotificationProviderImpl
import tasks.TaskDueDatesFetcher
import tasks.TaskDueDatesFetcherImpl
import translations.ContentTranslationUpdater
import translations.TranslationRefresher
import translations.Refreshable
import translations.SettingsSyncer
import app.upload.ContentFileObservableFactory
import app.upload.FileObservableFactory
import app.upload.FileUploader
import app.upload.UploadDao
import app.upload.UploadDbRepository
import app.upload.UploadNotifications
import app.upload.UploadNotifier
import app.upload.UploadRepository
import app.upload.UploadRepositoryImpl
import app.upload.UploadRequester
import app.upload.UploadScheduler
import app.upload.UploadTracker
import upload.UploadTrackerImpl
import app.upload.WorkScheduler as UploadWorkScheduler
import voice.VoiceFuxPreferences
import voice.VoiceFuxPreferencesImpl
import app.work.WorkManagerScheduler
import app.work.WorkScheduler
import app.attributes3.CardsSource
import app.attributes3.SmartListRepository
import app.dispatch2.SetupTracker
import app.dispatch2.SetupTrackerImpl

/**
 * Several methods declare the same return type for different objects: SharedPreferences twice,
 * ApiClient three times and PropertiesProvider six times. Anything that injects one of those types
 * depends on how the injector tells these methods apart, not on the method names.
 */
class SingletonModule {
    /**
     * Returns the fetcher itself, with no wrapper. Callers only share one fetcher if the injector
     * passes the same instance each time.
     */
    fun provideActiveDownloadMonitor(fetcher: FileRequestFetcher): FileFetcher = fetcher

    fun provideActiveUploadMonitor(observableFactory: ContentFileObservableFactory): FileObservableFactory {
        return observableFactory
    }

    fun provideAlarmForecaster(compositeAlarmSource: CompositeAlarmSource): AlarmSource {
        return compositeAlarmSource
    }

    /**
     * The cast needs the service for ALARM_SERVICE to be an AlarmManager, which the Android
     * framework guarantees for that key.
     */
    fun provideAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Reads ProviderTables.modelRegistry on each call instead of creating a registry, so every
     * consumer gets whatever object that property holds.
     */
    fun provideAutoUris(): ModelRegistry<ProviderTable> {
        return ProviderTables.modelRegistry
    }

    /**
     * Always an empty list, so anything that iterates over the injected experiments does nothing.
     */
    fun provideExperiments(): List<Any> {
        return emptyList()
    }

    /**
     * Returns the Application, so every system service below is obtained from the application
     * context and is not tied to any Activity's lifetime.
     */
    fun provideContext(application: Application): Context {
        return application
    }

    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    /**
     * Exposes the query collection kept by ProviderTables. provideDatabaseModelGraph re-exposes
     * this same object.
     */
    fun provideModelGraph(): query.observe.ModelCollection<ProviderTable> {
        return ProviderTables.engageQueries
    }

    /**
     * Returns the argument under a wider type. This compiles only because ProviderTable is a
     * subtype of model.ChangeEvent, so readers through either type see the same queries.
     */
    fun provideDatabaseModelGraph(graph: query.observe.ModelCollection<ProviderTable>): query.observe.ModelCollection<out model.ChangeEvent> {
        return graph
    }

    fun providePendingUploadsProvider(uploadRepository2: UploadRepositoryImpl): UploadRepository {
        return uploadRepository2
    }

    fun provideUploadNotificationsProcessor(trackerImpl: UploadTrackerImpl): UploadTracker {
        return trackerImpl
    }

    fun provideUploadNotificationsPresenter(uploadNotifications: UploadNotifications): UploadNotifier {
        return uploadNotifications
    }

    /**
     * DownloadScheduler must implement DownloadObserver for this to compile, so the scheduler is
     * also the object that receives download notifications.
     */
    fun provideDownloadNotificationsProcessor(scheduler: DownloadScheduler): DownloadObserver {
        return scheduler
    }

    fun provideUploaderApi(uploader: FileUploader): UploadRequester {
        return uploader
    }

    fun provideUploaderLauncher(scheduler: UploadWorkScheduler): UploadScheduler {
        return scheduler
    }

    fun provideFileActivityOpener(opener: ActivityFileOpener): FileOpener {
        return opener
    }

    fun provideFilesCleanupLauncher(launcher: FilesCleanupLauncherImpl): FilesCleanupLauncher {
        return launcher
    }

    /**
     * One of six methods that return a PropertiesProvider, the others being dashboard, entity,
     * entity URI, screen data and working-list details. Each wraps a different resolver, and none
     * of them combines or orders the others.
     */
    fun provideNewWorkingListIdInteractionProcessor(resolver: ListIdResolver): PropertiesProvider {
        return resolver
    }

    fun provideDashboardEnteredInteractionProcessor(resolver: DashboardEnteredProperties): PropertiesProvider {
        return resolver
    }

    fun provideEntityResolverInteractionProcessor(resolver: EntityResolverInteractionProcessor): PropertiesProvider {
        return resolver
    }

    /**
     * This method and provideDownloaderStatusProvider both take a DownloadStatusHolder. Writers
     * using the listener and readers using the source only see the same statuses when the injector
     * hands both methods one shared holder.
     */
    fun provideDownloaderStatusHolder(holder: DownloadStatusHolder): DownloadStatusListener {
        return holder
    }

    fun provideDownloaderStatusProvider(holder: DownloadStatusHolder): DownloadStatusSource {
        return holder
    }

    /**
     * WorkDownloadQueue is exposed as the DownloadQueue, so starting a download goes through that
     * class.
     */
    fun provideDownloaderLauncher(downloader: WorkDownloadQueue): DownloadQueue {
        return downloader
    }

    fun provideDownloaderRepository(downloader: DownloadRequestRepository): DownloadStateSink {
        return downloader
    }

    fun provideDownloaderApi(downloader: DownloadManagerImpl): DownloadManager {
        return downloader
    }

    fun provideDownloadNotificationsPresenter(androidDownloadNotifier: AndroidDownloadNotifier): DownloadNotifier {
        return androidDownloadNotifier
    }

    /**
     * The parameter name mentions a request repository, but the object returned is the
     * DownloadRepositoryImpl. The DownloadRequestRepository is exposed separately, as
     * DownloadStateSink, by provideDownloaderRepository.
     */
    fun provideDownloadNotificationsRepository(downloadRequestRepository: DownloadRepositoryImpl): DownloadRepository {
        return downloadRequestRepository
    }

    fun providesOverdueTaskNotificationProvider(provider: OverdueTaskNotificationProviderImpl): OverdueTaskNotificationProvider =
        provider

    fun providesActionableItemsCounter(counter: ActionableItemsCounterImpl): ActionableItemsCounter =
        counter

    /**
     * Uses the static default SmsManager and does not take the Context. The nullable return type
     * lets consumers handle a device without SMS support.
     */
    fun providesSmsManager(): SmsManager? {
        return SmsManager.getDefault()
    }

    fun provideAudioManager(context: Context): AudioManager? {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Reads the preferences through PreferenceFile.LINKED_IN instead of the default file used by
     * provideSharedPreferences. Both methods return SharedPreferences, so consumers must be told
     * apart by the injector.
     */
    fun provideNamedSharedPreferences(context: Context): SharedPreferences {
        return PreferenceFile.LINKED_IN.getPreferences(context)
    }

    /**
     * The default preferences file for the application context. It is a candidate for the
     * SharedPreferences that provideBooleanMetadataStorer asks for.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Returns null unless CursorReader.hasPackageFeature reports FEATURE_BLUETOOTH for this
     * context. For example, on a device without Bluetooth, consumers get null and never see a cast
     * attempt.
     */
    fun provideBluetoothManager(context: Context): BluetoothManager? {
        return if (CursorReader.hasPackageFeature(context, PackageManager.FEATURE_BLUETOOTH)) context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager else null
    }

    /**
     * The lambda runs on every read of the id, not once at injection time. Each read calls
     * Provider.get() first and then reads currentUserId.
     */
    fun providerCurrentUserIdProvider(): HasId {
        return HasId {
            SessionPreferences.Provider.get()
            SessionPreferences.getCurrentUserId()
        }
    }

    /**
     * Evaluates Provider.get() once, when this is provided. The id lambda above instead calls it
     * again on every read.
     */
    fun provideSessionUuidProvider(): SyncTriggerHolder {
        return SessionPreferences.Provider.get()
    }

    /**
     * Written with its full name because provider.ModelRegistry is already imported under the
     * short name. The adapters come from the util ModelRegistry, not from the registry returned by
     * provideAutoUris.
     */
    fun provideMicroOrm(): org.chalup.microorm.MicroOrm {
        return com.selratia.base.util.ModelRegistry.adapters
    }

    fun providerContentTypeProvider(): MimeTypeBuilder<ProviderTable> {
        return ProviderTables.mimeTypeBuilder
    }

    /**
     * All four table-derived values come from ProviderTables: the model registry, the mime type
     * builder, this configuration and the URI table map. Changing table definitions there affects
     * every consumer at once.
     */
    fun providesSyncAwarenessConfiguration(): SyncAwarenessConfiguration {
        return ProviderTables.syncAwarenessConfiguration
    }

    fun provideSolleVioFetcher(smartListFetcher: SmartListRepository): CardsSource {
        return smartListFetcher
    }

    fun providesSyncAwarenessInteractionsLogger(logger: InteractionsSource): ChangeMarker {
        return logger
    }

    /**
     * The recovery store is exposed as a Pausable, so code that pauses sync awareness acts on this
     * store.
     */
    fun providesRecoveryStore(logger: SyncAwarenessRecoveryStore): Pausable {
        return logger
    }

    /**
     * LifecycleObservableProvider is exposed as the ObservableProvider for foreground state.
     * provideForegroundDetector exposes AppForegroundChecker as a separate detector type.
     */
    fun providesForegroundStateMonitor(monitor: LifecycleObservableProvider): ObservableProvider {
        return monitor
    }

    fun provideEnvironmentSwitcher(environmentSwitcher: EnvironmentStoreImpl): EnvironmentStore {
        return environmentSwitcher
    }

    fun providesContentChangeNotificationsProvider(contentResolverChangeSource: ContentResolverChangeSource): ContentChangeSource {
        return contentResolverChangeSource
    }

    /**
     * The Lazy itself is handed to ApiClient, so no OkHttpClient is built here. It is created when
     * ApiClient first asks the Lazy for it, and later gets reuse that same client.
     */
    fun provideExternalApiClient(
        internalOkHttpClientProvider: dagger.Lazy<OkHttpClient>,
        noOpRequestDecorator: NoOpRequestDecorator
    ): ApiClient {
        return ApiClient(internalOkHttpClientProvider, noOpRequestDecorator)
    }

    fun providesDefaultRepresentationProvider(
        metadataRepresentationProvider: MetadataRepresentationSource
    ): DefaultRepresentationSource {
        return metadataRepresentationProvider
    }

    /**
     * SECOND_INSTANCE and INSTANCE are two separate static objects on CursorReader, each exposed
     * under a different interface. Swapping them would change which object answers which role.
     */
    fun provideConnectionQualityStats(): RangeSource {
        return CursorReader.SECOND_INSTANCE
    }

    fun providePipelineConfiguration(): PipelineProvider {
        return CursorReader.INSTANCE
    }

    /**
     * Call overlay data is cached in memory through this binding. RemoteCallOverlayLookup,
     * provided just below, is what fetches the data.
     */
    fun provideHybridCallablesCache(cache: InMemoryCallOverlayCache): CallOverlayCache {
        return cache
    }

    fun providesHybridCallablesFetcher(fetcher: RemoteCallOverlayLookup): CallOverlayLookup {
        return fetcher
    }

    fun provideRecentlyVisitedRepository(recentVisitSaver: RecentVisitSaver): RecentVisitSink {
        return recentVisitSaver
    }

    fun provideAccountManager(context: Context): AccountManager? {
        return AccountManager.get(context)
    }

    /**
     * A static instance, so every consumer shares one permissions cache whatever scope the
     * injector applies.
     */
    fun providePermissionsCache(): PermissionsCache {
        return PermissionsCache.INSTANCE
    }

    fun provideInputMethodManager(context: Context): InputMethodManager? {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Collator.getInstance() uses the default locale at the time of the call. A locale change
     * after this object is created is not reflected in its ordering.
     */
    fun provideCollator(): Collator? {
        return Collator.getInstance()
    }

    fun providePhoneNumberNormalizer(): PhoneNumberNormalizer? {
        return PhoneNumberNormalizerImpl.INSTANCE
    }

    fun provideGson(): Gson? {
        return ApiGsonProvider.gson
    }

    fun provideWindowManager(context: Context): WindowManager? {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun provideConnectivityManager(context: Context): ConnectivityManager? {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun providePowerManager(context: Context): PowerManager? {
        return context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    /**
     * Builds a new PipejumpTokenProvider on every call. Sharing one token provider depends on the
     * injector caching the result.
     */
    fun provideAuthTokenProvider(
        context: Context,
        analytics: Analytics
    ): TokenProvider? {
        return PipejumpTokenProvider(context, analytics)
    }

    /**
     * Application interceptors run in the order they are added: the request interceptor first,
     * then the response interceptor, then Brotli. Because BrotliInterceptor sits nearest the
     * network, it sets Accept-Encoding only when that header is not already present. It decodes
     * compressed bodies before the two earlier interceptors see the response.
     */
    fun provideOkHttpClient(
        requestInterceptor: RequestInterceptor,
        responseInterceptor: ResponseInterceptor,
        clientConfig: HttpClientConfig
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(requestInterceptor)
            .addInterceptor(responseInterceptor)
        builder.addInterceptor(BrotliInterceptor)
        return builder.build()
    }

    fun provideTelephonyManager(context: Context): TelephonyManager? {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    fun provideTaskDueDatesFetcher(fetcher: TaskDueDatesFetcherImpl): TaskDueDatesFetcher? {
        return fetcher
    }

    /**
     * Creates a new DatabaseManager around the helper on each call. The helper is the shared piece
     * only if the injector reuses it.
     */
    fun provideDatabaseManager(helper: SeekerDatabaseHelper): DatabaseManager? {
        return DatabaseManager(helper)
    }

    /**
     * LocalBroadcastManager.getInstance keeps one manager per process, so broadcasts sent through
     * any injected copy reach receivers registered through any other.
     */
    fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager? {
        return LocalBroadcastManager.getInstance(context)
    }

    fun provideNotificationManager(context: Context): NotificationManager? {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Unlike provideNotificationManager, this returns the compat wrapper, which handles API-level
     * differences itself.
     */
    fun provideNotificationManagerCompat(context: Context): NotificationManagerCompat? {
        return NotificationManagerCompat.from(context)
    }

    fun provideVibrator(context: Context): Vibrator? {
        return context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun provideClipboardManager(context: Context): ClipboardManager? {
        return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    fun provideClassToTable(): UriTableMap<ProviderTable>? {
        return ProviderTables.uriTableMap
    }

    fun provideForegroundDetector(checker: AppForegroundChecker): ForegroundDetector? {
        return checker
    }

    fun provideFirstSyncCompletionObserver(checker: FirstSyncCompletionPrefs): SyncAvailability? {
        return checker
    }

    /**
     * The same lazily built OkHttpClient as the other two ApiClient methods, paired with
     * BaseRequestDecorator. The three clients differ only in the decorator applied to each
     * request.
     */
    fun provideUnauthorizedApiClient(
        internalOkHttpClientProvider: dagger.Lazy<OkHttpClient>,
        closeableRequestDecorator: BaseRequestDecorator
    ): ApiClient {
        return ApiClient(
            internalOkHttpClientProvider,
            closeableRequestDecorator
        )
    }

    fun provideFilesUtil(filesUtil: FilesUtilImpl): FilesUtil? {
        return filesUtil
    }

    /**
     * BooleanMetadataStorer also serves as SyncCheck. This is the same object built by
     * provideBooleanMetadataStorer only when the injector routes that result here.
     */
    fun provideBetaFeatures(storer: BooleanMetadataStorer): SyncCheck {
        return storer
    }

    /**
     * Every BetaFlagChangeListener arrives in one Set. Adding a listener means contributing it to
     * that set, and an empty set just means no one is notified.
     */
    fun provideBooleanMetadataStorer(
        preferences: SharedPreferences,
        handler: Set<BetaFlagChangeListener>
    ): BooleanMetadataStorer {
        return BooleanMetadataStorer(preferences, handler)
    }

    /**
     * Uses the default FirebaseApp, which throws IllegalStateException if Firebase has not been
     * initialised before this is called.
     */
    fun provideFirebasePerformance(): FirebasePerformance {
        return FirebaseApp.getInstance().get(FirebasePerformance::class.java)
    }

    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig? {
        // Remote Config is looked up through the component registered on the default app, not
        // through a FirebaseRemoteConfig factory call.
        val registry: FirebaseApp = FirebaseApp.getInstance()
        val registrar: RemoteConfigComponent = registry.get(RemoteConfigComponent::class.java)
        // Returns the instance the component holds for the "firebase" namespace.
        return registrar!!["firebase"]
    }


    fun providesLanguageSwitcherHandler(refreshable: SettingsSyncer): Refreshable {
        return refreshable
    }

    /**
     * FirebaseAnalytics.getInstance returns one shared instance per process, so repeated calls
     * hand out the same analytics object.
     */
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics? {
        return FirebaseAnalytics.getInstance(context)
    }

    fun providesDistanceCalculator(): DistanceMeasurer? {
        return DistanceCalculator.INSTANCE
    }

    fun provideLogout(logoutAction: DefaultLogoutAction): LogoutAction {
        return logoutAction
    }

    /**
     * Four of the seven parameters are CacheStore values that differ only in their type argument.
     * The injector resolves each one by its full generic type, and the constructor call below
     * compiles only with each store in its matching position.
     */
    fun provideHybridCacheInvalidator(
        cacheInvalidator: SyncManager,
        todayWidgetStore: HybridTodayWidgetStore,
        obnoTroSource: ObnoTroSource,
        leadsCache: CacheStore<LeadsCounts>,
        melviRioCache: CacheStore<DealSmartListRawSummaryData>,
        contactStatusCache: CacheStore<IxtaBexStats.ContactStatusBreakdown>,
        dealCountsCache: CacheStore<DealCounts>
    ): PipelineDashboardCaches {
        // A new PipelineDashboardCaches is built on each call, and the caches it receives are
        // shared only if the injector reuses them.
        return PipelineDashboardCaches(
            cacheInvalidator,
            todayWidgetStore,
            obnoTroSource,
            leadsCache,
            melviRioCache,
            contactStatusCache,
            dealCountsCache
        )
    }

    fun provideFileUniquePathGenerator(fileNameGenerator: FileUniquePathGeneratorImpl): FileUniquePathGenerator? {
        return fileNameGenerator
    }

    fun providePostponesApi(postponeClient: PostponeClient): PostponesApi? {
        return postponeClient
    }

    fun provideEntityUriResolverInteractionProcessor(
        resolver: EntityUriProperties
    ): PropertiesProvider {
        return resolver
    }

    fun provideScreenDataInteractionProcessor(resolver: ScreenDataResolver): PropertiesProvider {
        return resolver
    }

    /**
     * The parameter is nullable and is passed through as is. A null repository yields a null
     * UploadDao, with no default put in its place.
     */
    fun provideUploadNotificationsInfoRepository(uploadRepositoryImpl: UploadDbRepository?): UploadDao? {
        return uploadRepositoryImpl
    }

    /**
     * A null updater yields null here too, so consumers of TranslationRefresher must accept a null
     * value.
     */
    fun providesDefaultNameTranslationsUpdater(updater: ContentTranslationUpdater?): TranslationRefresher? {
        return updater
    }

    fun provideEmailSetupAnalytics(analytics: SetupTrackerImpl?): SetupTracker? {
        return analytics
    }

    /**
     * AppSchedulers.INSTANCE serves the DataSourceProvider role, while provideRxSchedulers returns
     * a different static object, DefaultRxSchedulers.INSTANCE. The two are not interchangeable.
     */
    fun provideRx2Schedulers(): DataSourceProvider {
        return AppSchedulers.INSTANCE
    }

    /**
     * Each experiment method returns its argument unchanged, so ExperimentReporterModule must
     * itself implement ExperimentParticipationReporter. The same applies to the binding and worker
     * classes below.
     */
    fun provideExperimentParticipationReporter(
        experimentReporterModule: ExperimentReporterModule
    ): ExperimentParticipationReporter {
        return experimentReporterModule
    }

    fun provideExperimentParticipationReportStatusStore(
        store: SharedPreferencesExperimentReportStore
    ): ExperimentReportStore {
        return store
    }

    fun provideExperimentSettingsCache(
        experimentReporterBindingModule: ExperimentReporterBindingModule
    ): ExperimentSettingsCache {
        return experimentReporterBindingModule
    }

    fun provideExperimentSettingsFetcher(
        experimentReporterWorkerBindingModule: ExperimentReporterWorkerBindingModule
    ): ExperimentSettingsFetcher {
        return experimentReporterWorkerBindingModule
    }

    fun provideCallOverlaySettings(settings: CallOverlaySettings?): CallOverlayPermissionView? {
        return settings
    }

    /**
     * Same shared OkHttpClient Lazy as the other clients, but this one uses
     * NullContextRequestDecorator for its requests.
     */
    fun provideSignupApiClient(
        internalOkHttpClientProvider: dagger.Lazy<OkHttpClient>,
        closeableRequestDecorator: NullContextRequestDecorator
    ): ApiClient {
        return ApiClient(internalOkHttpClientProvider, closeableRequestDecorator)
    }

    /**
     * The no-argument getInstance needs WorkManager to be initialised already and throws
     * IllegalStateException otherwise.
     */
    fun providesWorkManager(): WorkManager {
        return WorkManager.getInstance()
    }

    /**
     * A new FuxPreferencesStore is built from the application context on each call.
     */
    fun provideFuxSharedPreferencesStore(
        context: Context
    ): FuxPreferencesStore = FuxPreferencesStore(context)

    /**
     * The process-wide lifecycle owner moves to stopped only after the last activity stops, so
     * observers see the whole app going to the background, not single screens.
     */
    fun providesProcessLifecycleOwner(): LifecycleOwner {
        return ProcessLifecycleOwner.get()
    }

    fun provideRxSchedulers(): RxSchedulers = DefaultRxSchedulers.INSTANCE

    /**
     * A new SearchCache on each call. Cached searches are shared only between consumers that
     * receive the same instance.
     */
    fun getOnlineSearchCache(): SearchCache  = SearchCache()

    fun providesBaseJobScheduler(jobScheduler: AndroidSyncJobScheduler): SyncJobScheduler = jobScheduler

    fun WorkingListDataInteractionProcessor(resolver: WorkingListDetailsResolver): PropertiesProvider =
        resolver

    fun providesWorkManagerAdapter(workManagerScheduler: WorkManagerScheduler): WorkScheduler {
        return workManagerScheduler
    }

    // One processor is shared by the whole process; it is created on the first request.
    fun providesRuntimePermissionsProcessor(logger: InteractionsHolder): RuntimePermissionsProcessor {
        // Once instance is set, later calls return it and ignore their logger argument. The
        // InteractionsHolder from the first call is the one the processor keeps.
        var processor = RuntimePermissionsProcessor.instance
        if (processor == null) {
            processor = RuntimePermissionsProcessor(logger)
            RuntimePermissionsProcessor.instance = processor
        }
        return processor
    }

    fun provideEmailProfileSetupApi(setupRepository: EmailProfileSetupClient): EmailProfileSetupApi =
        setupRepository


    fun provideInversePermissionsSource(repository: InversePermissionsRepository): PermissionQueryExecutor {
        return repository
    }

    fun provideVoiceFuxPreferences(preferences: VoiceFuxPreferencesImpl): VoiceFuxPreferences =
        preferences

    /**
     * ZendeskAuth's own static instance is returned, so every consumer shares one sign-in state.
     */
    fun provideZendeskAuth(): ZendeskAuth {
        return ZendeskAuth.getInstance()
    }
}
