package app.ixtabex.ui;

import bx.m_2;

import java.util.List;

import ru.n_2;

/**
 * Supplies items a page at a time and reports viewport changes so callers know when to fetch
 * again.
 */
public interface PagedItemSource<T> {

    List<T> getItemsFor(int offset, int max);

    m_2<n_2> getViewportChanges();
}
