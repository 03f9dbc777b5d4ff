package agenda;

import android.content.Context;

import checks.Preconditions;

import com.selratia.base.BaseApplication;
import com.getbase.android.db.loaders.AbstractLoader;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.google.common.collect.j1_2;
import com.google.common.collect.y2_2;

import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;

import org.joda.time.Duration;

public final class ResourceAvailabilityLoader extends AbstractLoader<j1_2<Long, GroupedAppointments>> {
    public final Duration mDuration;

    public final y2_2<Long, UserAvailabilitySlot> mUsersById;
    @Inject
    public AppointmentGrouping mRepository;

    public final Collection<Long> mOwnerIds;

    public final Collection mUserIds;

    public ResourceAvailabilityLoader(Context context, Duration duration, Collection<Long> ownerIds, Collection units, y2_2<Long, UserAvailabilitySlot> usersById) {
        super(context);
        this.mDuration = duration;
        this.mOwnerIds = ownerIds;
        this.mUserIds = units;
        this.mUsersById = usersById;
        // Injection runs in the constructor, so mRepository is set before any background load can
        // use it.
        BaseApplication.instance.component.inject(this);
    }

    @Override
    public j1_2<Long, GroupedAppointments> loadInBackground() {
        // Appointments are grouped by the repository; the result is keyed by each group's slot
        // start in millis, so two groups starting at the same instant share one key.
        Iterator<GroupedAppointments> iterator = mRepository.groupAppointments(mDuration, mOwnerIds, mUserIds, mUsersById).iterator();
        j1_2.a_2<Long, GroupedAppointments> result = new j1_2.a_2<>();
        while (iterator.hasNext()) {
            GroupedAppointments resource = iterator.next();
            Preconditions.checkElement(resource, iterator);
            result.g(resource.key.getStart().toMillis(), resource);
        }
        return result.f();
    }
}
