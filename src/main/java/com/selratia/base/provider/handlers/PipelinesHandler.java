package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

public final class PipelinesHandler extends BaseTableHandler {

    /**
     * Adds no behaviour of its own beyond the base table handler.
     */
    public PipelinesHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, provider.ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }
}
