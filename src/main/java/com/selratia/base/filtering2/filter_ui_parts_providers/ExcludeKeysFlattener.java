/*
 * Takes lists grouped under Long keys plus a list of keys to drop, and returns the remaining lists
 * concatenated into one flat list. Order follows the input map's iteration order, both when
 * filtering and when concatenating.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExcludeKeysFlattener extends Lambda<List<String>> implements Function2<Map<Long, List<String>>, List<Long>, List<String>> {

    public static final ExcludeKeysFlattener INSTANCE = new ExcludeKeysFlattener(2);

    public ExcludeKeysFlattener(int arity) {
        super(arity);
    }

    @Override
    public final List<String> invoke(Map<Long, List<String>> o, List<Long> o1) {
        Map valuesByKey = (Map) o;
        List excludedKeys = (List) o1;
        Intrinsics.checkNotNull(valuesByKey);
        // For example, {1:[a,b], 2:[c], 3:[d]} with excluded [2] keeps keys 1 and 3 and returns
        // [a,b,d]. An empty exclusion list keeps every entry.
        LinkedHashMap keptEntries = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) valuesByKey.entrySet()) {
            if (!excludedKeys.contains(entry.getKey())) {
                keptEntries.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList flattened = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) keptEntries.entrySet()) {
            CollectionsKt.addAll(flattened, (Iterable) (List) entry.getValue());
        }
        return flattened;
    }
}
