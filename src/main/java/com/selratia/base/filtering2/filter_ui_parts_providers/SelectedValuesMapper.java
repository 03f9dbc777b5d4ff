package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;

import com.selratia.base.engage.EngageValueFunction;
import app.filter3.FilterItem;
import app.filter3.FilterValues;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/** Unwraps the UI filter items of the selected values to their raw values. */
public final class SelectedValuesMapper implements FilterValueTransformer {
    @Override
    public final FilterValues transform(FilterValues uiSelectedValues) {
        // Items are unwrapped by concrete type; an item of any other type aborts the whole
        // conversion with the full value in the message.
        FilterValues filterValues;
        Object obj;
        Intrinsics.checkNotNullParameter(uiSelectedValues, "uiSelectedValues");
        if (uiSelectedValues instanceof FilterValues.AnyAllValues) {
            FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) uiSelectedValues;
            Iterable iterable = (Iterable) anyAllValues.values;
            // The list is presized from the source size, or 10 when the iterable gives no size.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                Object filterItem = it2.next();
                if (filterItem instanceof FilterItem.IdItem) {
                    obj = ((FilterItem.IdItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.BooleanItem) {
                    obj = ((FilterItem.BooleanItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.NamedItem) {
                    obj = ((FilterItem.NamedItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.ColorItem) {
                    obj = ((FilterItem.ColorItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.ValueItem) {
                    obj = ((FilterItem.ValueItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.GroupItem) {
                    obj = ((FilterItem.GroupItem) filterItem).id;
                } else {
                    throw new IllegalStateException(EngageValueFunction.appendToString("Cannot convert: ", uiSelectedValues));
                }
                arrayList.add(obj);
            }
            // The any/all flag is kept unchanged; only the items are unwrapped.
            filterValues = new FilterValues.AnyAllValues(arrayList, anyAllValues.anyAll);
        } else {
            boolean z = true;
            if (uiSelectedValues instanceof FilterValues.ExactContainsValues) {
                FilterValues.ExactContainsValues exactContainsValues = (FilterValues.ExactContainsValues) uiSelectedValues;
                Iterable iterable2 = (Iterable) exactContainsValues.values;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it3 = iterable2.iterator();
                while (it3.hasNext()) {
                    Object filterItem2 = it3.next();
                    if (filterItem2 instanceof FilterItem.IdItem) {
                        obj = ((FilterItem.IdItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.BooleanItem) {
                        obj = ((FilterItem.BooleanItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.NamedItem) {
                        obj = ((FilterItem.NamedItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.ColorItem) {
                        obj = ((FilterItem.ColorItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.ValueItem) {
                        obj = ((FilterItem.ValueItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.GroupItem) {
                        obj = ((FilterItem.GroupItem) filterItem2).id;
                    } else {
                        throw new IllegalStateException(EngageValueFunction.appendToString("Cannot convert: ", uiSelectedValues));
                    }
                    arrayList2.add(obj);
                }
                // The exact/contains flag is carried over with the unwrapped items.
                filterValues = new FilterValues.ExactContainsValues(arrayList2, exactContainsValues.exactContains);
            } else {
                Object obj2 = null;
                // Range and with/without values hold no wrapped items and pass through as they
                // are.
                if ((uiSelectedValues instanceof FilterValues.RangeValues) || (uiSelectedValues instanceof FilterValues.WithWithoutValue)) {
                    filterValues = uiSelectedValues;
                } else if (uiSelectedValues instanceof FilterValues.SingleValue) {
                    FilterValues.SingleValue singleValue = (FilterValues.SingleValue) uiSelectedValues;
                    Object obj3 = singleValue.value;
                    // A null single value matches the first branch and stays null.
                    if (obj3 == null ? true : obj3 instanceof FilterItem.IdItem) {
                        filterValues = new FilterValues.SingleValue(obj3 != null ? ((FilterItem.IdItem) obj3).id : null);
                    } else if (obj3 == null ? true : obj3 instanceof FilterItem.BooleanItem) {
                        if (obj3 != null) {
                            obj2 = ((FilterItem.BooleanItem) obj3).id;
                        }
                        filterValues = new FilterValues.SingleValue(obj2);
                    } else if (obj3 == null ? true : obj3 instanceof FilterItem.DistanceItem) {
                        if (obj3 != null) {
                            // Float values are boxed for storage.
                            obj2 = Float.valueOf(((FilterItem.DistanceItem) obj3).id);
                        }
                        filterValues = new FilterValues.SingleValue(obj2);
                    } else {
                        // A raw String is accepted as it stands; any other type throws.
                        if (obj3 != null ? !(obj3 instanceof String) : !z) {
                            throw new IllegalStateException(EngageValueFunction.appendToString("Cannot convert: ", uiSelectedValues));
                        }
                        filterValues = new FilterValues.SingleValue(obj3);
                    }
                } else {
                    // A FilterValues subtype not handled above ends here.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return filterValues;
    }
}
