/*
 * Defines the options-menu side of the manage screen: inflating, preparing and handling item
 * clicks. These are driven by a replaceable list of available actions, and the resulting actions
 * are also emitted as a stream.
 */
package app.workinglist2;

import android.view.Menu;
import android.view.MenuItem;

import app.filtering3.ManageAction;

import java.util.List;

public interface ManageMenuHandler extends ManageActionsSource {
    void inflateMenu(Menu menu);

    void onMenuItemClicked(MenuItem item);

    void prepareMenu(Menu menu);

    void setActions(List<? extends ManageAction> actions);

    void clearActions();
}
