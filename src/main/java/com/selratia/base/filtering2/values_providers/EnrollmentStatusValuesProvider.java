/*
 * Turns an enrollment-status filter selection into display labels. Any/all selections are handed
 * to the sequence values provider together with a fixed integer, and its observable is returned as
 * is. With/without selections map to one string about finished enrollments. Any other kind throws
 * IllegalArgumentException.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;

import app.content.sources.SwitchFunction;
import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import com.selratia.base.R;
import com.selratia.base.engage.EngageValueFunction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EnrollmentStatusValuesProvider implements ValuesProvider {

    public final SequenceValuesProvider filterSource;
    public final Context context;

    public EnrollmentStatusValuesProvider(SequenceValuesProvider filterSource, Context context) {
        this.filterSource = filterSource;
        this.context = context;
    }

    @Override
    public rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        rx.Observable observable;

        if (selectedValues instanceof FilterValues.AnyAllValues) {
            FilterValues.AnyAllValues values = (FilterValues.AnyAllValues) selectedValues;
            // The integer constant is passed to SequenceValuesProvider unchanged, and the labels
            // it emits become this method's result.
            observable = filterSource.valuesFor(2129220093, values);
        } else if (selectedValues instanceof FilterValues.WithWithoutValue) {
            DateFilterMode mode = ((FilterValues.WithWithoutValue) selectedValues).value;
            String str;

            // A null mode is rejected before the switch, which would otherwise throw
            // NullPointerException on the null enum.
            if (mode == null) {
                throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", mode));
            }
            switch (mode) {
                case WITH:
                    // WITH maps to the with-finished-enrollments string and WITHOUT to the without
                    // one. Either string is wrapped in a one-item list that is emitted
                    // synchronously.
                    str = context.getString(R.string.filter_with_finished_enrollments);
                    break;

                case WITHOUT:
                    str = context.getString(R.string.filter_without_finished_enrollments);
                    break;

                default:
                    throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", mode));
            }

            List<CharSequence> labels = CollectionsKt.listOf(str);
            observable = rx.internal.util.ScalarSynchronousObservable.create(labels);
        } else {
            // An unsupported selection kind throws IllegalArgumentException here, whereas
            // ContactOrCompanyValuesProvider throws IllegalStateException for the same case.
            throw new IllegalArgumentException(EngageValueFunction.appendToString("Wrong values type + ", selectedValues));
        }

        return observable;
    }
}
