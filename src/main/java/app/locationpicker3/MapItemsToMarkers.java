/*
 * Maps each map item to a MarkerData paired with an icon spec, then emits the whole list once as a
 * single-value Observable. Single markers get the green dot. Clusters get a coin circle whose
 * colour depends on the boolean flag and on how many entity types the cluster counts.
 * SelectionLambda passes a list's isSearching value as that flag.
 */
package app.locationpicker3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.map.MarkerFlowFactory;
import com.selratia.base.ui.map.representation.Cluster;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MarkerData;
import com.selratia.base.ui.map.representation.MarkerIconSpec;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class MapItemsToMarkers implements MarkerFlowFactory {
    @Override
    public final Observable createMarkers(List list, boolean z) {
        MarkerIconSpec clusterCircle;
        Intrinsics.checkNotNullParameter(list, "mapItems");
        Iterable iterable = (Iterable) list;
        // Presizes the list to the input's size when it is a Collection, and to 10 otherwise. An
        // empty input emits an empty list.
        int p10 = CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList arrayList = new ArrayList(p10);
        for (Object obj : iterable) {
            MapItem mapItem = (MapItem) obj;
            if (mapItem instanceof MapItem.MarkerItem) {
                clusterCircle = MarkerIconSpec.GreenDot.INSTANCE;
            } else {
                // A MapItem that is neither a marker nor a cluster throws
                // NoWhenBranchMatchedException, and no list is emitted.
                if (!(mapItem instanceof MapItem.ClusterItem)) {
                    throw new NoWhenBranchMatchedException();
                }
                // With the flag true, every cluster is green regardless of its size.
                if (z) {
                    clusterCircle = new MarkerIconSpec.ClusterCircle(Cluster.GREEN_COIN, null, null, 6, null);
                } else {
                    // Colour by the number of entity types: 0 to 9 is green, 10 to 99 is yellow,
                    // and 100 or more is red. For example, 15 types gives yellow and 120 gives
                    // red.
                    int size = ((MapItem.ClusterItem) mapItem).getEntityTypeCounts().size();
                    if (size >= 0 && size < 10) {
                        clusterCircle = new MarkerIconSpec.ClusterCircle(Cluster.GREEN_COIN, null, null, 6, null);
                    } else {
                        clusterCircle = 10 <= size && size < 100 ? new MarkerIconSpec.ClusterCircle(Cluster.YELLOW_COIN, null, null, 6, null) : new MarkerIconSpec.ClusterCircle(Cluster.RED_COIN, null, null, 6, null);
                    }
                }
            }
            arrayList.add(new MarkerData(mapItem, clusterCircle));
        }
        return rx.internal.util.ScalarSynchronousObservable.create(arrayList);
    }
}
