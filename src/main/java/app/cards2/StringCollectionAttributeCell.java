package app.cards2;

import android.view.ViewGroup;

/**
 * A list value (product names, chosen options) shown as its joined text.
 */
public final class StringCollectionAttributeCell extends FormattedValueCell {

    public StringCollectionAttributeCell(ViewGroup container) {
        super(container);
    }
}
