/*
 * Rekeys a map of sales-account custom field events by each event's local id, keeping the values
 * and their iteration order. The new map is presized for the input's entry count. Every key must
 * be a SalesAccountCustomFieldEvent, or the cast throws ClassCastException. When two events share
 * a local id, only the later value remains.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.MapsKt;
import com.selratia.base.ui.things.edit.model.CustomFieldRequestFactory;
import app.contactedit.di.ContactEditEvent;
import things.loading.EntityLoader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CustomFieldKeyMapper {
    public final EntityLoader localizer;
    public final CustomFieldRequestFactory fieldDefinitions;

    public CustomFieldKeyMapper(EntityLoader entityLoader, CustomFieldRequestFactory customFieldRequestFactory) {
        this.localizer = entityLoader;
        this.fieldDefinitions = customFieldRequestFactory;
    }

    public static LinkedHashMap remapKeys(Map linkedHashMap) {
        LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            linkedHashMap2.put(((ContactEditEvent.SalesAccountCustomFieldEvent) entry.getKey()).localId, entry.getValue());
        }
        return linkedHashMap2;
    }
}
