package com.selratia.base.ui.visits.geo.model;

import com.selratia.base.api.model.Visit;

/**
 * Maps a visit to its summary text, passing null through.
 */
public final class VisitNoteExtractor extends fv.l_2 implements ev.l_2 {

    public static final VisitNoteExtractor INSTANCE = new VisitNoteExtractor(1);

    @Override
    public final Object invoke(Object obj) {
        Visit it = (Visit) obj;
        if (it != null) {
            return it.summary;
        }
        return null;
    }

    public VisitNoteExtractor(int i) {
        super(i);
    }
}
