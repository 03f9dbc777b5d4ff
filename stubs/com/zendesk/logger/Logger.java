// Stand-in for the unserved java-common Logger: writes to android.util.Log when logging is on.
package com.zendesk.logger;

import android.util.Log;

public final class Logger {
    private static volatile boolean loggable;

    private Logger() {
    }

    public static void setLoggable(boolean enabled) {
        loggable = enabled;
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static void d(String tag, String message, Object... args) {
        if (loggable) {
            Log.d(tag, args == null || args.length == 0 ? message : String.format(message, args));
        }
    }

    public static void e(String tag, String message, Throwable error, Object... args) {
        if (loggable) {
            Log.e(tag, args == null || args.length == 0 ? message : String.format(message, args), error);
        }
    }
}
