/*
 * Source of a stream of currency-code lists for observers.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.util.CurrencyCode;

import java.util.List;

import rx.Observable;

public interface ItemsProvider {
    Observable<List<CurrencyCode>> observeItems();
}
