/*
 * Converts filter values that hold UI FilterItems back into values holding the items' raw ids,
 * choosing a branch by FilterValues subtype. Any/all and exact/contains lists are mapped item by
 * item with their flag kept. Range and with/without values pass through as the same instance, and
 * a single value is unwrapped according to its item type. An item or value that cannot be
 * unwrapped raises IllegalStateException, and an unhandled FilterValues subtype raises
 * NoWhenBranchMatchedException.
 */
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
        FilterValues filterValues;
        Object itemId;
        Intrinsics.checkNotNullParameter(uiSelectedValues, "uiSelectedValues");
        if (uiSelectedValues instanceof FilterValues.AnyAllValues) {
            FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) uiSelectedValues;
            Iterable iterable = (Iterable) anyAllValues.values;
            // The list is pre-sized to the source size when the source is a Collection, else to
            // 10, and ids keep the source order. Example: AnyAllValues of [IdItem("x"),
            // BooleanItem(TRUE, label)] becomes AnyAllValues(["x", TRUE]) with the same anyAll
            // flag.
            ArrayList itemIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator itemIterator = iterable.iterator();
            while (itemIterator.hasNext()) {
                Object filterItem = itemIterator.next();
                if (filterItem instanceof FilterItem.IdItem) {
                    itemId = ((FilterItem.IdItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.BooleanItem) {
                    itemId = ((FilterItem.BooleanItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.NamedItem) {
                    itemId = ((FilterItem.NamedItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.ColorItem) {
                    itemId = ((FilterItem.ColorItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.ValueItem) {
                    itemId = ((FilterItem.ValueItem) filterItem).id;
                } else if (filterItem instanceof FilterItem.GroupItem) {
                    itemId = ((FilterItem.GroupItem) filterItem).id;
                } else {
                    // The message embeds the whole input value, not just the offending item, and a
                    // single unconvertible item aborts the whole transform.
                    throw new IllegalStateException(EngageValueFunction.appendToString("Cannot convert: ", uiSelectedValues));
                }
                itemIds.add(itemId);
            }
            filterValues = new FilterValues.AnyAllValues(itemIds, anyAllValues.anyAll);
        } else {
            boolean nullAccepted = true;
            if (uiSelectedValues instanceof FilterValues.ExactContainsValues) {
                FilterValues.ExactContainsValues exactContainsValues = (FilterValues.ExactContainsValues) uiSelectedValues;
                Iterable iterable2 = (Iterable) exactContainsValues.values;
                // Accepts the same six item types as the any/all branch and unwraps them the same
                // way. The exactContains flag is carried over unchanged.
                ArrayList exactItemIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator exactItemIterator = iterable2.iterator();
                while (exactItemIterator.hasNext()) {
                    Object filterItem2 = exactItemIterator.next();
                    if (filterItem2 instanceof FilterItem.IdItem) {
                        itemId = ((FilterItem.IdItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.BooleanItem) {
                        itemId = ((FilterItem.BooleanItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.NamedItem) {
                        itemId = ((FilterItem.NamedItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.ColorItem) {
                        itemId = ((FilterItem.ColorItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.ValueItem) {
                        itemId = ((FilterItem.ValueItem) filterItem2).id;
                    } else if (filterItem2 instanceof FilterItem.GroupItem) {
                        itemId = ((FilterItem.GroupItem) filterItem2).id;
                    } else {
                        throw new IllegalStateException(EngageValueFunction.appendToString("Cannot convert: ", uiSelectedValues));
                    }
                    exactItemIds.add(itemId);
                }
                filterValues = new FilterValues.ExactContainsValues(exactItemIds, exactContainsValues.exactContains);
            } else {
                Object singleId = null;
                if ((uiSelectedValues instanceof FilterValues.RangeValues) || (uiSelectedValues instanceof FilterValues.WithWithoutValue)) {
                    // These values hold no FilterItems, so the input object itself is returned.
                    filterValues = uiSelectedValues;
                } else if (uiSelectedValues instanceof FilterValues.SingleValue) {
                    FilterValues.SingleValue singleValue = (FilterValues.SingleValue) uiSelectedValues;
                    Object selectedItem = singleValue.value;
                    // A null selection is caught by this first branch and yields
                    // SingleValue(null).
                    if (selectedItem == null ? true : selectedItem instanceof FilterItem.IdItem) {
                        filterValues = new FilterValues.SingleValue(selectedItem != null ? ((FilterItem.IdItem) selectedItem).id : null);
                    } else if (selectedItem == null ? true : selectedItem instanceof FilterItem.BooleanItem) {
                        if (selectedItem != null) {
                            singleId = ((FilterItem.BooleanItem) selectedItem).id;
                        }
                        filterValues = new FilterValues.SingleValue(singleId);
                    } else if (selectedItem == null ? true : selectedItem instanceof FilterItem.DistanceItem) {
                        if (selectedItem != null) {
                            // A DistanceItem's id is wrapped with Float.valueOf before being
                            // stored.
                            singleId = Float.valueOf(((FilterItem.DistanceItem) selectedItem).id);
                        }
                        filterValues = new FilterValues.SingleValue(singleId);
                    } else {
                        // A plain String value passes through unchanged. Any other value not
                        // matched by the branches above throws.
                        if (selectedItem != null ? !(selectedItem instanceof String) : !nullAccepted) {
                            throw new IllegalStateException(EngageValueFunction.appendToString("Cannot convert: ", uiSelectedValues));
                        }
                        filterValues = new FilterValues.SingleValue(selectedItem);
                    }
                } else {
                    // Raised for any FilterValues subtype that none of the branches above handles.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return filterValues;
    }
}
