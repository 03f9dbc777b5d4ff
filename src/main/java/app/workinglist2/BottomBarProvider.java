/*
 * Gives callers access to the manage working list bottom bar view.
 */
package app.workinglist2;

import com.selratia.base.ui.working_edit.view.ManageWorkingListBottomBar;

public interface BottomBarProvider {
    ManageWorkingListBottomBar getBottomBar();
}
