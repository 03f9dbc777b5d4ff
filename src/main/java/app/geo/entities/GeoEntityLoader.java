/*
 * Contract that each map loader here fulfils: a filter operation and bounds go in, and an rx
 * stream of GeoDetail lists comes out.
 */
package app.geo.entities;

import com.selratia.base.telderen.Operation;
import com.google.android.gms.maps.model.LatLngBounds;

import app.geo.map.GeoDetail;

import java.util.List;

public interface GeoEntityLoader<T extends GeoDetail> {
    rx.Observable<List<T>> load(Operation operation, LatLngBounds bounds);
}
