/*
 * Forwards every list adapter call to a wrapped ListAdapter and relays its change events, while
 * keeping an invalidated flag that isEmpty also checks. setAdapter must run before getItem,
 * getItemId, getItemViewType or getView. Without a wrapped adapter, getCount, hasStableIds and
 * getViewTypeCount fall back to 0, false and 1. Subclasses supply the current filter text.
 */
package app.ui.tasks;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list's adapter behind a name filter: shows the rows of the adapter it wraps, and counts as
 * empty only when no filter text is typed.
 */
public abstract class FilterableListAdapter extends android.widget.BaseAdapter {
    /**
     * Set by notifyDataSetInvalidated and cleared by notifyDataSetChanged; while it is set,
     * isEmpty returns true.
     */
    public boolean invalidated = false;
    public ListAdapter adapter;

    public abstract String getFilterText();

    /**
     * Wraps the adapter whose rows this one shows; its data changes are passed on.
     */
    public final void setAdapter(ListAdapter listAdapter) {
        this.adapter = listAdapter;
        // Each call registers a new observer on the given adapter.
        listAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return this.adapter == null ? 0 : this.adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return this.adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return this.adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return this.adapter != null && this.adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return this.adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return this.adapter == null ? 1 : this.adapter.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.adapter.getView(position, convertView, parent);
    }

    @Override
    public final boolean isEmpty() {
        // super.isEmpty() is getCount() == 0, so an adapter with no rows counts as empty only
        // while the filter text is blank.
        if (this.invalidated || (super.isEmpty() && TextUtils.isEmpty(getFilterText()))) {
            return true;
        }
        return false;
    }

    @Override
    public final void notifyDataSetChanged() {
        this.invalidated = false;
        super.notifyDataSetChanged();
    }

    @Override
    public final void notifyDataSetInvalidated() {
        this.invalidated = true;
        super.notifyDataSetInvalidated();
    }
}
