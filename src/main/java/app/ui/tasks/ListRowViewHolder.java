/*
 * List-item holder whose item view is the rowView field, which callers assign directly.
 */
package app.ui.tasks;

import android.view.View;
import android.widget.TextView;

import app.appointments.ui.ListItemHolder;

public final class ListRowViewHolder extends ListItemHolder {

    public View rowView;

    public TextView titleView;

    @Override
    public final View getItemView() {
        return rowView;
    }
}
