/*
 * Turns a list of contact-type items into one single-select UI part, and marks as selected the
 * item whose id equals the stored Boolean.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.filter3.FilterItem;
import app.filter3.FilterUi;

import java.util.Iterator;
import java.util.List;

public final class ContactTypeSelectionMapper extends Lambda implements Function1 {
    public final Boolean selected;

    public ContactTypeSelectionMapper(Boolean bool) {
        super(1);
        this.selected = bool;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Object obj2;
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterator<Object> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                obj2 = it.next();
                // The first match wins. With a null selection, only an item with a null id could
                // match, and the items built by ContactTypesFilterUiPartsProvider all have
                // non-null ids.
                if (Intrinsics.areEqual(((FilterItem.BooleanItem) obj2).id, this.selected)) {
                    break;
                }
            } else {
                obj2 = null;
                break;
            }
        }
        // The 35 is passed through as is. When nothing matched, null goes in as the selected item
        // and the full list still serves as the options.
        return CollectionsKt.listOf(new FilterUi.SingleSelectListUi((FilterItem) obj2, list, null, false, 35));
    }
}
