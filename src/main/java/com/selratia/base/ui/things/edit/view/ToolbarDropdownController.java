/*
 * Connects an edit toolbar to edit view events. It keeps the current selection, which starts
 * empty, and a BehaviorSubject of events.
 */
package com.selratia.base.ui.things.edit.view;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.CallbackDispatcher;

import kotlin.collections.EmptySet;

public final class ToolbarDropdownController {

    public final Toolbar toolbar;
    public final rx.subjects.BehaviorSubject<EditViewEvent> events;
    public Object selection;

    public ToolbarDropdownController(Toolbar toolbar) {
        this.toolbar = toolbar;
        events = rx.subjects.BehaviorSubject.create();
        // Selection starts out as the empty set until the user picks something.
        selection = EmptySet.INSTANCE;
        // Menu item clicks go to a CallbackDispatcher built with this controller; this replaces
        // any listener set on the toolbar before.
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(17, this));
    }
}
