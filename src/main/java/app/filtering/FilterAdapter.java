/*
 * Feeds a RecyclerView with one flat row list built from three sources: an optional search header
 * at position 0, section-header rows whose positions and string-resource titles live in
 * headerPositions, and the sorted filters in visibleItems. FilterFragment sets sections and
 * searchText and then calls updateSections, which re-sorts, regroups and refreshes every row. Each
 * adapter position is turned into a filter by toFilterPosition, which drops the search header, and
 * then toFilterIndex, which also drops the section headers before it. Row clicks go back to the
 * owning fragment, and stable ids come from a per-adapter StableIds table.
 */
package app.filtering;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.agenda.SortComparator;
import app.appointments.ui.SwitchFunction;
import app.filtering.loaders.FilterPredicate;
import app.ui.main.NameFilterController;
import app.ui.tasks.HeaderViewHolder;
import app.ui.tasks.LeadingSpacerViewHolder;
import com.google.common.collect.Iterables;
import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.util.SectionGrouper;
import com.google.common.collect.Ordering;
import com.google.common.collect.ImmutableList;
import filter.list.FilterUtils;
import optional.Absent;
import optional.Optional;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both orderings are handed to the SectionGrouper built in the constructor, which
     * groupIntoSections then uses on visibleItems.
     */
    public static final SortComparator TITLE_ORDER = new SortComparator(15);
    public static final SwitchFunction VALUE_ORDER = new SwitchFunction(17);
    /**
     * Accent colour from the theme, used only for the active-filters section header;
     * secondaryTextColor colours every other header.
     */
    public final int activeTextColor;
    /**
     * Text from the search box, passed to FilterUtils.highlightMatches on each bind; it is null
     * when the fragment has no search box.
     */
    public String searchText;
    public final int secondaryTextColor;
    /**
     * Unsorted filter list set by FilterFragment.onLoadFinished; updateSections reads it, so it
     * must be set before that call.
     */
    public AbstractList sections;
    /**
     * Sorted immutable snapshot of sections that every position lookup indexes into; it starts as
     * an empty ArrayList so counts and lookups work before the first load.
     */
    public AbstractCollection visibleItems;
    /**
     * Fragment that receives row clicks; clicks do nothing while it is null.
     */
    public FilterFragment owner;
    /**
     * Maps a filter position (adapter position minus the search header) to the string resource of
     * the section header shown there; SparseArray keeps its keys ascending, which toFilterIndex
     * relies on.
     */
    public SparseArray<Integer> headerPositions = new SparseArray<>();
    /**
     * Search box view shown as row 0 when present; its presence shifts every other position by
     * one.
     */
    public Optional<View> headerView;

    public final FragmentActivity activity;
    public final LayoutInflater inflater;

    public final SectionGrouper<ActionBarFilter, Integer> labelCache;

    public final StableIds stableIds;

    /**
     * Holds one filter row; the checkbox is made non-clickable so a tap anywhere on the row
     * reaches onClick, and position is refreshed on every bind so the click can find its filter.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CheckBox checkBox;
        public final TextView labelView;
        public int position;
        public final TextView secondaryView;

        public FilterViewHolder(View view) {
            super(view);
            this.labelView = (TextView) view.findViewById(R.id.label);
            this.secondaryView = (TextView) view.findViewById(R.id.secondary_text);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.actionable_check);
            this.checkBox = checkBox;
            checkBox.setClickable(false);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FilterAdapter filterAdapter = FilterAdapter.this;
            FilterFragment filterFragment = filterAdapter.owner;
            if (filterFragment != null) {
                // The filter is looked up again from the position stored at bind time, then given
                // the fragment and request code 127, the code FilterFragment.onActivityResult
                // accepts.
                ActionBarFilter actionBarFilter = (ActionBarFilter) ((List) filterAdapter.visibleItems).get(filterAdapter.toFilterIndex(this.position));
                actionBarFilter.onFilterSelected(filterFragment, 127);
                // boolean filters toggle in place instead of opening an editor
                if (actionBarFilter.getType() == ActionBarFilter.Type.BOOLEAN) {
                    // Records the change, re-sorts and regroups the rows, and rebuilds the menu so
                    // the clear-all item's visibility is worked out again.
                    filterFragment.changedFilters.add(actionBarFilter);
                    filterFragment.adapter.updateSections();
                    filterFragment.getActivity().invalidateOptionsMenu();
                }
                // When a search box exists the soft keyboard is closed after every tap.
                if (filterFragment.searchViewOptional.isPresent()) {
                    NameFilterController nameFilterController = filterFragment.searchViewOptional.get();
                    Context context = filterFragment.getActivity();
                    ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(nameFilterController.filterEditText.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Hands out ids counting up from 0, one per distinct (view type, key) pair the first time it
     * is seen, and returns that same id afterwards; nothing here removes entries, so the map grows
     * with each new key.
     */
    public static final class StableIds {
        public HashMap map;
        public AtomicLong nextId;

        public final long idFor(int viewType, Object key) {
            // Pair equality compares both members, so one key under two view types gets two ids.
            // Example on a fresh table: idFor(2, 0) gives 0, a header key next gives 1, and
            // idFor(2, 0) again gives 0.
            Pair<Integer, Object> pair = new Pair<>(Integer.valueOf(viewType), key);
            HashMap hashMap = this.map;
            if (!hashMap.containsKey(pair)) {
                hashMap.put(pair, Long.valueOf(this.nextId.getAndIncrement()));
            }
            return ((Long) hashMap.get(pair)).longValue();
        }
    }

    public FilterAdapter(FragmentActivity fragmentActivity, View view) {
        this.headerView = (Optional<View>) (Optional) Absent.INSTANCE;
        this.activity = fragmentActivity;
        // A null view leaves the search header absent, so adapter positions need no offset.
        this.headerView = Optional.fromNullable(view);
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.labelCache = new SectionGrouper<>(VALUE_ORDER, TITLE_ORDER);
        this.visibleItems = new ArrayList();
        StableIds stableIds = new StableIds();
        stableIds.map = new HashMap();
        stableIds.nextId = new AtomicLong();
        this.stableIds = stableIds;
        // Colours are read once from the activity theme; getColor falls back to 0 when the
        // attribute has no value, and each TypedArray is recycled right after the read.
        TypedArray obtainStyledAttributes = fragmentActivity.getTheme().obtainStyledAttributes(new int[]{R.attr.colorAccent});
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        this.activeTextColor = color;
        TypedArray obtainStyledAttributes2 = fragmentActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        int color2 = obtainStyledAttributes2.getColor(0, 0);
        obtainStyledAttributes2.recycle();
        this.secondaryTextColor = color2;
    }

    public final void updateSections() {
        // visibleItems becomes a sorted copy, so later changes to sections are not seen until the
        // next call.
        Ordering ordering = Ordering.from(new SortComparator(14));
        AbstractList abstractList = this.sections;
        this.visibleItems = ImmutableList.sortedCopyOf(ordering, abstractList);
        // Section headers appear only if at least one filter matches FilterPredicate(2); otherwise
        // the existing map is emptied and the list is flat, which also shows the divider under the
        // search header in onBindViewHolder.
        boolean showHeaders = Iterables.any(this.visibleItems, new FilterPredicate(2));
        if (showHeaders) {
            this.headerPositions = this.labelCache.groupIntoSections((List) this.visibleItems);
        } else {
            this.headerPositions.clear();
        }
        // A full refresh is used because header and filter positions may all shift after
        // regrouping.
        notifyDataSetChanged();
    }

    /**
     * Counts section headers whose key is below the filter position, stopping at the first key
     * that is not, since keys are ascending; valid for filter rows only. Example: headers at 0 and
     * 4, no search box, position 5 passes both keys and maps to visibleItems index 3.
     */
    public final int toFilterIndex(int position) {
        int filterPosition = toFilterPosition(position);
        int headersBefore = 0;
        for (int i = 0; i < this.headerPositions.size() && filterPosition > this.headerPositions.keyAt(i); i++) {
            headersBefore++;
        }
        return filterPosition - headersBefore;
    }

    public final int toFilterPosition(int position) {
        // With a search header, adapter position 3 becomes filter position 2.
        return this.headerView.isPresent() ? position - 1 : position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // One row per section header, one per filter, plus the search header. Example: 2 headers,
        // 5 filters and a search box give 8 rows.
        return this.headerPositions.size() + ((List) this.visibleItems).size() + (this.headerView.isPresent() ? 1 : 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        int itemViewType = getItemViewType(position);
        StableIds stableIds = this.stableIds;
        // Filter rows are keyed by a hash of filter id and selection state, so selecting a filter
        // gives its row a new id and RecyclerView treats it as a different item.
        if (itemViewType != 0 && itemViewType != 1) {
            if (itemViewType == 2) {
                // The search header has one fixed key.
                return stableIds.idFor(2, 0);
            }
            if (itemViewType == 3) {
                // Section headers are keyed by their title resource, so a header keeps its id when
                // it moves.
                return stableIds.idFor(3, this.headerPositions.get(toFilterPosition(position)));
            }
            throw new IllegalArgumentException("Wrong view type");
        }
        ActionBarFilter actionBarFilter = (ActionBarFilter) ((List) this.visibleItems).get(toFilterIndex(position));
        return stableIds.idFor(itemViewType, Arrays.hashCode(new Object[]{actionBarFilter.getFilterId(), Boolean.valueOf(actionBarFilter.isSelected())}));
    }

    // 2: search header, 3: section header, 1: selected non-boolean filter, 0: any other filter
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        if (this.headerView.isPresent() && position == 0) {
            return 2;
        }
        // A filter position that is a key in headerPositions is a section header; only after both
        // checks is the position known to hold a filter.
        if (this.headerPositions.indexOfKey(toFilterPosition(position)) >= 0) {
            return 3;
        }
        ActionBarFilter actionBarFilter = (ActionBarFilter) ((List) this.visibleItems).get(toFilterIndex(position));
        // Type 0 pairs with the one-line layout and type 1 with the two-line layout, which leaves
        // room for the selected value.
        return (actionBarFilter.getType() == ActionBarFilter.Type.BOOLEAN || !actionBarFilter.isSelected()) ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        FragmentActivity fragmentActivity = this.activity;
        if (itemViewType == 0 || itemViewType == 1) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
            // The position is stored for the click handler, which resolves the filter itself when
            // tapped.
            filterViewHolder.position = viewHolder.getAdapterPosition();
            ActionBarFilter actionBarFilter = (ActionBarFilter) ((List) this.visibleItems).get(toFilterIndex(position));
            SpannableStringBuilder highlightMatches = FilterUtils.highlightMatches(actionBarFilter.getTitle(fragmentActivity), this.searchText);
            TextView textView = filterViewHolder.labelView;
            textView.setText(highlightMatches);
            // The layout follows the type's declaration order: ordinal 0 shows a checkbox,
            // ordinals 1 to 3 a list value, 4 and 5 the raw value, and any other ordinal returns
            // without touching the views.
            int ordinal = actionBarFilter.getType().ordinal();
            TextView textView2 = filterViewHolder.secondaryView;
            CheckBox checkBox = filterViewHolder.checkBox;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2 && ordinal != 3) {
                        if (ordinal != 4 && ordinal != 5) {
                            return;
                        }
                        checkBox.setVisibility(View.GONE);
                        // The raw filter value appears under the title only while the filter is
                        // selected.
                        if (actionBarFilter.isSelected()) {
                            textView2.setText(actionBarFilter.getFilterValue());
                            textView2.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            textView2.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                checkBox.setVisibility(View.GONE);
                // The value line is hidden only for an unselected filter that is not a list filter
                // or allows an empty selection; otherwise the selected item's text is read through
                // a cast to ActionBarFilterWithList.
                if (!actionBarFilter.isSelected() && (!(actionBarFilter instanceof ActionBarFilterWithList) || ((ActionBarFilterWithList) actionBarFilter).isEmptySelectionAllowed())) {
                    textView2.setVisibility(View.GONE);
                    return;
                } else {
                    textView2.setText(((ActionBarFilterWithList) actionBarFilter).valueToItem());
                    textView2.setVisibility(View.VISIBLE);
                    return;
                }
            }
            textView2.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // The box is ticked only when the stored value equals the string 1; any other value,
            // null included, leaves it clear.
            checkBox.setChecked("1".equals(actionBarFilter.getFilterValue()));
        } else {
            // Type 2 falls through to the search header, whose divider is hidden when the same
            // FilterPredicate(2) test that turns on section headers is true.
            if (itemViewType != 2) {
                if (itemViewType != 3) {
                    return;
                }
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                // The map value is a string resource id, used both for the title and to pick the
                // accent or secondary colour.
                int intValue = this.headerPositions.get(toFilterPosition(position)).intValue();
                headerViewHolder.headerTitle.setText(fragmentActivity.getString(intValue));
                TextView textView3 = headerViewHolder.headerTitle;
                if (intValue == R.string.filtering_active_header) {
                    textView3.setTextColor(this.activeTextColor);
                    return;
                } else {
                    textView3.setTextColor(this.secondaryTextColor);
                    return;
                }
            }
            ((LeadingSpacerViewHolder) viewHolder).divider.setVisibility(Iterables.any(this.visibleItems, new FilterPredicate(2)) ? View.GONE : View.VISIBLE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 0) {
            // Types 0 and 1 share FilterViewHolder and differ only in layout.
            return new FilterViewHolder(layoutInflater.inflate(R.layout.filter_by_item_one_line, viewGroup, false));
        }
        if (viewType == 1) {
            return new FilterViewHolder(layoutInflater.inflate(R.layout.filter_by_item_two_line, viewGroup, false));
        }
        if (viewType == 2) {
            // The search header reuses the view given to the constructor instead of inflating a
            // new one.
            return new LeadingSpacerViewHolder(this.headerView.get());
        }
        if (viewType == 3) {
            return new HeaderViewHolder(layoutInflater.inflate(R.layout.recycler_list_header, viewGroup, false));
        }
        throw new IllegalArgumentException("Wrong view type");
    }
}
