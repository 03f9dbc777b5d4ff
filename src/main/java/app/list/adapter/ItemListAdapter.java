/*
 * BaseAdapter whose list entries are already built Views, returned as-is for their positions.
 * Every position gets its own view type, so no view is recycled between positions.
 */
package app.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import binding.AdapterBinder;

public class ItemListAdapter extends BaseAdapter {
    public final ArrayList items;

    public ItemListAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Items are enabled only when the runtime class also implements AdapterBinder.Binding;
        // isEnabled applies the same rule to each position.
        return this instanceof AdapterBinder.Binding;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type equals the position, so ListView never hands one item's view to another
        // position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = (View) items.get(i);
        if (view2 != null) {
            return view2;
        }
        // A null entry in the list throws instead of creating a view.
        throw new RuntimeException("You must override newView()!");
    }

    @Override
    public final int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list still reports 1.
        return Math.max(1, items.size());
    }

    @Override
    public boolean isEnabled(int i) {
        return this instanceof AdapterBinder.Binding;
    }
}
