package recentsearch;

import android.view.View;

import com.airbnb.epoxy.u_2;
import com.selratia.base.R;

/**
 * Footer row of the suggestion list; id 0 must stay distinct from the header and empty models.
 */
public final class SearchSuggestionFooterModel extends u_2<View> {
    public static final SearchSuggestionFooterModel FOOTER = new SearchSuggestionFooterModel(0L);

    public SearchSuggestionFooterModel(final long id) {
        super(id);
    }

    @Override
    public final int f() {
        return R.layout.item_searchview_suggestion_footer;
    }
}
