/*
 * Set helpers. One intersects a list of sets into an immutable set. The other collects the keys
 * whose value is true in a SparseBooleanArray.
 */
package com.selratia.base.util;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class SetUtils {
    public static <T> com.google.common.collect.ImmutableSet<T> intersectSets(ArrayList<Set<T>> arrayList) {
        HashSet hashSet = new HashSet();
        Iterator<Set<T>> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Set<T> next = iterator.next();
            // The first set seeds the working set, and each later set narrows it.
            if (hashSet.isEmpty()) {
                hashSet.addAll(next);
            } else {
                hashSet.retainAll(next);
            }
            // Stops early once nothing is left, since later sets cannot add elements back. An
            // empty input list or an empty first set gives an empty result.
            if (hashSet.isEmpty()) {
                break;
            }
        }
        return com.google.common.collect.ImmutableSet.copyOf(hashSet);
    }

    public static com.google.common.collect.FluentIterable<Integer> trueKeys(SparseBooleanArray sparseBooleanArray) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        // SparseBooleanArray keeps keys in ascending order, so {3:true, 7:false, 9:true} yields 3
        // then 9.
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            if (sparseBooleanArray.valueAt(i)) {
                arrayList.add(Integer.valueOf(sparseBooleanArray.keyAt(i)));
            }
        }
        return com.google.common.collect.FluentIterable.from(arrayList);
    }
}
