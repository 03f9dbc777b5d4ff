/*
 * Adapts a stored function object to both Guava's Function and RxJava's Func1, using an integer
 * tag to choose how to cast the stored object and its result. apply is the row-mapping path: it
 * takes a Cursor and returns a Map for every tag. call is the stream path used by
 * NumberRangeFilterProvider's map steps. The tag must agree with the stored object's type; a
 * mismatch surfaces as a ClassCastException only when the function is first used.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import android.database.Cursor;

import com.google.common.base.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.functions.Func1;

import java.util.List;
import java.util.Map;

import app.filter3.FilterValues;

public final class DelegatingFunction implements Func1, Function {
    /**
     * Tag set by the creator, such as 9 for MinMaxToSelectedValues and 10 for
     * RangeFilterPartsFunction; it does not change after construction.
     */
    public final int index;
    public final Object function;

    public DelegatingFunction(Object function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        int i = this.index;
        // The Cursor cast comes before the switch, so a non-Cursor input fails for every tag.
        Cursor cursor = (Cursor) obj;
        switch (i) {
            case 4:
                kotlin.jvm.functions.Function1 choicesMapper = (kotlin.jvm.functions.Function1) this.function;
                // Throws NullPointerException when no mapper was stored.
                Intrinsics.checkNotNullParameter(choicesMapper, "$tmp0");
                return (Map) choicesMapper.invoke(cursor);
            case 5:
                kotlin.jvm.functions.Function1 settingsMapper = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(settingsMapper, "$tmp0");
                return (Map) settingsMapper.invoke(cursor);
            // Every tag other than 4 and 5 expects an OptionsCursorMapper.
            default:
                OptionsCursorMapper optionsCursorMapper = (OptionsCursorMapper) this.function;
                Intrinsics.checkNotNullParameter(optionsCursorMapper, "$tmp0");
                return (Map) optionsCursorMapper.invoke(cursor);
        }
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        switch (this.index) {
            // Tags 0 and 1 return the first MinMaxValues of a loaded row list, or null when the
            // selector is given an empty list.
            case 0:
                FirstMinMaxOrNullSelector firstMinMaxOrNullSelector = (FirstMinMaxOrNullSelector) this.function;
                Intrinsics.checkNotNullParameter(firstMinMaxOrNullSelector, "$tmp0");
                return (NumberRangeFilterProvider.MinMaxValues) firstMinMaxOrNullSelector.invoke(obj);
            case 1:
                FirstMinMaxSelector firstMinMaxSelector = (FirstMinMaxSelector) this.function;
                Intrinsics.checkNotNullParameter(firstMinMaxSelector, "$tmp0");
                return (NumberRangeFilterProvider.MinMaxValues) firstMinMaxSelector.invoke(obj);
            case 2:
                kotlin.jvm.functions.Function1 entryMapper = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(entryMapper, "$tmp0");
                return (List) entryMapper.invoke(obj);
            case 3:
                return (List) ((kotlin.jvm.functions.Function1) this.function).invoke(obj);
            case 6:
                kotlin.jvm.functions.Function1 mapToPairsMapper = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(mapToPairsMapper, "$tmp0");
                return (List) mapToPairsMapper.invoke(obj);
            case 7:
                return (List) ((kotlin.jvm.functions.Function1) this.function).invoke(obj);
            // Worked example: with tag 9, call(new MinMaxValues(3, 40, 5)) returns
            // RangeValues("3", "40").
            case 9:
                MinMaxToSelectedValues minMaxToSelectedValues = (MinMaxToSelectedValues) this.function;
                Intrinsics.checkNotNullParameter(minMaxToSelectedValues, "$tmp0");
                return (FilterValues.RangeValues) minMaxToSelectedValues.invoke(obj);
            case 10:
                return (List) ((RangeFilterPartsFunction) this.function).invoke(obj);
            case 11:
                kotlin.jvm.functions.Function1 valuesMapper = (kotlin.jvm.functions.Function1) this.function;
                Intrinsics.checkNotNullParameter(valuesMapper, "$tmp0");
                return (List) valuesMapper.invoke(obj);
            // Tag 8 and tags 12 and above, like 3 and 7, invoke the stored Function1 without the
            // null check and cast the result to List.
            default:
                return (List) ((kotlin.jvm.functions.Function1) this.function).invoke(obj);
        }
    }
}
