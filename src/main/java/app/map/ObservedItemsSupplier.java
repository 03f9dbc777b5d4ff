/*
 * Builds, on each call, a shared stream that turns each emission of the repository's
 * observeMarkers into an id-to-Label map through VisitOutcomesById, wrapped with shareLatest.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.selratia.base.ui.map.representation.model.MarkerRepository;

import app.reactive.ObservableExtensionsKt;

public final class ObservedItemsSupplier extends Lambda implements Function0 {
    public final MarkerRepository repository;

    public ObservedItemsSupplier(MarkerRepository markerRepository) {
        super(0);
        this.repository = markerRepository;
    }

    @Override
    public final Object invoke() {
        // Each invoke creates a new pipeline, so two calls give two independent shared streams
        // rather than one.
        return ObservableExtensionsKt.shareLatest(this.repository.observeMarkers().map(VisitOutcomesById.INSTANCE::invoke));
    }
}
