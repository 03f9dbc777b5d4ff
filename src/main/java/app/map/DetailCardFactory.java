/*
 * Builds the rows of a detail card from a geo detail, its picklist labels and whether visits are
 * enabled.
 */
package app.map;

import app.geo.map.DetailCardRows;
import app.geo.map.GeoDetail;
import com.selratia.base.api.model.Label;
import java.util.List;

public interface DetailCardFactory {
    DetailCardRows createDetailCard(GeoDetail geoDetail, List<? extends Label> fetchedPicklistLabels, boolean visitsEnabled);
}
