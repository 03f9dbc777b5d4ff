/*
 * Callback for a picked date range: it rebuilds the range from its from and to bounds and pushes
 * it, then the filter's identifier, into the owner's presenter.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.filter3.FilterValues;
import filter.ui.ValueSelectionPresenter;

public final class DateRangeChangeHandler extends Lambda implements Function1 {
    public final DateRangeFilterUiModel owner;

    public DateRangeChangeHandler(DateRangeFilterUiModel dateRangeFilterUiModel) {
        super(1);
        this.owner = dateRangeFilterUiModel;
    }

    @Override
    public final Object invoke(Object obj) {
        FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) obj;
        ValueSelectionPresenter filter = this.owner.filter;
        FilterValues.RangeValues newRange = new FilterValues.RangeValues<>(rangeValues.from, rangeValues.to);
        // The new range is pushed before the identifier that marks which filter changed.
        filter.valuesSubject.onNext(newRange);
        filter.identifierSubject.onNext(filter.identifier);
        return Unit.INSTANCE;
    }
}
