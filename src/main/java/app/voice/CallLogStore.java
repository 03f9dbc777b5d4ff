/*
 * Wraps a content resolver for call-log access and defines the entry type, which pairs an id with
 * a name.
 */
package app.voice;

import android.content.ContentResolver;

public final class CallLogStore {

    /**
     * One call-log entry: a boxed id and a display name, both stored as given.
     */
    public static final class CallLogEntry {

        public final Long id;
        public final String name;

        public CallLogEntry(Long l, String str) {
            this.id = l;
            this.name = str;
        }
    }

    public final ContentResolver contentResolver;

    public CallLogStore(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
