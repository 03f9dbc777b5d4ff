package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import ev.Function1;

import app.collectionutil.Lambda;

import app.filter3.DateFilterMode;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import app.filter3.NumericalRangeType;

import su.l_2;

/**
 * Emits two parts in order: the with/without toggle, then the long-range editor.
 */
public final class RangeFilterPartsFunction extends Lambda implements Function1 {
    public final DateFilterMode mode;
    public final FilterValues.RangeValues<Long> rangeValues;

    public RangeFilterPartsFunction(DateFilterMode mode, FilterValues.RangeValues<Long> rangeValues) {
        super(1);
        this.mode = mode;
        this.rangeValues = rangeValues;
    }

    @Override // ev.Function1
    public final Object invoke(Object obj) {
        FilterValues.RangeValues rangeValues = (FilterValues.RangeValues) obj;
        // The range editor gets the user's selection and the loaded bounds, and is flagged when
        // the mode is WITHOUT.
        return l_2.l(new FilterUi[]{new FilterUi.WithWithoutValueUi(this.mode), new FilterUi.NumericalRangeUi(NumericalRangeType.LONG_RANGE, this.rangeValues, rangeValues, this.mode == DateFilterMode.WITHOUT)});
    }
}
