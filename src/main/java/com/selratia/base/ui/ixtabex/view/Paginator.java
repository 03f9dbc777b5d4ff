/*
 * Pairs a paged item source with a layout manager; both stay null until assigned.
 */
package com.selratia.base.ui.ixtabex.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ixtabex.ui.PagedItemSource;

public final class Paginator {
    public PagedItemSource source;
    public LinearLayoutManager layoutManager;
}
