/*
 * The contract for turning a filter's selected values into an observable list of display labels.
 */
package com.selratia.base.filtering2.values_providers;

import app.filter3.FilterValues;

import java.util.List;

public interface ValuesProvider {
    rx.Observable<? extends List<CharSequence>> valuesFor(FilterValues filterValues);
}
