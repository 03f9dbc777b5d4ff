/*
 * Builds the contact-type filter UI from a string array resource. Each name becomes a BooleanItem,
 * and ContactTypeSelectionMapper then wraps the items into one single-select part with the stored
 * selection marked. The result is a synchronous Observable that emits that list once.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.files.downloader.FunctionAdapter;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterValues;

import java.util.ArrayList;
import java.util.List;

public final class ContactTypesFilterUiPartsProvider implements FilterUiPartsProvider {
    public final Context context;

    public ContactTypesFilterUiPartsProvider(Context context) {
        this.context = context;
    }

    @Override // com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
    public final rx.Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        Object selectedValue;
        // A non-null value that is not a SingleValue fails this cast with ClassCastException. Null
        // is allowed and means no selection.
        FilterValues.SingleValue singleValue = (FilterValues.SingleValue) filterValues;
        Boolean selectedType = null;
        if (singleValue != null) {
            selectedValue = singleValue.value;
        } else {
            selectedValue = null;
        }
        // A stored value of any other type is ignored and treated as no selection.
        if (selectedValue instanceof Boolean) {
            selectedType = (Boolean) selectedValue;
        }
        String[] stringArray = this.context.getResources().getStringArray(R.array.contact_types);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        ArrayList typeItems = new ArrayList<>(stringArray.length);
        int index = 0;
        for (String typeName : stringArray) {
            int nextIndex = index + 1;
            // Only the first name gets id true, and every later one gets false. With two names, a
            // stored false selects the second name.
            Boolean valueOf = Boolean.valueOf(index == 0);
            Intrinsics.checkNotNull(typeName);
            typeItems.add(new FilterItem.BooleanItem(valueOf, typeName));
            index = nextIndex;
        }
        rx.Observable observable = rx.internal.util.ScalarSynchronousObservable.create(typeItems);
        return observable.map(new FunctionAdapter(new ContactTypeSelectionMapper(selectedType), 14));
    }
}
