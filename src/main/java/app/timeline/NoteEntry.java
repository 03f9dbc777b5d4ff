/*
 * Note entry base: reads content and _id, keeps the related entity id and name given by the
 * caller, and derives importance, restriction and a sorted tag list from the row.
 */
package app.timeline;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.CursorHelpers;
import com.google.common.collect.FluentIterable;
import com.google.common.base.Splitter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import provider.uris.AccessLevel;

public abstract class NoteEntry extends FeedEntry {

    public final String content;
    public final Long id;
    public final Long relatedId;
    public final String relatedName;

    public final boolean important;
    public final boolean restricted;
    public List<String> tags;

    public abstract Uri getUri();

    public NoteEntry(Cursor cursor, Long relatedLocalId, String relatedEntityName, Collator collator) {
        super(cursor);
        boolean isRestricted;
        List tagList;
        this.content = CursorHelpers.getNullableString(cursor, "content");
        this.id = CursorHelpers.getNullableLong(cursor, "_id");
        this.relatedId = relatedLocalId;
        this.relatedName = relatedEntityName;
        // is_important must be non-null; booleanValue on a null throws NullPointerException.
        this.important = CursorHelpers.getNullableBoolean(cursor, "is_important").booleanValue();
        // Restricted only when the type column equals the RESTRICTED access code; a null type
        // gives false.
        if (AccessLevel.RESTRICTED.getCode().equals(CursorHelpers.getNullableString(cursor, "type"))) {
            isRestricted = true;
        } else {
            isRestricted = false;
        }
        this.restricted = isRestricted;
        String nullableString = CursorHelpers.getNullableString(cursor, "tags_alias");
        // Tags arrive joined by "<||>": "b<||>A" splits into "b" and "A", and an empty string
        // yields one empty tag. A null column gives an empty list.
        if (nullableString != null) {
            Splitter splitter = Splitter.on("<||>");
            Iterator it = splitter.split(nullableString).iterator();
            ArrayList splitTags = new ArrayList();
            while (it.hasNext()) {
                splitTags.add((String) it.next());
            }
            tagList = Collections.unmodifiableList(splitTags);
        } else {
            tagList = new ArrayList();
        }
        this.tags = tagList;
        // Tags are sorted case-insensitively with the given collator.
        this.tags = FluentIterable.from(tagList).toSortedList(new CollatingComparator(collator, 1) {

            @Override
            public String keyOf(Object obj) {
                return ((String) obj).toLowerCase(Locale.getDefault());
            }
        });
    }
}
