/*
 * Holds ad hoc filters keyed by id, starting empty, plus a subject for their list.
 */
package app.list.filters;

import com.selratia.base.telderen.Filter;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import rx.subjects.BehaviorSubject;

public final class AdHocFiltersRegistry {

    public enum FilterId {
        FILTER_BY_NAME
    }

    public Map<FilterId, Filter> filters = MapsKt.emptyMap();
    /**
     * Replays the latest list to each new subscriber, an empty list at first.
     */
    public final BehaviorSubject<List<Filter>> filtersSubject = BehaviorSubject.create(CollectionsKt.<Filter>emptyList());
}
