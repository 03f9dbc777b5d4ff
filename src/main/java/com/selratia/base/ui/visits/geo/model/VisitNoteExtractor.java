/*
 * Function that reads a visit's summary, returning null for a null visit. MilaTroEditModel turns
 * that null into a null note.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.Visit;

public final class VisitNoteExtractor extends Lambda implements Function1 {

    public static final VisitNoteExtractor INSTANCE = new VisitNoteExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        Visit it = (Visit) obj;
        // A null visit is not an error here, because the note stream reads the visit before any
        // null filter.
        if (it != null) {
            return it.summary;
        }
        return null;
    }

    public VisitNoteExtractor(int i) {
        super(i);
    }
}
