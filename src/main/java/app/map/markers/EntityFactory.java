/*
 * Builds a map detail of type T from an entity's HybridId and its parsed attribute values;
 * GeoEntityParser picks an implementation by entity type.
 */
package app.map.markers;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import app.filters.FilterAttribute;
import app.geo.map.GeoDetail;

import java.util.Map;

public interface EntityFactory<T extends GeoDetail> {
    T create(HybridId hybridId, Map<Attribute, ? extends FilterAttribute.Visitable> map);
}
