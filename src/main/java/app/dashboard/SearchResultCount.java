/*
 * Maps a recently-visited search state to the number of items it holds, boxed as an Integer;
 * PipelineFunction variant 1 expects a target of this type.
 */
package app.dashboard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.search.search_bar.SearchViewState;

public final class SearchResultCount extends Lambda implements Function1 {
    public static final SearchResultCount INSTANCE = new SearchResultCount(1);

    public SearchResultCount(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf(((SearchViewState.RecentlyVisited) obj).items.size());
    }
}
