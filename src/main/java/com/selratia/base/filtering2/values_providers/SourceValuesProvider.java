/*
 * Produces the readable labels for a source filter on deals or leads. A list selection
 * (AnyAllValues) is loaded through a ModelValuesQuery under this class's loader id and turned into
 * labels by SelectionLabels, with a separate provider for removed sources. A with/without
 * selection is answered at once with a single localized label. Any other selection type throws
 * IllegalStateException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.util.LoaderObservable;

import java.security.InvalidParameterException;
import java.util.List;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import app.filter5.SelectionLabels;
import app.filters.FilterableModel;

public final class SourceValuesProvider implements ValuesProvider {
    public final Context context;
    public final LoaderObservable contextProvider;
    /**
     * Chooses which table ModelValuesQuery reads; only DEAL and LEAD work, and this is checked
     * when the query runs, not in the constructor.
     */
    public final FilterableModel model;

    /**
     * Row holding a source's id and name, filled from the id and name columns by the CursorMapper;
     * equality and hashCode use both fields.
     */
    public static final class IdText {

        @org.chalup.microorm.annotations.Column("id")
        private final long id;

        @org.chalup.microorm.annotations.Column("name")
        private final String name;

        public IdText(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof IdText)) {
                    return false;
                }
                IdText other = (IdText) obj;
                if (this.id != other.id || !Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.id);
            return (result * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder append = new StringBuilder("IdText(id=").append(this.id).append(", name=");
            return append.append(this.name).append(')').toString();
        }
    }

    public SourceValuesProvider(Context context, LoaderObservable contextProvider, FilterableModel model) {
        this.context = context;
        this.contextProvider = contextProvider;
        this.model = model;
    }

    // Only deals and leads are supported
    public static final void checkModel(SourceValuesProvider provider, FilterableModel model) {
        // Returns normally for DEAL or LEAD; the provider argument plays no part in the check.
        switch (model) {
            case DEAL:
            case LEAD:
                return;
            default:
                throw new InvalidParameterException("invalid model: " + model);
        }
    }

    @Override
    public final rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        rx.Observable observable;
        if (selectedValues instanceof FilterValues.AnyAllValues) {
            FilterValues.AnyAllValues<?> anyAllValues = (FilterValues.AnyAllValues) selectedValues;
            // The loader id is the hash of this class's Kotlin class, so every
            // SourceValuesProvider instance, whatever its model, uses the same loader id.
            int loaderId = Reflection.getOrCreateKotlinClass(SourceValuesProvider.class).hashCode();
            ModelValuesQuery contextFactory = new ModelValuesQuery(this, anyAllValues);
            rx.Observable contextObs = this.contextProvider.observeLoader(loaderId, true, contextFactory);
            RemovedSourceLabelProvider sourceLabelProvider = new RemovedSourceLabelProvider(this);
            // Rows are matched on id by IdTextIdMatcher and labelled through ItemIdSelector; equal
            // consecutive label lists are dropped.
            observable = SelectionLabels.buildSelectionLabels(this.context, contextObs, anyAllValues, IdTextIdMatcher.INSTANCE, ItemIdSelector.INSTANCE, sourceLabelProvider).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        } else {
            if (!(selectedValues instanceof FilterValues.WithWithoutValue)) {
                throw new IllegalStateException("Unsupported selectedValues: " + selectedValues);
            }
            // WITH gives the with_source label and WITHOUT gives without_source. For example, an
            // IsNull parameter with shouldBeNull true maps to WITHOUT in OperationToValuesMapper
            // and shows without_source here.
            DateFilterMode mode = ((FilterValues.WithWithoutValue) selectedValues).value;
            String string;
            if (mode == DateFilterMode.WITH) {
                string = this.context.getString(R.string.with_source);
            } else if (mode == DateFilterMode.WITHOUT) {
                string = this.context.getString(R.string.without_source);
            } else {
                // Any other DateFilterMode value, null included, ends here with
                // IllegalStateException.
                throw new IllegalStateException("Trying to get readable value of not supported value: " + mode);
            }
            List list = CollectionsKt.listOf(string);
            // The single label is emitted synchronously and then the observable completes, with no
            // loader involved.
            observable = rx.internal.util.ScalarSynchronousObservable.create(list);
        }
        return observable;
    }
}
