/*
 * Adds a product to a booking: it finds the booking's order, creating one if none exists, and
 * inserts the product order under it.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

public final class EntityIdInsertHandler extends BaseContentProvider.InsertHandler {
    public final OrderProductsHandler repository;

    public EntityIdInsertHandler(OrderProductsHandler productOrdersHandler) {
        this.repository = productOrdersHandler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        long bookingId = ProviderContract.BookingEditUri.idFrom(uri);
        OrderProductsHandler repository = this.repository;
        // The order lookup runs first because the product-order insert needs its result; the
        // returned URI is the one insertProductOrder yields.
        return OrderProductsHandler.insertProductOrder(repository,
                OrderProductsHandler.findOrCreateBookingOrder(repository, bookingId),
                contentValues);
    }
}
