package app.lead.edit;

import android.content.ContentResolver;

import app.shared.DataHolder2;

/**
 * Pairs a ContentResolver with a DataHolder2 subject; both are stored as given.
 */
public final class SubjectResolverHolder {
    public final DataHolder2 subject;
    public final ContentResolver contentResolver;

    public SubjectResolverHolder(ContentResolver contentResolver, DataHolder2 subject) {
        this.subject = subject;
        this.contentResolver = contentResolver;
    }
}
