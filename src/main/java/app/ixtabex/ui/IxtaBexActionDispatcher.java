/*
 * Opens an action dialog for a WorkingList and exposes the resulting dialog actions as an
 * Observable stream.
 */
package app.ixtabex.ui;

import app.ixtabex.state.WorkingListDialogAction;

import rx.Observable;

import com.selratia.base.api.model.WorkingList;

public interface IxtaBexActionDispatcher {
    void showActionDialog(WorkingList workingList);

    Observable<WorkingListDialogAction> getActionEvents();
}
