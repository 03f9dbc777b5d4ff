/*
 * Turns a map data request into one stream of marker lists. load starts one stream per requested
 * type other than the context types, each loading that type's data set and switching into
 * parseMarkers for every data set emitted. parseMarkers fetches one marker per response row, hands
 * the full Result list to an error reporter, then keeps only the successes.
 */
package app.geo.entities;

import app.hybrid.smartlists.HybridErrorBatchReporter;
import app.almetec.Result;
import app.almetec.ResultListsKt;
import app.map.markers.AttributeFetcher;
import app.map.markers.GeoDataSourceLoader;
import app.map.markers.LocalVisitsLoadFunction;
import app.map.markers.MapItemMapper;
import app.map.markers.ParsersFactoryHolder;
import app.map.markers.RequestResponseSpec;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class GeoDataCache {
    /**
     * Entity types whose rows are never parsed into entities here: the context types, which
     * GeoEntityParser rejects.
     */
    public static final Set<HybridGeoDataSource.GeoEntityType> EXCLUDED_ENTITY_TYPES = EnumSet.of(HybridGeoDataSource.GeoEntityType.CONTEXT_CONTACT, HybridGeoDataSource.GeoEntityType.CONTEXT_LEAD);
    public final HashMap cache;
    public final GeoDataSourceLoader visitsDao;
    public final ParsersFactoryHolder visitsFetcher;
    public final HybridErrorBatchReporter settings;

    public GeoDataCache(final HybridErrorBatchReporter hybridErrorBatchReporter, final GeoDataSourceLoader visitsDao, final ParsersFactoryHolder visitsFetcher) {
        this.visitsDao = visitsDao;
        this.visitsFetcher = visitsFetcher;
        this.settings = hybridErrorBatchReporter;
        this.cache = new HashMap();
    }

    /**
     * The server's markers for a map request: each requested entity type's data set is loaded
     * (fresh, after any stored one) and its rows parsed into markers; rows that fail to parse are
     * reported and left out. The lists of all types are joined in the order of the request.
     */
    public final rx.Observable<List<MapItem>> load(HybridGeoDataSource.MapDataRequestSpec requestSpec) {
        List<rx.Observable<List<Object>>> perType = new ArrayList<>();
        for (HybridGeoDataSource.EntityTypeSpec spec : requestSpec.entitySpecs) {
            if (!EXCLUDED_ENTITY_TYPES.contains(spec.getEntityType())) {
                // switchMap stops emitting markers parsed from an older data set once a newer one
                // arrives.
                perType.add(this.visitsDao.loadGeoDataSource(spec, true).switchMap(this::parseMarkers));
            }
        }
        // combineLatest over no sources yields no list, so an empty list is emitted directly and
        // subscribers still get a value.
        if (perType.isEmpty()) {
            return rx.Observable.just(Collections.emptyList());
        }
        // combineLatest waits until every type has emitted at least once, then re-emits on any
        // change; a type that never emits holds back all markers.
        return rx.Observable.combineLatest(perType, lists -> {
            List<MapItem> items = new ArrayList<>();
            for (Object list : lists) {
                items.addAll((List<MapItem>) list);
            }
            return items;
        });
    }

    public final rx.Observable<List<Object>> parseMarkers(RequestResponseSpec responseSpec) {
        // One fetcher per response, built from the shared parsers factory, the response's
        // projection and its entity type, which also chooses the MapItemMapper.
        AttributeFetcher<MapItem.MarkerItem> fetcher = new AttributeFetcher<>(this.visitsFetcher.parsersFactory, responseSpec.quadeNex.projection, responseSpec.geoEntityType, new MapItemMapper(responseSpec.geoEntityType));
        List<rx.Observable<Result<MapItem.MarkerItem>>> results = new ArrayList<>();
        for (com.google.gson.JsonObject item : responseSpec.response.getItems()) {
            results.add(fetcher.fetch(item));
        }
        rx.Observable<List<Object>> parsed = results.isEmpty()
                ? rx.Observable.just(Collections.emptyList())
                : rx.Observable.combineLatest(results, args -> Arrays.asList(args));
        LocalVisitsLoadFunction errorReporter = new LocalVisitsLoadFunction(this, responseSpec);
        // The reporter sees the full Result list, failures included, before the map step drops
        // them, so it must stay ahead of the filtering.
        return parsed.doOnNext(errorReporter::invoke).map(list -> (List<Object>) ResultListsKt.successes(list));
    }
}
