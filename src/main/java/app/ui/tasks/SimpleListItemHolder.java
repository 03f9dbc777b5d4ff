/*
 * Wraps a single TextView inflated from simple_list_item against the given parent without
 * attaching it, and returns that same TextView as the item view.
 */
package app.ui.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratia.base.R;

import app.appointments.ui.ListItemHolder;

public final class SimpleListItemHolder extends ListItemHolder {
    public final TextView textView;

    public SimpleListItemHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.textView = (TextView) layoutInflater.inflate(R.layout.simple_list_item, viewGroup, false);
    }

    @Override
    public final View getItemView() {
        return this.textView;
    }
}
