package noteedit;


import kotlin.jvm.functions.Function1;

import com.selratia.base.ui.notes.notefilters.NoteFiltersSpec;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import runtime.Lambda1;

import streamfunctions.EqualityCheck;
import streamfunctions.StandardFunctions;

import streamops.DistinctStream;

import streams.DataStream;

/**
 * For each new list of all notes, reacts to filter spec changes with a fresh filtered stream.
 */
public final class AllNotesFilterMapper extends Lambda1 implements Function1 {
    public final DataStream<NoteFiltersSpec> notesFlow;
    public final NoteSearchSource repository;

    public AllNotesFilterMapper(DataStream<NoteFiltersSpec> flowable, NoteSearchSource noteSearchSource) {
        super(1);
        this.notesFlow = flowable;
        this.repository = noteSearchSource;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "allNotes");
        StandardFunctions.Identity identity = StandardFunctions.IDENTITY;
        DataStream<NoteFiltersSpec> notesFlow = this.notesFlow;
        // Equal consecutive specs are dropped so the same query is not repeated.
        DataStream distinctSpecs = new DistinctStream<>(notesFlow, identity, EqualityCheck.DEFAULT);
        ImportantOnlyFilter filter = new ImportantOnlyFilter(this.repository, list);
        // switchMap drops the previous spec's stream when a new spec arrives, so an older result
        // cannot overwrite a newer one.
        return distinctSpecs.switchMap(filter::invoke);
    }
}
