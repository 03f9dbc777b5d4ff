/*
 * Turns a marker selection into the detail card state shown for it.
 */
package app.map;

import app.geo.map.DetailCardState;
import com.selratia.base.api.model.Label;
import java.util.List;

public interface DetailStateFactory {
    DetailCardState createDetailState(MarkerSelection markerDetail, List<? extends Label> visitOutcomes, boolean showVisitsFlag);
}
