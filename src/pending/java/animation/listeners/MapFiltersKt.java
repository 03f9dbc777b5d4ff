package animation.listeners;

import app.collectionutil.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import su.y_2;

public final class MapFiltersKt {
    /**
     * Returns a copy that keeps only entries with non-null values, in the original iteration
     * order.
     */
    public static final LinkedHashMap withoutNulls(Map map) {
        LinkedHashMap nonNullEntries = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getValue() != null) {
                nonNullEntries.put(entry.getKey(), entry.getValue());
            }
        }
        // The second map is presized from the count of kept entries.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(y_2.j(nonNullEntries.size()));
        for (Map.Entry entry : (Set<Map.Entry>) nonNullEntries.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            Intrinsics.c(value);
            linkedHashMap.put(key, value);
        }
        return linkedHashMap;
    }
}
