package com.selratia.base.ui.search.search_bar;

import bx.m_2;

/**
 * Supplies a stream of search results for a phrase.
 */
public interface SearchSource {
    m_2<SearchViewState.SearchData> search(String searchPhrase);
}
