package recentsearch;

import bx.m_2;

import com.selratia.base.ui.search.search_bar.SearchViewState;

/**
 * Supplies suggestion states for a search phrase.
 */
public interface SearchSuggestionsSource {
    m_2<? extends SearchViewState> suggest(final String searchPhrase);
}
