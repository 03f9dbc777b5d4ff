/*
 * Contract for a menu of list representations: it inflates and handles its items, emits the
 * ListDataSource the user picks, and can be given a list, a selection or a refresh.
 */
package app.working;

import android.view.Menu;
import android.view.MenuItem;

import app.working.representation.ListDataSource;

import java.util.List;

public interface WorkingMenuView {
    rx.Observable<ListDataSource> clicks();

    void inflateMenu(Menu menu);

    void onMenuItemSelected(MenuItem menuItem);

    void refresh();

    void select(ListDataSource listDataSource);

    void setRepresentations(List<? extends ListDataSource> list);
}
