/*
 * Contract for storing and reading smart-list responses per entity type and QuadeNex, plus reading
 * back every stored response for a type. FileResponseStore implements it and returns null from
 * getResponse when no fresh entry exists.
 */
package app.map.markers;

import app.background.HybridSmartListApiClient;
import app.almetec.QuadeNex;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.ArrayList;

public interface ResponseStore {
    HybridSmartListApiClient.HybridSmartListResponse getResponse(HybridGeoDataSource.GeoEntityType geoEntityType, QuadeNex quadeNex);

    void saveResponse(HybridGeoDataSource.GeoEntityType geoEntityType, QuadeNex quadeNex, HybridSmartListApiClient.HybridSmartListResponse hybridSmartListResponse);

    ArrayList getAllResponses(HybridGeoDataSource.GeoEntityType geoEntityType);
}
