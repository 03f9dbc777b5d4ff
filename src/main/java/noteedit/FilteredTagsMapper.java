/*
 * Builds the finished notes-list view state from a map of note id to tag list. The notes already
 * narrowed by ImportantOnlyFilter are narrowed again to those carrying a selected tag. The tag map
 * is then trimmed to the remaining notes, and each note's tags become names sorted by the
 * repository's comparator. Whether any note exists at all comes from the unfiltered list, so an
 * empty result caused by filters can be told apart from having no notes.
 */
package noteedit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.collections.MapsKt;

import com.selratia.base.ui.notes.details.TagData;
import com.selratia.base.ui.notes.notefilters.NoteFiltersSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.notes.Note;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilteredTagsMapper extends Lambda implements Function1 {
    public final NoteSearchSource repository;
    public final List<Note> notes;
    public final NoteFiltersSpec filterSpec;
    /**
     * The full unfiltered list; only whether it is empty is used.
     */
    public final List<Note> allNotes;

    public FilteredTagsMapper(NoteSearchSource noteSearchSource, List<Note> notesToFilter, NoteFiltersSpec noteFiltersSpec, List<Note> everyNote) {
        super(1);
        this.repository = noteSearchSource;
        this.notes = notesToFilter;
        this.filterSpec = noteFiltersSpec;
        this.allNotes = everyNote;
    }

    @Override
    public final Object invoke(Object obj) {
        Map tagsByNote = (Map) obj;
        Intrinsics.checkNotNullParameter(tagsByNote, "noteTags");
        // An empty selection skips tag filtering and keeps every incoming note.
        Set<Long> selectedTagIds = this.filterSpec.getSelectedTagIds();
        NoteSearchSource repository = this.repository;
        repository.getClass();
        List notes = this.notes;
        // Keeps only notes carrying at least one of the selected tags.
        if (!selectedTagIds.isEmpty()) {
            ArrayList taggedNotes = new ArrayList();
            for (Object note : notes) {
                List tags = (List) tagsByNote.get(((Note) note).getId());
                // A note missing from the map has no tags and is dropped, and so is a note with an
                // empty tag list.
                if (tags != null) {
                    if (tags instanceof Collection && ((Collection) tags).isEmpty()) {
                        continue;
                    }
                    for (TagData tag : (Iterable<TagData>) tags) {
                        if (selectedTagIds.contains(tag.getId())) {
                            taggedNotes.add(note);
                            // One matching tag is enough, and the break keeps the note from being
                            // added twice.
                            break;
                        }
                    }
                }
            }
            notes = taggedNotes;
        }
        ArrayList noteIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(notes, 10));
        for (Note note : (Iterable<Note>) notes) {
            noteIds.add(Long.valueOf(note.getId()));
        }
        // A set gives fast membership checks for the trim below. Example: if notes 1 and 3 are
        // kept and the map has keys 1, 2 and 3, visibleTags ends up with keys 1 and 3.
        Set idSet = CollectionsKt.toSet(noteIds);
        LinkedHashMap visibleTags = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) tagsByNote.entrySet()) {
            if (idSet.contains(((Number) entry.getKey()).longValue())) {
                visibleTags.put(entry.getKey(), entry.getValue());
            }
        }
        // Both maps are linked, so the keys keep the order of the incoming tag map.
        LinkedHashMap tagNames = new LinkedHashMap(MapsKt.mapCapacity(visibleTags.size()));
        for (Map.Entry entry : (Set<Map.Entry>) visibleTags.entrySet()) {
            Object key = entry.getKey();
            Iterable value = (Iterable) entry.getValue();
            // Tags are ordered by tagNameComparator, whose key for each tag is its value in
            // lowercase.
            Iterable sorted = (Iterable) CollectionsKt.sortedWith(value, repository.tagNameComparator);
            ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            for (TagData tag : (Iterable<TagData>) sorted) {
                names.add(tag.getValue());
            }
            tagNames.put(key, names);
        }
        List<Note> allNotes = this.allNotes;
        Intrinsics.checkNotNull(allNotes, "$allNotes");
        boolean hasAnyNotes = !((Collection) allNotes).isEmpty();
        return new NotesListFragment.ViewState.Done(hasAnyNotes, notes, tagNames);
    }
}
