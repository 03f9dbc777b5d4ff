/*
 * Answers whether a list of map items contains the marker currently selected in the presenter's
 * state. Marker items are picked out and reduced to their resource ids. Each id is then compared
 * with the selected marker's id using HybridId.isEqualTo.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MarkerData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectedMarkerChecker extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public SelectedMarkerChecker(final MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(final Object o) {
        final List items = (List) o;
        // A null list throws NullPointerException, and an empty list gives false.
        Intrinsics.checkNotNull(items);
        final ArrayList<MapItem.MarkerItem> markerItems = new ArrayList<>();
        // Cluster items and any other non-marker items are skipped.
        for (Object o2 : items) {
            if (o2 instanceof MapItem.MarkerItem) {
                markerItems.add((MapItem.MarkerItem) o2);
            }
        }
        // The size hint is the number of markers, because markerItems is a collection.
        final ArrayList<HybridId> markerIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(markerItems, 10));
        for (final MapItem.MarkerItem next : markerItems) {
            markerIds.add(next.getResourceId());
        }
        boolean b3 = false;
        if (!markerIds.isEmpty()) {
            Iterator<HybridId> iterator = markerIds.iterator();
            HybridId current;
            HybridId id1;
            // true as soon as one of the markers is the currently selected one
            do {
                if (!iterator.hasNext()) {
                    return b3;
                }
                current = iterator.next();
                // The selected marker is read again for each id. With no selection every
                // comparison fails, and the result stays false.
                final MarkerData selectedMarker = this.presenter.state.getSelectedMarker();
                id1 = null;
                final MapItem.MarkerItem markerItem = (MapItem.MarkerItem) ((selectedMarker != null) ? selectedMarker.getItem() : null);
                if (markerItem != null) {
                    id1 = markerItem.getResourceId();
                }
            } while (id1 == null || !id1.isEqualTo(current));
            // For example, items [cluster, marker A, marker B] with B selected give ids [A, B]. A
            // does not match and the loop continues; B matches and the method returns true.
            b3 = true;
        }
        return b3;
    }
}
