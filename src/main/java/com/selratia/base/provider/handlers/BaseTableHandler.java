package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.ProviderTables;

import provider.ChangeUriResolver;

/**
 * Base for table handlers whose provider routes ProviderTable URIs through the shared
 * engageGraphIndex.
 */
public class BaseTableHandler extends BaseContentProvider<ProviderTables.ProviderTable> {

    public BaseTableHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver<ProviderTables.ProviderTable> uriResolver) {
        // Every subclass shares ProviderTables.uriTableMap; only the helper, resolver and
        // change-URI resolver vary.
        super(helper, resolver, ProviderTables.uriTableMap, uriResolver);
    }
}
