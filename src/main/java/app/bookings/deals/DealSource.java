/*
 * Supplies an Observable stream of Deal values.
 */
package app.bookings.deals;

import com.selratia.base.api.model.Deal;
import rx.Observable;

public interface DealSource {
   Observable<Deal> observeDeal();
}
