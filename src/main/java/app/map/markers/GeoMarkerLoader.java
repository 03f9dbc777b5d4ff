/*
 * Loads the detail of the entity behind one map marker from responses already stored. It scans all
 * stored responses for the marker's resource type, in order, for the first item whose parsed
 * hybrid id equals the marker's resource id. That JSON item goes to an AttributeFetcher, which is
 * built once per entity type and kept in a map. The fetched Result is then unwrapped into a
 * GeoDetail.
 */
package app.map.markers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.background.HybridSmartListApiClient.HybridSmartListResponse;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import app.geo.map.GeoDetail;
import app.almetec.ParserFactory;
import app.reactive.ObservableExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class GeoMarkerLoader {

    public final ResponseStore resourceRepository;
    public final ParsersFactoryHolder dataSourceFactory;
    public final AttributeSource entityTypeProvider;
    /**
     * Filled lazily per entity type and shared by all calls, so the parsers and attribute list for
     * each type are built only once.
     */
    public final HashMap<HybridGeoDataSource.GeoEntityType, AttributeFetcher> cache;

    public GeoMarkerLoader(ResponseStore resourceRepository, ParsersFactoryHolder dataSourceFactory,
                           AttributeSource entityTypeProvider) {
        this.resourceRepository = resourceRepository;
        this.dataSourceFactory = dataSourceFactory;
        this.entityTypeProvider = entityTypeProvider;
        this.cache = new HashMap<>();
    }

    /**
     * The stored responses are read when this method is called and scanned only when the returned
     * stream is subscribed.
     */
    public rx.Observable<GeoDetail> loadMarkerEntities(MapItem.MarkerItem markerItem) {

        // Picks the stored entity whose hybrid id matches the marker.
        class MarkerEntityMatcher extends Lambda implements Function1 {
            MarkerEntityMatcher() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // Returns the first matching item, or null when none matches; filterNotNull then
                // drops the nulls.
                Iterator it = ((Iterable) ((HybridSmartListResponse) o).getItems()).iterator();
                com.google.gson.JsonObject match = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (HybridIdParser.parseHybridId((com.google.gson.JsonObject) next).equals(markerItem.getResourceId())) {
                        match = (com.google.gson.JsonObject) next;
                        break;
                    }
                }
                return match;
            }
        }

        ArrayList responses = resourceRepository.getAllResponses(markerItem.getResourceType());
        rx.Observable storedResponses = rx.Observable.unsafeCreate(new rx.internal.operators.OnSubscribeFromIterable<>(responses));

        MarkerEntityMatcher matcher = new MarkerEntityMatcher();

        // first() keeps only the earliest response that has a match. If no response has one, the
        // stream fails with NoSuchElementException instead of completing empty.
        rx.Observable matchingEntity =
                ObservableExtensionsKt.filterNotNull(storedResponses.map(new ObservableExtensionsKt.Func1Adapter(matcher)))
                        .first();

        class AttributeFetchFunction extends Lambda implements Function1 {
            AttributeFetchFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                com.google.gson.JsonObject entity = (com.google.gson.JsonObject) o;
                HybridGeoDataSource.GeoEntityType resourceType = markerItem.getResourceType();
                // On a miss, a fetcher is built from the type's attributes, a GeoEntityParser for
                // the type and the shared parser factory. It is then stored so the next marker of
                // the same type reuses it.
                AttributeFetcher attributeFetcher = cache.get(resourceType);
                if (attributeFetcher == null) {
                    List attributes = entityTypeProvider.attributesFor(resourceType);
                    ParsersFactoryHolder parsersFactoryHolder = dataSourceFactory;
                    GeoEntityParser geoEntityParser = new GeoEntityParser(resourceType);
                    ParserFactory parserFactory = parsersFactoryHolder.parsersFactory;
                    attributeFetcher = new AttributeFetcher(parserFactory, attributes, resourceType, geoEntityParser);
                    cache.put(resourceType, attributeFetcher);
                }
                // The fetch result is flattened into the stream by flatMap below.
                return attributeFetcher.fetch(entity);
            }
        }

        AttributeFetchFunction fetchFunction = new AttributeFetchFunction();

        rx.Observable fetchEntity =
                matchingEntity
                        .flatMap(fetchFunction::invoke);

        // Each Result is unwrapped to its GeoDetail, and a Failure makes the stream fail.
        rx.Observable resultsFetched =
                fetchEntity
                        .map(ExtractEntityFunction.INSTANCE::invoke);

        return resultsFetched;
    }
}
