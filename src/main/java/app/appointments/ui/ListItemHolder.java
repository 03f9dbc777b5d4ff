/*
 * Base for list row holders; each subclass supplies its row's root view.
 */
package app.appointments.ui;

import android.view.View;

public abstract class ListItemHolder
{
    public abstract View getItemView();
}
