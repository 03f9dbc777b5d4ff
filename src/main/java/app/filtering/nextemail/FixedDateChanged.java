/*
 * Publishes edits to the fixed date range fields as a FixedDaysRangeChanged event through
 * FilterSmartListState. buildModels attaches it to FixedDateRangeFieldsModel only when the current
 * range is Fixed.
 */
package app.filtering.nextemail;

import app.filter3.FilterValues;

import datefilter.DatesFilterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FixedDateChanged extends Lambda implements Function1 {

    public final FilterSmartListState state;

    public FixedDateChanged(FilterSmartListState filterSmartListState) {
        super(1);
        this.state = filterSmartListState;
    }

    @Override
    public final Object invoke(Object p0) {
        // The RangeValues are passed into the event as received; a null argument fails the check
        // before anything is emitted.
        FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) p0;
        Intrinsics.checkNotNullParameter(rangeValues, "it");
        DatesFilterEvent.FixedDaysRangeChanged fixedDaysRangeChanged = new DatesFilterEvent.FixedDaysRangeChanged(rangeValues);
        FilterSmartListState.emit(this.state, fixedDaysRangeChanged);
        return Unit.INSTANCE;
    }
}
