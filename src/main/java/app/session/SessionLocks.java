/*
 * Contract for waiting on a session permit and per-class blocking.
 */
package app.session;

import android.content.Context;

public interface SessionLocks {

    void acquire() throws InterruptedException;

    void block(Context context, Class<?> clazz);

    void unblock(Class<?> clazz);
}
