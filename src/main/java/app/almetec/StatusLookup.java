/*
 * Picks the lead status with a fixed id out of an id-to-status map, and gives null when the map
 * has no such id.
 */
package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.LeadStatus;
import java.util.Map;

public final class StatusLookup extends Lambda<LeadStatus> implements Function1<Map<Long, ? extends LeadStatus>, LeadStatus> {

    public final long statusId;

    public StatusLookup(long statusId) {
        super(1);
        this.statusId = statusId;
    }

    @Override
    public LeadStatus invoke(Map<Long, ? extends LeadStatus> idsToStatuses) {
        // Boxed to a Long so that it matches the map's Long keys.
        Long id = this.statusId;
        return idsToStatuses.get(id);
    }
}
