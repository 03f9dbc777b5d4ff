/*
 * StaticMergeTag rows are grouped into sections by the given SectionGrouper. Each row shows the
 * tag resolved with the text view's Resources. Each section header takes its text from a string
 * resource id.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selratia.base.util.SectionGrouper;

import app.appointments.ui.ListItemHolder;
import app.appointments.ui.SectionedListAdapter;

import app.ui.tasks.SimpleListItemHolder;

import app.mailmerge.tags.StaticMergeTag;

public final class ResourceTextAdapter extends SectionedListAdapter {

    public ResourceTextAdapter(Context context, SectionGrouper fieldIdentifier) {
        super(context, fieldIdentifier);
    }

    @Override
    public final void bindViewHolder(ListItemHolder holder, Object model) {
        final SimpleListItemHolder simpleHolder = (SimpleListItemHolder)holder;
        StaticMergeTag mergeTag = (StaticMergeTag)model;
        simpleHolder.textView.setText(mergeTag.resolve(simpleHolder.textView.getResources()));
    }

    @Override
    public final ListItemHolder createViewHolder(ViewGroup parent) {
        return new SimpleListItemHolder(inflater, parent);
    }

    @Override
    public final void bindSectionTitle(Object model, TextView textViewToBindTo) {
        // The section model must be an Integer resource id: the cast unboxes it, and any other
        // object throws ClassCastException.
        textViewToBindTo.setText((int)model);
    }
}
