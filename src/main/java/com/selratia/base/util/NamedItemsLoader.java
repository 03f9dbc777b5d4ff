/*
 * Loads the WorkingList rows that are not flagged deleted for CachedValues.namedItems. It maps
 * each row through the shared MicroOrm adapters in name order and returns them as an immutable
 * list. The cursor is drained into a list and closed before that list is wrapped.
 */
package com.selratia.base.util;

import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class NamedItemsLoader extends Lambda implements Function0 {
    public static final NamedItemsLoader INSTANCE = new NamedItemsLoader(0);

    public NamedItemsLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        final Uri uri = ProviderContract.SolleVio.CONTENT_URI;
        final QueryBuilder queryBuilder = new QueryBuilder(uri);
        final MicroOrm adapters = ModelRegistry.adapters;
        final String[] columns = adapters.getProjection(WorkingList.class);
        queryBuilder.projection(Arrays.copyOf(columns, columns.length));
        Integer[] args = {0};
        // Only rows whose deleted flag equals 0 are kept, so rows flagged 1 never reach the list.
        queryBuilder.selection.where("deleted_flag=?", args);
        // COLLATE LOCALIZED uses Android's locale-aware SQLite collation, so names sort by the
        // device language rather than by raw character codes.
        queryBuilder.sortOrder = "name COLLATE LOCALIZED";
        CursorWrapper cursor = queryBuilder.query(BaseApplication.instance);
        FluentIterable rows;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // Rows are appended in cursor order, which keeps the sorted order.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, WorkingList.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // The cursor is closed in finally even if mapping throws, and the rows are already
            // copied by then.
            cursor.close();
        }

        // toList copies the rows into an ImmutableList and keeps the sorted order, and an empty
        // result gives an empty list.
        ImmutableList items = rows.toList();
        return items;
    }
}
