package app.workinglist2;

import app.filtering3.ManageActionButton;

import java.util.List;

/**
 * Bottom bar that shows action buttons and reports their clicks as actions.
 */
public interface ManageWorkingListBottomBarHandler extends ManageActionsSource {
    void updateItems(List<ManageActionButton> actionButtons);

    void hideBottomBar();

    void showBottomBar();
}
