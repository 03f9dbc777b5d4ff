package com.selratia.base.ui.visits.geo.model;

import com.selratia.base.ui.visits.VisitNote;

import java.util.Set;

/**
 * Pairs the note text with the set of looked-up mentions into a VisitNote.
 */
public final class VisitNoteBuilder extends fv.l_2 implements ev.l_2 {
    public final String content;

    public VisitNoteBuilder(String str) {
        super(1);
        this.content = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Set it = (Set) obj;
        String content = this.content;
        fv.k_2.e(content, "$content");
        // The mention set must not be null; an empty set is used when the text holds no addresses.
        fv.k_2.c(it);
        return new VisitNote(content, it);
    }
}
