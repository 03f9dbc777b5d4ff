/*
 * Copies a map, keeping only the entries whose value is non-null, in the original iteration order.
 */
package animation.listeners;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class MapFiltersKt {
    /**
     * Works in two passes: the first keeps the non-null values, and the second copies them into a
     * map presized with mapCapacity. Example: {a=1, b=null, c=3} gives {a=1, c=3}, and an empty
     * map gives an empty map.
     */
    public static final LinkedHashMap withoutNulls(Map map) {
        LinkedHashMap nonNullEntries = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getValue() != null) {
                nonNullEntries.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap nonNullMap = new LinkedHashMap<>(MapsKt.mapCapacity(nonNullEntries.size()));
        for (Map.Entry entry : (Set<Map.Entry>) nonNullEntries.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            Intrinsics.checkNotNull(value);
            nonNullMap.put(key, value);
        }
        return nonNullMap;
    }
}
