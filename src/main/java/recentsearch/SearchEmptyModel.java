/*
 * Epoxy model for the search empty-state layout. The shared EMPTY instance uses id 2, unlike the
 * header's and footer's ids.
 */
package recentsearch;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;

public final class SearchEmptyModel extends EpoxyModel<View> {
    public static final SearchEmptyModel EMPTY = new SearchEmptyModel(2L);

    public SearchEmptyModel(final long id) {
        super(id);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_search_empty;
    }
}
