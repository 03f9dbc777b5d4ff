/*
 * Table handler for leads that, besides the base setup, registers a query handler for
 * companies/filter/<any segment> uris. Those uris are served by a LeadCompanyNameSearchHandler
 * built with this handler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class LeadSqlHandler extends BaseTableHandler {
    public LeadSqlHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
        register(pathFor("companies").appendSegment("filter").appendWildcardSegment(), new HandlerRegistrations().query(new LeadCompanyNameSearchHandler(this)));
    }
}
