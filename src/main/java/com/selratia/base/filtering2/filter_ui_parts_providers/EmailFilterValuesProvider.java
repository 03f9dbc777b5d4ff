/*
 * Offers a two-option "with email" / "without email" filter as a single-select list. createParts
 * reads the current choice from a SingleValue and builds a TRUE and a FALSE BooleanItem labelled
 * from string resources. It emits that list once through an Observable and maps it with
 * SelectedOptionFinder, which marks the option whose id equals the current choice.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.files.downloader.FunctionAdapter;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class EmailFilterValuesProvider implements FilterUiPartsProvider {
    public final Context context;

    /** Builds a single-select list of the options with the one matching the selected value marked. */
    public static final class SelectedOptionFinder extends Lambda implements Function1 {
        public final Object selectedValue;

        public SelectedOptionFinder(Object obj) {
            super(1);
            this.selectedValue = obj;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            List list = (List) obj;
            Intrinsics.checkNotNull(list);
            Iterator it2 = list.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next = it2.next();
                    // Each element is cast to FilterItem.BooleanItem, so a list holding another
                    // item type throws ClassCastException. The id comparison is null-aware, and
                    // the first matching option becomes the selection.
                    if (Intrinsics.areEqual(((FilterItem.BooleanItem) next).id, this.selectedValue)) {
                        return CollectionsKt.listOf(new FilterUi.SingleSelectListUi((FilterItem) next, list, null, false, 35));
                    }
                } else {
                    // Reached when no id matches. With the TRUE/FALSE options built by
                    // createParts, a null selectedValue always ends up here, so the list is shown
                    // with nothing selected.
                    return CollectionsKt.listOf(new FilterUi.SingleSelectListUi(null, list, null, false, 35));
                }
            }
        }
    }

    public EmailFilterValuesProvider(Context context2) {
        this.context = context2;
    }

    @Override // com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        FilterItem.BooleanItem[] booleanItemArr = new FilterItem.BooleanItem[2];
        // A non-null argument must be a FilterValues.SingleValue or the cast throws
        // ClassCastException, while null means there is no current choice. Example:
        // SingleValue(Boolean.FALSE) makes the second option the selection.
        Object obj = filterValues != null ? ((FilterValues.SingleValue) filterValues).value : null;
        Context context2 = this.context;
        String withLabel = context2.getString(R.string.filter_by_with_email);
        Intrinsics.checkNotNullExpressionValue(withLabel, "getString(...)");
        booleanItemArr[0] = new FilterItem.BooleanItem(Boolean.TRUE, withLabel);
        String withoutLabel = context2.getString(R.string.filter_by_without_email);
        Intrinsics.checkNotNullExpressionValue(withoutLabel, "getString(...)");
        booleanItemArr[1] = new FilterItem.BooleanItem(Boolean.FALSE, withoutLabel);
        // ScalarSynchronousObservable emits the one two-item list synchronously on subscription
        // and then completes.
        Observable observable = rx.internal.util.ScalarSynchronousObservable.create(CollectionsKt.listOf(booleanItemArr));
        return observable.map(new FunctionAdapter(new SelectedOptionFinder(obj), 26));
    }
}
