/*
 * Loads the account record for CachedValues.currentAccount. It reads every row of the account
 * table through the shared MicroOrm adapters and returns an Account only when the table holds
 * exactly one row. CurrencyCodeLoader reads this value as its second fallback.
 */
package com.selratia.base.util;

import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.Account;
import com.selratia.base.provider.ProviderContract;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public final class FirstAccountLoader extends Lambda implements Function0 {
    public static final FirstAccountLoader INSTANCE = new FirstAccountLoader(0);

    public FirstAccountLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.AccountUris.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        MicroOrm adapters = ModelRegistry.adapters;
        String[] projection = adapters.getProjection(Account.class);
        // No selection is set, so every account row is read with the columns that MicroOrm maps
        // for Account.
        queryBuilder.projection(Arrays.copyOf(projection, projection.length));
        CursorWrapper cursor = queryBuilder.query(BaseApplication.instance);
        FluentIterable rows;
        try {
            ArrayList<Object> list = new ArrayList<>();
            // The loop stops when moveToPosition runs past the last row, and an empty table gives
            // an empty list.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, Account.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // The rows are already copied into the list, so closing here is safe even though rows
            // is used afterwards.
            cursor.close();
        }
        // singleOrNull returns null for zero rows and also for two or more, so the Optional is
        // absent in both cases.
        return Optional.fromNullable((Account) CollectionsKt.singleOrNull(rows));
    }
}
