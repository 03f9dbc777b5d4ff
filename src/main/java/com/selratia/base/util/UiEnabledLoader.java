/*
 * Reads the ui_enabled column from the account-products extension table and returns it as a
 * Boolean for CachedValues.uiEnabled.
 */
package com.selratia.base.util;

import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;

import cursors.ColumnReader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import query.QueryBuilder;

public final class UiEnabledLoader extends Lambda implements Function0 {
    public static final UiEnabledLoader INSTANCE = new UiEnabledLoader(0);

    public UiEnabledLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.AccountProductsExtensionUris.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.projection("ui_enabled");
        // Boolean.FALSE is the default handed to singleOrDefault, so whenever that default is
        // taken, the flag reads as disabled rather than null.
        Object uiEnabled = (queryBuilder.query(BaseApplication.instance))
                .singleOrDefault(new ColumnReader("ui_enabled", 3), Boolean.FALSE);
        return (Boolean) uiEnabled;
    }
}
