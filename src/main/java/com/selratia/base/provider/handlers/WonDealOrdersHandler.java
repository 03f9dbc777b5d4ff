/*
 * Returns the external orders that belong to a contact's won deals. The contact id is read from
 * the uri. The contact's deals are queried through the content resolver, asking for the id column
 * of rows whose stage_category equals the WON pipeline category value. The result is a select of
 * all external_orders columns restricted by deal_id to those ids.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.WhereClauses;
import com.google.common.collect.ImmutableList;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import cursors.SafeCursor;
import cursors.SortOrder;

import java.util.Collections;

import sql.SqlQuery;

public final class WonDealOrdersHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final ContentResolver resolver;

    public WonDealOrdersHandler(DealSqlHandler dealSqlHandler, ContentResolver resolver) {
        dealSqlHandler.super();
        this.resolver = resolver;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        long contactId = ProviderContract.ContactUris.idFromUri(uri);
        ProviderContract.requireId(contactId);
        Uri contactUri = ProviderContract.getModelUri(ProviderContract.ContactUris.uriForId(contactId), Deal.class);
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        Collections.addAll(projection.columns, "id");
        // The WON value is a bound argument to stage_category=?, not text in the selection.
        selection.add("stage_category=?", new String[]{ProviderContract.PipelineCategory.WON.getValue()});
        SafeCursor dealsCursor;
        try {
            // The deal lookup runs through the resolver while the query is being built, not when
            // the returned query executes, so the ids reflect the deals at build time.
            Cursor cursor = new ResolverQuery(1, resolver).query(contactUri,
                    projection.build(),
                    selection.getSelection(),
                    selection.getArgs(),
                    null);
            dealsCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // The resolver query can throw the checked RemoteException, which this method does not
            // declare, so it is wrapped in an unchecked exception.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // ids of the contact's won deals
        ImmutableList wonDealsIds = dealsCursor.mapRows(new SortOrder("id", 2)).toList();
        SqlQuery.SqlCompiledQuery externalOrders = ((SqlQuery.SelectBuilder.AllColumns) SqlQuery.select().all())
                .fromTable("external_orders")
                .from("external_orders");
        return WhereClauses.whereIn(externalOrders, "deal_id", wonDealsIds);
    }
}
