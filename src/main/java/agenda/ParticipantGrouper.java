/*
 * Guava Function applied to each interval-to-users entry from AppointmentGrouping. It sorts the
 * users and packs the interval, the sorted list and the set of their ValueMapper(17) values into a
 * GroupedAppointments.
 */
package agenda;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.util.SelectorFunction;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;

import java.text.Collator;
import java.util.Map;

import org.joda.time.Interval;

public final class ParticipantGrouper implements Function {

    public final Ordering ordering;

    public ParticipantGrouper()
    {
        Ordering collatorOrdering = Ordering.from(Collator.getInstance());
        SelectorFunction nameSelector = new SelectorFunction(27);
        // Sorts by the SelectorFunction(27) value using a Collator for the default locale, so the
        // order follows that locale's rules rather than raw character codes.
        ordering = collatorOrdering.onResultOf(nameSelector);
    }

    @Override
    public Object apply(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Interval key = (Interval) entry.getKey();
        Iterable users = (Iterable) entry.getValue();
        ImmutableList sortedUsers = ImmutableList.sortedCopyOf(ordering, users);
        return new GroupedAppointments(key, sortedUsers, FluentIterable.from(sortedUsers).transform(new ValueMapper(17)).toSet());
    }
}
