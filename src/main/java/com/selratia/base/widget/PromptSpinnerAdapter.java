/*
 * Wraps a recipient dropdown adapter so that a spinner shows a prompt row at position 0 ahead of
 * the wrapped items. Each position above 0 maps to the wrapped position minus one. Position 0
 * gives a null item and is disabled. It shows a prompt counting the choices in the closed spinner,
 * and an empty-layout or blank row in the dropdown. Observer registration, view types, stable ids
 * and emptiness go straight to the wrapped adapter. The activity, inflater and adapter fields must
 * be set before any of these methods is called.
 */
package com.selratia.base.widget;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cards.ConflictCard;

import com.selratia.base.R;

public class PromptSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    public FragmentActivity activity;
    public LayoutInflater inflater;
    public ConflictCard.RecipientSpinnerAdapter.RecipientDropdownAdapter adapter;
    public int emptyViewLayoutId;

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        int count = this.adapter.getCount();
        // The prompt row is added only when there are items: 3 items give 4 rows, and 0 items give
        // 0.
        if (count != 0) {
            ++count;
        }

        return count;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            // A layout id of -1 means no empty layout is configured, so a bare view fills the
            // placeholder row.
            if (this.emptyViewLayoutId == -1) {
                view = new View(activity);
            } else {
                view = inflater.inflate(this.emptyViewLayoutId, parent, false);
            }
        } else {
            // Convert views are not passed on, so every wrapped row is built anew.
            view = this.adapter.getView(position - 1, null, parent);
        }

        return view;
    }

    @Override
    public final Object getItem(int position) {
        Object item;
        if (position == 0) {
            item = null;
        } else {
            item = this.adapter.getItem(position - 1);
        }

        return item;
    }

    @Override
    public final long getItemId(int position) {
        // Positions are shifted as in getItem, so position 0 asks the wrapped adapter for the id
        // at -1.
        return this.adapter.getItemId(position - 1);
    }

    @Override
    public final int getItemViewType(int position) {
        // Unlike the other per-position methods, the position here is passed through without the
        // shift.
        return this.adapter.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            TextView promptView = (TextView)inflater.inflate(R.layout.conflict_card_spinner_nothing_selected, parent, false);
            Object[] formatArgs = new Object[1];
            // This counts wrapped items, not rows: with 3 contacts the prompt shows 3, even though
            // getCount returns 4.
            formatArgs[0] = adapter.getCount();
            String s = activity.getString(R.string.choose_one_of_x_matching_contacts, formatArgs);
            promptView.setText(s);
            view = promptView;
        } else {
            view = this.adapter.getView(position - 1, null, parent);
        }

        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return this.adapter.getViewTypeCount();
    }

    @Override
    public final boolean hasStableIds() {
        return this.adapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    @Override
    public final boolean isEnabled(int position) {
        boolean enabled;
        // Only the prompt row is disabled, so it cannot be picked from the list;
        // areAllItemsEnabled agrees by returning false.
        if (position != 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        this.adapter.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        this.adapter.unregisterDataSetObserver(observer);
    }
}
