/*
 * Produces the readable labels for a lead-status filter selection. valuesFor builds a
 * LeadStatusValuesQuery for the selected ids and runs it through the LoaderObservable under a
 * loader id tied to this class. It then hands the loaded rows, the selection, the id matcher, the
 * name selector and a fallback label to SelectionLabels. LeadStatusInfo is the row type the query
 * maps each cursor row into.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.util.LoaderObservable;

import java.util.List;

import app.filter3.FilterValues;
import app.filter5.SelectionLabels;

public final class LeadStatusValuesProvider implements ValuesProvider {
    public final Context context;
    public final LoaderObservable contextProvider;

    /**
     * Row read from the lead status table; the Column annotations tie each field to a column name
     * so the CursorMapper can fill it.
     */
    public static final class LeadStatusInfo {

        @org.chalup.microorm.annotations.Column("id")
        private final long id;

        @org.chalup.microorm.annotations.Column("name")
        private final String name;

        public LeadStatusInfo(long id, String name) {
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
            // Two rows are equal when both id and name match; names are compared null-tolerantly
            // through Intrinsics.areEqual.
            if (this != obj) {
                if (!(obj instanceof LeadStatusInfo)) {
                    return false;
                }
                LeadStatusInfo other = (LeadStatusInfo) obj;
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
            StringBuilder append = new StringBuilder("LeadStatusInfo(id=").append(this.id).append(", name=");
            return append.append(this.name).append(')').toString();
        }
    }

    public LeadStatusValuesProvider(Context context, LoaderObservable contextProvider) {
        this.context = context;
        this.contextProvider = contextProvider;
    }

    @Override
    public final rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        // The selection must be AnyAllValues; other FilterValues types throw ClassCastException
        // here, before any loading starts.
        FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) selectedValues;
        // The loader id is derived from this provider's class
        int loaderId = Reflection.getOrCreateKotlinClass(LeadStatusValuesProvider.class).hashCode();
        LeadStatusValuesQuery contextFactory = new LeadStatusValuesQuery(selectedValues);
        // The query is not run here: observeLoader gets the factory, which takes a Context and
        // loads the rows, and returns an observable of those results.
        rx.Observable contextObs = this.contextProvider.observeLoader(loaderId, true, contextFactory);
        // Label function passed to SelectionLabels for removed statuses; it ignores its argument
        // and returns the same localized string every time.
        final class RemovedLabel extends Lambda implements Function1 {
            public RemovedLabel() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                return LeadStatusValuesProvider.this.context.getString(R.string.filter_removed_status);
            }
        }
        RemovedLabel leadStatusRemovedLabel = new RemovedLabel();
        // Distinct-until-changed drops a label list that equals the previous one, so a reload
        // yielding the same labels does not notify subscribers again.
        return SelectionLabels.buildSelectionLabels(this.context, contextObs, anyAllValues, LeadStatusIdMatcher.INSTANCE, LeadStatusNameSelector.INSTANCE, leadStatusRemovedLabel).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
