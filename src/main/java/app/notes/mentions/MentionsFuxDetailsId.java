/*
 * Note id provider that returns the constant 2 on every call.
 */
package app.notes.mentions;

import com.selratia.base.ui.notes.details.NoteIdProvider;

public final class MentionsFuxDetailsId implements NoteIdProvider {
    @Override // com.selratia.base.ui.notes.details.NoteIdProvider
    public final int getId() {
        return 2;
    }
}
