/*
 * Declares two lookups of map attributes per geo entity type; AttributeRegistry implements both,
 * and its second one adds the location attribute in front.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.ArrayList;
import java.util.List;

public interface AttributeSource {
    List<Attribute> attributesFor(HybridGeoDataSource.GeoEntityType geoEntityType);

    ArrayList attributesWithCommon(HybridGeoDataSource.GeoEntityType geoEntityType);
}
