/*
 * Contract for streaming one deal, looked up by its id.
 */
package app.bookings3;

import com.selratia.base.api.model.Deal;

public interface DealSource {
    rx.Observable<Deal> loadDeal(long dealId);
}
