/*
 * Pairs a note's plain text with the mentions found in it; MentionResolver emits it, and equality,
 * hashing and toString cover both fields.
 */
package mentions;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.List;

public final class NoteContent {
    public final String note;
    public final List<MentionData> mentions;

    public NoteContent(String note, List<MentionData> mentions) {
        Intrinsics.checkNotNullParameter(mentions, "mentions");
        this.note = note;
        this.mentions = mentions;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteContent)) {
            return false;
        }
        NoteContent noteContent = (NoteContent) obj;
        // Mention lists must match element by element and in the same order to be equal.
        return !Intrinsics.areEqual(this.note, noteContent.note) ? false : Intrinsics.areEqual(this.mentions, noteContent.mentions);
    }

    public final int hashCode() {
        // Combines the same two fields that equals compares, using the usual 31 multiplier.
        return this.mentions.hashCode() + (this.note.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return Builders.appendClosing(new StringBuilder("NoteContent(note=").append(this.note).append(", mentions="), this.mentions, ')');
    }
}
