/*
 * Contract for a stream of product lists, implemented by OrderListProvider.
 */
package app.bookings.deals;

import com.selratia.base.api.model.Product;

import rx.Observable;

import java.util.List;

public interface OrderListSource {
    Observable<List<Product>> getOrders();
}
