/*
 * Loads the email profile with the highest _id for CachedValues.latestRecord. The query asks the
 * provider for only that row, maps it through the shared MicroOrm adapters, and returns it as a
 * Guava Optional that is absent when the table is empty.
 */
package com.selratia.base.util;

import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class LatestRecordLoader extends Lambda implements Function0 {
    public static final LatestRecordLoader INSTANCE = new LatestRecordLoader(0);

    public LatestRecordLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.EmailProfiles.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        // The LIMIT rides on the sort clause, so at most one row comes back. For example, ids 3, 7
        // and 5 leave only the row with id 7.
        queryBuilder.sortOrder = "_id DESC LIMIT 1";
        MicroOrm adapters = ModelRegistry.adapters;
        String[] projection = adapters.getProjection(EmailProfile.class);
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        CursorWrapper cursor = queryBuilder.query(BaseApplication.instance);
        FluentIterable rows;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // With the limit in place this loop runs at most once, and it stops when
            // moveToPosition fails past the end.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, EmailProfile.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // The cursor is closed in finally, even if mapping the row throws.
            cursor.close();
        }
        // first() returns an absent Optional when no row came back.
        return rows.first();
    }
}
