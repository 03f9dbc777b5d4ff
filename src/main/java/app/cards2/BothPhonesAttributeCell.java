package app.cards2;

import android.view.ViewGroup;

/**
 * The record's phone numbers, shown as their formatted text.
 */
public final class BothPhonesAttributeCell extends FormattedValueCell {

    public BothPhonesAttributeCell(ViewGroup container) {
        super(container);
    }
}
