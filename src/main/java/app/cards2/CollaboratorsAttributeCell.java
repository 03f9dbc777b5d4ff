package app.cards2;

import android.view.ViewGroup;

/**
 * The record's collaborators, shown as their names.
 */
public final class CollaboratorsAttributeCell extends FormattedValueCell {

    public CollaboratorsAttributeCell(ViewGroup container) {
        super(container);
    }
}
