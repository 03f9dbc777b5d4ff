package com.selratia.base.ui.working_add_attribute.view;

import reactive.RangeValueSubject;

/**
 * Holds the current search text for the picker, shared through its provider.
 */
public final class SearchQueryStore {
    public final RangeValueSubject<String> searchQuery;

    public SearchQueryStore() {
        // The subject starts with a null value, meaning no query has been entered yet.
        this.searchQuery = RangeValueSubject.create(null, false);
    }
}
