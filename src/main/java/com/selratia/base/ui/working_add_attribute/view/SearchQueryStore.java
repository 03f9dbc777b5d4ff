/*
 * Keeps the search text in a BehaviorSubject, which replays the latest value to new subscribers.
 */
package com.selratia.base.ui.working_add_attribute.view;

import rx.subjects.BehaviorSubject;

public final class SearchQueryStore {
    public final BehaviorSubject<String> searchQuery;

    public SearchQueryStore() {
        this.searchQuery = BehaviorSubject.create();
    }
}
