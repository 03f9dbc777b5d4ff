package app.ixtabex.ui;

import app.ixtabex.state.WorkingListDialogAction;

import bx.m_2;

import com.selratia.base.api.model.WorkingList;

/**
 * Shows the working list action dialog and publishes the resulting actions.
 */
public interface IxtaBexActionDispatcher {
    void showActionDialog(WorkingList workingList);

    m_2<WorkingListDialogAction> getActionEvents();
}
