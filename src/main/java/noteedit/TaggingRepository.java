/*
 * Holds the content resolver and MicroOrm instance used for tagging queries, and defines NoteTag,
 * the row type mapped from query columns. Each NoteTag links one note id to one tag's id and
 * value. Its equality is based on values, so equal rows compare equal in sets, maps and distinct
 * checks.
 */
package noteedit;

import android.content.ContentResolver;

import org.chalup.microorm.annotations.Column;

import org.chalup.microorm.MicroOrm;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;
import text.StringBuilderHelper;

public final class TaggingRepository {

    /**
     * MicroOrm fills each instance from the cursor columns named in the annotations: taggable_id,
     * id and value.
     */
    public static final class NoteTag {
        @Column("taggable_id")
        private final long noteId;
        @Column("id")
        private final long tagId;
        @Column("value")
        private final String tagName;

        public NoteTag(long noteId, long tagId, String tagName) {
            // A null tag value is rejected with an exception.
            Intrinsics.checkNotNullParameter(tagName, "tagName");
            this.noteId = noteId;
            this.tagId = tagId;
            this.tagName = tagName;
        }

        public final long getNoteId() {
            return this.noteId;
        }

        public final long getTagId() {
            return this.tagId;
        }

        public final String getTagName() {
            return this.tagName;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NoteTag)) {
                return false;
            }
            NoteTag other = (NoteTag)o;
            return this.noteId == other.noteId && this.tagId == other.tagId && Intrinsics.areEqual(this.tagName, other.tagName);
        }

        @Override
        public final int hashCode() {
            // Uses all three fields, so it agrees with equals; the two long ids are combined by
            // HashCodes.hashLong and added to the hash of the tag name.
            return this.tagName.hashCode() + HashCodes.hashLong(Long.hashCode(this.noteId) * 31, 31, this.tagId);
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendClosing(new StringBuilder("NoteTag(noteId=").append(this.noteId).append(", tagId=").append(this.tagId).append(", tagName="), this.tagName, ')');
        }
    }

    public final ContentResolver resolver;
    public final MicroOrm tagStore;

    public TaggingRepository(ContentResolver resolver, MicroOrm tagStore) {
        super();
        this.resolver = resolver;
        this.tagStore = tagStore;
    }
}
