/*
 * Turns the tracking-settings table into the CachedValues.VisitAccountPreferences value. It reads
 * all rows through the shared MicroOrm adapters and uses a row only when exactly one exists.
 * Otherwise it returns preferences with both flags off and no radius.
 */
package com.selratia.base.util;

import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.TrackingSettings;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class VisitAccountPreferencesLoader extends Lambda implements Function0 {
    public static final VisitAccountPreferencesLoader INSTANCE = new VisitAccountPreferencesLoader(0);

    public VisitAccountPreferencesLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.TrackingSettingsUris.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        MicroOrm adapters = ModelRegistry.adapters;
        String[] projection = adapters.getProjection(TrackingSettings.class);
        // Only the columns that MicroOrm maps for TrackingSettings are requested, and no selection
        // is set.
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        CursorWrapper cursor = queryBuilder.query(BaseApplication.instance);
        FluentIterable rows;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // Each row is mapped until moveToPosition fails past the end.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, TrackingSettings.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // The cursor is closed in finally after copying, even if mapping throws.
            cursor.close();
        }
        // singleOrNull yields null for an empty table and for several rows alike.
        final TrackingSettings trackingSettings = (TrackingSettings) CollectionsKt.singleOrNull(rows);
        // The row's enabled flag becomes visitsEnabled. Without a single row, an empty table for
        // example, the result prints as VisitAccountPreferences(visitsEnabled=false,
        // trackingEnabled=false, trackingRadius=null).
        return new CachedValues.VisitAccountPreferences(
            trackingSettings != null ? trackingSettings.enabled : false,
            trackingSettings != null ? trackingSettings.trackingEnabled : false,
            trackingSettings != null ? trackingSettings.trackingRadius : null
        );
    }
}
