/*
 * Function that maps a note to the pair of its notable type and local notable id, exposed as a
 * shared INSTANCE.
 */
package com.selratia.base.ui.notes.details;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteToPairFunction extends Lambda implements Function1 {
    public static final NoteToPairFunction INSTANCE = new NoteToPairFunction(1);

    public NoteToPairFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        NoteData noteData = (NoteData) obj;
        Intrinsics.checkNotNullParameter(noteData, "it");
        // The type is the first element of the pair and the local id the second.
        return new Pair(noteData.notableType, noteData.localNotableId);
    }
}
