package app.bookings.deals;

import com.selratia.base.api.model.Deal;

import rx.Observable;

/**
 * Supplies the deal linked to one booking as a stream.
 */
public interface DealSource {
    Observable<Deal> observeDeal();
}
