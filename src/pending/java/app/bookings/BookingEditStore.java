package app.bookings;

import bx.m_2;

/**
 * Loads, observes and writes booking edits for a deal id.
 */
public interface BookingEditStore {

    m_2<BookingEditData> observeEdit(long deal);

    m_2<BookingEditData> loadEdit(long deal);

    void save(long deal, BookingInfo booking, Iterable<ProductInfo> products);

    /**
     * Returns a long, unlike save, which returns nothing.
     */
    long insert(long deal, BookingInfo booking, Iterable<ProductInfo> products);

}
