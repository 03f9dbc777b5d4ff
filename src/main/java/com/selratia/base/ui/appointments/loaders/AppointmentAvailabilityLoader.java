/*
 * A background loader that takes the potential appointment owners of a spec and picks, for the
 * requested interval, the first availability grouping that a predicate accepts. It then maps each
 * owner in that grouping to a team name. It loads the owners through the injected resolver, then
 * queries calendar settings, the availability-to-user mapping and the availability slots for those
 * owners. Slots are grouped under their owning user id, and all of this is passed to the injected
 * grouping calculator together with the interval length. When no grouping passes the predicate,
 * the result is an empty map.
 */
package com.selratia.base.ui.appointments.loaders;

import cursors.SafeCursor;
import cursors.SortOrder;
import query.QueryBuilder;
import optional.Optional;
import android.content.Context;
import android.net.Uri;

import agenda.AppointmentGrouping;
import agenda.GroupedAppointments;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.CalendarSettings;
import com.selratia.base.api.model.UserAvailabilitySlot;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.ui.appointments.model.UserInfo;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SelectorFunction;
import com.selratia.base.util.UriObserverLoader;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.filtering.loaders.DispatchPredicate;

import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.base.BaseInterval;

import provider.uris.CurrentUserTable;

public final class AppointmentAvailabilityLoader extends UriObserverLoader {

    /**
     * Content URIs whose changes trigger a reload of this loader; they cover the current user,
     * users, leads, contacts, deals, calendar settings and availability slots.
     */
    public static final ImmutableList WATCHED_URIS;
    public final AppointmentPotentialOwnersSpec spec;
    public final Interval interval;
    /**
     * Neither this field nor availabilityCalculator is assigned anywhere in this class, so both
     * depend on the injection call in the constructor.
     */
    public PotentialOwnerResolver ownersRepository;
    public AppointmentGrouping availabilityCalculator;

    static {
        final Object[] watchedUris = {
                CurrentUserTable.CONTENT_URI,
                ProviderContract.Users.CONTENT_URI,
                ProviderContract.Leads.CONTENT_URI,
                ProviderContract.ContactUris.CONTENT_URI,
                ProviderContract.Deals.CONTENT_URI,
                ProviderContract.UserCalendarSettings.CONTENT_URI, ProviderContract.UserAvailabilitySlots.CONTENT_URI};
        WATCHED_URIS = ImmutableList.copyOf(watchedUris);
    }

    public AppointmentAvailabilityLoader(Context context, AppointmentPotentialOwnersSpec spec, Interval interval) {
        super(context, WATCHED_URIS);
        // Injection runs before spec and interval are assigned, and it must complete before
        // loadInBackground reads the injected fields.
        BaseApplication.instance.appComponent.injectIntoAppointmentsFragment(this);
        this.spec = spec;
        this.interval = interval;
    }

