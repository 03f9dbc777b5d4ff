/*
 * Holds a stored value and, when invoked on a list of BooleanItem options, returns a one-element
 * list with a SingleSelectListUi. That UI shows all options and marks as selected the first option
 * whose id equals the stored value.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class PhoneNumberOptionSelector extends Lambda implements Function1 {

    public final Object selectedValue;

    public PhoneNumberOptionSelector(Object obj) {
        super(1);
        this.selectedValue = obj;
    }

    @Override
    public final Object invoke(Object o) {
        Object match;
        List list2 = (List) o;
        Intrinsics.checkNotNull(list2);
        Iterator it = ((Iterable) list2).iterator();
        while (true) {
            if (!it.hasNext()) {
                // With no match the selection is null. areEqual is null-safe, so a null stored
                // value matches only an item whose id is null.
                match = null;
                break;
            }
            match = it.next();
            if (Intrinsics.areEqual(((FilterItem.BooleanItem) match).id, this.selectedValue)) {
                break;
            }
        }
        FilterItem selected = (FilterItem) match;
        return CollectionsKt.listOf(new FilterUi.SingleSelectListUi(selected, list2, null, false, 35));
    }
}
