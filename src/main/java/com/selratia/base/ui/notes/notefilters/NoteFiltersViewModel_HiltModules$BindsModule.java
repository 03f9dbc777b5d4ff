/*
 * Binds NoteFiltersViewModel as a ViewModel; the private constructor blocks instances of this
 * abstract holder.
 */
package com.selratia.base.ui.notes.notefilters;

import androidx.lifecycle.ViewModel;

import app.notes.filters.NoteFiltersViewModel;

public abstract class NoteFiltersViewModel_HiltModules$BindsModule {
    private NoteFiltersViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(NoteFiltersViewModel viewModel);
}
