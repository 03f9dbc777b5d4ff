/*
 * Shows LeadStatusData entries in a spinner-style selector, with each row showing the status name.
 * The closed field uses a GridRowViewHolder inflated from info_spinner_item. The drop-down list
 * uses platform dropdown rows that keep a ListRowViewHolder in their tag. Item ids are status ids,
 * so a row can be found by status rather than by position.
 */
package app.ui.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.appointments.ui.ListItemHolder;
import com.selratia.base.R;
import com.selratia.base.ui.details.leads.LeadStatusData;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class DropDownAdapter extends SelectionAdapter {
    public final int itemLayoutRes;
    public final int dropDownLayoutRes;
    public final LayoutInflater inflater2;

    public DropDownAdapter(final ViewComponentManager.FragmentContextWrapper wrapper) {
        super(wrapper);
        this.itemLayoutRes = R.layout.info_spinner_item;
        this.dropDownLayoutRes = android.R.layout.simple_spinner_dropdown_item;
        this.inflater2 = LayoutInflater.from(wrapper);
    }

    @Override
    public final void bindViewHolder(final ListItemHolder listItemHolder2, final Object o) {
        final GridRowViewHolder gridRowViewHolder = (GridRowViewHolder)listItemHolder2;
        gridRowViewHolder.titleView.setText((CharSequence)((LeadStatusData)o).getStatusName());
    }

    @Override
    public final ListItemHolder createViewHolder(final ViewGroup viewGroup) {
        final View inflate = this.inflater2.inflate(this.itemLayoutRes, viewGroup, false);
        final GridRowViewHolder gridRowViewHolder = new GridRowViewHolder();
        gridRowViewHolder.rowView = inflate;
        gridRowViewHolder.titleView = (TextView)inflate.findViewById(android.R.id.text1);
        return gridRowViewHolder;
    }

    @Override
    public final View getDropDownView(final int n, View view, final ViewGroup viewGroup) {
        ListRowViewHolder listRowViewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the view tag. Otherwise the tag set on first inflation is read back, so a
        // recycled row needs no further findViewById.
        if (view == null) {
            view = this.inflater2.inflate(this.dropDownLayoutRes, viewGroup, false);
            listRowViewHolder = new ListRowViewHolder();
            listRowViewHolder.rowView = view;
            listRowViewHolder.titleView = (TextView)view.findViewById(android.R.id.text1);
            view.setTag((Object)listRowViewHolder);
        }
        else {
            listRowViewHolder = (ListRowViewHolder)view.getTag();
        }
        listRowViewHolder.titleView.setText((CharSequence)((LeadStatusData)this.items.get(n)).getStatusName());
        return listRowViewHolder.getItemView();
    }

    /**
     * Returning the status id lets a selection be matched by status; for example, a status with id
     * 12 at position 3 reports 12, not 3.
     */
    @Override
    public final long getItemId(final int n) {
        return ((LeadStatusData)this.items.get(n)).getStatusId();
    }
}
