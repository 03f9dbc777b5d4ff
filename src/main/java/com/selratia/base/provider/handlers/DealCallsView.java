/*
 * Builds the query for a deal's calls from view_deal_call_log, keeping the rows whose
 * deal_local_id matches the deal id in the request URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import sql.Expressions;
import sql.SqlQuery;

public final class DealCallsView extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public DealCallsView(BaseContentProvider<ProviderTables.ProviderTable> delegate) {
        delegate.super();
    }

    @Override
    public final SqlQuery.QueryBuilder buildQuery(Uri uri) {
        final SqlQuery.TableStep table = SqlQuery.select().from("view_deal_call_log");
        final Expressions.Builder dealLocalId = Expressions.column("deal_local_id");
        // Unlike the contact and lead views, the local id from the URI is compared directly, with
        // no server-id mapping.
        dealLocalId.eq(Expressions.literal(ProviderContract.DealUris.idFromUri(uri)));
        final SqlQuery.SelectBuilder builder = ((SqlQuery.TableStepImpl) table).builder;
        builder.whereExpr(dealLocalId, new Object[0]);
        return builder;
    }
}
