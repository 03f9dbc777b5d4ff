package app.hybrid2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

/**
 * Fetches the data for a list of requests through the combiner's data fetcher, and gathers the
 * latest loading state of every request into one map keyed by the request's identifier.
 */
public final class ZipResponsesFunction extends Lambda implements Function1 {
    public final ListCombiner combiner;

    public ZipResponsesFunction(ListCombiner combiner) {
        super(1);
        this.combiner = combiner;
    }

    @Override
    public final Object invoke(Object obj) {
        List<CentersRequest> requests = (List) obj;
        // With no requests there is nothing to wait for: one empty map.
        if (requests.isEmpty()) {
            return Observable.just(MapsKt.emptyMap());
        }
        // The fetcher gives one loading stream per request, in request order.
        ArrayList responses = this.combiner.dataFetcher.transform(requests);
        ArrayList<Observable<?>> pairs = new ArrayList<>(responses.size());
        for (int i = 0; i < responses.size(); i++) {
            RequestIdentifier identifier = requests.get(i).identifier;
            pairs.add(((Observable<?>) responses.get(i)).map(loading -> new Pair(identifier, loading)));
        }
        return Observable.combineLatest(pairs, RequestListConverter.PAIRS).map(list -> MapsKt.toMap((List<Pair<RequestIdentifier, Object>>) list));
    }
}
