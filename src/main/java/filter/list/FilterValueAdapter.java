/*
 * Backs a list of filter values that may be interleaved with separator rows. setItems copies the
 * FilterValueItem entries and then inserts PositionedItem separators at their own indexes.
 * getItemViewType tells values (0) from separators (1), and getView inflates and binds each row by
 * type. Value rows show the label with highlightQuery bolded and a checkbox or radio button,
 * chosen by multiSelect, that reflects selection. When avatarSource is set, value rows also show
 * an avatar found by the item's original index. Separator rows are disabled.
 */
package filter.list;

import kotlin.collections.CollectionsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.filtering.ui.util.FilterValueItem;
import com.selratia.base.widget.AvatarView;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;

public final class FilterValueAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public final LayoutInflater inflater;
    /**
     * Holds FilterValueItem and PositionedItem objects together; the view type is decided by
     * instanceof on each entry.
     */
    public final ArrayList<Object> items;
    /**
     * When non-null, this must be an AvatarFilterHolder, because getView casts it, and its names
     * and URLs must cover every item's original index.
     */
    public FilterItemHolderBase<?> avatarSource;
    /**
     * Read on each getView call, so a changed query shows in rows as they are rebound.
     */
    public String highlightQuery;
    public final boolean multiSelect;

    /**
     * This is an inner class so that it can read multiSelect when choosing which control to bind.
     */
    public final class ItemViewHolder {
        public final TextView label;
        public final CompoundButton checkable;

        public ItemViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.label);
            // The row layout must contain selection_check for multi-select and radio_button
            // otherwise.
            checkable = multiSelect ? (CheckBox) view.findViewById(R.id.selection_check) : (RadioButton) view.findViewById(R.id.radio_button);
            checkable.setVisibility(View.VISIBLE);
            // Making the control non-clickable leaves the tap to the list row, and the checked
            // state is set only from the item in getView.
            checkable.setClickable(false);
        }
    }

    public FilterValueAdapter(FragmentActivity activity, ArrayList<FilterValueItem> items, String initialHighlightQuery, boolean multiSelect, List<PositionedItem> separators) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.highlightQuery = initialHighlightQuery;
        this.multiSelect = multiSelect;
        this.items = new ArrayList<>();
        setItems(items, separators);
    }

    public final void setItems(List<FilterValueItem> filters, List<PositionedItem> separators) {
        // Clearing first means each call replaces the list instead of appending to it.
        items.clear();
        items.addAll(filters);
        if (separators != null) {
            // Separators are inserted in list order, each at an index in the list as grown so far.
            // Filters [A, B, C] with separators at 0 then 2 give [S, A, S, B, C], and an index
            // past the current size throws.
            for (PositionedItem separator : separators) {
                items.add(separator.insertIndex, separator);
            }
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Anything that is not a FilterValueItem, which here means a separator, is type 1.
        return items.get(position) instanceof FilterValueItem ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Views are inflated only when no recycled view is given. A recycled view is trusted to
        // match the type, because getViewTypeCount separates the two kinds.
        if (convertView == null) {
            switch (type) {
                case 0:
                    // The layout with a primary-info container is used only when avatarSource is
                    // set at inflation time.
                    convertView = avatarSource != null ?
                            inflater.inflate(R.layout.filter_item_with_primary_info, parent, false) :
                            inflater.inflate(R.layout.filter_item, parent, false);
                    if (avatarSource != null) {
                        ViewGroup place = (ViewGroup) convertView.findViewById(R.id.primary_info_container);
                        // The avatar subview is inflated with the holder's own inflater, not the
                        // adapter's.
                        LayoutInflater inflater = ((AvatarFilterHolder) avatarSource).inflater;
                        View viewToAdd = inflater.inflate(R.layout.filtering_avatar_layout, place, false);
                        place.addView(viewToAdd);
                    }
                    // Only value rows get an ItemViewHolder tag; separator rows have no tag to
                    // read.
                    convertView.setTag(new ItemViewHolder(convertView));
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_filter_values_separator, parent, false);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
        switch (type) {
            case 0:
                FilterValueItem filterValue = (FilterValueItem) items.get(position);
                ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
                holder.label.setText(FilterUtils.highlightMatches(filterValue.getLabel(), highlightQuery));
                holder.checkable.setChecked(filterValue.isSelected());
                if (avatarSource != null) {
                    // The original index is used instead of position, because inserted separators
                    // shift positions away from the indexes of the avatar lists.
                    int originalIndex = filterValue.getOriginalIndex();
                    AvatarFilterHolder avatarHolder = (AvatarFilterHolder) avatarSource;
                    AvatarView avatarView = (AvatarView) convertView.findViewById(R.id.avatar);
                    avatarView.setNameAndImageUrl(avatarHolder.avatarNames.get(originalIndex), avatarHolder.avatarUrls.get(originalIndex));
                }
                break;
            case 1:
                TextView text = (TextView) convertView;
                // A separator carries no label (PositionedItem holds only its index): no text.
                text.setText(null);
                break;
        }
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // Reports two view types only when a separator is present; otherwise it reports one.
        return Iterables.any(items, Predicates.instanceOf(PositionedItem.class)) ? 2 : 1;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Separator rows report themselves disabled, so they do not respond as selectable items.
        return getItemViewType(position) != 1;
    }
}
