/*
 * Adapts a single association into a function that, given any note, returns that note bundled with
 * the association fixed at construction, so the same association can be attached to each note a
 * stream emits.
 */
package com.selratia.base.ui.notes.details;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteAssociationMapper extends Lambda implements Function1 {
    /**
     * Fixed when the mapper is built and reused unchanged for every invoke call.
     */
    public final Association noteAssociation;

    public NoteAssociationMapper(Association association) {
        super(1);
        this.noteAssociation = association;
    }

    @Override
    public final Object invoke(Object obj) {
        // Input that is not a NoteData fails here with ClassCastException, and a null note is
        // rejected on the next line before the pair is built.
        NoteData noteData = (NoteData) obj;
        Intrinsics.checkNotNullParameter(noteData, "it");
        return new NoteWithAssociation(noteData, this.noteAssociation);
    }
}
