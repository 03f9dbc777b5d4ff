package app.map;

import app.reactive.ObservableExtensionsKt2;
import com.selratia.base.ui.map.representation.model.MarkerRepository;

/**
 * Produces the marker stream wrapped by cached, so every subscriber of the lazy value shares one
 * upstream.
 */
public final class VisitOutcomesProvider extends fv.l_2 implements ev.a_2 {
    public final MarkerRepository visitOutcomesFetcher;

    public VisitOutcomesProvider(MarkerRepository markerRepository) {
        super(0);
        this.visitOutcomesFetcher = markerRepository;
    }

    @Override
    public final Object invoke() {
        return ObservableExtensionsKt2.cached(this.visitOutcomesFetcher.observeMarkers());
    }
}
