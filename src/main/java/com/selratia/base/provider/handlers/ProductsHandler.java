package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.api.model.Product;

import provider.ChangeUriResolver;

/**
 * A table handler of the provider's main chain: a product (products/&lt;id&gt;) is read with the
 * booking of its order (ProductOrdersHandler), and copied into a booking's order (BookingProductCopyHandler).
 */
public final class ProductsHandler extends BaseTableHandler {

    public ProductsHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
        register(pathFor(Product.class).appendIdSegment(), new HandlerRegistrations().query(new ProductOrdersHandler(this)));
        register(pathFor(Product.class).appendIdSegment().appendSegment("booking_products"), new HandlerRegistrations().update(new BookingProductCopyHandler(this)));
    }

    /** The order of the booking whose local id is given (made when it has none), which a product copied onto it joins. */
    public static Long lookupProvider(ProductsHandler handler, Long bookingLocalId) {
        return OrderProductsHandler.findOrCreateBookingOrder(handler, bookingLocalId);
    }
}
