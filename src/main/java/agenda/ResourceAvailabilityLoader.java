/*
 * Loads grouped appointment availability in the background and indexes it by day. The constructor
 * stores the duration, owner ids, unit collection and per-user slots, then runs injection for
 * mRepository. loadInBackground asks the repository for groups and returns an immutable list
 * multimap from start of day to groups, keeping the repository's order within each day.
 */
package agenda;

import android.content.Context;

import checks.Preconditions;

import com.selratia.base.BaseApplication;
import com.getbase.android.db.loaders.AbstractLoader;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class ResourceAvailabilityLoader extends AbstractLoader<ImmutableListMultimap<DateTime, GroupedAppointments>> {
    public final Duration mDuration;

    public final Multimap<Long, UserAvailabilitySlot> mUsersById;
    @Inject
    public AppointmentGrouping mRepository;

    public final Collection<Long> mOwnerIds;

    /**
     * Taken from the units argument and passed to the repository next to the owner ids.
     */
    public final Collection mUserIds;

    public ResourceAvailabilityLoader(Context context, Duration duration, Collection<Long> ownerIds, Collection units, Multimap<Long, UserAvailabilitySlot> usersById) {
        super(context);
        this.mDuration = duration;
        this.mOwnerIds = ownerIds;
        this.mUserIds = units;
        this.mUsersById = usersById;
        // Runs the member injection for the @Inject field before any background load can start.
        BaseApplication.instance.appComponent.injectEmailSettings(this);
    }

    @Override
    public ImmutableListMultimap<DateTime, GroupedAppointments> loadInBackground() {
        // Appointments are grouped by the repository; the result is keyed by the day of each
        // group's slot start, the day the week view and the slot list look up.
        Iterator<GroupedAppointments> iterator = mRepository.groupAppointments(mDuration, mOwnerIds, mUserIds, mUsersById).iterator();
        ImmutableListMultimap.Builder<DateTime, GroupedAppointments> result = new ImmutableListMultimap.Builder<>();
        while (iterator.hasNext()) {
            GroupedAppointments resource = iterator.next();
            Preconditions.checkElement(resource, iterator);
            // withTimeAtStartOfDay keeps the start's time zone, so groups starting at 09:00 and
            // 15:30 on the same date share one key.
            result.put(resource.key.getStart().withTimeAtStartOfDay(), resource);
        }
        return result.build();
    }
}
