package app.map;

import com.selratia.base.ui.map.representation.model.MarkerRepository;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.Observable;

/**
 * The representation map's markers: each map item gets its icon spec from the icon factory, with
 * the visit outcome labels (shared, loaded once) deciding lead-with-visit pins.
 */
public final class SimpleMapItemAdapter implements MarkerFlowFactory {
    public final MarkerSpecFactory iconFactory;
    public final Lazy visitOutcomes;

    public SimpleMapItemAdapter(MarkerSpecFactory iconFactory, MarkerRepository markerRepository) {
        this.iconFactory = iconFactory;
        this.visitOutcomes = LazyKt.lazy(new ObservedItemsSupplier(markerRepository));
    }

    @Override
    public Observable createMarkers(List list, boolean greenClusters) {
        return ((Observable) visitOutcomes.getValue()).map(new RxFunctionWrapper(new MarkerDataMapper(list, iconFactory, greenClusters), 6));
    }
}
