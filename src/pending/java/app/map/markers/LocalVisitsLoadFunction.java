package app.map.markers;

import app.almetec.ResultListsKt;
import app.hybrid.smartlists.HybridErrorBatchReporter;

import java.util.List;

/**
 * Reports the failures in a result list against the request's data set, returning Unit.
 */
public final class LocalVisitsLoadFunction extends fv.l_2 implements ev.l_2 {

    public final HybridLeadsDataSource hybridLeadsDataSource;
    public final RequestResponseSpec spec;

    public LocalVisitsLoadFunction(HybridLeadsDataSource hybridLeadsDataSource, RequestResponseSpec spec) {
        super(1);
        this.hybridLeadsDataSource = hybridLeadsDataSource;
        this.spec = spec;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        HybridErrorBatchReporter errorReporter = hybridLeadsDataSource.errorReporter;
        errorReporter.reportErrors(ResultListsKt.failures((Iterable) list), spec.quadeNex);
        return ru.n_2.a;
    }
}
