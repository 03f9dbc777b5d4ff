/*
 * Callback contract for user actions on the list center: search, opening settings, creating,
 * editing, clicking and deleting lists, and closing it. IxtaBexActionsImpl answers each one with
 * an analytics report.
 */
package app.functions;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;

public interface IxtaBexActions {
    void onSearch(String query);

    void onOpenSettings(long requestCode, EntityType entityType);

    void onCreateList();

    void onEditList(BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingList);

    void onIxtaBexClosed(EntityType entityType);

    void onListClicked(WorkingList workingList, WorkingList currentWorkingList);

    void onDeleteList(BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingList);
}
