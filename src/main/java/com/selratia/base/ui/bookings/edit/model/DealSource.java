/*
 * Observes the deal for a deal id, or the deal reached through a booking id.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.DealInfo;

import rx.Observable;

public interface DealSource {
    Observable<DealInfo> loadDeal(long localDealId);

    Observable<DealInfo> loadDeals(long localBookingId);
}
