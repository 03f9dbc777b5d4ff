package com.zendesk.api2.model.search;

import com.zendesk.api2.model.search.filter.IncrementalFilter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the query string of an incremental search: the search term followed by the filter's
 * term, separated by a space and URL-encoded (the service sends the query as already encoded).
 */
public class Query {

    private String searchTerm;
    private IncrementalFilter filter;

    public Query withSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    public Query withFilter(IncrementalFilter filter) {
        this.filter = filter;
        return this;
    }

    public String build() {
        StringBuilder query = new StringBuilder();
        if (searchTerm != null && searchTerm.trim().length() > 0) {
            query.append(searchTerm.trim());
        }
        if (filter != null) {
            String term = filter.toQueryTerm();
            if (term != null && term.length() > 0) {
                if (query.length() > 0) {
                    query.append(' ');
                }
                query.append(term);
            }
        }
        try {
            return URLEncoder.encode(query.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
