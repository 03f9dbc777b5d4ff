/*
 * Inflates the `item_calendar` row layout for one calendar entry and keeps references to its
 * title, owner-info text and checkable view, so binders can fill them without repeated lookups.
 * `getItemView` returns the inflated root.
 */
package app.appointments.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selratia.base.R;

public final class CalendarViewHolder extends ListItemHolder {

    public final TextView name;
    public final TextView ownerInfoText;
    public final CheckedTextView checkedTextView;
    public final View root;

    public CalendarViewHolder(final Context context, final ViewGroup parent) {
        // Passing false with the parent gives the correct layout params while leaving the list to
        // attach the row itself.
        this.root = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        this.name = (TextView) root.findViewById(R.id.title);
        this.ownerInfoText = (TextView) root.findViewById(R.id.calendar_owner_info);
        this.checkedTextView = (CheckedTextView) root.findViewById(R.id.ib_checkbox);
    }

    @Override
    public final View getItemView() {
        return root;
    }

}
