/*
 * Centres the map camera on the cluster's centroid whenever it is invoked. The single argument is
 * cast to Unit and otherwise ignored.
 */
package app.mapcluster;

import com.selratia.base.ui.map.representation.MapItem;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.map.LocationCallbacks;

public final class ClusterCentroidMover extends Lambda implements Function1 {
    public final ClusterPresenterState state;

    public ClusterCentroidMover(ClusterPresenterState clusterPresenterState) {
        super(1);
        this.state = clusterPresenterState;
    }

    @Override
    public final Object invoke(Object obj) {
        MapItem.ClusterItem centroid;
        Unit unit = (Unit) obj;
        // The callbacks come from the navigator, not from the state's own dataSource field.
        LocationCallbacks dataSource = this.state.navigator.dataSource;
        centroid = this.state.clusterItem;
        dataSource.moveCamera(centroid.getCentroidCoordinates());
        return Unit.INSTANCE;
    }
}
