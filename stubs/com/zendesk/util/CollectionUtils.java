// Stand-in for the unserved java-common CollectionUtils (null-safe list helpers), written from its callers.
package com.zendesk.util;

import com.zendesk.func.ZFunc1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The list itself, or a new empty list in place of null. */
    public static <T> List<T> ensureEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** A read-only copy; null gives an empty list. */
    public static <T> List<T> unmodifiableList(List<T> list) {
        return list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    /** The items for which the predicate answers true, in order. */
    public static <T> List<T> filter(List<T> list, ZFunc1<T, Boolean> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (Boolean.TRUE.equals(predicate.apply(item))) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
