/*
 * Turns a name filter's stored text into a single text-input UI part, emitted once through a
 * synchronous Observable.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import app.filter3.FilterUi;
import app.filter3.FilterValues;

import java.util.List;

public final class NameFilterUiPartsProvider implements FilterUiPartsProvider {
    public static final NameFilterUiPartsProvider INSTANCE = new NameFilterUiPartsProvider();

    @Override // com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
    public final rx.Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        // Null is allowed and yields a text part with null text. Any other value that is not a
        // SingleValue throws IllegalArgumentException carrying the value's string form.
        if (filterValues == null ? false : !(filterValues instanceof FilterValues.SingleValue)) {
            throw new IllegalArgumentException(String.valueOf(filterValues));
        }
        String str;
        FilterValues.SingleValue singleValue = (FilterValues.SingleValue) filterValues;
        if (singleValue != null) {
            // A SingleValue holding anything other than a String or null fails here with
            // ClassCastException.
            str = (String) singleValue.value;
        } else {
            str = null;
        }
        List list = CollectionsKt.listOf(new FilterUi.TextUi(str));
        return rx.internal.util.ScalarSynchronousObservable.create(list);
    }
}
