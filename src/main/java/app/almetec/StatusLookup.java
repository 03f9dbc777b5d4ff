package app.almetec;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.Stage2;
import java.util.Map;

/**
 * Picks one stage out of the id-to-stage map by the stored status id.
 */
public final class StatusLookup extends Lambda<Stage2> implements Function1<Map<Long, ? extends Stage2>, Stage2> {

    public final long statusId;

    public StatusLookup(long statusId) {
        super(1);
        this.statusId = statusId;
    }

    @Override
    public Stage2 invoke(Map<Long, ? extends Stage2> idsToStatuses) {
        Long id = this.statusId;
        // The long is boxed to match the map's Long keys; an unknown id yields null.
        return idsToStatuses.get(id);
    }
}
