/*
 * Carries one page of results with its page number, flags telling whether earlier and later pages
 * exist, and optionally a total count across pages.
 */
package com.zendesk.api2.model;

import com.zendesk.util.CollectionUtils;

import java.util.List;

/**
 *         A page of data together with its paging state
 * 
 */
public class PagedData<T> {
	/**
	 * currentPage is stored exactly as given; no range or consistency with the flags is checked.
	 */
	private int currentPage;
	private boolean hasNextPage;
	private boolean hasPreviousPage;
	private List<T> data;
	private int totalCount;
	
	/**
	 * This constructor leaves totalCount unset, so getTotalCount returns 0 for such objects.
	 */
	public PagedData(List<T> data, int currentPage, boolean hasNextPage, boolean hasPreviousPage) {
		this.data = data;
		this.currentPage = currentPage;
		this.hasNextPage = hasNextPage;
		this.hasPreviousPage = hasPreviousPage;
	}
	
	public PagedData(List<T> data, int currentPage, int totalCount, boolean hasNextPage, boolean hasPreviousPage) {
		this.data = data;
		this.currentPage = currentPage;
		this.hasNextPage = hasNextPage;
		this.totalCount = totalCount;
		this.hasPreviousPage = hasPreviousPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public List<T> getData() {
		return CollectionUtils.ensureEmpty(data);
	}

    public int getTotalCount() {
        return totalCount;
    }
	
	public boolean hasNextPage() {
		return hasNextPage;
	}

	public boolean hasPreviousPage() {
		return hasPreviousPage;
	}

}
