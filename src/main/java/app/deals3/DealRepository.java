/*
 * Contract for a stream of one deal and a stream of whether that deal is won.
 */
package app.deals3;

import com.selratia.base.api.model.Deal;

import rx.Observable;

public interface DealRepository {
    Observable<Deal> observeDeal();

    Observable<Boolean> observeDealWon();
}
