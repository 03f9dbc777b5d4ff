/*
 * After each filter pass on the dialog's list, re-checks the row that holds the fragment's
 * preselected item, so the single-choice mark follows that item to its new position. It scans
 * adapter positions from 0 up to the adapter's own count, not the count argument, and compares
 * each row object with the selected Item by equals; the first match wins.
 */
package com.selratia.base.ui.dialogs;

import android.widget.Adapter;
import android.widget.Filter;

import android.widget.ListView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class ListFilterCompleteListener implements Filter.FilterListener {

    public final ListView listView;
    public final SingleSelectCustomFieldDialogFragment fragment;

    public ListFilterCompleteListener(ListView listView, SingleSelectCustomFieldDialogFragment fragment) {
        this.listView = listView;
        this.fragment = fragment;
    }

    @Override
    public final void onFilterComplete(int count) {
        final ListView listView = this.listView;
        Intrinsics.checkNotNullParameter(listView, "$listView");
        final SingleSelectCustomFieldDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SingleSelectCustomFieldDialogFragment.Item selectedItem = fragment.args.getValue().getSelectedItem();
        // A ListView with header views returns its wrapping adapter here, so the index found
        // already counts the header row and matches the ListView's own positions.
        final Adapter adapter = listView.getAdapter();
        // Look up the selected item's position in the filtered list.
        int checkedPosition = -1;
        if (selectedItem != null) {
            // The range excludes getCount(), and an empty adapter gives no iterations, so found
            // stays null.
            IntIterator iterator = RangesKt.until(0, adapter.getCount()).iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(adapter.getItem(((Number) found).intValue()), selectedItem));
            Integer num = (Integer) found;
            if (num != null) {
                checkedPosition = num.intValue();
            }
        }
        // With no selected item, or no row equal to it, -1 is passed.
        listView.setItemChecked(checkedPosition, true);
    }
}
