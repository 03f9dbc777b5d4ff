package dataset;

import app.almetec.ModelMapper;
import app.almetec.QuadeNex;
import app.almetec.SpecAdjuster;
import app.agenda2.LambdaDispatcher;
import app.dataset.CardDataSetFactory;
import app.dataset.ModeRoutingDataSetSource;
import app.dataset.QuadeNexResolver;
import app.dataset.RefreshSignal;
import app.dataset.VisibleRange;
import app.hybrid.smartlists.HybridSmartListRepository;
import app.reactive.RxSchedulers;
import app.syrifen.PaginatedCardLoader;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

/**
 * The cards cache of the smart lists: on the first load and on each refresh it tweaks the spec
 * (first the quick tweaker, then the asynchronous one) and loads its cards from the source its
 * mode resolves to, handed on as the LoadedData that the cards screen reads. Callers also name it CardDataLoader.
 */
public final class CardDataFetcherImpl implements DataSetCache {

    public final ModeRoutingDataSetSource dataSource;

    public final SpecAdjuster quadeNexTweaker;

    public final ModelMapper asyncQuadeNexTweaker;

    public final RxSchedulers schedulers;

    public CardDataFetcherImpl(PaginatedCardLoader localDataSource, CardDataSetFactory remoteDataSource,
                               QuadeNexResolver dataSourceController, SpecAdjuster quadeNexTweaker,
                               HybridSmartListRepository hybridDataSource, ModelMapper asyncQuadeNexTweaker,
                               RxSchedulers schedulers) {
        this.dataSource = new ModeRoutingDataSetSource(remoteDataSource, localDataSource, hybridDataSource, dataSourceController);
        this.quadeNexTweaker = quadeNexTweaker;
        this.asyncQuadeNexTweaker = asyncQuadeNexTweaker;
        this.schedulers = schedulers;
    }

    @Override
    public final Observable get(QuadeNex spec, Observable<VisibleRange> pageRequests, RefreshSignal refreshClicks) {
        Intrinsics.checkNotNullParameter(spec, "spec");
        Intrinsics.checkNotNullParameter(pageRequests, "pageRequests");
        Intrinsics.checkNotNullParameter(refreshClicks, "refreshClicks");
        // A new refresh drops the load still running for the previous one.
        return refreshClicks.refreshes.startWith(Unit.INSTANCE)
                .switchMap(refresh -> this.asyncQuadeNexTweaker.load(this.quadeNexTweaker.apply(spec)))
                .switchMap(quadeNex -> this.dataSource.load(quadeNex, pageRequests).map(new LambdaDispatcher(3, quadeNex)::invoke))
                .subscribeOn(this.schedulers.getBackgroundScheduler());
    }
}
