package app.cards2;

import android.view.ViewGroup;

/**
 * The record's unread actionable items, shown as their counts.
 */
public final class ActionableItemsAttributeCell extends FormattedValueCell {

    public ActionableItemsAttributeCell(ViewGroup container) {
        super(container);
    }
}
