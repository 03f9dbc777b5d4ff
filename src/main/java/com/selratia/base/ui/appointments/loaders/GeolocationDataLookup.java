/*
 * Looks up the stored geolocation of one resource, identified by its id and resource type, and
 * returns it sanitized. With a null id no query runs at all. The result is absent when no matching
 * undeleted row exists or when sanitizing returns null.
 */
package com.selratia.base.ui.appointments.loaders;

import cursors.SafeCursor;
import query.QueryBuilder;
import query.SelectionBuilder;
import optional.Absent;
import optional.Optional;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;

public final class GeolocationDataLookup {

    public static Optional<GeolocationData> loadGeolocation(final Long invitableId, final String type,
                                                          final Context context) {
        final FluentIterable locations;

        if (invitableId != null) {
            {
                final Uri geolocationUri = ProviderContract.Geolocations.CONTENT_URI;
                final QueryBuilder query = new QueryBuilder(geolocationUri);
                final SelectionBuilder builder = query.selection;
                // Rows are narrowed by resource id, resource type and a deleted flag of zero,
                // which is written inline and so takes no arguments.
                builder.where("resource_id=?", new Long[]{invitableId});
                builder.where("resource_type =?", new String[]{type});
                builder.where("deleted_flag = 0");

                final SafeCursor cursor = query.query(context);

                try {
                    final ArrayList list = new ArrayList<>();
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        list.add(ModelRegistry.adapters.fromCursor(cursor, GeolocationData.class));
                    }
                    locations = FluentIterable.from(list);
                } finally {
                    cursor.close();
                }
            }


            // Only the first matching row is used when several exist; first on an empty list
            // yields absent.
            final Optional remoteLocation = Optional.fromNullable(locations.first().orNull());
            if (remoteLocation.isPresent()) {
                final GeolocationData geolocation = (GeolocationData) remoteLocation.get();
                return Optional.fromNullable(geolocation.sanitized());
            }
        }

        // The shared Absent instance carries no value, so it can be cast to the typed Optional.
        return (Optional<GeolocationData>) (Optional) Absent.INSTANCE;
    }
}
