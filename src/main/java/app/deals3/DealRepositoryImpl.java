/*
 * Provides reactive streams for a single deal. The deal stream is built once, on first use: a
 * cursor loader from DealsLoaderFactory is observed through dealsStore under id 4, and each
 * emitted list is mapped to its first deal or to an error. The result is passed through
 * shareLatest. The won stream maps each deal through a StringBuilderHelper step and drops
 * consecutive repeats. It then switches to the pipeline loaded for each id and maps that
 * pipeline's category to a Boolean.
 */
package app.deals3;

import android.content.Context;

import app.bookings2.FunctionWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.api.model.Deal;
import com.selratia.base.util.LoaderObservable;

import kotlin.Lazy;
import kotlin.LazyKt;

import deals.DealDetailsModelParams;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rx.Observable;

import jq.StringBuilderHelper;

import app.bookings3.PipelineSource;

import app.reactive.ObservableExtensionsKt;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class DealRepositoryImpl implements DealRepository {
    public final Context context;
    /**
     * Kotlin's lazy runs the initializer on the first getValue, synchronized by default, and
     * returns the same Observable on every later call.
     */
    public final Lazy<Observable<Deal>> dealLoader;
    public final LoaderObservable dealsStore;
    public final DealDetailsModelParams dealUris;
    public final PipelineSource stages;

    public final DealLoaderId pipelineLoader;

    public DealRepositoryImpl(Context context, LoaderObservable dealsStore, DealDetailsModelParams dealUris, PipelineSource stages, DealLoaderId pipelineLoader) {
        this.context = context;
        this.dealsStore = dealsStore;
        this.dealUris = dealUris;
        this.stages = stages;
        this.pipelineLoader = pipelineLoader;

        final class DealLazyLoader extends Lambda implements Function0 {
            public DealLazyLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                DealRepositoryImpl repository = DealRepositoryImpl.this;
                DealLoaderId loaderParams = repository.pipelineLoader;
                DealsLoaderFactory loaderFactory = new DealsLoaderFactory(repository);

                // Id 4 matches the id that DealLoaderId reports; the factory is asked to build the
                // cursor loader.
                Observable observable = repository.dealsStore.observeLoader(
                        4,
                        true,
                        loaderFactory
                );

                // An empty or null list becomes a DealNotFoundException error on the stream rather
                // than a null deal.
                Observable deal = observable.map(new FunctionWrapper(9, DealFirstOrThrow.INSTANCE));

                Observable observable2 = deal;

                return ObservableExtensionsKt.shareLatest(observable2);
            }
        }

        // Nothing is queried until observeDeal is first called.
        this.dealLoader = LazyKt.lazy(new DealLazyLoader());
    }

    @Override
    public final Observable<Deal> observeDeal() {
        final Observable<Deal> observable = (Observable) this.dealLoader.getValue();

        return observable;
    }

    @Override
    public final Observable<Boolean> observeDealWon() {
        // The won status follows every emission of the deal stream, and errors from it pass
        // through as well.
        Observable<Deal> dealObservable = observeDeal();

        PipelineStageIdProperty prop = PipelineStageIdProperty.INSTANCE;

        // The mapped values are Longs, as the lambda below casts them; equal values in a row are
        // dropped, so an unchanged id does not trigger a new pipeline load.
        Observable stageIds = dealObservable
                .map(new StringBuilderHelper(28)::map)
                .lift(OperatorDistinctUntilChanged.instance());

        final class StageNameLambda extends Lambda implements Function1 {
            public StageNameLambda() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Long stageId = (Long) o;
                PipelineSource stages = DealRepositoryImpl.this.stages;
                // A null id throws here, which fails the stream.
                Intrinsics.checkNotNull(stageId);

                return stages.loadPipeline(stageId);
            }
        }

        // Because switchMap unsubscribes from the previous pipeline load when a new id arrives,
        // only the latest id's category is reported.
        StageNameLambda stageNameLambda = new StageNameLambda();

        // the stage's pipeline category decides whether the deal is won
        Observable<Boolean> result = stageIds
                .switchMap(new FunctionWrapper(10, stageNameLambda))
                .map(new FunctionWrapper(11, DealWonPredicate.INSTANCE));

        return result;
    }
}
