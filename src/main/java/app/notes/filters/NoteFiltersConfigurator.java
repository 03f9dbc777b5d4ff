/*
 * Single hook for setting up a NoteFiltersActivity from outside.
 */
package app.notes.filters;

import com.selratia.base.ui.notes.notefilters.NoteFiltersActivity;

public interface NoteFiltersConfigurator {
    void configure(NoteFiltersActivity noteFiltersActivity);
}
