package com.selratia.base.filtering2.filter_ui_parts_providers;

import app.filter3.FilterItem;
import app.filter3.FilterUi;

import java.util.Iterator;
import java.util.List;

/**
 * Wraps boolean items in a single-select list, preselecting the item whose value equals the stored
 * selection.
 */
public final class ContactTypeSelectionMapper extends fv.l_2 implements ev.l_2 {
    public final Boolean selected;

    public ContactTypeSelectionMapper(Boolean bool) {
        super(1);
        this.selected = bool;
    }

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        Object obj2;
        List list = (List) obj;
        fv.k_2.c(list);
        Iterator<Object> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                obj2 = it.next();
                // Null-aware equality; with a null selection no item has a null value here, so
                // nothing is selected.
                if (fv.k_2.a(((FilterItem.BooleanItem) obj2).value, this.selected)) {
                    break;
                }
            } else {
                obj2 = null;
                break;
            }
        }
        return su.i_2.h(new FilterUi.SingleSelectListUi((FilterItem) obj2, list, null, false, 35));
    }
}
