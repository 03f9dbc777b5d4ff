/*
 * Change callback of the days range row: each new Long range becomes a DaysRangeChanged event on
 * the presenter's stream.
 */
package filtering.models;

import app.communication2.LastCommunicationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.filter3.FilterValues;

public final class OnCommunicationValueChanged extends Lambda implements Function1 {
    public final FilterPresenter presenter;

    public OnCommunicationValueChanged(FilterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object rangeValues) {
        // Raw cast, so the element type inside RangeValues is not checked here.
        FilterValues.RangeValues<Long> rangeValues2 = (FilterValues.RangeValues) rangeValues;
        // Null is rejected before anything is emitted, so every event carries a range.
        Intrinsics.checkNotNullParameter(rangeValues2, "it");
        LastCommunicationEvent.DaysRangeChanged event = new LastCommunicationEvent.DaysRangeChanged(rangeValues2);
        FilterPresenter.emit(
                presenter, event);
        return Unit.INSTANCE;
    }
}
