/*
 * Merges the groups held for one interval in two maps into a single GroupedAppointments. When only
 * one map has the interval its group is used, the first map's copy with an empty participant set.
 * When both do, items are joined by key, sorted, and given the second map's participants.
 */
package agenda;

import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.util.SelectorFunction;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Maps;

import java.text.Collator;
import java.util.HashMap;

import org.joda.time.Interval;

public final class MergeAvailabilityFunction implements Function<Interval, GroupedAppointments> {
    public final ImmutableMap<Interval, GroupedAppointments> mFirstMap;

    public final ImmutableMap<Interval, GroupedAppointments> mSecondMap;

    public MergeAvailabilityFunction(ImmutableMap<Interval, GroupedAppointments> firstMap, ImmutableMap<Interval, GroupedAppointments> secondMap) {
        this.mFirstMap = firstMap;
        this.mSecondMap = secondMap;
    }

    @Override
    public GroupedAppointments apply(Interval key) {
        final GroupedAppointments first = mFirstMap.get(key), second = mSecondMap.get(key);
        if (first == null || second == null) {
            // If neither map has the key, second is null and null is returned.
            return first != null ? new GroupedAppointments(key, first.items, ImmutableSet.of()) : second;

        }
        // The second group's items are put after the first's, so when both hold an item with the
        // same ValueMapper(17) key the second's item wins; Maps.uniqueIndex throws if one list
        // holds two items with the same key.
        final HashMap merged = new HashMap<>();
        merged.putAll(Maps.uniqueIndex(first.items, new ValueMapper(17)));
        merged.putAll(Maps.uniqueIndex(second.items, new ValueMapper(17)));
        FluentIterable items = FluentIterable.from(merged.values());
        Ordering sorter = Ordering.from(Collator.getInstance());
        // Items are ordered by the SelectorFunction(27) value compared with the default-locale
        // Collator, so ordering follows locale rules rather than raw character codes.
        return new GroupedAppointments(key, items.toSortedList(sorter.onResultOf(new SelectorFunction(27))), second.participants);
    }
}
