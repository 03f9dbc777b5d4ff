/*
 * Adds a product to a deal's unbooked order. The deal id in the uri is mapped to its server id,
 * and a product_orders row for that deal with a null booking_id is looked up. If no such order
 * exists, one is created with a discount of 0. In both cases the product values go to
 * OrderProductsHandler.insertProductOrder with the order id, and the uri it returns is passed
 * back.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import contentops.ContentValuesHelper;
import cursors.CursorValues;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ProductOrderInsertHandler extends BaseContentProvider.InsertHandler {

    public final OrderProductsHandler helper;

    public ProductOrderInsertHandler(OrderProductsHandler helper) {
        this.helper = helper;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        long id = ProviderContract.BookingInsertUri.getId(uri);
        // The uri's local id is mapped to the deal's server id, which orders keep in deal_id.
        long dealLocalId = helper.idMapper.toServerId(id, "deals");
        SqlQuery.SourceBuilder source = EngageValueFunction.selectColumnFrom("id", "product_orders");
        WhereClauses.Criterion dealCriterion = EngageValueFunction.condition("deal_id", "==");
        SqlQuery.SelectBuilder query = ((SqlQuery.SourceBuilderImpl) source).builder;
        // The deal id is passed as an argument of the deal_id condition, while the booking_id IS
        // NULL criterion below narrows the match to orders not yet booked.
        query.where(dealCriterion, new Long[]{dealLocalId});
        WhereClauses.Criterion bookingCriterion = WhereClauses.unqualifiedColumn("booking_id");
        bookingCriterion.operator("IS");
        bookingCriterion.aNull();
        query.where(bookingCriterion);
        SQLiteOpenHelper openHelper = helper.helper;
        // order of the deal that is not booked yet
        final Long orderId = (Long) CursorValues.lookupValue("id", query.execute(openHelper.getReadableDatabase()), null);
        // A null id means the deal has no unbooked order, so one is inserted before the product is
        // added.
        if (orderId == null) {
            SqlInsert.Builder insert = SqlInsert.builder();
            insert.table = "product_orders";
            SqlInsert newOrder = insert.value(dealLocalId, "deal_id");
            Integer discount = 0;
            ContentValuesHelper.put(newOrder.values, discount, "discount");
            long newId = newOrder.execute(openHelper.getWritableDatabase());
            // The new row's local id is converted with toServerId for product_orders. The
            // existing-order branch passes the id column value read from the table unchanged.
            long insertedId = helper.idMapper.toServerId(newId, "product_orders");
            Uri orderUri = OrderProductsHandler.insertProductOrder(helper, insertedId, values);
            return orderUri;
        } else {
            return OrderProductsHandler.insertProductOrder(helper, orderId, values);
        }
    }
}
