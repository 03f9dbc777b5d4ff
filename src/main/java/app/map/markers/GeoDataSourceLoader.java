/*
 * Builds a stream of data-set responses for one map entity type. The type's entries and the
 * repository items are combined with combineLatest into a QuadeNex query, and every registered
 * OperationRewriter has passed over its filter. Each new query is switchMapped into a load that
 * first emits any response cached in the ResponseStore. When local visits are requested, it then
 * emits responses fetched from the HybridSmartListApi, each saved back to the store. Errors fall
 * back to an empty response only if nothing was cached. Every response is wrapped as a
 * RequestResponseSpec tagged with its entity type and query.
 */
package app.map.markers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.background.HybridSmartListApi;
import app.background.HybridSmartListApiClient;
import app.background.HybridSmartListApiClient.HybridSmartListResponse;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import app.filters.FilterableModel;
import app.almetec.QuadeNex;
import app.almetec.HybridContext;
import app.onboarding.MultiCallback;
import app.reporting.periods.FunctionAdapter;
import filters.FilterQueryVisitor;
import app.garsaria.OperationRewriter;
import rx.internal.operators.OperatorOnErrorResumeNextViaFunction;
import app.hybrid.smartlists.HybridGeoEntityKt;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class GeoDataSourceLoader {

    /**
     * Supplies the entry and item streams, the attribute source and the dispatcher that holds the
     * operation rewriters.
     */
    public final GeoDataDependencies factory;
    /**
     * Response cache keyed by entity type and query. It is read before each load and written for
     * every fetched response.
     */
    public final ResponseStore dataSetProvider;
    /**
     * Called with each query only when local visits are requested.
     */
    public final HybridSmartListApi localVisitsSource;

    public GeoDataSourceLoader(GeoDataDependencies factory, ResponseStore dataSetProvider,
                               HybridSmartListApi localVisitsSource) {
        this.factory = factory;
        this.dataSetProvider = dataSetProvider;
        this.localVisitsSource = localVisitsSource;
    }

    /**
     * Nothing loads until the returned observable is subscribed. With withLocalVisits false, each
     * query yields at most its cached response.
     */
    public rx.Observable<RequestResponseSpec> loadGeoDataSource(HybridGeoDataSource.EntityTypeSpec entityTypeSpec, boolean withLocalVisits) {

        // Stores each fetched response under the entity type and query it was fetched for, so a
        // later identical query can start from it.
        class DataSetSelectionHandler extends Lambda implements Function1 {
            private final GeoDataSourceLoader dataSetLoader;
            private final HybridGeoDataSource.GeoEntityType entityType;
            private final QuadeNex quadeNex;

            DataSetSelectionHandler(GeoDataSourceLoader dataSetLoader, HybridGeoDataSource.GeoEntityType entityType,
                                    QuadeNex quadeNex) {
                super(1);
                this.dataSetLoader = dataSetLoader;
                this.entityType = entityType;
                this.quadeNex = quadeNex;
            }

            @Override
            public final Object invoke(Object o) {
                HybridSmartListResponse dataSet = (HybridSmartListResponse) o;
                ResponseStore responseStore = dataSetLoader.dataSetProvider;
                HybridGeoDataSource.GeoEntityType geoEntityType = entityType;
                QuadeNex quadeNex = this.quadeNex;

                responseStore.saveResponse(geoEntityType, quadeNex, dataSet);
                return Unit.INSTANCE;
            }
        }

        // Turns one QuadeNex query into the observable of specs for it. switchMap invokes it again
        // for every new query.
        class EntityTypeLoadFunction extends Lambda implements Function1 {
            private final HybridGeoDataSource.EntityTypeSpec entityTypeSpec;
            private final GeoDataSourceLoader loader;
            private final boolean withLocalVisits;

            EntityTypeLoadFunction(HybridGeoDataSource.EntityTypeSpec entityTypeSpec, GeoDataSourceLoader loader,
                                   boolean withLocalVisits) {
                super(1);
                this.entityTypeSpec = entityTypeSpec;
                this.loader = loader;
                this.withLocalVisits = withLocalVisits;
            }

            @Override
            public final Object invoke(Object o) {
                QuadeNex quadeNex = (QuadeNex) o;
                HybridGeoDataSource.GeoEntityType entityType = entityTypeSpec.getEntityType();

                ResponseStore responseStore = loader.dataSetProvider;

                // Read once, when the query arrives. The same value both leads the stream and
                // decides the error fallback below.
                HybridSmartListResponse cachedResponse =
                        responseStore.getResponse(entityType, quadeNex);

                rx.Observable localVisits;
                if (withLocalVisits) {
                    localVisits = loader.localVisitsSource.fetch(quadeNex);
                } else {
                    // With local visits off, this source completes at once, leaving only the
                    // cached response, if any.
                    localVisits = rx.internal.operators.EmptyObservableHolder.instance();
                }

                DataSetSelectionHandler selectionHandler =
                        new DataSetSelectionHandler(loader, entityType, quadeNex);

                // Saving happens in doOnNext, so each fetched response is stored before it is
                // passed on.
                rx.Observable localVisitsHandled =
                        localVisits
                                .doOnNext(selectionHandler::invoke);

                rx.Observable withCachedData;
                // startWith puts the cached response ahead of any fetched one; for example, a
                // cached A and a fetched B are emitted as A, then B.
                if (cachedResponse != null) {
                    withCachedData = localVisitsHandled.startWith(cachedResponse);
                } else {
                    withCachedData = null;
                }
                // Without a cached response, the stream is the fetch alone.
                if (withCachedData == null) {
                    withCachedData = localVisitsHandled;
                }

                // On error, fall back to an empty response only when nothing cached was emitted.
                class ErrorFallbackFunction extends Lambda implements Function1 {
                    private final HybridSmartListResponse dataSetResult;

                    ErrorFallbackFunction(HybridSmartListResponse dataSetResult) {
                        super(1);
                        this.dataSetResult = dataSetResult;
                    }

                    @Override
                    public final Object invoke(Object o) {
                        Throwable throwable = (Throwable) o;
                        rx.Observable empty;
                        // Example: a failing fetch with nothing cached still gives the map one
                        // empty response, while with a cached one the stream simply completes
                        // after it.
                        if (dataSetResult == null) {
                            HybridSmartListResponse emptyResponse =
                                    HybridSmartListApiClient.EMPTY_RESPONSE;
                            empty = rx.internal.util.ScalarSynchronousObservable.create(emptyResponse);
                        } else {
                            empty = rx.internal.operators.EmptyObservableHolder.instance();
                        }
                        return empty;
                    }
                }

                ErrorFallbackFunction errorFallback = new ErrorFallbackFunction(cachedResponse);

                // Errors raised by the fetch and by the save in doOnNext both reach this fallback.
                rx.Observable resultWithCachedData =
                        withCachedData
                                .lift(new OperatorOnErrorResumeNextViaFunction<>((rx.functions.Func1) errorFallback::invoke));

                // Wraps each response with the entity type and query it belongs to, so consumers
                // can tell apart the results of different queries.
                class EntityDataSetMapper extends Lambda implements Function1 {
                    private final HybridGeoDataSource.GeoEntityType entityType;
                    private final QuadeNex quadeNex;

                    EntityDataSetMapper(HybridGeoDataSource.GeoEntityType entityType, QuadeNex quadeNex) {
                        super(1);
                        this.entityType = entityType;
                        this.quadeNex = quadeNex;
                    }

                    @Override
                    public final Object invoke(Object o) {
                        HybridSmartListResponse result = (HybridSmartListResponse) o;
                        QuadeNex quadeNex = this.quadeNex;
                        return new RequestResponseSpec(this.entityType, quadeNex, result);
                    }
                }

                EntityDataSetMapper loadSpecForEntity = new EntityDataSetMapper(entityType, quadeNex);

                return resultWithCachedData
                        .map(loadSpecForEntity::invoke);
            }
        }

        // Created once per call and reused for every query the combined stream emits.
        EntityTypeLoadFunction attributesForEntity = new EntityTypeLoadFunction(entityTypeSpec, this, withLocalVisits);

        GeoDataDependencies dependencies = factory;

        // First input of each query: the entries observed for this entity type spec, which become
        // the QuadeNex list.
        rx.Observable entityType =
                dependencies.dataSource.observeEntries(entityTypeSpec);

        // Second input: the repository items, which arrive as the HybridContext of each query.
        rx.Observable attributes =
                dependencies.repository.observeItems();

        // Builds a fresh QuadeNex from the latest list and context, and runs again whenever either
        // stream emits.
        class EntityQueryCombiner extends Lambda implements Function2 {
            private final HybridGeoDataSource.EntityTypeSpec entityTypeSpec;
            private final GeoDataDependencies dataSourceFactory;

            EntityQueryCombiner(HybridGeoDataSource.EntityTypeSpec entityTypeSpec, GeoDataDependencies dataSourceFactory) {
                super(2);
                this.entityTypeSpec = entityTypeSpec;
                this.dataSourceFactory = dataSourceFactory;
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                List list = (List) o;
                HybridContext hybridContext = (HybridContext) o1;
                HybridGeoDataSource.EntityTypeSpec entityTypeSpec = this.entityTypeSpec;
                // The query gets the converted entity type, while the attribute lookup below uses
                // the unconverted one.
                FilterableModel entityType = HybridGeoEntityKt.toEntityType(entityTypeSpec.getEntityType());

                GeoDataDependencies dependencies = this.dataSourceFactory;
                List attributes = dependencies.attributeSource.attributesWithCommon(entityTypeSpec.getEntityType());

                Operation operation = entityTypeSpec.getFiltering();
                MultiCallback dispatcher = dependencies.dispatcher;
                // The dispatcher's delegate is cast to a LinkedHashSet, so the rewriters run in
                // the order they were added.
                LinkedHashSet<OperationRewriter> subscribers = (LinkedHashSet<OperationRewriter>) dispatcher.delegate;
                Iterator<OperationRewriter> it = subscribers.iterator();
                // Each rewriter receives the previous one's output; for example, with R1 then R2
                // the filter becomes R2(R1(original)).
                while (it.hasNext()) {
                    operation = it.next().rewrite(operation);
                }

                // The fully rewritten filter is converted by a FilterQueryVisitor and cast back to
                // an Operation for the query.
                Object accept = operation.accept(new FilterQueryVisitor(6));

                return new QuadeNex(entityType, attributes, list, (Operation) accept,
                        null, hybridContext, 80);
            }
        }

        EntityQueryCombiner queryCombiner = new EntityQueryCombiner(entityTypeSpec, factory);

        // combineLatest emits nothing until both streams have emitted at least once.
        rx.Observable queryAndAttrs =
                rx.Observable.combineLatest(entityType, attributes, new FunctionAdapter(9, queryCombiner));

        // switchMap drops the previous query's load when a new query arrives, so only the latest
        // query's responses reach the subscriber.
        rx.Observable specs =
                queryAndAttrs
                        .switchMap(attributesForEntity::invoke);

        return specs;
    }
}
