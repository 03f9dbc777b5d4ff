/*
 * Each EmailTemplateData is shown as a one-line row with its title. The outer BaseAdapter holds no
 * data of its own and passes counts, items and row views through to the nested TextItemAdapter.
 * Rows appear only for entries in innerAdapter.items, so that list must be filled for the list to
 * show anything.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import app.appointments.ui.ListItemHolder;

import java.util.ArrayList;
import java.util.List;

import app.ui.tasks.SimpleListItemHolder;
import app.ui.tasks.SelectionAdapter;

import mergetags.EmailTemplateData;

public final class ItemListAdapter extends BaseAdapter {

    /**
     * Holds the data the outer adapter reads and builds each row view.
     */
    public final TextItemAdapter innerAdapter;
    /**
     * Nothing in this class reads this list; counts and lookups go through innerAdapter.items.
     */
    public List<EmailTemplateData> items = new ArrayList<>();

    /**
     * Binds each row to the EmailTemplateData title in a simple one-line holder.
     */
    public static final class TextItemAdapter extends SelectionAdapter {

        public final LayoutInflater layoutInflater;

        public TextItemAdapter(FragmentActivity context) {
            super(context);
            // Takes the inflater from the activity so row layouts are inflated with its theme.
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public final void bindViewHolder(ListItemHolder holder, Object model) {
            final SimpleListItemHolder simpleHolder = (SimpleListItemHolder)holder;
            EmailTemplateData data = (EmailTemplateData)model;
            simpleHolder.textView.setText(data.getTitle());
        }

        @Override
        public final ListItemHolder createViewHolder(ViewGroup parent) {
            return new SimpleListItemHolder(layoutInflater, parent);
        }
    }

    public ItemListAdapter(FragmentActivity context) {
        // The inner adapter is the only state set up here; it is created once per outer adapter.
        innerAdapter = new TextItemAdapter(context);
    }

    @Override
    public final int getCount() {
        return innerAdapter.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // The position must be inside innerAdapter.items, because this reads that list directly.
        return innerAdapter.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        EmailTemplateData item = (EmailTemplateData) innerAdapter.items.get(position);
        // A null entry gets id -1 instead of throwing; any other entry uses its local id.
        return item != null ? item.getLocalId() : -1L;
    }

    @Override
    public final int getViewTypeCount() {
        // One view type means any convertView ListView passes back can be reused for any row.
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Building and recycling the row is left entirely to innerAdapter.
        return innerAdapter.getView(position, convertView, parent);
    }

    @Override
    public final boolean isEnabled(int position) {
        return innerAdapter.isEnabled(position);
    }
}
