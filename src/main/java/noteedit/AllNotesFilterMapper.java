/*
 * Turns a list of all notes into a stream of view states for the notes list. Each time the filter
 * spec flow emits a spec that differs from the previous one, the list is filtered again through
 * ImportantOnlyFilter. switchMap then drops the stream built for the older spec. The notes list is
 * captured once per call, so a new list needs a new invocation.
 */
package noteedit;


import kotlin.jvm.functions.Function1;

import com.selratia.base.ui.notes.notefilters.NoteFiltersSpec;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class AllNotesFilterMapper extends Lambda implements Function1 {
    public final Flowable<NoteFiltersSpec> notesFlow;
    public final NoteSearchSource repository;

    public AllNotesFilterMapper(Flowable<NoteFiltersSpec> flowable, NoteSearchSource noteSearchSource) {
        super(1);
        this.notesFlow = flowable;
        this.repository = noteSearchSource;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "allNotes");
        Function identity = Functions.identity();
        Flowable<NoteFiltersSpec> notesFlow = this.notesFlow;
        // Equal consecutive specs are skipped, so a repeated filter emission does not restart the
        // tagging query.
        Flowable distinctSpecs = new FlowableDistinctUntilChanged<>(notesFlow, identity, ObjectHelper.equalsPredicate());
        ImportantOnlyFilter filter = new ImportantOnlyFilter(this.repository, list);
        return distinctSpecs.switchMap(filter::invoke);
    }
}
