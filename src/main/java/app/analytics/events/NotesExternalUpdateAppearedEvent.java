/*
 * Names the NotesExternalUpdateAppeared event; NoteEditModeEvent supplies the mode metadata, so
 * only EDIT_MODE can be reported.
 */
package app.analytics.events;

import com.selratia.base.ui.notes.NoteEditFragment;

public final class NotesExternalUpdateAppearedEvent extends NoteEditModeEvent {

    @Override
    public final String name() {
        return "NotesExternalUpdateAppeared";
    }

    public NotesExternalUpdateAppearedEvent(NoteEditFragment.Mode mode) {
        super(mode);
    }
}
