/*
 * A Kotlin Function1 that takes a SessionSynchronizer and returns, as an Integer, the number of
 * rows its content resolver yields for the user sessions uri.
 */
package sessions;

import android.database.Cursor;

import app.crashreport.SessionSynchronizer;

import com.selratia.base.provider.ProviderContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Counts the user's stored app sessions.
 */
public final class SessionCountQuery extends Lambda implements Function1 {
    /**
     * The instance holds no state, so one shared instance serves every caller.
     */
    public static final SessionCountQuery INSTANCE = new SessionCountQuery();

    public SessionCountQuery() {
        super(1);
    }

    @Override
    public final Object invoke(Object store) {
        Cursor cursor = ((SessionSynchronizer) store).resolver.query(ProviderContract.UserSessions.CONTENT_URI, null, null, null, null);
        // A query that returns no cursor counts as zero sessions.
        if (cursor == null) {
            return Integer.valueOf(0);
        }
        // The finally block closes the cursor once the count is read, and also when getCount
        // throws.
        try {
            return Integer.valueOf(cursor.getCount());
        } finally {
            cursor.close();
        }
    }
}
