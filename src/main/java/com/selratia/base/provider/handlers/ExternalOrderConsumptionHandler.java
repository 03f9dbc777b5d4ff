/*
 * Builds the read query for the external order consumptions of one booking. It joins
 * external_orders to bookings, and then to external_order_consumptions. The constructor only
 * forwards to BaseTableHandler. The query builder is an inner class, so it reaches the handler's
 * state.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import app.adapters.DispatchFunction;
import provider.ChangeUriResolver;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.SqlBuilderBase;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class ExternalOrderConsumptionHandler extends BaseTableHandler {

    public ExternalOrderConsumptionHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }

    /**
     * Selects only external_order_consumptions columns, for orders that are not deleted and belong
     * to the booking whose local _id is in the URI.
     */
    public final class ExternalOrderConsumptionQueryBuilder extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
        public ExternalOrderConsumptionQueryBuilder(BaseContentProvider owner) {
            owner.super();
        }

        @Override
        public final SqlCompiledQuery buildQuery(Uri uri) {
            SelectBuilder outerQuery = SqlQuery.select();
            JoinRef bookingJoin = ((SelectQuery) ((SqlBuilderBase) SqlQuery.select().allColumns()).ofTable("external_order_consumptions")
                    .fromTable("external_orders")).builder.join("bookings");
            Condition bookingOn = DispatchFunction.buildQueryWithColumns("external_orders", "booking_id", "==", "bookings", "id");
            Object[] bookingArgs = new Object[0];
            JoinBuilder bookingJoinBuilder = (JoinBuilder) bookingJoin;
            bookingJoinBuilder.on(bookingOn, bookingArgs);
            // The URI's booking id is the local _id, matched on bookings._id, while
            // external_orders.booking_id joins on bookings.id.
            Condition bookingIdCondition = WhereClauses.qualifiedColumn("bookings", "_id");
            bookingIdCondition.operator("==");
            Long bookingId = ProviderContract.BookingEditUri.parseId(uri);
            bookingIdCondition.sql.append(bookingId.toString());
            bookingJoinBuilder.on(bookingIdCondition);
            Condition orderNotDeleted = WhereClauses.qualifiedColumn("external_orders", "deleted_flag");
            orderNotDeleted.operator("==");
            Integer notDeleted = 0;
            // Both literals are appended as SQL text, not bound: this 0, and the booking id above,
            // which is a Long and so reaches the SQL only as a number.
            orderNotDeleted.sql.append(notDeleted.toString());
            bookingJoinBuilder.on(orderNotDeleted);
            JoinRef consumptionJoin = bookingJoinBuilder.builder.join("external_order_consumptions");
            Condition consumptionOn = DispatchFunction.buildQueryWithColumns("external_order_consumptions", "external_order_id", "==", "external_orders", "id");
            Object[] consumptionArgs = new Object[0];
            JoinBuilder consumptionJoinBuilder = (JoinBuilder) consumptionJoin;
            consumptionJoinBuilder.on(consumptionOn, consumptionArgs);
            // The finished join tree becomes the source of an outer select.
            return outerQuery.from(consumptionJoinBuilder.builder.build());
        }
    }
}
