package com.zendesk.api2.model.search.filter;

/**
 * A condition that narrows an incremental search, written as a term of the search query.
 */
public interface IncrementalFilter {

    /**
     * The filter as a term of the search query, e.g. "created>2020-01-01"; not URL-encoded.
     */
    String toQueryTerm();
}
