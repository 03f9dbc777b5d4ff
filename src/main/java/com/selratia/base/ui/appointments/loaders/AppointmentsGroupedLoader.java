/*
 * A background loader that reads appointment owners from a caller-set URI, newest start first, and
 * groups them into an insertion-ordered map keyed by a group label. The constructor only forwards
 * the watched URIs, so callers must set uri, defaultGroupKey and groupDateTime before the load
 * runs.
 */
package com.selratia.base.ui.appointments.loaders;

import cursors.SafeCursor;
import query.QueryBuilder;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ui.appointments.model.AppointmentOwner;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriObserverLoader;
import com.google.common.collect.Lists;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.MutableDateTime;

public final class AppointmentsGroupedLoader extends UriObserverLoader {

    public String defaultGroupKey;
    public MutableDateTime groupDateTime;
    public Uri uri;

    public AppointmentsGroupedLoader(final FragmentActivity context, Uri[] uris) {
        super(context, uris);
    }

    @Override
    public final Object loadInBackground() {
        final QueryBuilder query = new QueryBuilder(uri);
        // With starts in descending order, future appointments come first and enter the default
        // group newest first; the reverse at the end turns that group soonest first.
        query.orderBy = "start_at DESC";
        final SafeCursor cursor = query.query(getContext());
        final FluentIterable appointments;
        try {
            final ArrayList list = new ArrayList<>();
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(ModelRegistry.adapters.fromCursor(cursor, AppointmentOwner.class));
            }
            appointments = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        final List<AppointmentOwner> upcomingAppointmentsSorted = appointments.toList();
        final Map<String, List<AppointmentOwner>> map = new LinkedHashMap<>();

        for (final AppointmentOwner appointmentOwner : upcomingAppointmentsSorted) {
            // appointments that already started are grouped by their date, the rest share the default group
            String formattedDate = defaultGroupKey;
            final long current = System.currentTimeMillis();
            final long date = appointmentOwner.owner.startAt.getMillis();
            if (date <= current) {
                // The shared groupDateTime is overwritten for each past appointment and only its
                // year is read, so past appointments are keyed by the year's string, such as a
                // four-digit year.
                groupDateTime.setMillis(date);
                formattedDate = String.valueOf(groupDateTime.getYear());
            }

            if (map.containsKey(formattedDate)) {
                map.get(formattedDate).add(appointmentOwner);
            } else {
                map.put(formattedDate, Lists.newArrayList(appointmentOwner));
            }
        }

        // Map keys keep their first-insertion order: the default group comes first whenever any
        // future appointment exists, followed by years in descending order. The reverse changes
        // the list in place inside the map.
        if (map.containsKey(defaultGroupKey)) {
            Collections.reverse(map.get(defaultGroupKey));
        }
        return map;
    }
}
