/*
 * Turns the aggregated MinMaxValues into a RangeValues holding the available bounds as strings.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.filter3.FilterValues;

public final class MinMaxToSelectedValues extends Lambda implements Function1 {
    public static final MinMaxToSelectedValues INSTANCE = new MinMaxToSelectedValues(1);

    public MinMaxToSelectedValues(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        NumberRangeFilterProvider.MinMaxValues minMaxValues = (NumberRangeFilterProvider.MinMaxValues) obj;
        // Null or a zero count gives "0" to "0", whatever min and max hold. Otherwise, for
        // example, MinMaxValues(3, 40, 5) gives "3" to "40".
        if (minMaxValues != null && minMaxValues.getCount() > 0) {
            return new FilterValues.RangeValues<>(String.valueOf(minMaxValues.getMin()), String.valueOf(minMaxValues.getMax()));
        }
        return new FilterValues.RangeValues<>("0", "0");
    }
}
