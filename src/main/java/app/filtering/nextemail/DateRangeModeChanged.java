/*
 * Converts the fixed-range switch's boolean into a DatesRangeTypeSelected event and publishes it
 * through FilterSmartListState. buildModels passes it to FixedDateRangeSwitchModel, whose initial
 * state is whether the current range is fixed.
 */
package app.filtering.nextemail;

import datefilter.DateRangeMode;
import datefilter.DatesFilterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DateRangeModeChanged extends Lambda implements Function1 {

    public final FilterSmartListState state;

    public DateRangeModeChanged(FilterSmartListState filterSmartListState) {
        super(1);
        this.state = filterSmartListState;
    }

    @Override
    public final Object invoke(Object p0) {
        DateRangeMode dateRangeMode;
        // True selects FIXED and false selects DYNAMIC; a null argument fails when it is unboxed,
        // before any event is emitted.
        if (((Boolean) p0).booleanValue()) {
            dateRangeMode = DateRangeMode.FIXED;
        } else {
            dateRangeMode = DateRangeMode.DYNAMIC;
        }
        DatesFilterEvent.DatesRangeTypeSelected datesRangeTypeSelected = new DatesFilterEvent.DatesRangeTypeSelected(dateRangeMode);
        FilterSmartListState.emit(this.state, datesRangeTypeSelected);
        return Unit.INSTANCE;
    }
}
