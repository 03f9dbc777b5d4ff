package com.selratia.base.ui.filtering2.single_filter_ui.view;

import filtermodel.FilterValueSelection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import uiparts.RangeValueUiPart;

/**
 * Pushes a copy of the chosen range into the part and then emits the part's identifier.
 */
public final class RangeChangedHandler extends Lambda implements Function1 {
    public final RangeFilterPart rangeFilterPart;

    public RangeChangedHandler(RangeFilterPart rangeFilterPart) {
        super(1);
        this.rangeFilterPart = rangeFilterPart;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FilterValueSelection.Range newRange = (FilterValueSelection.Range) obj;
        Intrinsics.checkNotNullParameter(newRange, "newRange");
        RangeValueUiPart rangeValueUiPart = this.rangeFilterPart.state;
        // Builds a new range from the bounds instead of reusing the object that was passed in.
        FilterValueSelection.Range range = new FilterValueSelection.Range<>(newRange.from, newRange.to);
        rangeValueUiPart.range.onNext(range);
        rangeValueUiPart.changes.onNext(rangeValueUiPart.identifier);
        return Unit.INSTANCE;
    }
}
