/*
 * Keeps the alarm source, scheduler settings, last-alarm persister and Android context as final
 * fields, exposing no behaviour of its own.
 */
package app.alarms;

import android.content.Context;

import app.clock.DefaultClock;

import com.selratia.base.util.AlarmScheduler;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmRescheduler {
    public final AlarmSource alarmSource;
    public final AlarmScheduler settings;
    public final AlarmTimePersister alarmTimePersister;
    public final Context context;

    public AlarmRescheduler(AlarmSource alarmSource, AlarmScheduler settings, AlarmTimePersister alarmTimePersister, DefaultClock clock, Context context) {
        // Only the persister is null-checked, failing at construction with its parameter name.
        Intrinsics.checkNotNullParameter(alarmTimePersister, "alarmTimePersister");
        this.alarmSource = alarmSource;
        this.settings = settings;
        this.alarmTimePersister = alarmTimePersister;
        this.context = context;
    }
}
