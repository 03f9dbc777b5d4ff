/*
 * A list filter made of several ActionBarFilterWithList tabs, of which only one is active at a
 * time. Queries about the value, operation, items and selection go to the active tab. init,
 * destroy, visibility and setParentFragment go to every tab. Restoring picks the first tab that
 * can take the operation and makes it active. Tabs must be added with add before anything reads
 * the selected tab, because every delegation indexes into the tab list.
 */
package com.selratia.base.filtering.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.analytics.events.ActionBarFilterMetadataBuilder;
import app.filtering.FilterFragment;
import app.filters2.TypeWitness;

import com.selratia.base.filtering.ui.FilterValuesTabsActivity;
import com.selratia.base.telderen.Operation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ActionBarFilterWithTabs extends ActionBarFilterWithList {
    /**
     * The tabs in the order they were added. mSelectedFilter and mDefaultFilter are positions in
     * this list.
     */
    private final ArrayList<ActionBarFilterWithList> mFilters;
    /**
     * -1 means nothing has been chosen yet. getSelectedFilterIndex replaces it with the default
     * the first time it is read.
     */
    private int mSelectedFilter = -1;
    private int mDefaultFilter = 0;

    public ActionBarFilterWithTabs() {
        super(Type.TABBED);
        mFilters = new ArrayList<ActionBarFilterWithList>();
    }

    public ActionBarFilterWithTabs(Parcel parcel) {
        super(parcel);
        // The tab list is read after the list-filter fields and before the two indexes, matching
        // writeToParcel.
        mFilters = parcel.readArrayList(ActionBarFilter.class.getClassLoader());
        mSelectedFilter = parcel.readInt();
        mDefaultFilter = parcel.readInt();
    }

    @Override
    public <T> T accept(TypeWitness<T> witness) {
        ActionBarFilterMetadataBuilder metadataBuilder = (ActionBarFilterMetadataBuilder) witness;
        JsonObject result = null;
        if (isSelected()) {
            String tabName = metadataBuilder.interactionLabel(getSelectedFilter());
            JsonObject data = new JsonObject();
            data.addProperty("Selected", tabName);
            // Copy the selected tab's metadata entries into this filter's entry
            JsonObject filterMetadata = metadataBuilder.toMetadata(getSelectedFilter());
            // The lookup uses the same label as the key, so the tab's metadata must be keyed by
            // that label. Its entries then sit next to "Selected" in this filter's entry.
            JsonObject tabMetadata = filterMetadata.getAsJsonObject(tabName);
            for (Map.Entry<String, JsonElement> entry : tabMetadata.entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
            result = new JsonObject();
            result.add(metadataBuilder.interactionLabel(this), data);
        }
        return (T) result;
    }

    public void add(ActionBarFilterWithList filter) {
        mFilters.add(filter);
    }

    @Override
    public boolean canRestoreFrom(Operation operation) {
        // The composite can restore if any tab can.
        for (ActionBarFilter filter : mFilters) {
            if (filter.canRestoreFrom(operation)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean changedComparingWith(ActionBarFilter other) {
        // other must also be a tabbed filter, or the cast throws. Switching tabs counts as a
        // change even when the base comparison finds none.
        ActionBarFilterWithTabs otherTabbedFilters = (ActionBarFilterWithTabs) other;
        int otherSelectedFilterIndex = otherTabbedFilters.getSelectedFilterIndex();
        return super.changedComparingWith(other) || getSelectedFilterIndex() != otherSelectedFilterIndex;
    }

    @Override
    public void copyFilterValue(ActionBarFilter fromFilter, boolean clearable) {
        // The active index is copied, and then each tab takes the value of the tab at the same
        // position. So the source needs at least as many tabs, in the same order.
        if (fromFilter instanceof ActionBarFilterWithTabs) {
            ActionBarFilterWithTabs fromTabbedFilter = (ActionBarFilterWithTabs)fromFilter;
            mSelectedFilter = fromTabbedFilter.mSelectedFilter;
            for (int i = 0; i < mFilters.size(); ++i) {
                mFilters.get(i).copyFilterValue(fromTabbedFilter.mFilters.get(i), clearable);
            }
        } else {
            throw new UnsupportedOperationException("fromFilter must implement ActionBarFilterWithTabsActivity");
        }
    }

    @Override
    public final void destroy() {
        for (ActionBarFilter filter : mFilters) {
            filter.destroy();
        }
        onDestroy();
    }

    @Override
    public String getDefaultValue() {
        return getSelectedFilter().getDefaultValue();
    }

    @Override
    public Operation getFilterOperation() {
        return getSelectedFilter().getFilterOperation();
    }

    @Override
    public Operation getFilterOperationToBeStored() {
        return getSelectedFilter().getFilterOperationToBeStored();
    }

    @Override
    public String getFilterValue() {
        return getSelectedFilter().getFilterValue();
    }

    public ArrayList<ActionBarFilterWithList> getFilters() {
        return mFilters;
    }

    public int getFiltersCount() {
        return mFilters.size();
    }

    @Override
    public List<String> getListItems() {
        return getSelectedFilter().getListItems();
    }

    @Override
    public List<String> getListValues() {
        return getSelectedFilter().getListValues();
    }

    public ActionBarFilterWithList getSelectedFilter() {
        // This throws when the index is out of range, for example when no tabs have been added.
        return mFilters.get(getSelectedFilterIndex());
    }

    public int getSelectedFilterIndex() {
        if (mSelectedFilter == -1) {
            mSelectedFilter = mDefaultFilter;
        }
        return mSelectedFilter;
    }

    @Override
    public List<String> getSelectedValues() {
        return getSelectedFilter().getSelectedValues();
    }

    @Override
    public final void init() {
        for (ActionBarFilter filter : mFilters) {
            filter.init();
        }
        onInit();
    }

    @Override
    public boolean isSelected() {
        // Only the active tab's selection counts. A value left in another tab does not make the
        // composite selected.
        return getSelectedFilter().isSelected();
    }

    @Override
    public boolean isVisible() {
        // The composite is shown when at least one tab is visible.
        for (ActionBarFilter filter : mFilters) {
            if (filter.isVisible()) {
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
    }

    @Override
    public void onFilterSelected(final Fragment parentFragment, final int requestCode) {
        final Activity activity = parentFragment.getActivity();
        final Intent intent = new Intent(activity, FilterValuesTabsActivity.class);
        intent.putExtra("extra_action_bar_filter", this);
        intent.setAction(Intent.ACTION_PICK);
        if (parentFragment instanceof FilterFragment) {
            final ArrayList<? extends Parcelable> filters = ((FilterFragment) parentFragment).filters;
            intent.putParcelableArrayListExtra("filters", filters);
        }
        parentFragment.startActivityForResult(intent, requestCode);
    }

    public void onInit() {
        onDataInitialized();
    }

    @Override
    public void reset() {
        // Only the active tab is cleared. The other tabs and the active index stay as they are.
        getSelectedFilter().reset();
    }

    @Override
    public void restoreFrom(Operation filterOperation) {
        // The first tab that can restore wins, and the composite switches to it. If none can, the
        // values and the active tab stay unchanged.
        for (ActionBarFilterWithList filter : mFilters) {
            if (filter.canRestoreFrom(filterOperation)) {
                filter.restoreFrom(filterOperation);
                mSelectedFilter = mFilters.indexOf(filter);
                break;
            }
        }
    }

    public void select(int filterIndex) {
        // The index is not checked, so a bad index fails later, in getSelectedFilter.
        mSelectedFilter = filterIndex;
    }

    public void setDefault(int filterIndex) {
        // Setting the default also makes it active, replacing any current choice.
        mDefaultFilter = filterIndex;
        mSelectedFilter = mDefaultFilter;
    }

    @Override
    public void setFilterValue(String value, boolean clearable) {
        // Values belong on an individual tab, reached through getSelectedFilter or getFilters.
        throw new UnsupportedOperationException("You should set value on the specific filter.");
    }

    @Override
    public void setFilterValues(List<String> selectedValues, AllAnyParameter selectedAllAnyParameter, boolean clearable) {
        throw new UnsupportedOperationException("You should set values on the specific filter.");
    }

    @Override
    public void setParentFragment(Fragment parentFragment) {
        // Each tab gets the fragment before the composite does.
        for (ActionBarFilter filter : mFilters) {
            filter.setParentFragment(parentFragment);
        }
        super.setParentFragment(parentFragment);
    }

    @Override
    public String valueToItem() {
        return getSelectedFilter().valueToItem();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeList(mFilters);
        // The raw index is written, so -1 survives the parcel, and the copy falls back to the
        // default in the same way.
        out.writeInt(mSelectedFilter);
        out.writeInt(mDefaultFilter);
    }
}