    @Override
    public final Object loadInBackground() {
        final UserInfoResult ownersResult = this.ownersRepository.loadOwners(spec);
        final Object owners = ownersResult.userInfo;
        // These ids, derived by mapping each owner with ValueMapper, feed the settings and
        // availability queries; Collections2.transform returns a lazy view over the owner
        // collection.
        final Collection ownersIds =
                com.google.common.collect.Collections2.transform((Collection) owners, new ValueMapper(17));

        final AppointmentGrouping availabilityCalculator = this.availabilityCalculator;

        final BaseInterval interval = this.interval;
        // The interval length in milliseconds; safeSubtract throws ArithmeticException on long
        // overflow instead of wrapping. For example, an interval from 09:00 to 10:30 gives
        // 5,400,000 ms, while a zero-length interval uses the shared Duration.ZERO.
        final long durationMillis = org.joda.time.field.FieldUtils.safeSubtract(interval.getEndMillis(), interval.getStartMillis());
        final Duration duration = durationMillis == 0L ? Duration.ZERO : new Duration(durationMillis);
        final Context context = getContext();

        final Optional optionalAvailability;
        {
            final FluentIterable calendarSettings;
            {
                final QueryBuilder query = new QueryBuilder(ProviderContract.UserCalendarSettings.CONTENT_URI);
                query.whereIn("user_id", ownersIds);

                // Every settings row is read into the list before the finally block closes the
                // cursor, so the FluentIterable never touches a closed cursor.
                final SafeCursor cursor = query.query(context);
                try {
                    final ArrayList settingsRows = new ArrayList<>();
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        settingsRows.add(ModelRegistry.adapters.fromCursor(cursor, CalendarSettings.class));
                    }
                    calendarSettings = FluentIterable.from(settingsRows);
                } finally {
                    cursor.close();
                }
            }

            // maps availability id to the owning user id
            final LinkedHashMap availabilityIds;
            {
                final QueryBuilder query = new QueryBuilder(ProviderContract.UserAvailabilities.CONTENT_URI);
                // Only these two columns are needed, because the map built below takes its keys
                // and values from them.
                query.projection("id", "user_id");
                query.whereIn("user_id", ownersIds);
                final SafeCursor cursor = query.query(context.getContentResolver());

                availabilityIds = cursor.toMap(
                        new SortOrder("id", 2),
                        new SortOrder("user_id", 2));
            }

            final FluentIterable slots;
            {
                final QueryBuilder query = new QueryBuilder(ProviderContract.UserAvailabilitySlots.CONTENT_URI);
                // Slots are selected through the map's keys, so a slot whose availability belongs
                // to none of the owners is never read.
                query.whereIn("user_availability_id", availabilityIds.keySet());
                final SafeCursor cursor = query.query(context.getContentResolver());

                try {
                    final ArrayList slotRows = new ArrayList<>();
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        slotRows.add(ModelRegistry.adapters.fromCursor(cursor, UserAvailabilitySlot.class));
                    }
                    slots = FluentIterable.from(slotRows);
                } finally {
                    cursor.close();
                }
            }

            final ImmutableListMultimap slotsById;
            {
                // toSet removes duplicate slots by equals before grouping. Each slot is filed
                // under the user id looked up from its availability id, so a user with several
                // availabilities gets all their slots in one list.
                final Iterator iterator = slots.toSet().iterator();
                final ImmutableListMultimap.Builder builder = new ImmutableListMultimap.Builder<>();

                while (iterator.hasNext()) {
                    final Object slot = iterator.next();
                    com.google.common.base.Preconditions.checkNotNull(slot, iterator);
                    // The key comes from the same map whose key set limited the slot query above,
                    // so each slot's availability id is a key in it.
                    builder.put((Long) availabilityIds.get(((UserAvailabilitySlot) slot).userAvailabilityId), slot);
                }

                slotsById = builder.build();
            }

            // Of the groupings the calculator returns for the duration, owners, settings and
            // slots, only the first accepted by the DispatchPredicate built with this loader is
            // kept.
            optionalAvailability = app.helpers.ArrayUtils.findFirstOrAbsent(
                    availabilityCalculator.groupAppointments(duration, (Collection) owners, calendarSettings, slotsById),
                    new DispatchPredicate(14, this));
        }

        if (!optionalAvailability.isPresent()) {
            return ImmutableMap.of();
        } else {
            // The owners of the chosen grouping become the keys of the result map, in their list
            // order.
            final ImmutableList appointmentOwners = ((GroupedAppointments) optionalAvailability.get()).items;
            final Uri uri = ProviderContract.UserTeams.buildUri();
            final QueryBuilder query = new QueryBuilder(uri);
            // Team rows are matched on user_id_alias against owner ids produced by the same
            // ValueMapper, then read into a map from alias to team_name.
            query.whereIn("user_id_alias", com.google.common.collect.Collections2.transform(appointmentOwners, new ValueMapper(17)));

            final SafeCursor cursor = query.query(context.getContentResolver());
            final LinkedHashMap namesAndRatios = SelectorFunction.queryLinkedMap("team_name", cursor,
                    new SortOrder("user_id_alias", 2));

            final Iterator ownerIterator = appointmentOwners.iterator();
            final ImmutableMap.Builder builder = ImmutableMap.builder();
            while (ownerIterator.hasNext()) {
                final Object owner = ownerIterator.next();
                final String value = (String) namesAndRatios.get(((UserInfo) owner).getId());
                // An owner with no matching team row gets an empty team name here.
                builder.put(owner, value == null ? "" : value);
            }
            // buildKeepingLast keeps the later team name when the same owner appears twice, where
            // plain build would throw on the duplicate key.
            return builder.buildKeepingLast();
        }
    }
}
