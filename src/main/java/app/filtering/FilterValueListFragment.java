/*
 * Shows the values of one action-bar filter as a selectable list with search, and keeps the user's
 * choices in selectedValues keyed by value string. onCreate reads the filter from the arguments.
 * onViewCreated restores saved results and selections, then calls filter.init().
 * onActionBarFilterSelected rebuilds allItems from a filter and restarts the loader with the
 * current search text. handleResult takes the filtered list, regroups it under separators, creates
 * or updates the adapter and reapplies the selection. Clicks, select-all and reset change
 * selectedValues, and the visible, selected and total counts are then reported to the host
 * activity.
 */
package app.filtering;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.appointments.ui.SwitchFunction;
import app.hilt2.ClickHandler;
import app.filtering2.FilterEntityCallbacks;
import app.filtering2.FilterEntityListener;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilter;
import com.selratia.base.filtering.model.ActionBarFilterWithList;
import com.selratia.base.filtering.ui.util.FilterValueItem;
import com.google.common.collect.Collections2;

import filter.list.FilterItemHolderBase;
import filter.list.FilterUtils;
import filter.list.FilterValueAdapter;
import filter.list.PositionedItem;

import smartfilter.ActionBarFilterCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import optional.Absent;
import optional.Optional;
import optional.PresentOptional;

public class FilterValueListFragment extends FilterListFragmentBase implements AdapterView.OnItemClickListener, ActionBarFilterCallback {

    public static final SwitchFunction TITLE_FUNCTION = new SwitchFunction(18);
    public ActionBarFilterWithList filter;
    public ArrayList<FilterValueItem> allItems;
    /**
     * ListView.CHOICE_MODE_SINGLE for single-choice filters, otherwise CHOICE_MODE_MULTIPLE. It is
     * set in onCreate and applied to the list in onViewCreated.
     */
    public int choiceMode;
    /**
     * The filtered and possibly separator-grouped list the adapter shows. Click positions index
     * into it once header and separator rows are subtracted.
     */
    public ArrayList<FilterValueItem> searchResults;
    /**
     * The selection of record. FilterValueItem flags are re-derived from it by refreshSelection,
     * so it may hold values the current search hides.
     */
    public HashSet<String> selectedValues;
    public FilterEntityCallbacks callbacks;
    public boolean hasAllAnyChoice;
    /**
     * Holds the all/any mode and the header views that display it. Its mode is read by
     * deselectExcluded and saved by its ordinal.
     */
    public final FilterMenuHandler allAnyChooser;

    /**
     * Handed to the adapter as its avatarSource when the adapter is first created.
     */
    public FilterItemHolderBase listItemsExtraData;
    /**
     * Maps a value to the values that selecting it removes from the selection; it is consulted
     * only in ALL mode.
     */
    public HashMap<String, String[]> excludingValues;
    public FilterEntityListener resultListener;

    /**
     * The mode starts as null so that onCreate takes it from the filter.
     */
    public FilterValueListFragment() {
        FilterMenuHandler handler = new FilterMenuHandler();
        handler.allAnyParameter = null;
        allAnyChooser = handler;
    }

    // in ALL mode, deselects the values that the given value excludes
    public final void deselectExcluded(String item) {
        if (allAnyChooser.allAnyParameter == ActionBarFilter.AllAnyParameter.ALL) {
            boolean anyChanges = false;

            // Example: if "a" maps to ["b","c"] and only "b" is selected, selecting "a" removes
            // "b" and refreshes once. A value with no entry changes nothing.
            String[] excludedValues = this.excludingValues.get(item);

            if (excludedValues != null) {
                for (String excluded : excludedValues) {
                    if (selectedValues.contains(excluded)) {
                        selectedValues.remove(excluded);
                        anyChanges = true;
                    }
                }
            }

            if (anyChanges) {
                refreshSelection();
            }
        }
    }

    public final int countVisibleItems() {
        int count = 0;
        Optional optional;
        // Picks the first non-null list in the order searchResults, then allItems. The result is
        // that list's size, or 0 when both are null.
        ArrayList[] arrayLists = new ArrayList[]{searchResults, allItems};
        Optional optional1 = Absent.INSTANCE;
        int i = 0;
        while (true) {
            if (i >= 2) {
                optional= optional1;
                break;
            } else if (arrayLists[i] == null) {
                i++;
            } else {
                optional = new PresentOptional(arrayLists[i]);
                break;
            }
        }
        if (optional.isPresent()) {
            count = ((ArrayList) optional.get()).size();
        }
        return count;
    }

