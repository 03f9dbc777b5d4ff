package app.workinglist2;

import android.content.Intent;

import com.selratia.base.api.model.WorkingList;

/**
 * Shows the working-list dialogs and reports the choices made in them as actions.
 */
public interface ManageWorkingListDialogHandler extends ManageActionsSource {

    void showSelectionDialog();

    void showCreateDialog();

    void showRenameDialog(WorkingList workingList);

    void showDuplicateDialog();

    void showDeleteDialog(WorkingList workingList);

    void dismissDialogs();

    void showAddAttributeDialog();

    void showAttributeDialog(WorkingList workingList);

    /**
     * The fragment forwards its activity results here.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void showSortDialog();
}
