package cells;

import android.view.ViewGroup;

import app.cards2.FormattedValueCell;

/**
 * A lead's count of messages sent since the lead last answered.
 */
public final class SmartAttributeCell extends FormattedValueCell {

    public SmartAttributeCell(ViewGroup container) {
        super(container);
    }
}
