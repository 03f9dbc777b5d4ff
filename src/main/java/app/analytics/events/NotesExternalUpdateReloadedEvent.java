/*
 * Names the NotesExternalUpdateReloaded event; NoteEditModeEvent supplies the mode metadata, so
 * only EDIT_MODE can be reported.
 */
package app.analytics.events;

import com.selratia.base.ui.notes.NoteEditFragment;

public final class NotesExternalUpdateReloadedEvent extends NoteEditModeEvent {

    @Override
    public final String name() {
        return "NotesExternalUpdateReloaded";
    }

    public NotesExternalUpdateReloadedEvent(NoteEditFragment.Mode mode) {
        super(mode);
    }
}
