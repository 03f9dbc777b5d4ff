/*
 * Computes the next NextEmailViewState from the current state and one DatesFilterEvent, each
 * branch returning a copy of the state. Scope events replace the scope, type events reset the
 * range to an empty range of the chosen kind, and range edits set the range and mark the filter
 * WITH when it is non-empty. The with/without toggle keeps or empties the range, and Cleared
 * empties it while keeping its kind. Any other event throws NoWhenBranchMatchedException.
 */
package telderen.state;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;

import com.selratia.base.telderen.values.DynamicDateRange;

import datefilter.DatesFilterEvent;
import datefilter.DatesRange;
import datefilter.NextEmailViewState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

/**
 * Arity 2 matches the (state, event) pair that scan passes in.
 */
public final class FilterReducer extends Lambda implements Function2 {
    public final FilterFeature owner;

    public FilterReducer(FilterFeature owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NextEmailViewState nextEmailViewState = (NextEmailViewState) obj;
        DatesFilterEvent datesFilterEvent = (DatesFilterEvent) obj2;
        // A null state or event fails these checks.
        Intrinsics.checkNotNullParameter(nextEmailViewState, "state");
        Intrinsics.checkNotNullParameter(datesFilterEvent, "action");
        if (datesFilterEvent instanceof DatesFilterEvent.ScopeSelected) {
            return NextEmailViewState.copy(nextEmailViewState, ((DatesFilterEvent.ScopeSelected) datesFilterEvent).scope, null, null, 6);
        }
        if (datesFilterEvent instanceof DatesFilterEvent.DatesRangeTypeSelected) {
            DatesRange datesRange;
            // Changing the type never keeps the old bounds: FIXED yields the empty fixed range and
            // DYNAMIC the empty dynamic one.
            switch (((DatesFilterEvent.DatesRangeTypeSelected) datesFilterEvent).type) {
                case FIXED:
                    datesRange = DatesRange.Fixed.EMPTY;
                    break;
                case DYNAMIC:
                    datesRange = DatesRange.Dynamic.EMPTY;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return NextEmailViewState.copy(nextEmailViewState, null, null, datesRange, 3);
        } else if (datesFilterEvent instanceof DatesFilterEvent.DynamicDaysRangeChanged) {
            DynamicDateRange dynamicDateRange = ((DatesFilterEvent.DynamicDaysRangeChanged) datesFilterEvent).value;
            // A null dynamic value becomes the empty dynamic range; otherwise the value is wrapped
            // as a single value, and the mode passed is WITH only when that range is not empty,
            // else null.
            return NextEmailViewState.copy(nextEmailViewState, null, !(dynamicDateRange != null ? new DatesRange.Dynamic(new FilterValues.SingleValue<>(dynamicDateRange)) : DatesRange.Dynamic.EMPTY).isEmpty() ? DateFilterMode.WITH : null, dynamicDateRange != null ? new DatesRange.Dynamic(new FilterValues.SingleValue<>(dynamicDateRange)) : DatesRange.Dynamic.EMPTY, 1);
        } else if (datesFilterEvent instanceof DatesFilterEvent.FixedDaysRangeChanged) {
            FilterValues.RangeValues<DateTime> rangeValues = ((DatesFilterEvent.FixedDaysRangeChanged) datesFilterEvent).value;
            // For example, a fixed range whose isEmpty is false sets the mode to WITH, while an
            // empty one passes null as the mode.
            return NextEmailViewState.copy(nextEmailViewState, null, !new DatesRange.Fixed(rangeValues).isEmpty() ? DateFilterMode.WITH : null, new DatesRange.Fixed(rangeValues), 1);
        } else if (datesFilterEvent instanceof DatesFilterEvent.WithWithoutChanged) {
            DatesRange datesRange2 = nextEmailViewState.datesRange;
            // Choosing WITH keeps the current range; any other mode empties it while keeping its
            // kind, so a Dynamic range becomes Dynamic.EMPTY.
            DatesRange datesRange3 = ((DatesFilterEvent.WithWithoutChanged) datesFilterEvent).value == DateFilterMode.WITH ? datesRange2 : null;
            if (datesRange3 == null) {
                if (datesRange2 instanceof DatesRange.Fixed) {
                    datesRange3 = DatesRange.Fixed.EMPTY;
                } else if (datesRange2 instanceof DatesRange.Dynamic) {
                    datesRange3 = DatesRange.Dynamic.EMPTY;
                } else {
                    // A current range that is neither Fixed nor Dynamic, null included, throws
                    // here and in the Cleared branch.
                    throw new NoWhenBranchMatchedException();
                }
            }
            return NextEmailViewState.copy(nextEmailViewState, null, ((DatesFilterEvent.WithWithoutChanged) datesFilterEvent).value, datesRange3, 1);
        } else if (datesFilterEvent.equals(DatesFilterEvent.Cleared.INSTANCE)) {
            DatesRange datesRange4 = nextEmailViewState.datesRange;
            if (datesRange4 instanceof DatesRange.Fixed) {
                datesRange4 = DatesRange.Fixed.EMPTY;
            } else if (datesRange4 instanceof DatesRange.Dynamic) {
                datesRange4 = DatesRange.Dynamic.EMPTY;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return NextEmailViewState.copy(nextEmailViewState, null, null, datesRange4, 1);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
