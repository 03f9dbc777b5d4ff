/*
 * Contract for turning a filter's current values, possibly null, into an Observable of UI parts.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterUi;
import app.filter3.FilterValues;

import java.util.List;

public interface FilterUiPartsProvider {
    rx.Observable<List<FilterUi>> createParts(FilterValues filterValues);
}
