/*
 * Paging metadata for a list: a count, plus whether next and previous page links are present,
 * judged only by non-null.
 */
package com.zendesk.api2.model.internal;

public class PagedWrapper {

    private int count;
    private String nextPage;
    private String previousPage;

    public int getCount() {
        return count;
    }

    public boolean hasNextPage() {
        return nextPage != null;
    }

    public boolean hasPreviousPage() {
        return previousPage != null;
    }
}
