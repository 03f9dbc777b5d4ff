/*
 * Groups tagging rows into a map from note id to the list of that note's tags, using one shared
 * stateless instance.
 */
package noteedit;

import kotlin.jvm.functions.Function1;

import com.selratia.base.ui.notes.details.TagData;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import noteedit.TaggingRepository.NoteTag;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaggingsByNoteMapper extends Lambda implements Function1 {
    public static final TaggingsByNoteMapper INSTANCE = new TaggingsByNoteMapper(1);

    public TaggingsByNoteMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(final Object taggings) {
        Iterable iterable = (FluentIterable)taggings;
        Intrinsics.checkNotNullParameter(iterable, "taggings");
        // Groups the tags by the id of the note they belong to.
        LinkedHashMap destination = new LinkedHashMap();
        Iterator iterator = iterable.iterator();
        while(iterator.hasNext()) {
            Object element = iterator.next();
            Long noteId = ((NoteTag)element).getNoteId();
            Object obj = destination.get(noteId);
            // The first row for a note creates its list, and later rows add to it. Example: rows
            // (5,a), (9,b), (5,c) give {5:[a,c], 9:[b]}, with keys in the order first seen.
            if(obj == null) {
                obj = new ArrayList();
                destination.put(noteId, obj);
            }
            ((List)obj).add(new TagData(((NoteTag)element).getTagId(), ((NoteTag)element).getTagName()));
        }
        return destination;
    }
}
