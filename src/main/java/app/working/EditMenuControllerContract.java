package app.working;

import android.view.Menu;
import android.view.MenuItem;

import kotlin.Unit;

/**
 * The filter edit item of the working list's options menu and the icon state it shows.
 */
public interface EditMenuControllerContract {

    void inflateMenu(Menu menu);

    void onMenuItemSelected(MenuItem menuItem);

    void updateMenu(Menu menu);

    rx.Observable<Unit> clicks();

    void setIcon(AddressRow addressRow);

    enum AddressRow {
        HIDDEN,
        VISIBLE_EMPTY,
        VISIBLE_FILLED
    }
}
