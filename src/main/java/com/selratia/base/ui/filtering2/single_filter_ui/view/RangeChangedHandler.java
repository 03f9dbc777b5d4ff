/*
 * Handles a range change for a numeric range filter. It copies the new from and to bounds into a
 * fresh RangeValues, pushes that on the part's valueSubject, and then emits the part's identifier.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import app.filter3.FilterValues;
import filter.ui.NumericalRangeUiPart;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RangeChangedHandler extends Lambda implements Function1 {
    public final RangeFilterPart rangeFilterPart;

    public RangeChangedHandler(RangeFilterPart rangeFilterPart) {
        super(1);
        this.rangeFilterPart = rangeFilterPart;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FilterValues.RangeValues newRange = (FilterValues.RangeValues) obj;
        Intrinsics.checkNotNullParameter(newRange, "newRange");
        // The range part is fetched from RangeFilterPart on each call rather than held by the
        // handler.
        NumericalRangeUiPart rangeValueUiPart = this.rangeFilterPart.getFilterState();
        FilterValues.RangeValues range = new FilterValues.RangeValues<>(newRange.from, newRange.to);
        rangeValueUiPart.valueSubject.onNext(range);
        rangeValueUiPart.identifierSubject.onNext(rangeValueUiPart.identifier);
        return Unit.INSTANCE;
    }
}
