/*
 * Function run on a list of Result values that passes the list's failures, together with the
 * request spec's QuadeNex, to the request's errorReporter and returns Unit. The successes in the
 * list are not used.
 */
package app.map.markers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.almetec.ResultListsKt;

import java.util.List;

public final class SaveDataSetLambda extends Lambda implements Function1 {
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
        this.request.errorReporter.reportErrors(ResultListsKt.failures((Iterable) list), this.requestSpec.quadeNex);
        return Unit.INSTANCE;
    }
}
