/*
 * Contract for observing the set of long ids that belong to a filterable model.
 */
package app.syrifen;

import rx.Observable;

import app.filters.FilterableModel;

import java.util.Set;

public interface FilterableIdsSource {
    public Observable<Set<Long>> observeIds(FilterableModel filterableModel);
}
