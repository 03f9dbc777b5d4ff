/*
 * Keeps one process-wide logger instance whose log methods all do nothing until `enabled` is set
 * to true. `getInstance` creates the instance lazily with double-checked locking. The constructor
 * takes the shared `Preconditions` singleton as `androidLogger`. When enabled, `logError` formats
 * its message with an English locale and writes it to the Android error log.
 */
package app.perf.log;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * Starts false, so every log call is a no-op until a caller sets this flag.
     */
    public boolean enabled = false;
    public final Preconditions androidLogger;
    /**
     * The first null check skips locking once the instance exists. The second, inside the class
     * lock, stops two racing threads from each creating one.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void logVerbose() {
        if (this.enabled) {
            this.androidLogger.getClass();
        }
    }

    public final void logDebug(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
            this.androidLogger.getClass();
        }
    }

    public final void logError(String format, Object... args) {
        if (this.enabled) {
            // `Locale.ENGLISH` keeps numbers in the message the same whatever locale the device
            // uses.
            String message = String.format(Locale.ENGLISH, format, args);
            this.androidLogger.getClass();
            Log.e("FirebasePerformance", message);
        }
    }

    public final void logInfo(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
            this.androidLogger.getClass();
        }
    }

    public final void logFlush() {
        if (this.enabled) {
            this.androidLogger.getClass();
        }
    }

    public final void logWarning(String format, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, format, args);
            this.androidLogger.getClass();
        }
    }

    public PerfLogger() {
        Preconditions logger;
        // `Preconditions.instance` is a plain static, so creating and reading it under the class
        // lock gives every `PerfLogger` the same object.
        synchronized (Preconditions.class) {
            if (Preconditions.instance == null) {
                Preconditions.instance = new Preconditions();
            }
            logger = Preconditions.instance;
        }
        this.androidLogger = logger;
    }

    /**
     * Volatile, so a thread that sees a non-null instance also sees its constructor's writes,
     * which the unlocked check in `getInstance` relies on.
     */
    public static volatile PerfLogger instance;
}
