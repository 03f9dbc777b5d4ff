/*
 * Abstract base of a filter shown in the action bar. It keeps its value in two synced forms:
 * mFilterValue as one string, and mSelectedValues as a list. Each setter and reset replaces both
 * together. The filter also holds an optional all/any choice, which setFilterValues saves to
 * shared preferences through the parent fragment's activity. Filter state travels through a
 * Parcel, written by writeToParcel and read back by the Parcel constructor in the same field
 * order. Subclasses supply the title, which also serves as the identity, along with the visitor
 * dispatch and the selection screen.
 */
package com.selratia.base.filtering.model;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.analytics.events.ActionBarFilterMetadataBuilder;
import app.filters2.FilterStorage;
import app.filters2.TypeWitness;

import com.selratia.base.R;
import com.selratia.base.telderen.Operation;
import com.google.common.base.Objects;
import com.google.gson.JsonObject;

import smartfilter.ActionBarFilterCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class ActionBarFilter implements FilterInterface {

    public enum Type {
        BOOLEAN,
        SINGLE_CHOICE,
        MULTI_CHOICE,
        TABBED,
        WITH_DATE_RANGE
    }

    public enum AllAnyParameter {
        ANY(R.string.include_any),
        ALL(R.string.include_all);

        private final int mLabelResId;

        AllAnyParameter(final int labelResId) {
            mLabelResId = labelResId;
        }

        public int getLabelResId() {
            return mLabelResId;
        }
    }

    private final Type mType;
    private String mFilterValue;
    /**
     * Starts empty and is never null after construction. Setters swap in a new list rather than
     * mutating it, but the getter hands out the live list.
     */
    private List<String> mSelectedValues = new ArrayList<String>();
    private AllAnyParameter mAllAnyParameter;
    private String mAllAnyParameterStorageKey;
    private Fragment mParentFragment;

    public ActionBarFilter(Type type) {
        mType = type;
    }

    public ActionBarFilter(Parcel parcel) {
        // The enum is stored by ordinal, so reordering Type's constants changes how existing
        // parcels decode.
        mType = Type.values()[parcel.readInt()];
        mFilterValue = parcel.readString();
        mSelectedValues = parcel.createStringArrayList();
        final int allAnyOrdinal = parcel.readInt();
        // writeToParcel writes -1 for a null choice, so it comes back as null rather than as a
        // constant.
        mAllAnyParameter = allAnyOrdinal == -1 ? null : AllAnyParameter.values()[allAnyOrdinal];
        mAllAnyParameterStorageKey = parcel.readString();
    }

    public abstract <T> T accept(TypeWitness<T> witness);

    public boolean canBeReset() {
        return !hasDefaultValueSet();
    }

    public boolean changedComparingWith(ActionBarFilter other) {
        // The selected list is not compared, because the joined string stands in for it. A changed
        // all/any choice alone is enough to count as a change.
        return !Objects.equal(getFilterValue(), other.getFilterValue()) || getAllAnyParameter() != other.getAllAnyParameter();
    }

    public void copyFilterValue(ActionBarFilter fromFilter, boolean clearable) {
        mFilterValue = fromFilter.mFilterValue;
        // The list is copied so the two filters never share one. The storage key and parent
        // fragment are not copied.
        mSelectedValues = new ArrayList<String>(fromFilter.mSelectedValues);
        mAllAnyParameter = fromFilter.mAllAnyParameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality uses only the class and the filter id. Two filters of the same class and title
        // are equal whatever their values, which matches hashCode.
        return getFilterId() == ((ActionBarFilter) o).getFilterId();
    }

    public AllAnyParameter getAllAnyParameter() {
        return mAllAnyParameter;
    }

    public String getDefaultValue() {
        return null;
    }

    public int getFilterId() {
        return getTitleResId();
    }

    @Override
    public Operation getFilterOperationToBeStored() {
        return getFilterOperation();
    }

    public String getFilterValue() {
        return mFilterValue;
    }

    public int getInteractionNameId() {
        return -1;
    }

    public AllAnyParameter getOrRestoreAllAnyParameter() {
        if (mAllAnyParameter == null) {
            // Stores ANY on first use. Before any caller reaches this, getAllAnyParameter can
            // still return null.
            mAllAnyParameter = AllAnyParameter.ANY;
        }
        return mAllAnyParameter;
    }

    public Fragment getParentFragment() {
        return mParentFragment;
    }

    public List<String> getSelectedValues() {
        return mSelectedValues;
    }

    public String getTitle(Context context) {
        return context.getString(getTitleResId());
    }

    public abstract int getTitleResId();

    public Type getType() {
        return mType;
    }

    public boolean hasAllAnyChoice() {
        return false;
    }

    @Override
    public boolean hasDefaultValueSet() {
        // In the base class the default is null. A filter with no value therefore counts as
        // default and cannot be reset.
        return Objects.equal(getFilterValue(), getDefaultValue());
    }

    @Override
    public int hashCode() {
        return getFilterId();
    }

    @Override
    public void init() {
    }

    public boolean isSelected() {
        // An empty string counts as unselected here. hasDefaultValueSet, however, treats "" as
        // differing from the null default.
        return !TextUtils.isEmpty(getFilterValue());
    }

    public boolean isVisible() {
        return true;
    }

    public void onDataInitialized() {
        // Does nothing when no parent is set or when the parent does not implement the callback.
        if (mParentFragment instanceof ActionBarFilterCallback) {
            ((ActionBarFilterCallback) mParentFragment).onActionBarFilterSelected(this);
        }
    }

    public abstract void onFilterSelected(Fragment parentFragment, int requestCode);

    @Override
    public void reset() {
        mFilterValue = getDefaultValue();
        // Keeps the list in step with the value, just as setFilterValue does. The all/any choice
        // is left unchanged.
        mSelectedValues = mFilterValue == null ? new ArrayList<String>() : new ArrayList<String>(Collections.singletonList(mFilterValue));
    }

    public void setAllAnyParameter(AllAnyParameter allAnyParameter) {
        mAllAnyParameter = allAnyParameter;
    }

    public void setAllAnyParameterStorageKey(String storageKey) {
        mAllAnyParameterStorageKey = storageKey;
    }

    public void setFilterValue(String value, boolean clearable) {
        mFilterValue = value;
        mSelectedValues = value == null ? new ArrayList<String>() : new ArrayList<String>(Collections.singletonList(value));
    }

    public void setFilterValues(List<String> values, AllAnyParameter selectedAllAnyParameter, boolean clearable) {
        mSelectedValues = new ArrayList<String>(values);
        // For example, ["a","b"] becomes "a,b". An empty list gives null, so isSelected is false.
        mFilterValue = values.isEmpty() ? null : TextUtils.join(",", values);
        // A null choice keeps the previous one and skips the save.
        if (selectedAllAnyParameter != null) {
            mAllAnyParameter = selectedAllAnyParameter;
            storeAllAnyParameter();
        }
    }

    @Override
    public void setParentFragment(Fragment parentFragment) {
        mParentFragment = parentFragment;
    }

    private void storeAllAnyParameter() {
        // The save is skipped silently when there is no key, no parent, or the fragment is not
        // attached to an activity.
        if (mAllAnyParameterStorageKey == null || mParentFragment == null || mParentFragment.getActivity() == null) {
            return;
        }
        final Context context = mParentFragment.getActivity();
        // Works as a read-modify-write of the whole map, so entries for other filter ids under
        // this key survive. apply() writes asynchronously.
        final Map<Integer, AllAnyParameter> stored = FilterStorage.loadFilters(context, mAllAnyParameterStorageKey);
        stored.put(getFilterId(), mAllAnyParameter);
        context.getSharedPreferences("filters_allany", Context.MODE_PRIVATE).edit()
                .putString(mAllAnyParameterStorageKey, FilterStorage.gson.toJson(stored, FilterStorage.allAnyType))
                .apply();
    }

    public JsonObject toInteractionJsonObject(Context context) {
        final ActionBarFilterMetadataBuilder metadataBuilder = new ActionBarFilterMetadataBuilder();
        metadataBuilder.context = context;
        // The builder is a TypeWitness, so each subclass's accept decides which metadata it
        // produces.
        return accept(metadataBuilder);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order must match the Parcel constructor. The parent fragment is not written,
        // so a restored filter needs setParentFragment again before it can save or notify.
        out.writeInt(mType.ordinal());
        out.writeString(mFilterValue);
        out.writeStringList(mSelectedValues);
        out.writeInt(mAllAnyParameter == null ? -1 : mAllAnyParameter.ordinal());
        out.writeString(mAllAnyParameterStorageKey);
    }
}
