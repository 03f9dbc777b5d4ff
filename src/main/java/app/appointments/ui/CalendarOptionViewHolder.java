/*
 * Inflates the calendar_integration_option layout once in its constructor and keeps the root plus
 * primary and secondary text views, so an adapter can fill the texts and get the row back through
 * getItemView.
 */
package app.appointments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratia.base.R;

public final class CalendarOptionViewHolder extends ListItemHolder {

    public final TextView primaryText;
    public final View root;

    public final TextView secondaryText;

    public CalendarOptionViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.calendar_integration_option, viewGroup, false);
        this.root = inflate;
        this.primaryText = (TextView) inflate.findViewById(R.id.primary_text);
        this.secondaryText = (TextView) inflate.findViewById(R.id.secondary_text);
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
