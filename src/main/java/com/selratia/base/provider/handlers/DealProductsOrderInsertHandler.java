/*
 * Upserts the deal-level products order: a request that carries booking_id is rejected, because
 * only orders with no booking are handled here. The deal id in the URI is mapped to a local id.
 * The newest product_orders row for that deal with a NULL booking_id is looked up. If one is
 * found, it is updated with the given values; otherwise a new row is inserted with deal_id set. In
 * both cases the method returns the model URI of that row.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import cursors.CursorValues;
import contentops.ContentValuesHelper;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;

public final class DealProductsOrderInsertHandler extends BaseContentProvider.InsertHandler {
    public final OrderProductsHandler owner;

    public DealProductsOrderInsertHandler(OrderProductsHandler owner) {
        this.owner = owner;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Any non-null booking_id ends the call with IllegalArgumentException before any database
        // access.
        if (values.getAsLong("booking_id") != null) {
            throw new IllegalArgumentException("This endpoint does not support inserting ProductsOrders for specific Bookings");
        }
        // product_orders.deal_id holds the deal's local id, so the id from the URI is mapped with
        // toLocalId.
        long dealLocalId = owner.idMapper.toLocalId(ProviderContract.Deals.getId(uri), "deals");

        final SqlQuery.FromStep ordersQuery = EngageValueFunction.selectColumnFrom("_id", "product_orders");
        final WhereClauses.Clause dealCondition = EngageValueFunction.condition("deal_id", "==");
        final SqlQuery.SelectBuilder select = ((SqlQuery.FromStepImpl) ordersQuery).select;
        select.where(dealCondition, new Long[]{dealLocalId});
        final WhereClauses.Clause noBooking = WhereClauses.column("booking_id");
        noBooking.op("IS");
        noBooking.nullValue();
        select.where(noBooking);
        // Ordering by updated_at descending with a limit of 1 picks one row. If several
        // booking-free orders exist for the deal, only the most recently updated one is changed.
        final SqlQuery.SelectBuilder latest = (SqlQuery.SelectBuilder) select.orderBy("updated_at");
        latest.orderDirection = " DESC";
        latest.limit(1);

        final SQLiteOpenHelper helper = owner.helper;
        // A null result means no matching order exists, which selects the insert branch below.
        Long localId = (Long) CursorValues.lookupValue("_id", latest.query(helper.getReadableDatabase()), null);

        if (localId != null) {
            final ContentUpdate contentUpdate = new ContentUpdate();
            contentUpdate.table = "product_orders";
            // The update writes the caller's values as they are. The found row already belongs to
            // the deal, so deal_id is not added here.
            contentUpdate.values(values);
            final WhereClauses.Clause idCondition = WhereClauses.column("_id");
            idCondition.op("==");
            idCondition.placeholder();
            // The _id condition uses a placeholder bound to the found row's id, so exactly that
            // row is updated.
            contentUpdate.where(idCondition.toSql(), idCondition.args(new Long[]{localId}));
            contentUpdate.execute(helper.getWritableDatabase());
        } else {
            final SqlInsert.Builder insertBuilder = SqlInsert.builder();
            insertBuilder.table = "product_orders";
            final SqlInsert sqlInsert = insertBuilder.build(values);
            // deal_id is set on the insert's values after build, so the new row belongs to the
            // deal named in the URI.
            ContentValuesHelper.put(sqlInsert.values, Long.valueOf(dealLocalId), "deal_id");
            localId = sqlInsert.insert(helper.getWritableDatabase());
        }

        final long productOrderId = localId;
        // The id from either branch is validated before it goes into the returned URI.
        ProviderContract.validateId(productOrderId);
        return (ProviderTables.modelRegistry
                .builderFor(ProductsOrder.class))
                .withId(productOrderId)
                .build();
    }
}
