package com.selratia.base.ui.search.search_bar;

import bx.m_2;

/**
 * Supplies a stream of recently visited states.
 */
public interface RecentlyVisitedSource {
    m_2<SearchViewState.RecentlyVisited> recentlyVisited();
}
