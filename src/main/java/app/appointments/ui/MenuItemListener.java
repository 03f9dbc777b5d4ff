/*
 * Declares one handler that takes a MenuItem and returns a boolean result.
 */
package app.appointments.ui;

import android.view.MenuItem;

public interface MenuItemListener {
    boolean onMenuItemSelected(MenuItem menuItem);
}
