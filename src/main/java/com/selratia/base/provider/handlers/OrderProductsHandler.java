/*
 * Registers the content-provider paths for products and product orders under a deal or a booking,
 * and holds two static helpers that work on a handler's database. insertProductOrder finds the
 * local product template row for a template id and version and loads that template's prices
 * through the content resolver. It can also record a recent provider, and then inserts the product
 * together with the mapped price operations as one batch. findOrCreateBookingOrder returns the
 * server id of a booking's product order, creating the order from the deal of the booking's
 * schedule when none exists. Both helpers read through the handler's databaseHelper;
 * insertProductOrder also uses its resolver.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Objects;

import com.google.common.collect.Iterables;
import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.IdMapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import cursors.ColumnReader;
import cursors.SafeCursor;
import conditions.ColumnConditions;
import cursors.CursorValues;
import org.chalup.microorm.MicroOrm;
import provider.ChangeUriResolver;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;

public final class OrderProductsHandler extends BaseTableHandler {

    /**
     * values must carry product_template_id and product_template_version, and that pair must match
     * a product_templates row, or requireNonNull throws NullPointerException. values is changed in
     * place, and the result is the uri of the inserted product row, or null when the batch fails.
     */
    public static Uri insertProductOrder(OrderProductsHandler orderProductsHandler, long productsOrderId, ContentValues values) {
        String[] templateIds = {values.getAsString("product_template_id")};
        Integer templateVersion = values.getAsInteger("product_template_version");
        Objects.requireNonNull(templateVersion);
        SqlQuery.SelectBuilder select = SqlQuery.select();
        select.field("_id");
        SqlQuery.FromClause from = select.from("product_templates");
        WhereClauses.Condition idCondition = ColumnConditions.compare("product_templates", "id", "==");
        // The from clause is cast back to its query to reach the builder, and both id and version
        // conditions are added to that builder.
        SqlQuery.SelectBuilder templateQuery = ((SqlQuery.SelectQuery) from).builder;
        templateQuery.where(idCondition, templateIds);
        templateQuery.where(ColumnConditions.compare("product_templates", "version", "=="), new Integer[]{templateVersion});
        SQLiteOpenHelper databaseHelper = orderProductsHandler.databaseHelper;
        // singleOrDefault yields null when no template has this id and version, and the next line
        // turns that into an exception.
        Long templateId = (Long) templateQuery.perform(databaseHelper.getReadableDatabase()).singleOrDefault(new ColumnReader("_id", 2), null);
        Objects.requireNonNull(templateId);
        Uri templateUri = ProviderContract.ProductTemplatesUri.forId(templateId);
        Uri templatesUri = ProviderContract.ProductTemplatesRoot.contentUri;
        // Prices are read through the content resolver from the template's price entity uri rather
        // than straight from the database.
        Uri forEntity = ProviderContract.forEntity(templateUri, ProductTemplatePrice.class);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        ContentResolver resolver = orderProductsHandler.resolver;
        CursorWrapper cursor;
        try {
            Cursor load = new ResolverQuery(1, resolver).query(forEntity, projectionBuilder.build(), selectionBuilder.buildSelection(), selectionBuilder.buildArgs(), null);
            cursor = new SafeCursor(load);
        } catch (RemoteException e) {
            // A RemoteException from the resolver query is rethrown unchecked, so callers see no
            // checked exception from the load.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm adapters = ModelRegistry.adapters;
        FluentIterable prices;
        try {
            ArrayList list = new ArrayList<>();
            // moveToPosition returns false past the last row, so the loop reads every row and
            // stops at once on an empty cursor.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(adapters.fromCursor(cursor, ProductTemplatePrice.class));
            }
            prices = FluentIterable.from(list);
        } finally {
            // The finally block closes the cursor even when mapping a row throws.
            cursor.close();
        }
        // Collecting into a set drops prices that map to equal values, so duplicates produce a
        // single batch operation.
        ImmutableSet priceValues = prices.transform(new ValueMapper(5)).toSet();
        // The order id is written into values before the batch, so the inserted product row is
        // linked to this order.
        values.put("products_order_id", Long.valueOf(productsOrderId));
        Long asLong = values.getAsLong("provider_id");
        Uri insertedUri = null;
        // The recent-providers upsert runs only when values has a provider_id; recentId is that
        // provider's existing row id, or null when it has none, and the row's date is set to the
        // current time in milliseconds.
        if (asLong != null) {
            Long[] providerArgs = new Long[1];
            Long providerId = providerArgs[0] = values.getAsLong("provider_id");
            SqlQuery.SelectBuilder recentQuery = ((SqlQuery.SelectQuery) EngageValueFunction.selectColumnFrom("_id", "recent_providers")).builder;
            recentQuery.whereSql("provider_id=?", providerArgs);
            Long recentId = (Long) CursorValues.lookupValue("_id", recentQuery.perform(databaseHelper.getReadableDatabase()), null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("date", Long.valueOf(System.currentTimeMillis()));
            contentValues.put("provider_id", providerId);
            BaseContentProvider.upsert(contentValues, databaseHelper.getWritableDatabase(), recentId, "recent_providers");
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri ordersUri = ProviderContract.ProductContract.contentUri;
        // The product insert is added first so that result index 0 of the batch is its uri; the
        // price operations follow it.
        operations.add(ContentProviderOperation.newInsert(ordersUri).withValues(values).build());
        Iterables.addAll(operations, FluentIterable.from(priceValues).transform(new ValueMapper(6)));
        try {
            Uri resultUri = resolver.applyBatch("com.selratia.base.provider.PjProvider", operations)[0].uri;
            // Change observers on the products uri are notified only after the batch succeeds.
            resolver.notifyChange(ordersUri, null, false);
            insertedUri = resultUri;
        } catch (OperationApplicationException | RemoteException unused) {
            // a failed batch leaves the result null
        }
        return insertedUri;
    }

    /**
     * bookingLocalId is a local _id; it is mapped to the server id because
     * product_orders.booking_id holds server ids. The returned value is always a server order id,
     * whether the order was found or just created.
     */
    public static long findOrCreateBookingOrder(BaseTableHandler orderProductsHandler, long bookingLocalId) {
        Long[] bookingArgs = new Long[1];
        IdMapper idMapper = orderProductsHandler.idMapper;
        long bookingId = idMapper.toServerId(bookingLocalId, "bookings");
        SqlQuery.FromClause ordersFrom = EngageValueFunction.selectColumnFrom("id", "product_orders");
        WhereClauses.Condition bookingCondition = EngageValueFunction.condition("booking_id", "==");
        bookingArgs[0] = bookingId;
        SqlQuery.SelectBuilder ordersQuery = ((SqlQuery.SelectQuery) ordersFrom).builder;
        ordersQuery.where(bookingCondition, bookingArgs);
        SQLiteOpenHelper databaseHelper = orderProductsHandler.databaseHelper;
        Long orderId = (Long) CursorValues.lookupValue("id", ordersQuery.perform(databaseHelper.getReadableDatabase()), null);
        if (orderId == null) {
            // no order for the booking yet: create one for the deal of its schedule
            SqlQuery.FromClause schedulesFrom = EngageValueFunction.selectColumnFrom("deal_id", "booking_schedules");
            WhereClauses.Condition scheduleCondition = WhereClauses.column("id");
            SqlQuery.FromClause bookingsFrom = EngageValueFunction.selectColumnFrom("booking_schedule_id", "bookings");
            WhereClauses.Condition bookingIdCondition = EngageValueFunction.condition("_id", "==");
            Long[] localIdArgs = {bookingLocalId};
            SqlQuery.SelectBuilder bookingsQuery = ((SqlQuery.SelectQuery) bookingsFrom).builder;
            bookingsQuery.where(bookingIdCondition, localIdArgs);
            // The bookings query is nested as an IN subquery, so one statement goes from the
            // booking to its schedule and then to that schedule's deal_id.
            scheduleCondition.in(bookingsQuery.build());
            Object[] noArgs = new Object[0];
            SqlQuery.SelectBuilder schedulesQuery = ((SqlQuery.SelectQuery) schedulesFrom).builder;
            schedulesQuery.where(scheduleCondition, noArgs);
            Long dealId = (Long) schedulesQuery.perform(databaseHelper.getReadableDatabase()).singleOrDefault(new ColumnReader("deal_id", 2), null);
            // A booking without a schedule or deal leaves dealId null and throws here before any
            // order is inserted.
            Objects.requireNonNull(dealId);
            SqlInsert.SqlInsertBuilder insertBuilder = SqlInsert.builder();
            insertBuilder.table = "product_orders";
            SqlInsert insert = insertBuilder.value(dealId, "deal_id");
            Long bookingIdValue = bookingId;
            ContentValues insertValues = insert.values;
            ContentValuesHelper.put(insertValues, bookingIdValue, "booking_id");
            // A new order starts with a discount of 0.
            ContentValuesHelper.put(insertValues, 0, "discount");
            // The id returned by the insert is mapped to a server id so both branches return the
            // same kind of id.
            orderId = idMapper.toServerId(insert.perform(databaseHelper.getWritableDatabase()), "product_orders");
        }
        return orderId;
    }

    /**
     * Registers three paths: products under a deal support query and insert with the deal products
     * MIME type, a products order under a deal supports insert, and products under a booking
     * support insert.
     */
    public OrderProductsHandler(SQLiteOpenHelper sQLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(sQLiteOpenHelper, contentResolver, changeUriResolver);
        register(pathFor(Deal.class).appendIdSegment().appendEntity(Product.class), new HandlerRegistrations().query(new ProductOrdersQueryHandler(this)).insert(new ProductOrderInsertHandler(this)).mimeType(ProviderContract.DealProducts.CONTENT_TYPE));
        register(pathFor(Deal.class).appendIdSegment().appendEntity(ProductsOrder.class), new HandlerRegistrations().insert(new DealProductsOrderInsertHandler(this)));
        register(pathFor(Booking.class).appendIdSegment().appendEntity(Product.class), new HandlerRegistrations().insert(new EntityIdInsertHandler(this)));
    }
}
