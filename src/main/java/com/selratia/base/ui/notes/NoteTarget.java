/*
 * Describes where a note save is directed. InsertTarget pairs a destination URI with the class of
 * the entity a new note attaches to, and EditTarget pairs an existing note's id with its URI. Both
 * are value types whose equals, hashCode and toString cover both fields. The save handler checks a
 * presenter's target with instanceof to choose between inserting and updating.
 */
package com.selratia.base.ui.notes;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoteTarget {
    /**
     * The base constructor ignores its argument. Each subclass stores its own URI and implements
     * getUri.
     */
    public NoteTarget(Uri uri) {
    }

    public abstract Uri getUri();

    public static final class InsertTarget extends NoteTarget {
        public final Class<?> notableClass;
        public final Uri uri;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InsertTarget)) {
                return false;
            }
            InsertTarget insertTarget = (InsertTarget) obj;
            // Two insert targets are equal only when both the notable class and the URI match.
            if (!Intrinsics.areEqual(this.notableClass, insertTarget.notableClass) || !Intrinsics.areEqual(getUri(), insertTarget.getUri())) {
                return false;
            }
            return true;
        }

        @Override
        public final Uri getUri() {
            return this.uri;
        }

        public final int hashCode() {
            // The result is the URI hash plus 31 times the class hash. A null notableClass makes
            // this throw.
            return getUri().hashCode() + (this.notableClass.hashCode() * 31);
        }

        public final String toString() {
            return "Insert(notableClass=" + this.notableClass + ", uri=" + getUri() + ")";
        }

        public InsertTarget(Uri uri, Class<?> notableClass) {
            // A null URI is rejected through Intrinsics.f; notableClass gets no such check, yet hashCode
            // assumes it is non-null.
            super(uri);
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.notableClass = notableClass;
            this.uri = uri;
        }
    }

    public static final class EditTarget extends NoteTarget {
        public final long noteId;
        public final Uri uri;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditTarget)) {
                return false;
            }
            EditTarget editTarget = (EditTarget) obj;
            // Two edit targets are equal only when both the note id and the URI match.
            if (this.noteId != editTarget.noteId || !Intrinsics.areEqual(getUri(), editTarget.getUri())) {
                return false;
            }
            return true;
        }

        @Override
        public final Uri getUri() {
            return this.uri;
        }

        public final int hashCode() {
            // Long.hashCode folds the 64-bit id into an int before it is scaled by 31.
            return getUri().hashCode() + (Long.hashCode(this.noteId) * 31);
        }

        public final String toString() {
            return "Edit(noteId=" + this.noteId + ", uri=" + getUri() + ")";
        }

        public EditTarget(long noteId, Uri uri) {
            super(uri);
            // The null check runs after super, which is harmless because the base constructor does
            // not use the URI.
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.noteId = noteId;
            this.uri = uri;
        }
    }
}
