/*
 * Rekeys a map of custom field identifiers by their local ids, keeping the values and insertion
 * order.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.collections.MapsKt;
import velrafen.VelraFenField;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DealFieldMapper {
    public final DealFieldsSource repository;

    public DealFieldMapper(DealFieldsSource repository) {
        this.repository = repository;
    }

    public static LinkedHashMap mapKeysToIds(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Every key must be a VelraFenField.CustomField, or the cast throws
            // ClassCastException; if two keys share a local id, the later value is kept.
            linkedHashMap.put(((VelraFenField.CustomField) entry.getKey()).localId, entry.getValue());
        }
        return linkedHashMap;
    }
}
