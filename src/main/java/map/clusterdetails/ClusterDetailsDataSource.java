/*
 * Supplies the four streams that ClusterDetailFragment combines: address and coordinate flags,
 * detail rows for a given cluster, and label lists.
 */
package map.clusterdetails;

import rx.Observable;

import com.selratia.base.api.model.Label;
import com.selratia.base.ui.map.representation.MapItem;

import app.geo.map.GeoDetail;

import java.util.List;

public interface ClusterDetailsDataSource {

    Observable<Boolean> observeHasAddress();

    Observable<Boolean> observeHasCoordinates();

    Observable<List<GeoDetail>> loadDetailRows(MapItem.ClusterItem cluster);

    Observable<List<Label>> loadDetailEntities();
}
