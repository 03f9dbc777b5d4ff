/*
 * Holds a ThingsLoader for its callers. The static keysToIds re-keys a map from custom-field
 * identifiers to their local ids, keeping the values and iteration order.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.MapsKt;
import app.contactedit.di.ContactEditEvent;
import things.loading.ThingsLoader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class StateKeyMapper {
   public final ThingsLoader store;

   public StateKeyMapper(ThingsLoader store) {
      this.store = store;
   }

   public static LinkedHashMap keysToIds(Map map) {
      LinkedHashMap idMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));

      for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
         // Every key must be a CustomFieldEvent or this cast throws. Two keys with the same
         // localId leave the later value under that id.
         idMap.put(((ContactEditEvent.CustomFieldEvent)entry.getKey()).localId, entry.getValue());
      }

      return idMap;
   }
}
