package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Adds no handlers of its own, so it serves only what the base provider registers.
 */
public final class SimpleTableHandler extends BaseTableHandler {

    /**
     * The ChangeUriResolver is taken as a raw type and passed up unchanged.
     */
    public SimpleTableHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver uriResolver) {
        super(helper, resolver, uriResolver);
    }
}
