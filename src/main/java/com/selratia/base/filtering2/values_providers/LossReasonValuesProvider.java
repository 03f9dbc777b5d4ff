/*
 * Builds observable display labels for a loss-reason filter. For an any/all selection it loads the
 * matching LossReason rows through the loader helper. It passes those rows and the selection to
 * SelectionLabels, together with an id matcher, a name getter and a fallback label for removed
 * reasons. For a with/without selection it emits one localized phrase, and any other FilterValues
 * type throws IllegalStateException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.content.Context;

import app.filter3.DateFilterMode;
import app.filter3.FilterValues;
import app.filter5.SelectionLabels;
import app.content.sources.SwitchFunction;
import text.StringBuilderHelper;
import com.selratia.base.R;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.LoaderObservable;

import java.util.List;

public final class LossReasonValuesProvider implements ValuesProvider {
    public final Context context;
    public final LoaderObservable listHelper;

    /**
     * Row model read by the micro ORM; each Column annotation binds its field to the cursor column
     * named in the annotation.
     */
    public static final class LossReason {
        @org.chalup.microorm.annotations.Column("id")
        private final long id;

        @org.chalup.microorm.annotations.Column("name")
        private final String name;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof LossReason) && this.id == ((LossReason) other).id
                    && Intrinsics.areEqual(this.name, ((LossReason) other).name);
        }

        @Override
        public final int hashCode() {
            // Combines both fields, matching equals; the constructor forbids a null name, so this
            // never throws on it.
            return (Long.hashCode(this.id) * 31) + this.name.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendAndBuild(new StringBuilder("LossReason(id=").append(this.id).append(", name="), this.name, ')');
        }

        public LossReason(long id, String name) {
            // Rejecting a null name here keeps equals and hashCode free of null handling.
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }
    }

    public LossReasonValuesProvider(Context context, LoaderObservable listHelper) {
        this.context = context;
        this.listHelper = listHelper;
    }

    @Override
    public final rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        rx.Observable singleValue;
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        if (selectedValues instanceof FilterValues.AnyAllValues) {
            FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) selectedValues;
            // The class hash code, the same value for every instance of this provider, is the
            // first argument to observeLoader. distinctUntilChanged then drops any label list
            // equal to the one emitted just before it.
            singleValue = SelectionLabels.buildSelectionLabels(this.context, this.listHelper.observeLoader(LossReasonValuesProvider.class.hashCode(), true, new LossReasonsLoader(anyAllValues)), anyAllValues, LossReasonIdMatcher.INSTANCE, LossReasonNameGetter.INSTANCE, new RemovedLossReasonLabelProvider(this)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        } else {
            if (!(selectedValues instanceof FilterValues.WithWithoutValue)) {
                throw new IllegalStateException(EngageValueFunction.appendToString("Unsupported selectedValues: ", selectedValues));
            }
            DateFilterMode dateFilterMode = ((FilterValues.WithWithoutValue) selectedValues).value;
            // WITH and WITHOUT each pick their own string; any other mode, including null, leaves
            // string null and ends in the exception below.
            String string = dateFilterMode == DateFilterMode.WITH ? this.context.getString(R.string.with_loss_reason) : dateFilterMode == DateFilterMode.WITHOUT ? this.context.getString(R.string.without_loss_reason) : null;
            if (string != null) {
                singleValue = rx.internal.util.ScalarSynchronousObservable.create(CollectionsKt.listOf(string));
            } else {
                throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", dateFilterMode));
            }
        }
        return singleValue;
    }
}
