/*
 * Offers a two-option with/without filter for a custom field, with labels that depend on the
 * field's CustomFieldType. createParts reads the current choice from a SingleValue and asks
 * FilterLabelResolver for the TRUE and FALSE labels. It emits the two BooleanItems once through an
 * Observable and maps them with TypedOptionFinder, which marks the option whose id equals the
 * current choice. The type may be null, in which case the generic value labels are used.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.files.downloader.FunctionAdapter;
import app.customfields.CustomFieldType;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class TypedFilterValuesProvider implements FilterUiPartsProvider {
    public final Context context;
    public final CustomFieldType type;

    /** Picks the "with" or "without" label matching the custom field type. */
    public static final class FilterLabelResolver {
        public static int labelResource(boolean withValue, CustomFieldType customFieldType) {
            // Handled before the switch because switching on a null enum throws
            // NullPointerException.
            if (customFieldType == null) {
                return withValue ? R.string.filter_by_with_value : R.string.filter_by_without_value;
            }
            switch (customFieldType) {
                case URL:
                    return withValue ? R.string.filter_by_with_url : R.string.filter_by_without_url;
                case EMAIL:
                    return withValue ? R.string.filter_by_with_email : R.string.filter_by_without_email;
                // Example: PHONE with withValue false returns filter_by_with_phone_number_without.
                case PHONE:
                    if (withValue) {
                        return R.string.filter_by_with_phone_number_with;
                    }
                    return R.string.filter_by_with_phone_number_without;
                // BOOL and BOOLEAN map to the same true/false labels.
                case BOOL:
                    return withValue ? R.string.filter_by_boolean_true : R.string.filter_by_boolean_false;
                case BOOLEAN:
                    return withValue ? R.string.filter_by_boolean_true : R.string.filter_by_boolean_false;
                // Any type not listed falls back to the generic with/without value labels, the
                // same ones a null type gets.
                default:
                    return withValue ? R.string.filter_by_with_value : R.string.filter_by_without_value;
            }
        }
    }

    public static final class TypedOptionFinder extends Lambda implements Function1 {
        public final Object selectedValue;

        public TypedOptionFinder(Object chosenValue) {
            super(1);
            this.selectedValue = chosenValue;
        }

        @Override // Function1
        public final Object invoke(Object obj) {
            List optionList = (List) obj;
            Intrinsics.checkNotNull(optionList);
            Iterator optionIterator = optionList.iterator();
            while (true) {
                if (optionIterator.hasNext()) {
                    Object next = optionIterator.next();
                    // Each option is cast to BooleanItem, so another item type throws
                    // ClassCastException. The first option whose id equals selectedValue, compared
                    // null-aware, is marked; if none matches, the list is shown with nothing
                    // selected.
                    if (Intrinsics.areEqual(((FilterItem.BooleanItem) next).id, this.selectedValue)) {
                        return CollectionsKt.listOf(new FilterUi.SingleSelectListUi((FilterItem) next, optionList, null, false, 35));
                    }
                } else {
                    return CollectionsKt.listOf(new FilterUi.SingleSelectListUi(null, optionList, null, false, 35));
                }
            }
        }
    }

    public TypedFilterValuesProvider(Context context, CustomFieldType customFieldType) {
        this.context = context;
        this.type = customFieldType;
    }

    @Override // com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        FilterItem.BooleanItem[] booleanItemArr = new FilterItem.BooleanItem[2];
        // A non-null argument that is not a SingleValue throws ClassCastException, and null leaves
        // no option selected. Example: SingleValue(Boolean.TRUE) selects the first option.
        Object chosenValue = filterValues != null ? ((FilterValues.SingleValue) filterValues).value : null;
        CustomFieldType customFieldType = this.type;
        Context context = this.context;
        String withLabel = context.getString(FilterLabelResolver.labelResource(true, customFieldType));
        Intrinsics.checkNotNullExpressionValue(withLabel, "getString(...)");
        booleanItemArr[0] = new FilterItem.BooleanItem(Boolean.TRUE, withLabel);
        String withoutLabel = context.getString(FilterLabelResolver.labelResource(false, customFieldType));
        Intrinsics.checkNotNullExpressionValue(withoutLabel, "getString(...)");
        booleanItemArr[1] = new FilterItem.BooleanItem(Boolean.FALSE, withoutLabel);
        // Emits the two-item list once, synchronously on subscription, then completes.
        Observable observable = rx.internal.util.ScalarSynchronousObservable.create(CollectionsKt.listOf(booleanItemArr));
        return observable.map(new FunctionAdapter(new TypedOptionFinder(chosenValue), 9));
    }
}
