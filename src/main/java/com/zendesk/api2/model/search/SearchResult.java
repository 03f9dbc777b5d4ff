/*
 * Immutable pairing of a search hit with its SearchResultType, so callers can check the type
 * before using the generic result.
 */
package com.zendesk.api2.model.search;

public class SearchResult<T> {

    private final SearchResultType type;
    private final T result;

    public SearchResult(SearchResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public SearchResultType getType() {
        return type;
    }
}
