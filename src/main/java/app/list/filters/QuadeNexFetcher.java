/*
 * State fetcher for a fixed spec. fetch returns a single-value Observable that emits the spec,
 * wrapped as an available data set, and completes, so later changes are never emitted.
 */
package app.list.filters;

import app.dataset.DataSetHolder;
import app.dataset.QuadeNexStateFetcher;
import app.almetec.QuadeNex;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class QuadeNexFetcher implements QuadeNexStateFetcher {

    public final QuadeNex quadeNex;

    public QuadeNexFetcher(QuadeNex quadeNex) {
        this.quadeNex = quadeNex;
    }

    @Override
    public final Observable<DataSetHolder> fetch() {
        return ScalarSynchronousObservable.create(new DataSetHolder.AvailableQuadeNex(quadeNex));
    }
}
