/*
 * A filter that keeps a structured RangeValue and also gives the base class a display label
 * formatted from it. The label is rebuilt each time the value is set through
 * setFilterValue(RangeValue, boolean). Dynamic ranges are turned into text through a titles map,
 * and init builds that map from the parent fragment's strings. So init must run, with a parent
 * fragment set, before a dynamic range can be labelled. Choosing the filter opens
 * DateRangeFilterActivity and passes this filter as a parcel.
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
import app.timeformat.FormatterFactory;

import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.filtering.ui.daterange.DateRangeFilterActivity;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DateLiteral;
import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DynamicDateRange;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.google.common.collect.Range;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * writeToParcel appends mValue and the titles map after the base fields, and the parcel
 * constructor reads them back in that order.
 */
public abstract class ActionBarFilterWithDateRange extends ActionBarFilter {
    /**
     * Maps each dynamic range's name to its localized title. The map travels in the parcel, so a
     * copy rebuilt inside the picker activity can format labels without a fragment.
     */
    protected HashMap<String, String> mDynamicDateRangeTitles;

    /**
     * The structured range behind the label. It is null after reset, and it is what
     * copyFilterValue passes from one filter to another.
     */
    private RangeValue mValue;

    public ActionBarFilterWithDateRange() {
        super(Type.WITH_DATE_RANGE);
    }

    public ActionBarFilterWithDateRange(Parcel in) {
        super(in);
        mValue = (RangeValue) in.readSerializable();
        mDynamicDateRangeTitles = in.readHashMap(null);
    }

    /**
     * Dynamic ranges get their title from the map, which gives null for a name that is not in it.
     * Fixed ranges are formatted from their two endpoint dates. Any other value type, and null,
     * give a null label.
     */
    private String rangeValueToFormatted(RangeValue value) {
        if (value == null) {
            return null;
        }

        if (value instanceof DynamicDateRangeValue) {
            return mDynamicDateRangeTitles.get(((DynamicDateRangeValue) value).getDynamicFilterValueName());
        }

        if (value instanceof DateRangeValue) {
            Range<?> dateRange = ((DateRangeValue) value).range;

            // Both endpoints must be bounded DateLiteral values. Otherwise the Guava endpoint
            // calls or the casts throw.
            return FormatterFactory.rangeDates().formatRange(((DateLiteral) dateRange.lowerEndpoint()).getDate().toInstant(),
                    ((DateLiteral) dateRange.upperEndpoint()).getDate().toInstant(), BaseApplication.instance);
        }

        return null;
    }

    @Override
    public <T> T accept(TypeWitness<T> witness) {
        ActionBarFilterMetadataBuilder metadataBuilder = (ActionBarFilterMetadataBuilder) witness;
        JsonObject result = null;
        if (isSelected()) {
            JsonObject data = new JsonObject();
            data.addProperty("Type", "Date");
            // Analytics gets the formatted label held by the base class, not the raw range.
            data.addProperty("Value", getFilterValue());
            result = new JsonObject();
            result.add(metadataBuilder.interactionLabel(this), data);
        }
        return (T) result;
    }

    @Override
    public void copyFilterValue(ActionBarFilter fromFilter, boolean clearable) {
        // The copy goes through the RangeValue rather than the label, so this filter formats the
        // label again with its own titles map. Filters of any other type are rejected.
        if (fromFilter instanceof ActionBarFilterWithDateRange) {
            ActionBarFilterWithDateRange fromDateFilter = (ActionBarFilterWithDateRange)fromFilter;
            setFilterValue(fromDateFilter.getRangeValue(), clearable);
        } else {
            throw new UnsupportedOperationException("fromFilter must implement ActionBarFilterWithDate");
        }
    }

    public RangeValue getRangeValue() {
        return mValue;
    }

    @Override
    public void init() {
        // getParentFragment must already return a fragment; it supplies the localized strings
        // below.
        Fragment fragment = getParentFragment();
        mDynamicDateRangeTitles = new HashMap<String, String>();
        mDynamicDateRangeTitles.put(DynamicDateRange.THIS_WEEK.getDynamicFilterValueName(), fragment.getString(R.string.filters_this_week));
        mDynamicDateRangeTitles.put(DynamicDateRange.LAST_WEEK.getDynamicFilterValueName(), fragment.getString(R.string.filters_last_week));
        mDynamicDateRangeTitles.put(DynamicDateRange.THIS_MONTH.getDynamicFilterValueName(), fragment.getString(R.string.filters_this_month));
        mDynamicDateRangeTitles.put(DynamicDateRange.LAST_MONTH.getDynamicFilterValueName(), fragment.getString(R.string.filters_last_month));
        mDynamicDateRangeTitles.put(DynamicDateRange.THIS_YEAR.getDynamicFilterValueName(), fragment.getString(R.string.filters_this_year));
        mDynamicDateRangeTitles.put(DynamicDateRange.LAST_YEAR.getDynamicFilterValueName(), fragment.getString(R.string.filters_last_year));

        // The callback runs only after the map is complete, so a handler can format dynamic ranges
        // straight away.
        onDataInitialized();
    }

    @Override
    public void onFilterSelected(final Fragment parentFragment, final int requestCode) {
        Activity parentActivity = parentFragment.getActivity();
        final Intent intent = new Intent(parentActivity, DateRangeFilterActivity.class);
        // The activity gets a parcelled copy of this filter, not this instance.
        intent.putExtra("extra_action_bar_filter", this);
        intent.setAction(Intent.ACTION_PICK);
        // Sibling filters are sent along only when the host is a FilterFragment.
        if (parentFragment instanceof FilterFragment) {
            final ArrayList<? extends Parcelable> filters = ((FilterFragment) parentFragment).filters;
            intent.putParcelableArrayListExtra("filters", filters);
        }
        parentFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the range as well keeps getRangeValue in step with the cleared base value.
        mValue = null;
    }

    public void setFilterValue(RangeValue value, boolean clearable) {
        // The range is stored first. A null value gives a null label.
        this.mValue = value;
        super.setFilterValue(rangeValueToFormatted(value), clearable);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // These two fields must be written after the base fields and in this order, because the
        // parcel constructor reads them back that way.
        out.writeSerializable(mValue);
        out.writeMap(mDynamicDateRangeTitles);
    }
}
