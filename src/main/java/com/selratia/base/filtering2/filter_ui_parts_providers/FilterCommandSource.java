/*
 * Turns the current value of a text filter into two UI parts, a with/without selector and a text
 * field, emitted once by a synchronous observable.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import rx.Observable;
import app.filter3.DateFilterMode;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import rx.internal.util.ScalarSynchronousObservable;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FilterCommandSource implements FilterUiPartsProvider {
    /**
     * The order is fixed: the WithWithoutValueUi part comes first and the TextUi part second.
     * Either argument may be null.
     */
    public static ScalarSynchronousObservable createFilterCommand(String textValue, DateFilterMode withWithout) {
        List list = CollectionsKt.listOf(
                new FilterUi[]{new FilterUi.WithWithoutValueUi(withWithout), new FilterUi.TextUi(textValue)});
        return ScalarSynchronousObservable.create(list);
    }

    @Override
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        boolean isSingleValue = filterValues instanceof FilterValues.SingleValue;
        DateFilterMode noMode = null;
        ScalarSynchronousObservable parts;
        if (isSingleValue) {
            Object value = ((FilterValues.SingleValue) filterValues).value;
            String textValue = (String) value;
            CharSequence sequence = (CharSequence) value;
            // Non-empty text implies WITH mode, so "abc" gives (WITH, "abc"), while "" or null
            // gives a null mode with that text.
            parts = createFilterCommand(textValue,
                    sequence != null && sequence.length() != 0 ? DateFilterMode.WITH : noMode);
        } else if (filterValues instanceof FilterValues.WithWithoutValue) {
            // Only a mode was stored, so the text part gets null.
            parts = createFilterCommand(null, ((FilterValues.WithWithoutValue) filterValues).value);
        } else {
            // A null value shows both parts unset, and any other FilterValues subtype is rejected.
            if (filterValues != null) {
                throw new IllegalArgumentException(filterValues.toString());
            }
            parts = createFilterCommand(null, null);
        }
        return parts;
    }
}
