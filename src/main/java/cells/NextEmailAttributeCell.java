package cells;

import android.view.ViewGroup;

import app.cards2.FormattedValueCell;

/**
 * The next scheduled email of a lead, shown as its formatted text.
 */
public final class NextEmailAttributeCell extends FormattedValueCell {

    public NextEmailAttributeCell(ViewGroup container) {
        super(container);
    }
}
