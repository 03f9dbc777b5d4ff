/*
 * Builds the numerical range filter UI: an optional with/without mode part followed by a
 * NumericalRangeUi, emitted once. The incoming filter value decides both the mode and the current
 * range. The range type, the extra range values and whether to show the mode part come from the
 * constructor.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.engage.EngageValueFunction;
import app.filter3.DateFilterMode;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import app.filter3.NumericalRangeType;

import java.util.ArrayList;
import java.util.List;

public final class SingleSelectFilterUiPartsProvider implements FilterUiPartsProvider {
    public final NumericalRangeType type;
    public final FilterValues.RangeValues<String> selectedValues;
    public final boolean hasModeItem;

    public SingleSelectFilterUiPartsProvider(NumericalRangeType numericalRangeType, FilterValues.RangeValues<String> rangeValues, boolean z10) {
        Intrinsics.checkNotNullParameter(numericalRangeType, "type");
        this.type = numericalRangeType;
        this.selectedValues = rangeValues;
        this.hasModeItem = z10;
    }

    @Override // com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
    public final rx.Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        FilterValues.RangeValues rangeValues = null;
        DateFilterMode dateFilterMode;
        // A WithWithoutValue supplies its own mode. Any other non-null value whose matches() is
        // false counts as WITH. Null or a matching value gives no mode.
        if (filterValues != null && filterValues instanceof FilterValues.WithWithoutValue) {
            dateFilterMode = ((FilterValues.WithWithoutValue) filterValues).value;
        } else if (filterValues != null && !filterValues.matches()) {
            dateFilterMode = DateFilterMode.WITH;
        } else {
            dateFilterMode = null;
        }
        if (filterValues != null) {
            // A WithWithoutValue carries no range, so it is dropped here and the range part starts
            // empty.
            if (filterValues instanceof FilterValues.WithWithoutValue) {
                filterValues = null;
            }
            if (filterValues != null) {
                // Only RangeValues are accepted here. A SingleValue, for example, throws
                // IllegalStateException with the value in the message.
                if (!(filterValues instanceof FilterValues.RangeValues)) {
                    throw new IllegalStateException(EngageValueFunction.appendToString("Unsupported SelectedValues: ", filterValues));
                }
                rangeValues = (FilterValues.RangeValues) filterValues;
            }
        }
        ArrayList arrayList = new ArrayList<>();
        if (this.hasModeItem) {
            arrayList.add(new FilterUi.WithWithoutValueUi(dateFilterMode));
        }
        // Example: WithWithoutValue(WITHOUT) gives mode WITHOUT, a null range and true as the last
        // argument. A RangeValues whose matches() is false gives mode WITH and false.
        arrayList.add(new FilterUi.NumericalRangeUi(this.type, rangeValues, this.selectedValues, dateFilterMode == DateFilterMode.WITHOUT));
        return rx.internal.util.ScalarSynchronousObservable.create(arrayList);
    }
}
