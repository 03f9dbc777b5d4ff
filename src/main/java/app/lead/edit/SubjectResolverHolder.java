package app.lead.edit;

import android.content.ContentResolver;

import app.reactive.ContentUriObserverFactory;

/**
 * Pairs a ContentResolver with a ContentUriObserverFactory subject; both are stored as given.
 */
public final class SubjectResolverHolder {
    public final ContentUriObserverFactory subject;
    public final ContentResolver contentResolver;

    public SubjectResolverHolder(ContentResolver contentResolver, ContentUriObserverFactory subject) {
        this.subject = subject;
        this.contentResolver = contentResolver;
    }
}
