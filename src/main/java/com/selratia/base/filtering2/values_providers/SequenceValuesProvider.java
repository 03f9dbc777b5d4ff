/*
 * Builds the labels for a sequence filter selection. Unlike HotFilter-, LeadStatus- and
 * SourceValuesProvider, it takes the loader id from the caller and an already typed AnyAllValues
 * selection, and it does not implement ValuesProvider. The selected ids go to a
 * SequenceValuesQuery that runs through the LoaderObservable. SelectionLabels then pairs the
 * loaded SequenceData rows with the selected ids, using the sequence matcher and name selector.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.util.LoaderObservable;

import java.util.List;

import app.filter3.FilterValues;
import app.filter5.SelectionLabels;

public final class SequenceValuesProvider {
    public final Context context;
    public final LoaderObservable contextProvider;

    /**
     * Sequence row: the Column annotations store the id column in remoteId and the name column in
     * name, and the CursorMapper uses them to fill instances.
     */
    public static final class SequenceData {

        @org.chalup.microorm.annotations.Column("id")
        private final long remoteId;

        @org.chalup.microorm.annotations.Column("name")
        private final String name;

        public SequenceData(long remoteId, String name) {
            this.remoteId = remoteId;
            this.name = name;
        }

        public final long getRemoteId() {
            return this.remoteId;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Two rows are equal when remoteId and name both match; names are compared null-tolerantly
         * through Intrinsics.areEqual.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SequenceData)) {
                    return false;
                }
                SequenceData other = (SequenceData) obj;
                if (this.remoteId != other.remoteId || !Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.remoteId);
            return (result * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder append = new StringBuilder("SequenceData(remoteId=").append(this.remoteId).append(", name=");
            return append.append(this.name).append(')').toString();
        }
    }

    public SequenceValuesProvider(Context context, LoaderObservable contextProvider) {
        this.context = context;
        this.contextProvider = contextProvider;
    }

    /**
     * id is passed straight through as the loader id given to observeLoader; it is not compared
     * with any row.
     */
    public final rx.Observable<List<CharSequence>> valuesFor(int id, FilterValues.AnyAllValues<?> selectedValues) {
        rx.Observable contextObs = this.contextProvider.observeLoader(id, true, new SequenceValuesQuery(selectedValues));
        // Fallback label function handed to SelectionLabels; it ignores its argument and returns
        // the generic removed string from this provider's context.
        final class RemovedLabel extends Lambda implements Function1 {
            public RemovedLabel() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                return SequenceValuesProvider.this.context.getString(R.string.filter_removed);
            }
        }
        RemovedLabel sequenceNameRemovedLabel = new RemovedLabel();
        // Consecutive identical label lists are suppressed, so a reload that produces the same
        // names emits nothing new.
        return SelectionLabels.buildSelectionLabels(this.context, contextObs, selectedValues, SequenceIdMatcher.INSTANCE, SequenceNameSelector.INSTANCE, sequenceNameRemovedLabel).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
