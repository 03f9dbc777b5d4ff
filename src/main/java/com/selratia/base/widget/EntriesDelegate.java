package com.selratia.base.widget;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import java.util.List;

/**
 * Keeps the spinner's entry list and resets the selection to the first entry's key whenever it is
 * set.
 */
public final class EntriesDelegate extends ObservableProperty {
    public final BaseSpinner spinner;

    // Selects the first entry whenever the entries change
    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        List newEntries = (List) newValue;
        // An empty list has no first entry, so the selection is left as it is.
        if (!newEntries.isEmpty()) {
            spinner.setCurrentEntryKey(((BaseSpinner.Entry) newEntries.get(0)).key);
        }
    }

    public EntriesDelegate(BaseSpinner spinner) {
        super(EmptyList.INSTANCE);
        this.spinner = spinner;
    }
}