    /**
     * Counts the items in allItems that pass the SelectedValuePredicate predicate; returns 0
     * until both allItems and selectedValues exist.
     */
    public final int countSelectedItems() {
        ArrayList<FilterValueItem> allItems = this.allItems;
        if (allItems != null && selectedValues != null) {
            return Collections2.filter(allItems, new SelectedValuePredicate(0, this)).size();
        }
        return 0;
    }

    public final void notifyCountsChanged() {
        int visible = countVisibleItems();
        int selected = countSelectedItems();
        // The total is allItems' size, whatever the search shows.
        int all = (allItems == null) ? 0 : allItems.size();

        // callbacks is set in onAttach, so counts can only be reported while attached to a host.
        callbacks.onEntityUpdated(this, visible, selected, all);
    }

    public final void refreshSelection() {
        // Assumes searchResults and the adapter exist; item flags are rewritten from
        // selectedValues, and the adapter is then told to redraw.
        for (int i = 0; i < searchResults.size(); i++) {
            FilterValueItem fvi = searchResults.get(i);
            fvi.setSelected(selectedValues.contains(fvi.getValue()));
        }
        ((FilterValueAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Adds a non-selectable header row for the all/any chooser and wires its label views and
        // click target into allAnyChooser, then shows the current mode.
        if (hasAllAnyChoice) {
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            Context context = allAnyChooser.context = listView.getContext();
            allAnyChooser.fragment = this;
            View header = LayoutInflater.from(context).inflate(R.layout.filter_all_any_chooser, listView, false);
            // Because isSelectable is false, the header produces no item clicks. It still counts
            // in getHeaderViewsCount, which onItemClick subtracts.
            listView.addHeaderView(header, null, false);
            allAnyChooser.anchor = header.findViewById(R.id.filter_all_any);
            allAnyChooser.chooseLabel = (TextView) allAnyChooser.anchor.findViewById(R.id.all_any_choose);
            allAnyChooser.descriptionLabel = (TextView) allAnyChooser.anchor.findViewById(R.id.all_any_description);
            allAnyChooser.anchor.findViewById(R.id.all_any_chooser).setOnClickListener(new ClickHandler(7, allAnyChooser));
            allAnyChooser.applyFilterMode();
        }
        return view;
    }

    @Override
    public final void onActionBarFilterSelected(ActionBarFilter actionBarFilter) {
        ActionBarFilterWithList filterWithList = (ActionBarFilterWithList) actionBarFilter;
        ArrayList<FilterValueItem> list = new ArrayList<>();

        List<String> visibleItems = filterWithList.getVisibleListItems();
        List<String> visibleValues = filterWithList.getVisibleListValues();

        // This local copy of the filter's selection only decides the ordering below; the field
        // keeps its own selection.
        HashSet<String> selectedValues = FilterUtils.getValidSelectedValues(filterWithList);

        int headersCount = 0;
        for (int i = 0; i < visibleItems.size(); i++) {
            String value = visibleValues.get(i);
            FilterValueItem item = new FilterValueItem(visibleItems.get(i), value, i);

            // sort selected values at top
            if (filterWithList.shouldMoveSelectedToTop() && selectedValues.contains(value)) {
                // headersCount is the insertion point after the selected items already placed, so
                // selected values keep their relative order at the top. Example: A,B,C with C
                // selected gives C,A,B.
                list.add(headersCount++, item);
            } else {
                list.add(item);
            }
        }
        allItems = list;

        listItemsExtraData = filterWithList.getListItemsExtraData();

        separators = filterWithList.getSeparators();

        // Only the first call takes the filter's selection. A selection restored in onViewCreated
        // or edited by the user is kept.
        if (this.selectedValues == null) {
            this.selectedValues = FilterUtils.getValidSelectedValues(filterWithList);
        }
        // The search bar header appears only for lists of ten or more values. It is removed first,
        // so it is never added twice.
        if (allItems.size() >= 10) {
            this.list.removeHeaderView(this.searchBar.filterView);
            this.list.addHeaderView(this.searchBar.filterView, this.list, false);
        } else {
            this.list.removeHeaderView(this.searchBar.filterView);
        }
        String searchText = this.searchBar.getFilterText();

        Bundle loaderArguments = new Bundle();
        loaderArguments.putString("searchText", searchText);
        // Restarting the loader re-runs the search over the new allItems with the current text,
        // and the result returns through onLoadFinished.
        getLoaderManager().restartLoader(7, loaderArguments, this);
    }

    @Override
    public final ArrayList<FilterValueItem> getItems() {
        return allItems;
    }

    /**
     * Changes only item flags and the display, never selectedValues, and does nothing until an
     * adapter exists.
     */
    public final void setAllSelected(boolean selected) {
        if (getListAdapter() != null) {
            for (FilterValueItem item : searchResults) {
                item.setSelected(selected);
            }

            ((FilterValueAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Selects every value the list shows, the counterpart of resetSelection that the select-all
     * action calls.
     */
    public final void selectAll() {
        // Only values the current search shows are added; values hidden by the search keep their
        // state.
        for (FilterValueItem item : searchResults) {
            selectedValues.add(item.getValue());
        }
        setAllSelected(true);
        notifyCountsChanged();
    }

    public final void resetSelection(boolean notify) {
        // Clears every value, including those hidden by the search. Passing false lets onItemClick
        // report the counts once, after its own change.
        selectedValues.clear();
        setAllSelected(false);

        if (notify) {
            notifyCountsChanged();
        }
    }

    @Override
    public final void handleResult(Object result) {
        ArrayList<FilterValueItem> loaded = (ArrayList<FilterValueItem>) result;
        searchResults = loaded;

        // if there are separators, rearrange items
        if (separators != null) {
            // Items are grouped per separator, in separator order. An item accepted for several
            // separators appears in each group, and one accepted for none is dropped.
            ArrayList<FilterValueItem> persorted = new ArrayList<>();

            for (PositionedItem sep : separators) {
                persorted.addAll(new ArrayList<>(Collections2.filter(loaded, new ItemVisibilityPredicate(this, sep, 0))));
            }

            searchResults = persorted;
        }

        // The first result creates the adapter and passes the filter number from the arguments to
        // the listener, if any. Later results update the adapter in place and report counts.
        if (getListAdapter() == null) {
            FilterValueAdapter adapter = new FilterValueAdapter(getActivity(), searchResults, searchBar.getFilterText(), choiceMode == ListView.CHOICE_MODE_MULTIPLE, getVisibleSeparators());
            adapter.avatarSource = listItemsExtraData;
            setListAdapter(adapter);
            if (resultListener != null) {
                Bundle args = getArguments();
                int filterNumber = args.getInt("filter_number");

                resultListener.onEntityChanged(filterNumber, this);
            }
        } else {
            FilterValueAdapter adapter = (FilterValueAdapter) getListAdapter();
            adapter.highlightQuery = searchBar.getFilterText();
            adapter.setItems(searchResults, getVisibleSeparators());
            adapter.notifyDataSetChanged();
            notifyCountsChanged();
        }

        // Runs after the adapter is set, because refreshSelection needs it.
        refreshSelection();

        // An empty result for a non-empty query stops the loading display and shows the list in
        // place of the progress container.
        if (loaded.size() == 0 && !TextUtils.isEmpty(this.searchBar.getFilterText())) {
            this.listController.setLoading(false);
            this.listController.setContainerVisibility(View.GONE);
            getListView();
            getListView().setVisibility(View.VISIBLE);
        }

        if (hasAllAnyChoice) {
            allAnyChooser.applyFilterMode();
            // With fewer than two values in total, the all/any choice is hidden.
            if (allItems.size() < 2) {
                allAnyChooser.anchor.setVisibility(View.GONE);
            } else {
                allAnyChooser.anchor.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FilterEntityCallbacks; FilterEntityListener is
        // optional.
        callbacks = (FilterEntityCallbacks) activity;
        if (activity instanceof FilterEntityListener) {
            resultListener = (FilterEntityListener) activity;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarFilterWithList smartFilter = getArguments().getParcelable("extra_action_bar_filter");
        filter = smartFilter;
        choiceMode = (filter.getType() == ActionBarFilter.Type.SINGLE_CHOICE) ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE;

        hasAllAnyChoice = smartFilter.hasAllAnyChoice();
        // A mode already held by this instance is kept; only a null mode is taken from the filter.
        if (allAnyChooser.allAnyParameter == null) {
            allAnyChooser.allAnyParameter = smartFilter.getOrRestoreAllAnyParameter();
        }

        excludingValues = smartFilter.getExcludingValues();
        // The base onCreateView reads listStyle, and it runs after onCreate, so setting it here
        // shapes the toolbar.
        if (smartFilter.getEmptyHelperSpec() != null) {
            listStyle = smartFilter.getEmptyHelperSpec();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        ArrayList<FilterValueItem> target = searchResults;

        getListView();

        // Click positions count header rows (the all/any chooser and, for long lists, the search
        // bar), so they are shifted to list positions first.
        position -= getListView().getHeaderViewsCount();

        // Each visible separator takes one row. rank counts the separators before it, so
        // insertIndex + rank is its row, and each separator row above the click lowers the item
        // index by one. Example: one separator at item 0 sits on row 0, and a click on row 1 gives
        // item 0.
        List<PositionedItem> separators = getVisibleSeparators();
        if (separators != null) {
            int itemPosition = position;
            for (PositionedItem sep : separators) {
                int rank = 0;
                for (PositionedItem other : separators) {
                    if (other.insertIndex < sep.insertIndex) {
                        rank++;
                    }
                }
                if (sep.insertIndex + rank < position) {
                    itemPosition--;
                }
            }
            position = itemPosition;
        }

        FilterValueItem fvi = target.get(position);
        boolean selected = selectedValues.contains(fvi.getValue());
        boolean isChecked = !selected;

        getListView();

        if (getListView().getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            // In single-choice mode, tapping the selected value clears it only when an empty
            // selection is allowed; otherwise the click is ignored. Tapping another value replaces
            // the selection.
            if (filter.isEmptySelectionAllowed() || !selected) {
                String value = fvi.getValue();
                resetSelection(false);

                if (!selected) {
                    selectedValues.add(value);
                    deselectExcluded(value);
                }
            } else {
                return;
            }
        } else {
            String value = fvi.getValue();

            if (!selected) {
                selectedValues.add(value);
                deselectExcluded(value);
            } else {
                selectedValues.remove(value);
            }
        }

        // The clicked row's check state is set through its view holder, without redrawing the
        // whole list.
        fvi.setSelected(isChecked);

        FilterValueAdapter.ItemViewHolder viewHolder = (FilterValueAdapter.ItemViewHolder) v.getTag();
        viewHolder.checkable.setChecked(isChecked);

        notifyCountsChanged();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("filtered", searchResults);
        outState.putSerializable("selected_values", this.selectedValues);
        if (hasAllAnyChoice) {
            // Saved as an ordinal, which onViewStateRestored turns back into the mode.
            outState.putInt("all_any_value", allAnyChooser.allAnyParameter.ordinal());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView();

        ListView list = getListView();
        list.setChoiceMode(this.choiceMode);
        list.setOnItemClickListener(this);
        list.setDivider(null);
        list.setDividerHeight(0);

        if (savedInstanceState != null) {
            // Restored results and selection replace fresh ones. Because selectedValues is then
            // non-null, onActionBarFilterSelected keeps it.
            searchResults = savedInstanceState.getParcelableArrayList("filtered");
            selectedValues = (HashSet<String>) savedInstanceState.getSerializable("selected_values");
        }
        String searchHint = getString(filter.getSearchHint());
        searchBar.filterEditText.setHint(searchHint);
        searchBar.filterEditText.setContentDescription(searchHint);
        filter.setParentFragment(this);
        // init runs last, after the hint is set and saved state is restored.
        filter.init();
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (hasAllAnyChoice) {
            if (bundle != null) {
                // The saved ordinal indexes AllAnyParameter.values(); with no saved entry, ordinal
                // 0 is used.
                allAnyChooser.allAnyParameter = ActionBarFilter.AllAnyParameter.values()[bundle.getInt("all_any_value", 0)];
                allAnyChooser.applyFilterMode();
            }
        }
    }

    /**
     * Group headers from the filter, set in onActionBarFilterSelected; null means the list has no
     * separators.
     */
    public List<PositionedItem> separators;

    /**
     * Returns the separators that have matching items, each pointed at the index of its first item.
     */
    public final List<PositionedItem> getVisibleSeparators() {

        // Returns null when there are no separators, which onItemClick takes as no separator rows.
        if (separators == null) return separators;

        ArrayList<PositionedItem> result = new ArrayList<>();

        // The walk runs from the last separator back, so the result is in reverse order. Each kept
        // separator's insertIndex is overwritten on the shared object at every call.
        for (int i = separators.size() - 1; i >= 0; i--) {
            PositionedItem sep = separators.get(i);
            List<FilterValueItem> items = new ArrayList<>(Collections2.filter(searchResults, new ItemVisibilityPredicate(this, sep, 0)));

            if (items.size() > 0) {
                // The index of the group's first item in searchResults is where that separator is
                // drawn.
                sep.insertIndex = searchResults.indexOf(items.get(0));
                result.add(sep);
            }
        }

        return result;
    }

}
