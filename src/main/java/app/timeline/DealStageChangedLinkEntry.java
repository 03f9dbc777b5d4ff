/*
 * Deal stage change entry whose subclasses supply the link as a string Uri.
 */
package app.timeline;

import android.database.Cursor;

public abstract class DealStageChangedLinkEntry extends DealStageChangedEntry {

    public abstract String getUri();

    public DealStageChangedLinkEntry(Cursor cursor) {
        super(cursor);
    }
}
