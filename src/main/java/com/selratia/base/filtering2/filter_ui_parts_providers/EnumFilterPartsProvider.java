/*
 * Builds the multi-select filter for customer statuses. createParts turns every CustomerStatus
 * into a BooleanItem keyed by its code and labelled from its string resource, then wraps the list
 * in a single-emission Observable. A local mapper then resolves the stored selected codes to those
 * items. The emitted value is a one-element list holding a MultiSelectListUi with both the
 * selected items and the full item list.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;
import com.selratia.base.files.downloader.FunctionAdapter;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;
import contacts2.CustomerStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class EnumFilterPartsProvider implements FilterUiPartsProvider {

    public final Context context;

    public EnumFilterPartsProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        List storedValues;
        // The filter is read as AnyAllValues. A null filter or a null value list becomes an empty
        // selection, so nothing is preselected.
        FilterValues.AnyAllValues anyAllValues = (FilterValues.AnyAllValues) filterValues;
        if (anyAllValues != null) {
            storedValues = anyAllValues.values;
        } else {
            storedValues = null;
        }
        if (storedValues == null) {
            storedValues = EmptyList.INSTANCE;
        }
        CustomerStatus[] values = CustomerStatus.values();
        ArrayList statusItems = new ArrayList<>(values.length);
        for (CustomerStatus customerStatus : values) {
            String value = customerStatus.getCode();
            // A status without a code gets the id "non", so a stored "non" selects that status.
            if (value == null) {
                value = "non";
            }
            String label = this.context.getString(customerStatus.getLabelRes());
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            statusItems.add(new FilterItem.BooleanItem(value, label));
        }
        Observable observable = ScalarSynchronousObservable.create(statusItems);
        List selectedValues = storedValues;
        // Maps each selected value to the item carrying it; every selected value must have one.
        final class SelectedItemsMapper extends Lambda implements Function1 {
            SelectedItemsMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List allItems = (List) o;
                Intrinsics.checkNotNull(allItems);
                EnumFilterPartsProvider.this.getClass();
                Iterable iterable = (Iterable) selectedValues;
                // Walks the selected values in stored order and takes the first item with an equal
                // id. For example, stored ["non", "x"] with items for "x" and "non" yields [non
                // item, x item], and a repeated stored value yields its item twice.
                ArrayList selectedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                outer:
                for (Object selectedValue : iterable) {
                    Iterator itemIterator = ((Iterable) allItems).iterator();
                    while (itemIterator.hasNext()) {
                        FilterItem next = (FilterItem.BooleanItem) itemIterator.next();
                        if (Intrinsics.areEqual(selectedValue, next.id)) {
                            selectedItems.add(next);
                            continue outer;
                        }
                    }
                    // Reached when no item carries the selected id, such as a stored code that no
                    // CustomerStatus has. The exception is thrown inside the Observable's map
                    // step.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                return CollectionsKt.listOf(new FilterUi.MultiSelectListUi(null, null, selectedItems, allItems, null, false, null, false, 131));
            }
        }
        SelectedItemsMapper mapper = new SelectedItemsMapper();
        return observable.map(new FunctionAdapter(mapper, 19));
    }
}
