package app.dashboard;

import com.selratia.base.ui.search.search_bar.SearchViewState;

/**
 * Maps a recently visited search state to how many items it holds.
 */
public final class SearchResultCount extends fv.l_2 implements ev.l_2 {
    public static final SearchResultCount INSTANCE = new SearchResultCount(1);

    public SearchResultCount(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf(((SearchViewState.RecentlyVisited) obj).items.size());
    }
}
