/*
 * Holds what snackbar handling needs: the recycler view, resources, a mutable Snackbar reference
 * that starts null, and a BehaviorSubject of edit view events that replays the latest event to
 * each new subscriber.
 */
package com.selratia.base.ui.things.edit.view;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarController {

    public Snackbar snackbar;
    public final RecyclerView recyclerView;
    public final rx.subjects.BehaviorSubject<EditViewEvent> events;
    public final Resources resources;

    public SnackbarController(RecyclerView recyclerView, Resources resources) {
        this.recyclerView = recyclerView;
        this.resources = resources;
        events = rx.subjects.BehaviorSubject.create();
    }
}
