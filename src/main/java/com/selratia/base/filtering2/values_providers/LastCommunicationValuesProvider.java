/*
 * Builds the one-line summary for a last-communication filter. valuesFor picks a prefix string
 * resource by type, appends the text the formatter produces for the selected values, and returns
 * an Observable that emits a list holding just that label.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;

import com.selratia.base.R;

import app.filter3.FilterValues;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

import java.util.List;

public final class LastCommunicationValuesProvider implements ValuesProvider {
    public final Context context;
    /**
     * Turns the selected values into the readable text placed after the prefix.
     */
    public final LastCommunicationDaysFormatter provider;
    public final int type;

    @Override
    public final Observable valuesFor(FilterValues selectedValues) {
        // type 0 labels the user's own last communication, anything else everyone's
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
                    String string = context.getString(R.string.my_last_communication);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The label is the prefix, a colon and a space, then the formatted value; a
                    // prefix X and value Y give X: Y.
                    List labels = CollectionsKt.listOf(string + ": " + provider.getReadableValue(selectedValues));
                    // ScalarSynchronousObservable emits the list once and completes.
                    return ScalarSynchronousObservable.create(labels);
                }
            default:
                {
                    // Both branches reject a null selection before reading any resource.
                    Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
                    String string = context.getString(R.string.everyones_last_communication);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    List labels = CollectionsKt.listOf(string + ": " + provider.getReadableValue(selectedValues));
                    return ScalarSynchronousObservable.create(labels);
                }
        }
    }

    public LastCommunicationValuesProvider(LastCommunicationDaysFormatter lastCommunicationDaysFormatter, Context context, int type) {
        this.type = type;
        this.provider = lastCommunicationDaysFormatter;
        this.context = context;
    }
}
