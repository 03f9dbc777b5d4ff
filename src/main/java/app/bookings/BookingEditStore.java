/*
 * Storage contract keyed by a deal id: two ways to obtain edit data, plus save and insert.
 */
package app.bookings;

import rx.Observable;

public interface BookingEditStore {

    Observable<BookingEditData> observeEdit(long deal);

    Observable<BookingEditData> loadEdit(long deal);

    void save(long deal, BookingInfo booking, Iterable<ProductInfo> products);

    long insert(long deal, BookingInfo booking, Iterable<ProductInfo> products);

}
