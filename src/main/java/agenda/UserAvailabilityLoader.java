/*
 * Loads availability slots for a set of users, grouped by user id, and is registered with the
 * slots content URI. It first maps availability ids to user ids. It then queries slots that match
 * any of the interval filters and belong to those availabilities, reads each row into a
 * UserAvailabilitySlot, and keys each distinct slot by its owner's user id.
 */
package agenda;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import checks.Preconditions;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriObserverLoader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.FluentIterable;
import cursors.SafeCursor;
import cursors.SortOrder;
import query.QueryBuilder;
import org.joda.time.Interval;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class UserAvailabilityLoader extends UriObserverLoader<ImmutableListMultimap<Long, UserAvailabilitySlot>> {
    public final ImmutableList<Interval> filters;

    public final Set<Long> userIds;

    public UserAvailabilityLoader(FragmentActivity activity, Set<Long> userIds, Interval... filters) {
        super(activity, ProviderContract.UserAvailabilitySlots.CONTENT_URI);
        this.userIds = userIds;
        // The varargs intervals are copied into an immutable list; ImmutableList.copyOf throws on
        // a null interval.
        this.filters = ImmutableList.copyOf(filters);
    }

    @Override
    public ImmutableListMultimap<Long, UserAvailabilitySlot> loadInBackground() {
        Context context = getContext();
        QueryBuilder availabilityQuery = new QueryBuilder(ProviderContract.UserAvailabilities.CONTENT_URI);
        availabilityQuery.whereIn("user_id", userIds);
        // Later code uses this map's keys as availability ids and its values as user ids.
        LinkedHashMap availabilityContacts = availabilityQuery.perform(context).toMap(new SortOrder("id", 2), new SortOrder("user_id", 2));
        QueryBuilder slotsQuery = new QueryBuilder(ProviderContract.UserAvailabilitySlots.CONTENT_URI);
        // Each interval becomes a selection clause through the two CursorRowMapper steps, and the
        // clauses are joined with OR, so a slot matching any interval qualifies; no arguments are
        // bound.
        slotsQuery.selection.add(com.google.common.base.Joiner.on(" OR ").join(FluentIterable.from(this.filters).transform(new CursorRowMapper(1)).transform(new CursorRowMapper(2))), new Object[0]);
        slotsQuery.whereIn("user_availability_id", availabilityContacts.keySet());
        SafeCursor cursor = slotsQuery.performQuery(context.getContentResolver());
        FluentIterable slots;
        try {
            ArrayList list = new ArrayList<>();
            // Reads rows until moveToPosition fails past the last one; an empty cursor yields an
            // empty list.
            for (int position = 0; cursor.moveToPosition(position); position++) {
                list.add(ModelRegistry.adapters.fromCursor(cursor, UserAvailabilitySlot.class));
            }
            slots = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        // toSet removes duplicate slots, using the slot's equals, while keeping first-seen order.
        Iterator iterator = slots.toSet().iterator();
        ImmutableListMultimap.Builder<Long, UserAvailabilitySlot> result = new ImmutableListMultimap.Builder<>();
        while (iterator.hasNext()) {
            UserAvailabilitySlot slot = (UserAvailabilitySlot) iterator.next();
            Preconditions.checkElement(slot, iterator);
            // The slot's availability id maps back to its user id; each user's slots keep the
            // set's iteration order.
            result.put((Long) availabilityContacts.get(slot.userAvailabilityId), slot);
        }
        return result.build();
    }
}
