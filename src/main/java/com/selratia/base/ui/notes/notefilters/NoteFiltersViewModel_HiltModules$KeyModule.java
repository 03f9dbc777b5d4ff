/*
 * provide() always returns true; the private constructor prevents instances.
 */
package com.selratia.base.ui.notes.notefilters;

public final class NoteFiltersViewModel_HiltModules$KeyModule {
    private NoteFiltersViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
