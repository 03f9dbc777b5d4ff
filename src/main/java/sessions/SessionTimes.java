package sessions;

import com.selratia.base.util.SessionPreferences;

/**
 * Start times of the app's sessions: each start remembers the previous session's time and stores
 * its own as the last session time.
 */
public final class SessionTimes {
    public static volatile long previousSessionTime;

    public static void record(long lastSessionTime) {
        previousSessionTime = lastSessionTime;
        SessionPreferences.Provider.get().preferences.edit()
                .putLong(SessionPreferences.KEY_LAST_SESSION_TIME, System.currentTimeMillis()).apply();
    }
}
