/*
 * Reduces last-communication filter events into a new view state. Each call takes the current
 * LastCommunicationViewState and one LastCommunicationEvent, and returns a copy with the attribute
 * type, the with/without mode or the days value changed. DealsStoreFactory builds one of these for
 * each effects stream and feeds it to a scan, so every event sees the state the previous event
 * produced. Any event type not matched here ends in NoWhenBranchMatchedException.
 */
package app.brivaro;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.communication2.DaysValue;
import app.communication2.LastCommunicationEvent;
import app.communication2.LastCommunicationViewState;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

public final class DealsActionReducer extends Lambda implements Function2 {

    public final DealsStoreFactory storeFactory;

    public DealsActionReducer(DealsStoreFactory dealsStoreFactory) {
        super(2);
        this.storeFactory = dealsStoreFactory;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        LastCommunicationViewState lastCommunicationViewStateCopy;
        LastCommunicationViewState lastCommunicationViewState = (LastCommunicationViewState) obj;
        LastCommunicationEvent lastCommunicationEvent = (LastCommunicationEvent) obj2;
        Intrinsics.checkNotNullParameter(lastCommunicationViewState, "state");
        Intrinsics.checkNotNullParameter(lastCommunicationEvent, "action");
        // Attribute change passes only the new type; the other two arguments are null, and mask 6
        // leaves them to the copy's defaults.
        if (lastCommunicationEvent instanceof LastCommunicationEvent.AttributeSelection) {
            lastCommunicationViewStateCopy = LastCommunicationViewState.copy(lastCommunicationViewState, ((LastCommunicationEvent.AttributeSelection) lastCommunicationEvent).type, null, null, 6);
        } else if (lastCommunicationEvent instanceof LastCommunicationEvent.DaysValueTypeSelected) {
            LastCommunicationEvent.DaysValueTypeSelected daysValueTypeSelected = (LastCommunicationEvent.DaysValueTypeSelected) lastCommunicationEvent;
            this.storeFactory.getClass();
            DaysValue selectedDaysValue;
            // Switching between range and exact entry discards any typed value: the new kind
            // starts from its DEFAULT, so choosing EXACT while a range is set yields
            // DaysExact.DEFAULT.
            switch (daysValueTypeSelected.type) {
                case DAYS_RANGE:
                    selectedDaysValue = DaysValue.DaysRange.DEFAULT;
                    break;
                case EXACT:
                    selectedDaysValue = DaysValue.DaysExact.DEFAULT;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Only daysValue is supplied here; mask 3 covers the type and the with/without mode.
            lastCommunicationViewStateCopy = LastCommunicationViewState.copy(lastCommunicationViewState, null, null, selectedDaysValue, 3);
        } else if (lastCommunicationEvent instanceof LastCommunicationEvent.ExactDaysChanged) {
            Number value = ((LastCommunicationEvent.ExactDaysChanged) lastCommunicationEvent).value;
            this.storeFactory.getClass();
            DaysValue.DaysExact defaultDaysExact = DaysValue.DaysExact.DEFAULT;
            DaysValue.DaysExact daysExactA;
            // A cleared input (null) falls back to DaysExact.DEFAULT; otherwise the number is
            // truncated to a long, so 7.9 becomes 7.
            if (value != null) {
                long longValue = value.longValue();
                daysExactA = new DaysValue.DaysExact(new FilterValues.SingleValue<>(longValue));
            } else {
                daysExactA = DaysValue.DaysExact.DEFAULT;
            }
            // The mode starts as WITH and is set to null when the new exact value reports
            // isDefault().
            DateFilterMode dateFilterMode = DateFilterMode.WITH;
            DaysValue daysExactA2;
            if (value != null) {
                long longValue = value.longValue();
                daysExactA2 = new DaysValue.DaysExact(new FilterValues.SingleValue<>(longValue));
            } else {
                daysExactA2 = DaysValue.DaysExact.DEFAULT;
            }
            if (daysExactA2.isDefault()) {
                dateFilterMode = null;
            }
            // Mask 1 keeps the type while both the mode and the days value are written.
            lastCommunicationViewStateCopy = LastCommunicationViewState.copy(lastCommunicationViewState, null, dateFilterMode, daysExactA, 1);
        } else if (lastCommunicationEvent instanceof LastCommunicationEvent.DaysRangeChanged) {
            FilterValues.RangeValues<Long> value2 = ((LastCommunicationEvent.DaysRangeChanged) lastCommunicationEvent).value;
            this.storeFactory.getClass();
            // Range changes follow the same rule as exact ones: the mode is WITH unless the new
            // range reports isDefault().
            DaysValue.DaysRange daysRangeA = new DaysValue.DaysRange(value2);
            DateFilterMode dateFilterMode2 = DateFilterMode.WITH;
            if (new DaysValue.DaysRange(value2).isDefault()) {
                dateFilterMode2 = null;
            }
            lastCommunicationViewStateCopy = LastCommunicationViewState.copy(lastCommunicationViewState, null, dateFilterMode2, daysRangeA, 1);
        } else {
            if (lastCommunicationEvent instanceof LastCommunicationEvent.WithWithoutChanged) {
                DateFilterMode value3 = ((LastCommunicationEvent.WithWithoutChanged) lastCommunicationEvent).value;
                DaysValue daysValue = lastCommunicationViewState.daysValue;
                DateFilterMode dateFilterMode3 = DateFilterMode.WITHOUT;
                // Choosing WITHOUT replaces any days value with DaysRange.DEFAULT; any other mode
                // keeps the current days value.
                lastCommunicationViewStateCopy = LastCommunicationViewState.copy(lastCommunicationViewState, null, value3, value3 == dateFilterMode3 ? DaysValue.DaysRange.DEFAULT : daysValue, 1);
            } else {
                // Reset is the last expected event; anything else throws.
                if (!lastCommunicationEvent.equals(LastCommunicationEvent.ResetEvent.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                DaysValue daysValue2 = lastCommunicationViewState.daysValue;
                this.storeFactory.getClass();
                DaysValue resetDaysValue;
                // Reset keeps the entry kind, range or exact, and returns it to that kind's
                // DEFAULT; the mode is passed as null under mask 1.
                if (daysValue2 instanceof DaysValue.DaysRange) {
                    resetDaysValue = DaysValue.DaysRange.DEFAULT;
                } else {
                    if (!(daysValue2 instanceof DaysValue.DaysExact)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    resetDaysValue = DaysValue.DaysExact.DEFAULT;
                }
                lastCommunicationViewStateCopy = LastCommunicationViewState.copy(lastCommunicationViewState, null, null, resetDaysValue, 1);
            }
        }
        return lastCommunicationViewStateCopy;
    }
}
