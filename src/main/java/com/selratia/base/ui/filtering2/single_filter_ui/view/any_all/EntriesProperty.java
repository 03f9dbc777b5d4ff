/*
 * Holds the any/all spinner's entry list as a Kotlin observable property and pushes each newly set
 * list into the holder's spinner.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.any_all;

import kotlin.collections.EmptyList;

import com.selratia.base.widget.BaseSpinner;

import app.filter3.MatchMode;

import java.util.List;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class EntriesProperty extends ObservableProperty {

    public final AnyAllModel.AnyAllHolder holder;

    public EntriesProperty(AnyAllModel.AnyAllHolder holder) {
        // Starts out with no entries.
        super(EmptyList.INSTANCE);
        this.holder = holder;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        List<BaseSpinner.Entry<MatchMode>> updatedEntries = (List<BaseSpinner.Entry<MatchMode>>) newValue;
        // Runs after each set, so the holder's spinner must already be bound. The initial empty
        // list is never pushed, because afterChange fires only on a set.
        holder.anyAllSpinner.setEntries(updatedEntries);
    }
}
