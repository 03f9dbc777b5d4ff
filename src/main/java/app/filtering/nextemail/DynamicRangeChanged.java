/*
 * Wraps a chosen dynamic date range in a DynamicDaysRangeChanged event and publishes it through
 * FilterSmartListState. buildModels hands an instance to the FeatureEvent it builds for the
 * dynamic range list.
 */
package app.filtering.nextemail;

import com.selratia.base.telderen.values.DynamicDateRange;

import datefilter.DatesFilterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DynamicRangeChanged extends Lambda implements Function1 {

    public final FilterSmartListState state;

    public DynamicRangeChanged(FilterSmartListState filterSmartListState) {
        super(1);
        this.state = filterSmartListState;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is cast without a null check, so a null range produces an event that
        // carries null.
        DynamicDateRange dynamicDateRange = (DynamicDateRange) p0;
        DatesFilterEvent.DynamicDaysRangeChanged dynamicDaysRangeChanged = new DatesFilterEvent.DynamicDaysRangeChanged(dynamicDateRange);
        FilterSmartListState.emit(this.state, dynamicDaysRangeChanged);
        return Unit.INSTANCE;
    }
}
