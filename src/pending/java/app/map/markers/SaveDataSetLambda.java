package app.map.markers;

import app.almetec.ResultListsKt;

import java.util.List;

/**
 * Reports every failed parse result of a data set against that set's spec, then returns unit.
 */
public final class SaveDataSetLambda extends fv.l_2 implements ev.l_2 {
    public final RemoteLeadsInfoRequest request;
    public final RequestResponseSpec requestSpec;

    public SaveDataSetLambda(RemoteLeadsInfoRequest remoteLeadsInfoRequest, RequestResponseSpec requestResponseSpec) {
        super(1);
        this.request = remoteLeadsInfoRequest;
        this.requestSpec = requestResponseSpec;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // Only failures are reported; successes in the list are ignored here.
        this.request.errorReporter.reportErrors(ResultListsKt.failures((Iterable) list), this.requestSpec.quadeNex);
        return ru.n_2.a;
    }
}
