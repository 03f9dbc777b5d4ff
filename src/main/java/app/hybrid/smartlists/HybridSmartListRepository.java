/*
 * Builds the card-page stream for one smart-list spec by combining a stored response with a fresh
 * remote fetch. A stored response, if any, is emitted first, then the remote one. Each API result
 * is saved back to the store, and a failed fetch falls back as ErrorFallbackFunction decides.
 * Every response goes through card parsing and, separately, total-count extraction, and the two
 * branches are joined into LoadedCardsData pages.
 */
package app.hybrid.smartlists;

import app.attributes3.LoadedCardsData;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.mitavan.LambdaAdapter;
import app.dataset.DataSetSorter;
import app.dataset.VisibleRange;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;
import rx.Observable;
import app.almetec.DataSetHolder;
import app.almetec.QuadeNex;
import app.almetec.SourceHolder;
import rx.internal.operators.OperatorOnErrorResumeNextViaFunction;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.ScalarSynchronousObservable;

public final class HybridSmartListRepository {

    public final HybridSmartListApi remoteDataSource;

    public final HybridErrorReporter parseErrorHandler;

    public final HybridResponseStore cacheWriter;

    public final RxSchedulers scheduler;

    public final SourceHolder cache;

    public final DataSetSorter cardMapper;

    public HybridSmartListRepository(HybridSmartListApi remoteDataSource, HybridErrorReporter errorReporter, HybridResponseStore cacheWriter, SourceHolder cache, RxSchedulers scheduler, DataSetSorter cardMapper) {
        this.remoteDataSource = remoteDataSource;
        this.parseErrorHandler = errorReporter;
        this.cacheWriter = cacheWriter;
        this.cache = cache;
        this.scheduler = scheduler;
        this.cardMapper = cardMapper;
    }

    public final Observable<LoadedCardsData> loadCards(final QuadeNex quadeNex, final Observable<? extends VisibleRange> paginationHint, final boolean mapCards) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        Intrinsics.checkNotNullParameter(paginationHint, "paginationHint");

        // One holder is made per call, so its parser cache is shared by every response this call
        // parses.
        final DataSetHolder dataSetHolder = new DataSetHolder(this.cache.source, quadeNex);

        // The store is read synchronously when loadCards is called, not on subscription. Null
        // means nothing is stored, and the same value also decides the error fallback below.
        final HybridSmartListApiClient.HybridSmartListResponse localResponse = this.cacheWriter.load(quadeNex);

        // Stores every response received from the API
        final class SaveResponse extends Lambda implements Function1 {
            public SaveResponse() {
                super(1);
            }

            @Override
            public final Object invoke(final Object p0) {
                final HybridSmartListApiClient.HybridSmartListResponse response = (HybridSmartListApiClient.HybridSmartListResponse) p0;
                final HybridResponseStore store = HybridSmartListRepository.this.cacheWriter;
                Intrinsics.checkNotNull(response);
                store.save(quadeNex, response);
                return Unit.INSTANCE;
            }
        }

        final Observable<HybridSmartListApiClient.HybridSmartListResponse> apiResponse = this.remoteDataSource.fetch(quadeNex).doOnNext(new LambdaAdapter(10, new SaveResponse())::callAction);

        // Fetch errors never reach subscribers: they get either the empty response or plain
        // completion, depending on whether a stored response exists.
        final Observable<HybridSmartListApiClient.HybridSmartListResponse> remoteResponse = apiResponse.lift(new OperatorOnErrorResumeNextViaFunction<>(new LambdaAdapter(11, new ErrorFallbackFunction(localResponse))));

        // Cached response first, then the remote one
        final Observable<HybridSmartListApiClient.HybridSmartListResponse> parsedResponse = ObservableExtensionsKt.share(Observable.concat(ObservableExtensionsKt.filterNotNull(ScalarSynchronousObservable.create(localResponse)), remoteResponse));

        final CardDataPageFactory pageFactory = CardDataPageFactory.PAGE_FACTORY;

        // switchMap abandons parsing of an older response once a newer one arrives, and
        // distinctUntilChanged skips a card list equal to the previous one. combineLatest emits
        // only after both branches have a value, then again on each new value from either. For
        // example, with a stored and a remote response, the stored cards may briefly pair with the
        // remote count before the remote cards are parsed.
        return Observable.combineLatest(parsedResponse.subscribeOn(this.scheduler.getBackgroundScheduler()).switchMap(new LambdaAdapter(12, new ParseCardsFunction(dataSetHolder))).lift(OperatorDistinctUntilChanged.instance()).map(new LambdaAdapter(13, new ParsedCardsHandler(mapCards, this, quadeNex))), parsedResponse.map(new LambdaAdapter(14, GetBodyFunction.GET_BODY)), new LambdaAdapter(4, pageFactory));
    }
}
