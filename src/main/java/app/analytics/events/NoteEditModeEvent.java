/*
 * Base for note edit events that write the edit mode into metadata; subclasses supply only the
 * event name.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.notes.NoteEditFragment;

public abstract class NoteEditModeEvent extends BaseAnalyticsEvent {
    public final NoteEditFragment.Mode mode;

    public NoteEditModeEvent(NoteEditFragment.Mode mode) {
        this.mode = mode;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // Only EDIT_MODE can be reported. Any other mode throws IllegalStateException when
        // metadata is built, not when the event is created.
        switch (mode) {
            case EDIT_MODE:
                metadata.addProperty("Mode", "Edit Mode");
                return;
            default:
                throw new IllegalStateException();
        }
    }
}
