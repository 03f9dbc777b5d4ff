/*
 * Base for single-view-type list adapters over an in-memory item list. Subclasses create a
 * ListItemHolder and bind an item into it, and getView reuses a holder by reading it back from the
 * item view's tag. setItems replaces the list and refreshes the list view.
 */
package app.ui.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.appointments.ui.ListItemHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionAdapter<TItem, TViewHolder extends ListItemHolder> extends BaseAdapter
{
    public final Context context;

    public final LayoutInflater inflater;

    public List<TItem> items = new ArrayList<>();

    public SelectionAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public abstract TViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(TViewHolder viewHolder, TItem item);

    public void setItems(List<TItem> items)
    {
        // A null list becomes an empty one, so getCount never dereferences null.
        this.items = com.google.common.base.MoreObjects.firstNonNull(items, new ArrayList<>());
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public TItem getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TViewHolder holder;

        // A new holder is stored on its own item view so that later recycling of that view returns
        // the same holder.
        if (convertView == null) {
            holder = createViewHolder(parent);
            holder.getItemView().setTag(holder);
        } else {
            // Reuse depends on the item view being the one returned earlier, which holds because
            // there is only one view type.
            holder = (TViewHolder) convertView.getTag();
        }

        bindViewHolder(holder, items.get(position));

        return holder.getItemView();
    }
}
