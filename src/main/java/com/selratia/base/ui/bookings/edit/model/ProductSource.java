/*
 * Observes the list of products belonging to a booking's local id.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.ProductInfo;

import java.util.List;

import rx.Observable;

public interface ProductSource {
    Observable<List<ProductInfo>> loadProducts(long localBookingId);
}
