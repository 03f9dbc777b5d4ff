/*
 * Maps a tags view state's bulk-selection button to an ActionButtonMode. No button gives NO_OP,
 * and CLEAR and SELECT_ALL give the mode of the same name.
 */
package app.filter.epoxy;

import filtering.ui.ActionButtonMode;
import filter.ui.ActionButtonLabelProvider;
import app.notes.filters.BulkSelection;
import app.notes.filters.TagsViewState;

import kotlin.NoWhenBranchMatchedException;

public final class FilterActionMapper {
    public final ActionButtonLabelProvider source;

    public FilterActionMapper(ActionButtonLabelProvider source) {
        this.source = source;
    }

    public static ActionButtonMode toSelectionAction(TagsViewState viewState) {
        BulkSelection button = viewState.filterByButton;
        // Handled before the switch because switching on a null enum throws NullPointerException.
        if (button == null) {
            return ActionButtonMode.NO_OP;
        }
        switch (button) {
            case CLEAR:
                return ActionButtonMode.CLEAR;
            case SELECT_ALL:
                return ActionButtonMode.SELECT_ALL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
