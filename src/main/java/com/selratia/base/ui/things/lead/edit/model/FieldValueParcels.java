/*
 * Converts a map from GalsaRaEvent to FieldValue into a typed list of FieldValuePair and back, so
 * each entry is parcelled as one pair. Reading keeps entry order through a LinkedHashMap.
 */
package com.selratia.base.ui.things.lead.edit.model;

import android.os.Parcel;

import com.selratia.base.ui.things.edit.model.FieldValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import galsara.GalsaRaEvent;

public final class FieldValueParcels {

    public static final LinkedHashMap<GalsaRaEvent, FieldValue> readFieldValueMap(Parcel parcel) {
        ArrayList<FieldValuePair> list = new ArrayList<>();
        parcel.readTypedList(list, FieldValuePair.CREATOR);
        // Sizes the map for the list's length, with 16 as the minimum capacity.
        int iMapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        if (iMapCapacity < 16) {
            iMapCapacity = 16;
        }
        LinkedHashMap<GalsaRaEvent, FieldValue> map = new LinkedHashMap<>(iMapCapacity);
        for (FieldValuePair pair : list) {
            // A repeated identifier overwrites the earlier value but keeps its first position in
            // the map.
            map.put(pair.getIdentifier(), pair.getValue());
        }
        return map;
    }

    public static final void writeFieldValueMap(Parcel parcel, Map<GalsaRaEvent, FieldValue> values) {
        ArrayList<FieldValuePair> list = new ArrayList<>(values.size());
        for (Map.Entry<GalsaRaEvent, FieldValue> entry : values.entrySet()) {
            list.add(new FieldValuePair(entry.getKey(), entry.getValue()));
        }
        parcel.writeTypedList(list);
    }
}
