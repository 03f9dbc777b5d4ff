package app.map.markers;

import com.selratia.base.ui.map.representation.LastVisitInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MarkerInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Puts the locally stored last visits, keyed by the lead's remote id, onto the loaded
 * lead-with-visit markers, so a visit logged on this device shows before the server has it;
 * other items pass unchanged, in their order.
 */
public final class LeadVisitCombiner extends Lambda implements Function2 {

    public LeadVisitCombiner(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object visits, Object entities) {
        Map localVisits = (Map) visits;
        List items = (List) entities;
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            if (item instanceof MapItem.MarkerItem && ((MapItem.MarkerItem) item).getMarkerInfo() instanceof MarkerInfo.LeadWithVisit) {
                MapItem.MarkerItem marker = (MapItem.MarkerItem) item;
                Long remoteId = marker.getResourceId().getRemoteId();
                LastVisitsRepository.LocalVisit visit = remoteId != null ? (LastVisitsRepository.LocalVisit) localVisits.get(remoteId) : null;
                if (visit != null) {
                    item = new MapItem.MarkerItem(marker.getCoordinates(), marker.getResourceType(), marker.getResourceId(), new MarkerInfo.LeadWithVisit(new LastVisitInfo.LastVisit(visit.getTalvaVioId())));
                }
            }
            result.add(item);
        }
        return result;
    }
}
