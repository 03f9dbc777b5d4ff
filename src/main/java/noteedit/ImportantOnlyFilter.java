/*
 * Turns one filter spec into a stream of view states for a fixed note list. If the spec asks for
 * important notes only, the list is first narrowed to notes marked important. The ids of the notes
 * that remain feed a tagging query run from a callable, and its rows are grouped into a map from
 * note id to tags. Repeated equal maps are suppressed, and each map that gets through goes to
 * FilteredTagsMapper, which applies the tag selection and builds the state.
 */
package noteedit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;


import com.selratia.base.ui.notes.notefilters.NoteFiltersSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.notes.Note;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableFromCallable;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import app.background.TaskCallable;

public final class ImportantOnlyFilter extends Lambda implements Function1 {

    public final NoteSearchSource repository;
    public final List<Note> allNotes;

    public ImportantOnlyFilter(final NoteSearchSource noteSearchSource, final List<Note> list) {
        super(1);
        this.repository = noteSearchSource;
        this.allNotes = list;
    }

    @Override
    public final Object invoke(final Object obj) {
        final NoteFiltersSpec spec = (NoteFiltersSpec)obj;
        Intrinsics.checkNotNullParameter(spec, "spec");
        final List<Note> allNotesList = this.allNotes;
        Intrinsics.checkNotNull(allNotesList, "$allNotes");
        final boolean importantOnly = spec.getImportantOnly();
        final NoteSearchSource noteSource = this.repository;
        noteSource.getClass();
        List importantNotes;
        if(importantOnly) {
            final ArrayList importantOnlyNotes = new ArrayList();
            for(final Object candidate : allNotesList) {
                if(((Note)candidate).isImportant()) {
                    importantOnlyNotes.add(candidate);
                }
            }
            importantNotes = importantOnlyNotes;
        }
        else {
            // Without the flag, the original list is reused rather than copied.
            importantNotes = allNotesList;
        }
        final ArrayList importantNoteIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(importantNotes, 10));
        for (Note note : (Iterable<Note>) importantNotes) {
            importantNoteIds.add(Long.valueOf(note.getId()));
        }
        // Duplicate ids merge in the set; for example, ids 4, 4, 7 give {4, 7}.
        final Set noteIds = CollectionsKt.toSet(importantNoteIds);
        final TaskCallable taggingQuery = new TaskCallable(15, noteIds, noteSource.tagging);
        int bufferSize = Flowable.bufferSize();
        // The callable runs when the flowable is subscribed to, and each result is grouped by note
        // id through the shared TaggingsByNoteMapper.
        final Flowable taggingsByNote = new FlowableFromCallable<>(taggingQuery).map(TaggingsByNoteMapper.INSTANCE::invoke);
        final Function identity = Functions.identity();
        // A grouped map equal to the previous one is dropped, so unchanged tags do not rebuild the
        // view state.
        final Flowable distinctTaggings = new FlowableDistinctUntilChanged<>(taggingsByNote, identity, ObjectHelper.equalsPredicate());
        // Both lists are passed on: the narrowed list is filtered further, and the full list only
        // decides whether any notes exist.
        final FilteredTagsMapper tagsMapper = new FilteredTagsMapper(noteSource, importantNotes, spec, allNotesList);
        return distinctTaggings.map(tagsMapper::invoke);
    }
}
