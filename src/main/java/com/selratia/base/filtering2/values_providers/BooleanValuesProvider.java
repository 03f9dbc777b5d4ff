/*
 * Turns a selected boolean filter value into a one-item list of display labels. valuesFor reads
 * the boolean from the selection and asks FilterLabelResolver for the matching string resource,
 * using the field type given as the label source. It then emits that single label through an
 * observable that completes at once.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;

import app.customfields.CustomFieldType;
import app.filter3.FilterValues;
import com.selratia.base.filtering2.filter_ui_parts_providers.TypedFilterValuesProvider;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BooleanValuesProvider implements ValuesProvider {

    public final Context context;
    public final CustomFieldType labelSource;

    public BooleanValuesProvider(Context context, CustomFieldType labelSource) {
        this.context = context;
        this.labelSource = labelSource;
    }

    @Override
    public rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        // The cast assumes callers pass only single boolean values. Any other FilterValues kind
        // throws ClassCastException here, and a null boolean fails when it is unboxed.
        boolean value = ((FilterValues.SingleValue<Boolean>) selectedValues).value;
        String label;

        if (value) {
            label = context.getString(TypedFilterValuesProvider.FilterLabelResolver.labelResource(true, labelSource));
        } else {
            // unreachable: value is already known to be false here
            if (value) {
                throw new NoWhenBranchMatchedException();
            }
            label = context.getString(TypedFilterValuesProvider.FilterLabelResolver.labelResource(false, labelSource));
        }

        List<CharSequence> labels = CollectionsKt.listOf(label);
        // The list is emitted once, synchronously, and the observable then completes, with no
        // loader or background work.
        return rx.internal.util.ScalarSynchronousObservable.create(labels);
    }
}
