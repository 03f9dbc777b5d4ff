package filter.ui;

import java.util.List;

import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.reactive.Observable;
import rx.internal.util.f_2;

/**
 * Provides a filter's title and a per-definition summary stream.
 */
public interface FilterSummaryProvider {
    Observable<CharSequence> getSummary(FilterDefinition filterDefinition, FilterValues filterValues);

    f_2 getTitle(List list);
}
