/*
 * Given a stream of statistics cards, merges it with a copy of its latest card, first flag set,
 * taken on each map event. Consecutive equal cards are dropped, and each remaining card is wrapped
 * as a data-changed event.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import rx.Observable;

public final class MarkerStreamMapper extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public MarkerStreamMapper(MapPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object stream) {
        Observable markerStream = (Observable) stream;

        // Map events are shared so one upstream subscription serves the merge. withLatestFrom
        // drops any map event that arrives before the first card. The card stream is subscribed
        // both by merge and by withLatestFrom.
        Observable combined = Observable.merge(markerStream, presenter.view.observeMapEvents().share().withLatestFrom(
                markerStream,
                new MappingFunctionAdapter(MarkerStateReducer.STATISTICS_LOADING, 28)
        )).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()).map(new MappingFunctionAdapter(CardStateMapper.INSTANCE, 29));

        return combined;
    }
}
