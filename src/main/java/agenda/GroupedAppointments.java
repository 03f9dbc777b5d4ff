/*
 * Immutable result for one time interval: the users sharing it, already sorted by
 * ParticipantGrouper, and the set of their ValueMapper(17) values. The constructor copies both
 * into immutable collections.
 */
package agenda;

import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import org.joda.time.Interval;

public final class GroupedAppointments {
    public final Interval key;
    public final ImmutableList items;
    public static final SelectorFunction ORDER = new SelectorFunction(28);

    public final ImmutableSet participants;

    public GroupedAppointments(Interval key, ImmutableList items, ImmutableSet participants) {
        this.key = key;
        this.items = ImmutableList.copyOf(items);
        this.participants = ImmutableSet.copyOf(participants);
    }

    /**
     * Throws NullPointerException on every call.
     */
    public GroupedAppointments() {
        throw null;
    }
}
