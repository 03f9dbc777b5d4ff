package agenda;

import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.i1_2;
import com.google.common.collect.u1_2;

import time.TimeRange;

/**
 * One time range with its users and their participant set.
 */
public final class GroupedAppointments {
    public final TimeRange key;
    public final i1_2 items;
    public static final SelectorFunction ORDER = new SelectorFunction(28);

    public final u1_2 participants;

    public GroupedAppointments(TimeRange key, i1_2 items, u1_2 participants) {
        this.key = key;
        // Copied, so later changes to the passed collections do not affect this object.
        this.items = i1_2.p(items);
        this.participants = u1_2.q(participants);
    }

    public GroupedAppointments() {
        // Not usable; always throws.
        throw null;
    }
}
