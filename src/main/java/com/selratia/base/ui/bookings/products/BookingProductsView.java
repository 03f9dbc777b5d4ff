/*
 * Screen contract: takes the formatted product rows and emits selected ids that the presenter
 * opens in the editor.
 */
package com.selratia.base.ui.bookings.products;

import rx.Observable;

import java.util.List;

public interface BookingProductsView {
    void showProducts(List<BookingProductsPresenter.ProductInfo> list);

    Observable<Long> observeSelection();
}
