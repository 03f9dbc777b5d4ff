/*
 * Produces display labels for an enrollment filter's selected values as an observable list.
 * Any/all selections are delegated to the sequence values loader. A with/without selection becomes
 * one localized phrase emitted once. Any other FilterValues type is rejected with
 * IllegalArgumentException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.content.Context;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import com.selratia.base.R;
import com.selratia.base.engage.EngageValueFunction;
import app.content.sources.SwitchFunction;

import java.util.List;

public final class EnrollmentValuesProvider implements ValuesProvider {
    public final SequenceValuesProvider valuesLoader;
    public final Context context;

    public EnrollmentValuesProvider(SequenceValuesProvider valuesLoader, Context context) {
        this.valuesLoader = valuesLoader;
        this.context = context;
    }

    @Override
    public final rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        String label;
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        if (selectedValues instanceof FilterValues.AnyAllValues) {
            // The fixed integer is passed through unchanged as the first argument to the shared
            // loader.
            return this.valuesLoader.valuesFor(1163126505, (FilterValues.AnyAllValues) selectedValues);
        }
        // Only AnyAllValues and WithWithoutValue are accepted; anything else fails before any
        // resource string is read.
        if (!(selectedValues instanceof FilterValues.WithWithoutValue)) {
            throw new IllegalArgumentException(EngageValueFunction.appendToString("Wrong values type + ", selectedValues));
        }
        DateFilterMode dateFilterMode = ((FilterValues.WithWithoutValue) selectedValues).value;
        if (dateFilterMode == DateFilterMode.WITH) {
            label = this.context.getString(R.string.filter_with_active_enrollments);
        } else if (dateFilterMode == DateFilterMode.WITHOUT) {
            label = this.context.getString(R.string.filter_without_active_enrollments);
        } else {
            // A mode other than WITH or WITHOUT, including a null mode, leaves the label unset and
            // ends in the IllegalStateException below.
            label = null;
        }
        if (label != null) {
            // Emits the one-element list, such as the "with active enrollments" string, and then
            // completes.
            return rx.internal.util.ScalarSynchronousObservable.create(CollectionsKt.listOf(label));
        }
        throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", dateFilterMode));
    }
}
