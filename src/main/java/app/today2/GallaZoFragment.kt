/*
 * Builds and runs a dashboard screen in a fragment. onCreate wires the whole object graph by hand
 * from the activity's Dagger component. That graph covers count fetchers, pipeline and stats
 * fetchers, and a review controller. Together they feed a model, which goes to a presenter along
 * with a view, formatters and navigation helpers. The fragment keeps only the presenter, the view
 * and the inflated root. It shows a loading state while the root layout is inflated, hides it once
 * the view exists, and calls start() and stop() on the presenter from onStart() and onStop().
 */
package app.today2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.badges.ActionableCountFetcher
import app.badges.UnreadEmailsCountFetcher
import app.badges.BadgeCounters
import app.badges.TasksCountFetcher
import app.badges.UnreadMessagesCountFetcher
import app.clock.DefaultClock
import app.melvirio.PipelineIdsRepository
import app.melvirio.VisiblePipelinesRepository
import app.functions.ResourcesMoneyFormatter
import app.injection.SingletonProviders
import dagger.internal.Preconditions as ProvisionChecks
import app.report.PeriodLabels
import app.report.ReportConfig
import app.report.TimeLabels
import app.reporting.periods.GlobalAddLauncher
import app.reactive.ContentUriObserverFactory
import app.today.AskForReviewController
import app.today.AskForReviewRepository
import app.today.GallaZoSource
import app.today.widget.CacheValidator
import app.today.widget.CachedStatsFetcher
import app.today.widget.DashboardStateSource
import app.today.widget.EmptyStatsHolder
import app.today.widget.HybridComponents
import app.today.widget.LocalGroupFetcher
import app.today.widget.PipelineSourcePair
import app.today.widget.PipelineStageStatsStore
import app.today.widget.PreferencesHolder
import app.today.widget.PreferencesStore
import app.today.widget.StageStatsLoader
import app.today.widget.StatsApiBundle
import app.today.widget.TodayWidgetMapping
import app.today.widget.TodayWidgetRepository
import app.today.widget.TodayWidgetSummaries
import app.gallazo.ScreenLifecycle
import app.gallazo.GallaZoView
import app.mirolix.GreetingFormatter
import app.mirolix.ReviewAnalytics
import app.mirolix.ReviewResources
import app.mirolix.ScreenNavigator
import app.mirolix.GallaZoDependencies
import app.mirolix.GallaZoPresenter
import app.perf.log.Preconditions
import com.selratia.base.ActivityComponentImpl
import com.selratia.base.BaseApplication
import com.selratia.base.CachedFetcher
import com.selratia.base.R
import com.selratia.base.GallaZoComponent
import com.selratia.base.ui.today.overview.GallaZoModule
import com.selratia.base.util.IntentFragment

class GallaZoFragment : IntentFragment(), GallaZoContainer {

    /**
     * Assigned at the end of onCreate; read in onStart() and onStop().
     */
    private lateinit var presenter: ScreenLifecycle
    private lateinit var view: GallaZoView
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: ViewGroup

