/*
 * Cuts each user's availability windows into bookable intervals and groups the users who share an
 * interval. A user is processed only if their ValueMapper(17) value is a key in both the
 * availability multimap and the settings index. Each interval is stored against the user, and
 * ParticipantGrouper turns every interval with its users into a GroupedAppointments.
 */
package agenda;

import app.agenda.SortComparator;
import com.selratia.base.api.model.CalendarSettings;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.selratia.base.util.SelectorFunction;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import checks.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.base.Predicate;
import org.joda.time.Interval;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.Minutes;
import org.joda.time.base.BaseSingleFieldPeriod;

public final class AppointmentGrouping {

    public static FluentIterable groupAppointments(Duration appointmentDuration, Collection users, Iterable userSlotsResults, Multimap availability) {
        ArrayListMultimap grouper = ArrayListMultimap.create();

        // Maps.uniqueIndex throws if two results yield the same key; the values are read as
        // CalendarSettings below.
        ImmutableMap settings = Maps.uniqueIndex(userSlotsResults, new SelectorFunction(26));
        FluentIterable allUsers = FluentIterable.from(users);
        Set availableUserIds = availability.keySet();
        Predicate inAvailability = Predicates.in(availableUserIds);
        ValueMapper availabilityIdMapper = new ValueMapper(17);
        FluentIterable usersWithAvailability = allUsers.filter(Predicates.compose(inAvailability, availabilityIdMapper));
        ImmutableSet settingsUserIds = settings.keySet();
        Predicate inSettings = Predicates.in(settingsUserIds);
        ValueMapper settingsIdMapper = new ValueMapper(17);
        for (UserInfo user : (FluentIterable<UserInfo>) usersWithAvailability.filter(Predicates.compose(inSettings, settingsIdMapper))) {
            Iterable slotResponse = availability.get(user.getId());
            // Integer division drops any remainder: 90 000 ms gives 1 minute.
            Minutes slotDuration = Minutes.minutes(Preconditions.toIntExact(appointmentDuration.getMillis() / 60000L));
            Long userId = user.getId();
            Minutes timeIncrement = Minutes.minutes(Preconditions.toIntExact(Duration.standardMinutes(((CalendarSettings) settings.get(userId)).appointmentFrequency).getMillis() / 60000L));
            TreeSet availableSlots = new TreeSet<>(new SortComparator(9));

            for (UserAvailabilitySlot slot : (Iterable<UserAvailabilitySlot>) slotResponse) {
                DateTime possibleStart = new DateTime(slot.slotFrom);
                DateTime maxEnd = new DateTime(slot.slotTo);

                // Adds an interval only while it ends by slotTo. Example: a 9:00–10:00 window with
                // length 30 and frequency 15 gives starts at 9:00, 9:15 and 9:30; 9:45 would end
                // at 10:15, so the loop stops. The loop advances only with a positive frequency.
                while (!possibleStart.plusMinutes(slotDuration.getMinutes()).isAfter(maxEnd)) {
                    // In Joda-Time a null zone means the default zone, so both ends keep their
                    // wall-clock fields in the default zone.
                    availableSlots.add(new Interval(new DateTime(possibleStart).toLocalDateTime().toDateTime((org.joda.time.DateTimeZone) null), new DateTime(possibleStart.plusMinutes(slotDuration.getMinutes())).toLocalDateTime().toDateTime((org.joda.time.DateTimeZone) null)));
                    possibleStart = possibleStart.plusMinutes(timeIncrement.getMinutes());
                }
            }

            for (Interval slot : (TreeSet<Interval>) availableSlots) {
                grouper.put(slot, user);
            }
        }

        // asMap lists each distinct interval with its users in insertion order. Interval order
        // follows a hash map, not time, and the transform runs lazily when the result is iterated.
        return FluentIterable.from(grouper.asMap().entrySet()).transform(new ParticipantGrouper());
    }


}
