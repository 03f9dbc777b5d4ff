/*
 * Epoxy model for the recently visited header layout. The shared HEADER uses id 1, unlike the
 * footer's 0 and the empty model's 2.
 */
package recentsearch;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.selratia.base.R;

public final class RecentlyVisitedHeaderModel extends EpoxyModel<View> {
    public static final RecentlyVisitedHeaderModel HEADER = new RecentlyVisitedHeaderModel(1L);

    public RecentlyVisitedHeaderModel(final long id) {
        super(id);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.recently_visited_header;
    }
}
