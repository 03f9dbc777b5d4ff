/*
 * Runs a subclass's execute at most once per interval, keeping the last run time in a preferences
 * file under the task key plus ".last_execution". handleShutdown is final, so subclasses supply
 * only execute, the interval and the key.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.agenda.Builders;
import app.clock.Clock;
import app.clock.DefaultClock;

import com.selratia.base.BaseApplication;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.base.BaseDateTime;

public abstract class ThrottledStartupTask implements ShutdownAction {
    public final Clock clock;
    public final Duration interval;
    public final String taskKey;

    public abstract void execute(Context context);

    /**
     * The clock comes from the app component, so that component must exist before any subclass is
     * constructed.
     */
    public ThrottledStartupTask(Duration duration, String str) {
        DefaultClock defaultClock = BaseApplication.instance.appComponent.defaultClock();
        this.interval = duration;
        this.taskKey = str;
        this.clock = defaultClock;
    }

    @Override
    public final void handleShutdown(Context context) {
        SharedPreferences preferences = PreferenceFile.THROTTLED_STARTUP_HANDLER.getPreferences(context);
        String key = Builders.concat(new StringBuilder(), this.taskKey, ".last_execution");
        // A missing key reads as 0, the epoch, so a task that never ran sees decades elapsed and
        // runs at once.
        DateTime lastExecution = new DateTime(new Instant(preferences.getLong(key, 0L)));
        BaseDateTime now = ((DefaultClock) this.clock).now();
        // runs only once the interval has passed since the last execution
        if (new Duration(lastExecution, now).compareTo(this.interval) > 0) {
            SharedPreferences.Editor edit = preferences.edit();
            // The time is stored before execute runs, so even if execute throws, the task waits a
            // full interval.
            edit.putLong(key, now.getMillis());
            edit.apply();
            execute(context);
        }
    }
}
