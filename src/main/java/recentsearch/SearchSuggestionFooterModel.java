/*
 * Epoxy model for the search suggestions footer layout. The shared FOOTER instance uses id 0,
 * unlike the header's 1 and the empty model's 2.
 */
package recentsearch;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;

public final class SearchSuggestionFooterModel extends EpoxyModel<View> {
    public static final SearchSuggestionFooterModel FOOTER = new SearchSuggestionFooterModel(0L);

    public SearchSuggestionFooterModel(final long id) {
        super(id);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_searchview_suggestion_footer;
    }
}
