/*
 * Supplies the filter UI for a numeric range attribute. createParts decodes the current selection
 * into an optional range and a with/without mode. It then observes a loader that aggregates the
 * count, minimum and maximum of number_value for the attribute, and maps each result through
 * DelegatingFunction steps: first row, then bounds as RangeValues, then a two-part UI list.
 * Sales-account attributes are loaded by field_id and all others by custom_field_id. The uri is
 * fixed at construction and read by both loader classes.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields;

import android.net.Uri;

import rx.Observable;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider;
import com.selratia.base.util.LoaderObservable;

import java.util.List;

import text.StringBuilderHelper;

import app.filter3.DateFilterMode;
import app.filter3.FilterAttributeUris;
import app.filter3.FilterDefinition;
import app.filter3.FilterUi;
import app.filter3.FilterValues;

import hashing.HashCodes;

public final class NumberRangeFilterProvider implements FilterUiPartsProvider {
    public static final String[] customFieldColumns = {"count(number_value) as count", "min(number_value) as min",
            "max(number_value) as max"};
    /**
     * The same expressions, read by the field_id query for sales-account attributes.
     */
    public static final String[] fieldColumns = {"count(number_value) as count", "min(number_value) as min",
            "max(number_value) as max"};
    public final FilterDefinition customField;
    public final LoaderObservable loaderManager;
    public final Uri uri;

    /**
     * One aggregate result row, filled by column name from the count, min and max aliases.
     */
    public static final class MinMaxValues {
        @org.chalup.microorm.annotations.Column("min")
        private final int min;
        @org.chalup.microorm.annotations.Column("max")
        private final int max;
        @org.chalup.microorm.annotations.Column("count")
        private final int count;

        public MinMaxValues(int min, int max, int count) {
            this.min = min;
            this.max = max;
            this.count = count;
        }

        public final int getCount() {
            return this.count;
        }

        public final int getMax() {
            return this.max;
        }

        public final int getMin() {
            return this.min;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MinMaxValues)) {
                return false;
            }
            MinMaxValues minMaxValues = (MinMaxValues) obj;
            if (this.min != minMaxValues.min || this.max != minMaxValues.max || this.count != minMaxValues.count) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.count) + HashCodes.combine(this.max, Integer.hashCode(this.min) * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("MinMaxValues(min=");
            sb2.append(this.min);
            sb2.append(", max=");
            sb2.append(this.max);
            sb2.append(", count=");
            return StringBuilderHelper.appendAndBuild(sb2, this.count, ')');
        }
    }

    public NumberRangeFilterProvider(FilterDefinition filterDefinition, LoaderObservable loaderObservable) {
        this.customField = filterDefinition;
        this.loaderManager = loaderObservable;
        // Computed once, so every loader built later queries the same uri.
        this.uri = FilterAttributeUris.alternateContentUriOf(filterDefinition);
    }

    @Override // com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        DateFilterMode dateFilterMode;
        FilterValues.WithWithoutValue withWithoutValue;
        FilterValues.RangeValues rangeValues;
        FilterValues filterValues2;
        Observable observeLoader;
        // Any value other than a WithWithoutValue must be a RangeValues or null. Passing another
        // FilterValues subtype throws IllegalStateException, while a WithWithoutValue leaves the
        // range null.
        if (!(filterValues instanceof FilterValues.WithWithoutValue)) {
            filterValues2 = filterValues;
        } else {
            filterValues2 = null;
        }
        if (filterValues2 != null) {
            if (filterValues2 instanceof FilterValues.RangeValues) {
                rangeValues = (FilterValues.RangeValues) filterValues2;
            } else {
                throw new IllegalStateException(EngageValueFunction.appendToString("Unsupported SelectedValues: ", filterValues2));
            }
        } else {
            rangeValues = null;
        }
        if (filterValues instanceof FilterValues.WithWithoutValue) {
            withWithoutValue = (FilterValues.WithWithoutValue) filterValues;
        } else {
            withWithoutValue = null;
        }
        // The mode comes from a WithWithoutValue when it carries one. Otherwise a non-null
        // selection whose matches() is false defaults to WITH, and anything else, including a null
        // selection, leaves the mode null.
        if (withWithoutValue == null || (dateFilterMode = withWithoutValue.value) == null) {
            if ((filterValues == null || filterValues.matches()) ? false : true) {
                dateFilterMode = DateFilterMode.WITH;
            } else {
                dateFilterMode = null;
            }
        }
        FilterDefinition filterDefinition = this.customField;
        long attributeIdOf = FilterAttributeUris.attributeIdOf(filterDefinition);
        // The attribute kind picks the loader, the loader id and the first-row selector together.
        // Both selectors yield null on an empty row list.
        if (FilterAttributeUris.isSalesAccountAttribute(filterDefinition.attribute)) {
            observeLoader = this.loaderManager.observeLoader(JavaClassGetter.JAVA_CLASS.hashCode(), true, new FieldIdMinMaxLoader(this, attributeIdOf)).map(new DelegatingFunction(FirstMinMaxSelector.INSTANCE, 1));
        } else {
            observeLoader = this.loaderManager.observeLoader(JavaClassProperty.JAVA_CLASS.hashCode(), true, new CustomFieldIdMinMaxLoader(this, attributeIdOf)).map(new DelegatingFunction(FirstMinMaxOrNullSelector.INSTANCE, 0));
        }
        // Each loader emission becomes bounds (tag 9) and then the UI list (tag 10), which
        // captures the mode and range decoded above.
        return observeLoader.map(new DelegatingFunction(MinMaxToSelectedValues.INSTANCE, 9)).map(new DelegatingFunction(new RangeFilterPartsFunction(dateFilterMode, rangeValues), 10));
    }
}
