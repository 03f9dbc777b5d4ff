/*
 * A base for filters that choose from two parallel lists: display items from getListItems and raw
 * values from getListValues, matched by index. Choosing the filter opens FilterValuesListActivity
 * and passes this filter as a parcel. setFilterValues drops values that are not in the value list.
 * From the rest it caches a sorted, comma-joined label, which valueToItem returns and which copy
 * and parcelling carry along.
 */
package com.selratia.base.filtering.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.analytics.events.ActionBarFilterMetadataBuilder;
import app.filtering.FilterFragment;
import app.filters2.ParameterValue;
import app.filters2.TypeWitness;

import com.selratia.base.R;
import com.selratia.base.filtering.ui.FilterValuesListActivity;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import filter.list.FilterItemHolderBase;
import filter.list.PositionedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class ActionBarFilterWithList extends ActionBarFilter {
    /**
     * It starts as true, and in the code here only the parcel constructor changes it.
     */
    private boolean mAllowEmptySelection = true;
    protected String mSingleSelectedItemLabel = null;

    public ActionBarFilterWithList() {
        this(Type.SINGLE_CHOICE);
    }

    public ActionBarFilterWithList(Type type) {
        super(type);
    }

    public ActionBarFilterWithList(Parcel parcel) {
        super(parcel);
        // These reads must follow the base fields in the same order writeToParcel uses: label,
        // then flag byte.
        mSingleSelectedItemLabel = parcel.readString();
        mAllowEmptySelection = parcel.readByte() == 1;
    }

    @Override
    public <T> T accept(TypeWitness<T> witness) {
        return (T) ((ActionBarFilterMetadataBuilder) witness).toMetadata(this);
    }

    @Override
    public void copyFilterValue(ActionBarFilter fromFilter, boolean clearable) {
        super.copyFilterValue(fromFilter, clearable);
        // The label is copied only from another list filter; for any other source this filter
        // keeps its current label.
        if (fromFilter instanceof ActionBarFilterWithList) {
            mSingleSelectedItemLabel = ((ActionBarFilterWithList) fromFilter).mSingleSelectedItemLabel;
        }
    }

    public ParameterValue getEmptyHelperSpec() {
        return null;
    }

    public HashMap<String, String[]> getExcludingValues() {
        return new HashMap<String, String[]>();
    }

    public abstract List<String> getListItems();

    public FilterItemHolderBase getListItemsExtraData() {
        return null;
    }

    public abstract List<String> getListValues();

    public int getSearchHint() {
        return R.string.filter_search_hint_name;
    }

    public List<PositionedItem> getSeparators() {
        return null;
    }

    public List<String> getVisibleListItems() {
        return getListItems();
    }

    public List<String> getVisibleListValues() {
        return getListValues();
    }

    /**
     * This is true when there is no default, or when the default is not one of the list values.
     * For example, a default of "all" with values ["a","b"] gives true.
     */
    public boolean hasImplicitDefaultValue() {
        String defaultValue = getDefaultValue();
        return defaultValue == null || !getListValues().contains(defaultValue);
    }

    public boolean isEmptySelectionAllowed() {
        return mAllowEmptySelection;
    }

    @Override
    public boolean isVisible() {
        // A null or empty item list hides the filter.
        return getListItems() != null && getListItems().size() > 0;
    }

    @Override
    public void onFilterSelected(final Fragment parentFragment, final int requestCode) {
        final Activity activity = parentFragment.getActivity();
        final Intent intent = new Intent(activity, FilterValuesListActivity.class);
        intent.putExtra("extra_action_bar_filter", this);
        intent.setAction(Intent.ACTION_PICK);
        if (parentFragment instanceof FilterFragment) {
            final ArrayList<? extends Parcelable> filters = ((FilterFragment) parentFragment).filters;
            intent.putParcelableArrayListExtra("filters", filters);
        }
        parentFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setFilterValues(List<String> values, AllAnyParameter selectedAllAnyParameter, boolean clearable) {
        List<String> filteredValues = null;
        if (getListValues() != null) {
            // Only values found in getListValues are kept. For example, ["b","x"] against values
            // ["a","b"] keeps ["b"]. A null value list keeps everything.
            filteredValues = new ArrayList<String>(Collections2.filter(values, value -> getListValues().contains(value)));
        } else {
            filteredValues = new ArrayList<String>(values);
        }

        // The label is rebuilt only when some value survives and items exist. Otherwise the
        // earlier label stays as it was.
        if (filteredValues.size() > 0 && getListItems() != null && getListItems().size() > 0) {
            ArrayList<String> filteredItems = new ArrayList<String>(Lists.transform(filteredValues, new Function<String, String>() {
                @Override
                public String apply(String value) {
                    // This relies on items and values being parallel. With values ["a","b"] and
                    // items ["Apple","Banana"], the selection ["b","a"] maps to
                    // ["Banana","Apple"], which sorts to "Apple, Banana".
                    return getListItems().get(getListValues().indexOf(value));
                }
            }));
            Collections.sort(filteredItems);
            mSingleSelectedItemLabel = TextUtils.join(", ", filteredItems);
        }

        // The base class gets the filtered list, not the caller's list.
        super.setFilterValues(filteredValues, selectedAllAnyParameter, clearable);
    }

    public boolean shouldMoveSelectedToTop() {
        return true;
    }

    public String valueToItem() {
        return mSingleSelectedItemLabel;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The label and then the flag as one byte, in the order the parcel constructor reads them.
        out.writeString(mSingleSelectedItemLabel);
        out.writeByte((byte)(mAllowEmptySelection ? 1 : 0));
    }

}
