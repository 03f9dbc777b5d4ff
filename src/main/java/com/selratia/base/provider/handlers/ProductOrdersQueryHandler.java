/*
 * Builds the query for the products on a deal's product orders. It returns every products column
 * plus the order's booking_id, for products and deals that are not deleted. The deal's local _id
 * comes from the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SqlBuilderBase;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class ProductOrdersQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public ProductOrdersQueryHandler(BaseContentProvider owner) {
        owner.super();
    }

    @Override
    public final SqlCompiledQuery buildQuery(Uri uri) {
        SelectBuilder outerQuery = SqlQuery.select();
        SelectBuilder productsQuery = ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("products");
        // booking_id is taken from product_orders and aliased, so it appears as a plain column
        // beside the products columns.
        productsQuery.qualifiedColumn("product_orders", "booking_id");
        productsQuery.alias("booking_id");
        JoinRef orderJoin = ((SelectQuery) productsQuery.fromTable("products")).builder.join("product_orders");
        // Products point to their order through products_order_id, and orders point to their deal
        // through deal_id.
        Condition orderOn = DispatchFunction.buildQueryWithColumns("product_orders", "id", "==", "products", "products_order_id");
        Object[] orderArgs = new Object[0];
        JoinBuilder orderJoinBuilder = (JoinBuilder) orderJoin;
        orderJoinBuilder.on(orderOn, orderArgs);
        JoinRef dealJoin = orderJoinBuilder.builder.join("deals");
        Condition dealOn = DispatchFunction.buildQueryWithColumns("product_orders", "deal_id", "==", "deals", "id");
        Object[] dealArgs = new Object[0];
        JoinBuilder dealJoinBuilder = (JoinBuilder) dealJoin;
        dealJoinBuilder.on(dealOn, dealArgs);
        // Unlike the deleted_flag checks, the deal's _id is passed as a bound argument rather than
        // appended to the SQL text.
        dealJoinBuilder.on(DispatchFunction.buildQuery("deals", "_id", "=="), ProviderContract.BookingInsertUri.parseId(uri));
        Condition productNotDeleted = WhereClauses.qualifiedColumn("products", "deleted_flag");
        productNotDeleted.operator("==");
        Integer productNotDeletedValue = 0;
        productNotDeleted.sql.append(productNotDeletedValue.toString());
        dealJoinBuilder.on(productNotDeleted);
        Condition dealNotDeleted = WhereClauses.qualifiedColumn("deals", "deleted_flag");
        dealNotDeleted.operator("==");
        Integer dealNotDeletedValue = 0;
        dealNotDeleted.sql.append(dealNotDeletedValue.toString());
        dealJoinBuilder.on(dealNotDeleted);
        // All filters sit on the deals join; the result becomes the source of an outer select.
        return outerQuery.from(dealJoinBuilder.builder.build());
    }
}
