/*
 * Holds one value and notifies every registered listener whenever setValue runs, even when the new
 * value equals the old one.
 */
package com.selratia.base.util;

import java.util.HashSet;
import java.util.Iterator;

public final class ObservableValue<T> {

    public interface Listener<T> {
        void onValueChanged(T value);
    }

    public final HashSet<Listener<T>> listeners = new HashSet<>();
    public T value;

    public ObservableValue(Boolean value) {
        this.value = (T) value;
    }

    public final void setValue(T value) {
        this.value = value;
        // Loops over a snapshot copy, so a listener can add or remove listeners during its
        // callback without disturbing the loop.
        Iterator iterator = com.google.common.collect.ImmutableSet.copyOf(this.listeners).iterator();
        while (iterator.hasNext()) {
            ((Listener) iterator.next()).onValueChanged(value);
        }
    }
}
