/*
 * Loads the voice-preference record for CachedValues.firstTrackingRecord. It reads every row
 * through the shared MicroOrm adapters, copies them into a list before closing the cursor, and
 * returns the first as a Guava Optional.
 */
package com.selratia.base.util;

import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.VoicePreference;
import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class FirstTrackingRecordLoader extends Lambda implements Function0 {
    public static final FirstTrackingRecordLoader INSTANCE = new FirstTrackingRecordLoader(0);

    public FirstTrackingRecordLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.VoicePreferences.CONTENT_URI;
        final QueryBuilder queryBuilder = new QueryBuilder(uri);
        MicroOrm adapters = ModelRegistry.adapters;
        String[] projection = adapters.getProjection(VoicePreference.class);
        // No selection or sort order is set, so all rows come back in the provider's default
        // order.
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        CursorWrapper cursor = queryBuilder.query(BaseApplication.instance);
        FluentIterable rows;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // Each row is mapped to a VoicePreference in cursor order, until moveToPosition
            // returns false past the end.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, VoicePreference.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // The cursor is closed in finally, so it is released even if mapping a row throws.
            cursor.close();
        }
        // Guava's first() gives an absent Optional for an empty table. With several rows, only the
        // one that came first in the cursor is kept.
        Optional first = rows.first();
        return first;
    }
}