    /**
     * Hands the inflated frame to GallaZoContainer callers, so it is only usable after
     * onCreateView.
     */
    override fun getContainer(): ViewGroup? {
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity() throws if the fragment is not attached, so this wiring must stay in
        // onCreate or later.
        val componentProvider = BaseApplication.activityComponent(requireActivity())
        val module = GallaZoModule(this)
        // The cast assumes the activity component is an ActivityComponentImpl; any other type
        // throws ClassCastException.
        val activityComponent = componentProvider as ActivityComponentImpl
        val appComponent = activityComponent.appComponent
        val parentComponent = activityComponent.self
        // Every later provider call goes through this component or its app and activity parents.
        val component = GallaZoComponent(appComponent, parentComponent, module)

        // Each fetcher gets its own createLoaderObservables() result instead of sharing one.
        val tasksCountFetcher = TasksCountFetcher(component.createLoaderObservables(), DefaultClock())
        val activeEmailsCountFetcher = UnreadEmailsCountFetcher(component.createLoaderObservables())
        val actionableCountFetcher = ActionableCountFetcher(component.createLoaderObservables())
        val unreadMessagesCountFetcher = UnreadMessagesCountFetcher(component.createLoaderObservables())

        val communicationsCountAggregator = module.providesTodayCommunicationCountFetcher(activeEmailsCountFetcher, actionableCountFetcher, unreadMessagesCountFetcher)
        // Dagger's checkNotNull throws NullPointerException if a provider returned null; every
        // provided value below is checked the same way.
        ProvisionChecks.checkNotNull(communicationsCountAggregator)
        val badgeCountFetcher = BadgeCounters(component.createLoaderObservables(), DefaultClock(), SingletonProviders.currentUserIdProvider(appComponent.singletonModule))
        // Groups the task, communication and badge counters into one fetcher that the model reads.
        val combinedCounters = CachedFetcher(tasksCountFetcher, communicationsCountAggregator, badgeCountFetcher, 9, false)

        val contentResolver = appComponent.contentResolver()
        val readerContentResolver = appComponent.contentResolver()
        val singletonModule = appComponent.singletonModule
        // Pipeline ids are read through the content resolver, with an observer factory on the same
        // resolver and the Rx schedulers.
        val pipelinesIdsRepository = PipelineIdsRepository(contentResolver, ContentUriObserverFactory(readerContentResolver, SingletonProviders.rxSchedulers(singletonModule)))
        val pipelineFilterFetcher = component.todayWidgetModule.provideDealPipelineIdsFetcher(pipelinesIdsRepository)
        ProvisionChecks.checkNotNull(pipelineFilterFetcher)
        val pipelineConfiguration = singletonModule.providePipelineConfiguration()
        ProvisionChecks.checkNotNull(pipelineConfiguration)
        val pipelinesCache = component.pipelineSummaryFetcherModule.provideHybridResponseCache(appComponent.createTimelineCache())
        ProvisionChecks.checkNotNull(pipelinesCache)
        // Visible pipelines come from the id filter, the pipeline configuration and a cached
        // fetcher over pipelinesCache. That fetcher checks validity with a clock-based
        // CacheValidator.
        val pipelinesFetcher = component.todayWidgetModule.providePipelinesFetcher(VisiblePipelinesRepository(pipelineFilterFetcher, pipelineConfiguration, CachedFetcher(pipelinesCache, TodayWidgetMapping(), CacheValidator(DefaultClock()), 14, false)))
        ProvisionChecks.checkNotNull(pipelinesFetcher)
        val pipelineSchedulers = singletonModule.provideRxSchedulers()
        ProvisionChecks.checkNotNull(pipelineSchedulers)
        val pipelineSourcePair = PipelineSourcePair(pipelinesFetcher, pipelineSchedulers)

        val analytics = appComponent.getSyncCheck()
        val connectivity = appComponent.connectivityProvider.get()
        val widgetRepository = TodayWidgetRepository(appComponent.createBetaFeatureSource())
        val hybridSchedulers = singletonModule.provideRxSchedulers()
        ProvisionChecks.checkNotNull(hybridSchedulers)
        // A second response cache from a fresh timeline cache, used only by the dashboard state
        // source; stats below get a third.
        val stateCache = component.pipelineSummaryFetcherModule.provideHybridResponseCache(appComponent.createTimelineCache())
        ProvisionChecks.checkNotNull(stateCache)
        val dashboardStateSource = DashboardStateSource(stateCache, TodayWidgetSummaries(), CacheValidator(DefaultClock()), TodayWidgetMapping())
        val sessionTracker = appComponent.createSessionTracker()
        val gson = singletonModule.provideGson()
        ProvisionChecks.checkNotNull(gson)
        val statsApiBundle = StatsApiBundle(gson, appComponent.createRequestInterceptor(), sessionTracker)
        val statsCache = component.pipelineSummaryFetcherModule.provideHybridResponseCache(appComponent.createTimelineCache())
        ProvisionChecks.checkNotNull(statsCache)
        val cachedStatsFetcher = CachedStatsFetcher(statsApiBundle, statsCache, TodayWidgetSummaries())
        // The hybrid fetcher takes the sync check, connectivity, beta feature repository, cached
        // dashboard state and stats fetcher, so it can choose between stored and fetched
        // summaries.
        val pipelineStatsWidgetDataFetcher = component.pipelineSummaryFetcherModule.provideHybridDataFetcher(analytics, connectivity, widgetRepository, hybridSchedulers, dashboardStateSource, cachedStatsFetcher)
        ProvisionChecks.checkNotNull(pipelineStatsWidgetDataFetcher)

        // The local path reads stage stats from loader observables, starting from an
        // EmptyStatsHolder.
        val pipelineLoadersFactory = component.pipelineSummaryFetcherModule.providePipelineLoadersFactory(PipelineStageStatsStore(component.createLoaderObservables(), EmptyStatsHolder()))
        ProvisionChecks.checkNotNull(pipelineLoadersFactory)
        val stagePipelineConfiguration = singletonModule.providePipelineConfiguration()
        ProvisionChecks.checkNotNull(stagePipelineConfiguration)
        val pipelineLoaderPipelineLoadersFactory = component.pipelineSummaryFetcherModule.providePipelinesSummaryLoader(StageStatsLoader(pipelineLoadersFactory, stagePipelineConfiguration))
        ProvisionChecks.checkNotNull(pipelineLoaderPipelineLoadersFactory)
        val pipelineSummaryFetcherModule = LocalGroupFetcher(pipelineLoaderPipelineLoadersFactory)
        val combinedSchedulers = singletonModule.provideRxSchedulers()
        ProvisionChecks.checkNotNull(combinedSchedulers)
        // Merges the hybrid widget fetcher with the local group fetcher on their own schedulers;
        // the dashboard summary fetcher below wraps this result.
        val pipelineGroupSummary = component.pipelineSummaryFetcherModule.provideCombinedDataFetcher(pipelineStatsWidgetDataFetcher, pipelineSummaryFetcherModule, combinedSchedulers)
        ProvisionChecks.checkNotNull(pipelineGroupSummary)

        val summaryFetcher = component.pipelineSummaryFetcherModule.provideDashboardPipelineGroupSummaryFetcher(pipelineGroupSummary)
        ProvisionChecks.checkNotNull(summaryFetcher)

        val preferencesStoreStore = PreferencesStore(appComponent.getPreferences())
        // Two wrappers share the same preferences: a store and a holder.
        val hybridComponents = HybridComponents(pipelineSourcePair, summaryFetcher, preferencesStoreStore, PreferencesHolder(appComponent.getPreferences()))

        val remoteConfigFetcher = appComponent.processorProvider.get()
        val httpClient = appComponent.httpClient()
        // AskForReviewSources gets its remote config and HTTP client by direct field assignment to
        // m and n instead of through a constructor.
        val reviewConfig = app.today.AskForReviewSources()
        reviewConfig.m = remoteConfigFetcher
        reviewConfig.n = httpClient
        val appContext = appComponent.getContext()
        val reviewLoaderObservables = component.createLoaderObservables()
        val reviewGson = singletonModule.provideGson()
        ProvisionChecks.checkNotNull(reviewGson)
        val askForReviewController = AskForReviewController(
            reviewConfig,
            AskForReviewRepository(appContext, reviewLoaderObservables, reviewGson),
            appComponent.createUuidProvider()
        )
        // The model sees the counters, the pipeline data and the review controller only through
        // this GallaZoSource.
        val model = module.providesModel(GallaZoSource(combinedCounters, hybridComponents, askForReviewController))
        ProvisionChecks.checkNotNull(model)
        // This local view goes to the presenter below; the field is filled from a separate
        // provider call at the end of onCreate.
        val view = component.gallaZoViewProvider.get()

        val moneyResources = parentComponent.activityModule.provideResources()
        ProvisionChecks.checkNotNull(moneyResources)
        val moneyFormatter = component.todayWidgetModule.provideMoneyFormatter(ResourcesMoneyFormatter(moneyResources))
        ProvisionChecks.checkNotNull(moneyFormatter)
        val activityModule = parentComponent.activityModule
        val periodResources = activityModule.provideResources()
        ProvisionChecks.checkNotNull(periodResources)
        // Money formatting and period labels share a ReportConfig; each resources value is fetched
        // and checked separately.
        val reportConfig = ReportConfig(moneyFormatter, PeriodLabels(periodResources))
        val greetingResources = activityModule.provideResources()
        ProvisionChecks.checkNotNull(greetingResources)
        val greetingFormatter = GreetingFormatter(greetingResources)
        val clock = DefaultClock()
        val timeResources = activityModule.provideResources()
        ProvisionChecks.checkNotNull(timeResources)
        val timeLabels = TimeLabels(timeResources)
        val reviewResources = activityModule.provideResources()
        ProvisionChecks.checkNotNull(reviewResources)
        val dependencies = GallaZoDependencies(reportConfig, greetingFormatter, clock, timeLabels, ReviewResources(reviewResources))
        val navigatorActivity = activityModule.provideActivity()
        ProvisionChecks.checkNotNull(navigatorActivity)
        // Navigation and the global add launcher both need the activity from the activity module.
        val navigator = ScreenNavigator(navigatorActivity, Preconditions())
        val launcherActivity = activityModule.provideActivity()
        ProvisionChecks.checkNotNull(launcherActivity)
        val globalAddLauncher = GlobalAddLauncher(launcherActivity, appComponent.interactionsProvider.get())
        val reviewAnalytics = ReviewAnalytics(appComponent.analyticsProvider.get())

        val presenter = module.providesPresenter(
            GallaZoPresenter(
                model,
                view,
                dependencies,
                navigator,
                globalAddLauncher,
                reviewAnalytics
            )
        )
        ProvisionChecks.checkNotNull(presenter)
        // Only the presenter and view escape onCreate; the rest of the graph is reachable only
        // through them.
        this.presenter = presenter

        // onCreateView and onViewCreated call showLoading() and hideLoading() on this instance,
        // not on the local passed to the presenter.
        this.view = component.gallaZoViewProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.frame_layout_container, container, false) as ViewGroup
        // The loading state is shown before the root is returned. onViewCreated hides it right
        // after, before onStart starts the presenter.
        view.showLoading()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so the presenter runs only while the fragment is started.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field must be named explicitly because the view parameter shadows it.
        this.view.hideLoading()
    }
}
