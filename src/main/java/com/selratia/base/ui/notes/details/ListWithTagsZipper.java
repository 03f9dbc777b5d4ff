/*
 * Pairs the latest note list with the latest NoteTagsState into a Pair, which is the combiner
 * NoteDetailsLoader uses to join its note and tag streams; other input types fail the casts.
 */
package com.selratia.base.ui.notes.details;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListWithTagsZipper extends Lambda implements Function2 {
    public static final ListWithTagsZipper INSTANCE = new ListWithTagsZipper(2);

    public ListWithTagsZipper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        List notes = (List) o;
        NoteTagsState tags = (NoteTagsState) o1;
        return new Pair<>(notes, tags);
    }
}
