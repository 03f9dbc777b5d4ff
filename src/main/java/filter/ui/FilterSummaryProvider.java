/*
 * Contract that supplies observable text for filters: a summary for one definition with its
 * current values, and a title for a list of definitions.
 */
package filter.ui;

import java.util.List;

import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public interface FilterSummaryProvider {
    Observable<CharSequence> getSummary(FilterDefinition filterDefinition, FilterValues filterValues);

    /**
     * Implementations return a scalar observable, which emits one value synchronously and then
     * completes.
     */
    ScalarSynchronousObservable getTitle(List list);
}
