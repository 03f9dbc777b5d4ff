/*
 * Callback pair for search-bar items: one for removal, one for selection with its position.
 */
package search;

import com.selratia.base.ui.search.search_bar.SearchItem;

public interface SearchBarListener {
    void onSearchItemRemoved(SearchItem.SearchDataItem searchDataItem);

    void onSearchItemSelected(SearchItem.SearchDataItem searchDataItem, int position);
}
