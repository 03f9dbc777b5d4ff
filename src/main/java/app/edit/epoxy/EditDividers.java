/*
 * Two shared divider models, built once when the class loads, with fixed ids -1 and -2 so Epoxy
 * can tell the top divider from the bottom one when diffing.
 */
package app.edit.epoxy;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.selratia.base.R;

public final class EditDividers {
    public static final SimpleEpoxyModel topDivider;
    public static final SimpleEpoxyModel bottomDivider;

    static {
        SimpleEpoxyModel epoxyLayoutModel = new SimpleEpoxyModel(R.layout.edit_view_top_divider);
        epoxyLayoutModel.id(-1L);
        topDivider = epoxyLayoutModel;

        SimpleEpoxyModel epoxyLayoutModel2 = new SimpleEpoxyModel(R.layout.edit_view_bottom_divider);
        epoxyLayoutModel2.id(-2L);
        bottomDivider = epoxyLayoutModel2;
    }
}
