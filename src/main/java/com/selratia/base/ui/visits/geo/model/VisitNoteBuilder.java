/*
 * Function that pairs a fixed note text with a set of users to produce a VisitNote.
 * MilaTroEditModel creates one per summary and maps each fetched user set through it.
 */
package com.selratia.base.ui.visits.geo.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.visits.VisitNote;

import java.util.Set;

public final class VisitNoteBuilder extends Lambda implements Function1 {
    public final String content;

    public VisitNoteBuilder(String str) {
        super(1);
        this.content = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Set it = (Set) obj;
        String content = this.content;
        Intrinsics.checkNotNullExpressionValue(content, "$content");
        // Both the stored text and the incoming set must be non-null; a null set from the upstream
        // fetch throws a NullPointerException here.
        Intrinsics.checkNotNull(it);
        return new VisitNote(content, it);
    }
}
