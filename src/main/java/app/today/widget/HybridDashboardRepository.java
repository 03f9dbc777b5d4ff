/*
 * Builds the dashboard state stream for one pipeline group from the HYBRID_DASHBOARD flag and the
 * cached dashboard state. fetchGroup watches the flag through SyncCheck, and HybridDisabledGate
 * turns each change into one of two streams: a single failed HYBRID_DISABLED state, or the cache
 * pipeline built by LoadFromCache. The cache pipeline emits a loading state and then the states
 * from DashboardStateSource. Each of those states goes to HybridRefreshFunction, which reads this
 * repository's public fields to decide when to refresh.
 */
package app.today.widget;

import rx.Observable;

import com.selratia.base.util.ConnectivityMonitor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.engage.SyncCheck;

import app.reactive.RxSchedulers;

import app.features.BooleanMetadataStorer;

public final class HybridDashboardRepository implements GroupStatsSource {
    public final CachedStatsFetcher apiDataFetcher;
    public final DashboardStateSource cacheDataFetcher;
    public final SyncCheck betaFeatures;
    public final TodayWidgetRepository hybridRefreshTriggers;
    public final ConnectivityMonitor networkInfoProvider;
    public final RxSchedulers schedulersFactory;

    public HybridDashboardRepository(SyncCheck syncCheck, ConnectivityMonitor connectivityMonitor, TodayWidgetRepository todayWidgetRepository, RxSchedulers appSchedulers2, DashboardStateSource dashboardStateSource, CachedStatsFetcher apiDataFetcher) {
        Intrinsics.checkNotNullParameter(syncCheck, "betaFeatures");
        Intrinsics.checkNotNullParameter(connectivityMonitor, "networkInfoProvider");
        Intrinsics.checkNotNullParameter(todayWidgetRepository, "hybridRefreshTriggers");
        Intrinsics.checkNotNullParameter(appSchedulers2, "schedulersFactory");
        Intrinsics.checkNotNullParameter(dashboardStateSource, "cacheDataFetcher");
        Intrinsics.checkNotNullParameter(apiDataFetcher, "apiDataFetcher");
        this.betaFeatures = syncCheck;
        this.networkInfoProvider = connectivityMonitor;
        this.hybridRefreshTriggers = todayWidgetRepository;
        this.schedulersFactory = appSchedulers2;
        this.cacheDataFetcher = dashboardStateSource;
        this.apiDataFetcher = apiDataFetcher;
    }

    /**
     * Nothing is fetched until the returned Observable is subscribed, because each stage is built
     * lazily inside switchMap.
     */
    @Override
    public final Observable<GroupStatsSource.GroupStatsState> fetchGroup(final PipelineGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        Observable enabledObservable = this.betaFeatures.check(BooleanMetadataStorer.Feature2.HYBRID_DASHBOARD);
        // OperatorDistinctUntilChanged.instance() is a shared stateless operator, so this one
        // instance is reused for both the flag stream and the final output.
        rx.internal.operators.OperatorDistinctUntilChanged operator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Repeated flag values are dropped, so the cache pipeline is torn down and rebuilt only on
        // a real flip; for example, flag values true, true, false reach the gate as true, false.
        Observable distinctEnabled = enabledObservable.lift(operator);
        // This is the failure reason the gate reports while the flag is off.
        GroupStatsSource.StatsError dashboardMode = GroupStatsSource.StatsError.HYBRID_DISABLED;
        // Emits a loading state, then the cached state, and refreshes from there.
        final class LoadFromCache extends Lambda implements Function0 {
            public LoadFromCache() {
                super(0);
            }

            @Override
            public final Object invoke() {
                HybridDashboardRepository repository = HybridDashboardRepository.this;
                DashboardStateSource dashboardStateSource = repository.cacheDataFetcher;
                PipelineGroup pipelineGroup = group;
                Observable observableLoad = dashboardStateSource.fetchGroup(pipelineGroup);
                // The loading state carries a null value, so subscribers see a Loading status
                // before the cache source answers.
                GroupStatsSource.GroupStatsState loadingState = new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null);
                // Concatenating keeps the loading state strictly first, and distinctUntilChanged
                // drops any cached state that is equal, by equals, to the one just emitted.
                Observable observableI = Observable.concat(rx.internal.util.ScalarSynchronousObservable.create(loadingState), observableLoad).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
                HybridRefreshFunction refreshFunction = new HybridRefreshFunction(repository, pipelineGroup);
                // switchMap drops the refresh chain started for an earlier state as soon as a
                // newer cached state arrives, so only the latest state drives refreshing.
                return observableI.switchMap(new CallbackAdapter(29, refreshFunction));
            }
        }
        LoadFromCache loadFromCache = new LoadFromCache();
        HybridDisabledGate gate = new HybridDisabledGate(loadFromCache, dashboardMode);
        // The second distinctUntilChanged stops equal states from reaching subscribers twice,
        // including across a switch between the disabled and enabled branches.
        return distinctEnabled.switchMap(new CallbackAdapter(27, gate)).lift(operator);
    }
}
