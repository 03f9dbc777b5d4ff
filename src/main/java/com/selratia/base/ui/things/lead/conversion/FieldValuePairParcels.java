/*
 * Moves a map of form fields to their values in and out of an Android Parcel by flattening it into
 * a typed list of field-value pairs. The write and read calls must happen at the same position in
 * the parcel. The map's iteration order is kept across the round trip.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.os.Parcel;

import com.selratia.base.ui.things.edit.model.FieldValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class FieldValuePairParcels {

    /**
     * Rebuilds the map in parcel order; if two pairs share a field, the later one wins. The
     * capacity never drops below 16, so three pairs still get a 16-slot map.
     */
    public static LinkedHashMap<SeldeVanField, FieldValue> readFieldValues(Parcel parcel) {
        final ArrayList<FieldValuePair> fieldValues = new ArrayList<>();
        parcel.readTypedList(fieldValues, FieldValuePair.CREATOR);
        final int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fieldValues, 10));
        final int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        final LinkedHashMap<SeldeVanField, FieldValue> resultMap = new LinkedHashMap<>(capacity);
        for (FieldValuePair pair : fieldValues) {
            resultMap.put(pair.getIdentifier(), pair.getValue());
        }
        return resultMap;
    }

    public static void writeFieldValues(Parcel parcel, Map<SeldeVanField, ? extends FieldValue> pairs) {
        final ArrayList<FieldValuePair> fieldValuePairs = new ArrayList<>(pairs.size());
        for (Map.Entry<SeldeVanField, ? extends FieldValue> entry : pairs.entrySet()) {
            final SeldeVanField field = entry.getKey();
            final FieldValue fieldValue = entry.getValue();
            fieldValuePairs.add(new FieldValuePair(field, fieldValue));
        }
        parcel.writeTypedList(fieldValuePairs);
    }
}
