/*
 * Supplies the ownership filter's title and per-definition summaries as observables. getTitle
 * accepts only the default identifier set and emits a fixed string resource. getSummary turns the
 * count of selected any/all or exact values into a "number selected" text. When there is no count
 * it defers to the injected FilterTitleSource.
 */
package filter.ui;

import android.content.Context;

import com.selratia.base.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import app.filter3.FilterDefinition;
import app.filter3.FilterIdentifiersKt;
import app.filter3.FilterValues;
import app.filtertitle.FilterTitleSource;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class OwnershipFilterSummaryProvider implements FilterSummaryProvider {
    public final Context context;
    /**
     * Fallback used whenever getSummary has no count text to show.
     */
    public final FilterTitleSource defaultSummaryProvider;

    public OwnershipFilterSummaryProvider(Context context, FilterTitleSource defaultSummaryProvider) {
        this.context = context;
        this.defaultSummaryProvider = defaultSummaryProvider;
    }

    @Override // filter.ui.FilterSummaryProvider
    public final ScalarSynchronousObservable getTitle(List filterDefinitions) {
        Intrinsics.checkNotNullParameter(filterDefinitions, "filterDefinitions");
        // Any other identifier set throws IllegalStateException instead of returning an
        // observable, so callers must only pass definitions whose identifiers form the default
        // set.
        if (!FilterIdentifiersKt.isDefaultIdentifierSet(FilterIdentifiersKt.identifiersOf(filterDefinitions))) {
            throw new IllegalStateException("Unsupported definitions: " + filterDefinitions);
        }
        String ownershipTitle = this.context.getString(R.string.filter_by_ownership);
        return ScalarSynchronousObservable.create(ownershipTitle);
    }

    @Override // filter.ui.FilterSummaryProvider
    public final Observable<CharSequence> getSummary(FilterDefinition filterDefinition, FilterValues filterValues) {
        Intrinsics.checkNotNullParameter(filterDefinition, "filterDefinition");
        // Stays null unless a non-zero count is found; null routes to the fallback below.
        Observable scalarObservable = null;
        // Null values skip straight to the fallback.
        if (filterValues != null) {
            boolean isAnyAll = filterValues instanceof FilterValues.AnyAllValues;
            Context context = this.context;
            String countSummary = null;
            if (isAnyAll) {
                int size = ((FilterValues.AnyAllValues) filterValues).values.size();
                // A zero count gives no text: an empty AnyAll list falls back to the definition
                // title, while two values format filter_number_selected with 2.
                if (size != 0) {
                    countSummary = context.getString(R.string.filter_number_selected, Integer.valueOf(size));
                }
            } else if (filterValues instanceof FilterValues.ExactContainsValues) {
                int size = ((FilterValues.ExactContainsValues) filterValues).values.size();
                if (size != 0) {
                    countSummary = context.getString(R.string.filter_number_selected, Integer.valueOf(size));
                }
            } else if (!(filterValues instanceof FilterValues.RangeValues ? true : filterValues instanceof FilterValues.SingleValue) && !(filterValues instanceof FilterValues.WithWithoutValue)) {
                throw new NoWhenBranchMatchedException();
            }
            if (countSummary != null) {
                scalarObservable = ScalarSynchronousObservable.create(countSummary);
            }
        }
        return scalarObservable == null ? this.defaultSummaryProvider.titleFor(filterDefinition) : scalarObservable;
    }
}
