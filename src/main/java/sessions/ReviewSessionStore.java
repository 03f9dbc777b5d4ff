package sessions;

import android.content.ContentResolver;

import app.reactive.DataSourceProvider;

/**
 * Where the ask-for-review check counts the user's app sessions: the content resolver that reads the
 * stored sessions and the schedulers that the count runs on.
 */
public final class ReviewSessionStore {
    public final ContentResolver contentResolver;
    public final DataSourceProvider schedulers;

    public ReviewSessionStore(ContentResolver contentResolver, DataSourceProvider schedulers) {
        this.contentResolver = contentResolver;
        this.schedulers = schedulers;
    }
}
