package app.seeker;

import android.content.Intent;

/**
 * What opening an online search result gives: the intent that shows the object, and whether the
 * object was already in the local data (false when it had to be synced first).
 */
public final class SearchResult {
    public final Intent intent;
    public final boolean foundLocally;

    public SearchResult(Intent intent, boolean foundLocally) {
        this.intent = intent;
        this.foundLocally = foundLocally;
    }
}
