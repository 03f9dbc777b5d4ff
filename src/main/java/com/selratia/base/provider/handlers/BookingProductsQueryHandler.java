/*
 * Builds the query for a booking's products. Products are joined to their product order and to
 * that order's booking, then limited to the booking named in the URI and to products not flagged
 * deleted. The result is wrapped as a subquery of an outer select.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class BookingProductsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    @Override
    public final SqlQuery.CompiledQuery buildQuery(Uri uri) {
        SqlQuery.Builder outerQuery = SqlQuery.select();
        // product_orders
        SqlQuery.JoinClause ordersJoinClause = ((SqlQuery.Clause) ((SqlQuery.Builder.AllColumns) SqlQuery.select().all())
                .forTable("products")
                .from("products")).builder.joinTable("product_orders");
        // Pairs products.products_order_id with product_orders.id; the empty argument array means
        // nothing is bound.
        WhereClauses.Condition orderMatch = DispatchFunction.buildQueryWithColumns("products", "products_order_id", "==", "product_orders", "id");
        Object[] noArgs = new Object[0];
        SqlQuery.Builder.Join ordersJoin = (SqlQuery.Builder.Join) ordersJoinClause;
        ordersJoin.on(orderMatch, noArgs);
        // bookings
        SqlQuery.JoinClause bookingsJoinClause = ordersJoin.builder.joinTable("bookings");
        WhereClauses.Condition bookingMatch = DispatchFunction.buildQueryWithColumns("bookings", "id", "==", "product_orders", "booking_id");
        Object[] noBookingArgs = new Object[0];
        SqlQuery.Builder.Join bookingsJoin = (SqlQuery.Builder.Join) bookingsJoinClause;
        bookingsJoin.on(bookingMatch, noBookingArgs);
        WhereClauses.Condition bookingId = WhereClauses.qualifiedColumn("bookings", "_id");
        bookingId.withOperator("==");
        // The booking's local _id is used as is, with no server-id mapping; for id 42 the join
        // gains the text bookings._id == 42.
        Long id = ProviderContract.BookingEditUri.idFrom(uri);
        bookingId.text.append(id.toString());
        bookingsJoin.on(bookingId);
        // Combined with the argument 0 below, this keeps only products whose deleted_flag equals
        // 0.
        WhereClauses.Condition notDeleted = DispatchFunction.buildQuery("products", "deleted_flag", "==");
        Integer[] notDeletedArgs = {0};
        SqlQuery.Builder productsQuery = bookingsJoin.builder;
        productsQuery.where(notDeleted, notDeletedArgs);
        // The outer builder selects from the finished products query as a subquery.
        return outerQuery.subquery(productsQuery.toSubquery());
    }

    public BookingProductsQueryHandler(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
