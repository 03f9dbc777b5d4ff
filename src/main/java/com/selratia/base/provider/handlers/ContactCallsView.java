/*
 * Builds the query for a contact's calls: rows of view_call_log whose callable_type is Contact and
 * whose callable_id equals the contact's server id. That id comes from mapping the local id in the
 * URI through the calls handler's idMapper.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import callables.CallableType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import sql.Expressions;
import sql.SqlQuery;

public final class ContactCallsView extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final CallsHandler callsHandler;

    public ContactCallsView(CallsHandler callsHandler) {
        callsHandler.super();
        this.callsHandler = callsHandler;
    }

    @Override
    public final SqlQuery.QueryBuilder buildQuery(Uri uri) {
        final SqlQuery.TableStep table = SqlQuery.select().from("view_call_log");
        final Expressions.Builder callableType = Expressions.column("callable_type");
        callableType.eq(Expressions.literal(CallableType.CONTACT.getName()));
        final SqlQuery.SelectBuilder builder = ((SqlQuery.TableStepImpl) table).builder;
        builder.whereExpr(callableType, new Object[0]);
        final Expressions.Builder callableId = Expressions.column("callable_id");
        // For contacts/7/calls, the local id 7 is mapped to its server id. If that were 1234, the
        // filter would be callable_id = 1234.
        callableId.eq(Expressions.literal(callsHandler.idMapper.toServerId(ProviderContract.ContactUris.idFromUri(uri), "contacts")));
        builder.whereExpr(callableId);
        return builder;
    }
}
