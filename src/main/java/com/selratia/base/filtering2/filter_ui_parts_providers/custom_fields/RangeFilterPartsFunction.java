/*
 * Combines the decoded mode and selected range with the loaded bounds into a two-element UI list:
 * a with/without part followed by a long-range part.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.filter3.DateFilterMode;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import app.filter3.NumericalRangeType;

import kotlin.collections.CollectionsKt;

public final class RangeFilterPartsFunction extends Lambda implements Function1 {
    public final DateFilterMode mode;
    public final FilterValues.RangeValues<Long> rangeValues;

    public RangeFilterPartsFunction(DateFilterMode mode, FilterValues.RangeValues<Long> rangeValues) {
        super(1);
        this.mode = mode;
        this.rangeValues = rangeValues;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) obj;
        // The final flag is true only for WITHOUT; a null or WITH mode gives false. The selected
        // range may be null when none was chosen.
        return CollectionsKt.listOf(new FilterUi[]{new FilterUi.WithWithoutValueUi(this.mode), new FilterUi.NumericalRangeUi(NumericalRangeType.LONG_RANGE, this.rangeValues, rangeValues, this.mode == DateFilterMode.WITHOUT)});
    }
}
