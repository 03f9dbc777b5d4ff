/*
 * Deferred builder for the visit outcomes stream: each invoke asks the repository for
 * observeMarkers and wraps the result with the project's cached extension. MapVisitStatsHolder
 * holds it in a lazy, so this happens once per holder.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.reactive.ObservableExtensionsKt;
import com.selratia.base.ui.map.representation.model.MarkerRepository;

public final class VisitOutcomesProvider extends Lambda implements Function0 {
    public final MarkerRepository visitOutcomesFetcher;

    public VisitOutcomesProvider(MarkerRepository markerRepository) {
        super(0);
        this.visitOutcomesFetcher = markerRepository;
    }

    @Override
    public final Object invoke() {
        return ObservableExtensionsKt.cached(this.visitOutcomesFetcher.observeMarkers());
    }
}
