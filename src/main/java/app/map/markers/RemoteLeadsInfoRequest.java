package app.map.markers;

import app.almetec.Result;
import app.almetec.ResultListsKt;
import app.hybrid.smartlists.HybridErrorBatchReporter;

import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import com.selratia.base.ui.map.representation.model.LeadInfoSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The server's side of the map's lead positions: loads the leads-with-visits data set of the
 * request through the hybrid smart-list loader, parses each lead's position and last visit with
 * LocationParser, and reports the leads that fail to parse.
 */
public final class RemoteLeadsInfoRequest implements LeadInfoSource {
    public final HybridErrorBatchReporter errorReporter;
    public final GeoDataSourceLoader dataSource;
    public final ParsersFactoryHolder parsers;

    public RemoteLeadsInfoRequest(HybridErrorBatchReporter errorReporter, GeoDataSourceLoader dataSource, ParsersFactoryHolder parsers) {
        this.errorReporter = errorReporter;
        this.dataSource = dataSource;
        this.parsers = parsers;
    }

    @Override
    public rx.Observable<List<LeadInfoSource.LeadInfo>> leadInfos(HybridGeoDataSource.MapDataRequestSpec requestSpec) {
        // As the local source does, only the request's lead-with-visit spec is read.
        for (HybridGeoDataSource.EntityTypeSpec spec : requestSpec.entitySpecs) {
            if (spec.getEntityType() == HybridGeoDataSource.GeoEntityType.LEAD_WITH_VISIT) {
                return dataSource.loadGeoDataSource(spec, true).switchMap(this::parseLeads);
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final rx.Observable<List<LeadInfoSource.LeadInfo>> parseLeads(RequestResponseSpec responseSpec) {
        AttributeFetcher<LeadInfoSource.LeadInfo> fetcher = new AttributeFetcher<>(parsers.parsersFactory, responseSpec.quadeNex.projection, responseSpec.geoEntityType, LocationParser.INSTANCE);
        List<rx.Observable<Result<LeadInfoSource.LeadInfo>>> results = new ArrayList<>();
        for (com.google.gson.JsonObject item : responseSpec.response.getItems()) {
            results.add(fetcher.fetch(item));
        }
        rx.Observable<List<Object>> parsed = results.isEmpty()
                ? rx.Observable.just(Collections.emptyList())
                : rx.Observable.combineLatest(results, args -> Arrays.asList(args));
        SaveDataSetLambda errorSaver = new SaveDataSetLambda(this, responseSpec);
        return parsed.doOnNext(errorSaver::invoke).map(list -> (List<LeadInfoSource.LeadInfo>) ResultListsKt.successes(list));
    }
}
