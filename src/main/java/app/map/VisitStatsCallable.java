/*
 * Func0 that builds the statistics stream only when called, so each call creates a fresh chain.
 * The presenter's model summarises the source, and each summary is switched into the observable
 * from a MapEventHandler through adapter kind 23. The result is then published through a
 * MarkerStreamMapper selector using kind 24.
 */
package app.map;

public final class VisitStatsCallable implements rx.functions.Func0 {
    public final MapPresenter visitor;
    public final rx.Observable observable;

    public VisitStatsCallable(MapPresenter mapPresenter, rx.Observable observable) {
        this.visitor = mapPresenter;
        this.observable = observable;
    }

    @Override
    public final Object call() {
        MapPresenter presenter = this.visitor;
        rx.Observable source = this.observable;
        rx.Observable statistics = presenter.model.observeSummary(source);
        MapEventHandler mapEventHandler = new MapEventHandler(presenter, 0);
        // switchMap drops the previous inner observable whenever a new summary arrives.
        rx.Observable mapped = statistics.switchMap(new MappingFunctionAdapter(mapEventHandler, 23));
        MarkerStreamMapper markerStreamMapper = new MarkerStreamMapper(presenter);
        return mapped.publish(new MappingFunctionAdapter(markerStreamMapper, 24));
    }
}
