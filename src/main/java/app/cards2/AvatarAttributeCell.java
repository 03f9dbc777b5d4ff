package app.cards2;

import android.view.ViewGroup;

/**
 * A user value (such as the owner), shown as the user's name.
 */
public final class AvatarAttributeCell extends FormattedValueCell {

    public AvatarAttributeCell(ViewGroup container) {
        super(container);
    }
}
