/*
 * Callback that hands the failures in a list of Results to the cache's error reporter, tagged with
 * the query of the spec it was built for. Successes are ignored.
 */
package app.map.markers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.almetec.ResultListsKt;
import app.hybrid.smartlists.HybridErrorBatchReporter;

import java.util.List;

public final class LocalVisitsLoadFunction extends Lambda implements Function1 {

    public final app.geo.entities.GeoDataCache hybridLeadsDataSource;
    public final RequestResponseSpec spec;

    public LocalVisitsLoadFunction(app.geo.entities.GeoDataCache hybridLeadsDataSource, RequestResponseSpec spec) {
        super(1);
        this.hybridLeadsDataSource = hybridLeadsDataSource;
        this.spec = spec;
    }

    /**
     * Returns Unit, so it fits wherever a Kotlin function with no result is expected.
     */
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        HybridErrorBatchReporter errorReporter = hybridLeadsDataSource.settings;
        errorReporter.reportErrors(ResultListsKt.failures((Iterable) list), spec.quadeNex);
        return Unit.INSTANCE;
    }
}
