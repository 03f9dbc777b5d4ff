/*
 * Loads every LeadStatus row for CachedValues.positionedItems. It maps each row through the shared
 * MicroOrm adapters in ascending position order, closes the cursor, and returns the rows as an
 * immutable list. No selection is applied, so all statuses are included.
 */
package com.selratia.base.util;

import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class PositionedItemsLoader extends Lambda implements Function0 {
    public static final PositionedItemsLoader INSTANCE = new PositionedItemsLoader(0);

    public PositionedItemsLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.LeadStatusUris.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        MicroOrm adapters = ModelRegistry.adapters;
        String[] projection = adapters.getProjection(LeadStatus.class);
        // Only the columns that MicroOrm maps for LeadStatus are requested.
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        // Sorting by position ascending means positions 2, 0 and 1 come back ordered 0, 1, 2.
        queryBuilder.sortOrder = "position";
        CursorWrapper cursor = queryBuilder.query(BaseApplication.instance);
        FluentIterable rows;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // Rows are appended in cursor order, so the list keeps the position order, and an
            // empty table gives an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, LeadStatus.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // The cursor is closed in finally, even when mapping a row throws.
            cursor.close();
        }

        // toList produces an ImmutableList in the same order.
        ImmutableList items = rows.toList();
        return items;
    }
}
