/*
 * Turns a stored distance filter value into one single-select list of radius options. createParts
 * reads the selected radius from a SingleValue and picks the mile or kilometre preset map by the
 * unit in CrossProcessSyncStorage. It turns each preset into a labelled DistanceItem and appends
 * the selected radius when it is not already among them. A scalar Observable emits the resulting
 * one-element list once.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import filtering.RadiusLabels;
import app.filter3.FilterItem;
import app.filter3.FilterUi;
import app.filter3.FilterValues;
import kotlin.NoWhenBranchMatchedException;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;
import app.sync4.CrossProcessSyncStorage;
import units.DistanceUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DistanceFilterPartsProvider implements FilterUiPartsProvider {

    /**
     * Resolves both the selected radius label and each preset's string resource.
     */
    public final Context context;

    public final CrossProcessSyncStorage storage;

    public DistanceFilterPartsProvider(Context context, CrossProcessSyncStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public final Observable<List<FilterUi>> createParts(FilterValues filterValues) {
        Context context = this.context;
        Object value;
        FilterItem.DistanceItem distanceItem;
        // A null filter or a null value means nothing is selected. Otherwise the value is read as
        // a Float, both for the item's radius and for its label.
        if (filterValues != null && (value = ((FilterValues.SingleValue) filterValues).value) != null) {
            float floatValue = (Float) value;
            Object milesOptions = RadiusLabels.mileRadiusLabels;
            String label = RadiusLabels.getRadiusLabel(context, ((Number) value).floatValue());
            distanceItem = new FilterItem.DistanceItem(floatValue, label);
        } else {
            distanceItem = null;
        }
        // The unit is read on every call, so a changed preference takes effect the next time parts
        // are created.
        DistanceUnit distanceUnit = this.storage.preferredDistanceUnit();
        Object options;
        switch (distanceUnit) {
            case IMPERIAL:
                options = RadiusLabels.mileRadiusLabels;
                break;
            case METRIC:
                options = RadiusLabels.kilometerRadiusLabels;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Map map = (Map) options;
        ArrayList distanceItems = new ArrayList<>(map.size());
        // Keys are radius values and values are string resource ids. Item order follows the preset
        // map's iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            float floatValue3 = ((Number) entry.getKey()).floatValue();
            String radiusLabel = context.getString(((Number) entry.getValue()).intValue());
            Intrinsics.checkNotNullExpressionValue(radiusLabel, "getString(...)");
            distanceItems.add(new FilterItem.DistanceItem(floatValue3, radiusLabel));
        }
        List mutableList = CollectionsKt.toMutableList(distanceItems);
        // Keep a selected radius that is not one of the preset options.
        if (distanceItem != null && !mutableList.contains(distanceItem)) {
            mutableList.add(distanceItem);
        }
        List parts = CollectionsKt.listOf(new FilterUi.SingleSelectListUi(distanceItem, mutableList, null, false, 35));
        return ScalarSynchronousObservable.create(parts);
    }
}
