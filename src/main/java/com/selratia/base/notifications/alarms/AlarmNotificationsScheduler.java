/*
 * Background job that arms the next system alarm. It asks the alarm source for the next alarm time
 * given the last processed time; if there is one it converts that wall-clock time to the
 * elapsed-realtime clock and sets a wakeup alarm allowed in idle mode that fires
 * AlarmNotificationsBroadcastReceiver, otherwise it clears the stored last time.
 */
package com.selratia.base.notifications.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.session.TaskTracker;

import com.selratia.base.util.AlarmScheduler;
import com.selratia.base.work.BaseWorker;

import app.analytics.events.ErrorReport;

import kotlin.jvm.internal.Intrinsics;

import app.alarms.AlarmRescheduler;
import app.alarms.AlarmTimePersister;

import org.joda.time.Instant;

import app.analytics.GatheringReporter;

public final class AlarmNotificationsScheduler extends BaseWorker {
    public final AlarmRescheduler notificationsScheduler;

    public AlarmNotificationsScheduler(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, AlarmRescheduler notificationsScheduler) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(notificationsScheduler, "notificationsScheduler");
        this.notificationsScheduler = notificationsScheduler;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        AlarmRescheduler scheduler = this.notificationsScheduler;
        Number nextAlarmTime = scheduler.alarmSource.getNextAlarmTime(scheduler.alarmTimePersister.getLastAlarmTime());
        if (nextAlarmTime != null) {
            long alarmTime = nextAlarmTime.longValue();
            // Shifts the target by its distance from now: with now at 1,000,000 ms, the alarm at
            // 1,010,000 ms and elapsed realtime 5,000 ms, the trigger is 15,000 ms; an alarm
            // already past gives a trigger earlier than the current elapsed realtime.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // the alarm is set on the elapsed realtime clock
            long triggerAtElapsed = alarmTime - new Instant().getMillis() + elapsedRealtime;
            Context context = scheduler.context;
            // Same request code and receiver class on every run, so the pending intent matches the
            // previous one and the new alarm replaces any earlier one instead of adding a second.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, AlarmNotificationsBroadcastReceiver.requestCode,
                    new Intent(context, AlarmNotificationsBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmScheduler alarmScheduler = scheduler.settings;
            try {
                alarmScheduler.alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtElapsed, broadcast);
            } catch (SecurityException e) {
                // A SecurityException is reported rather than rethrown, so the job still ends in
                // success.
                alarmScheduler.interactions.buildIssueReport(new ErrorReport(ErrorReport.Type.SECURITY_EXCEPTION_FROM_ALARM_MANAGER, null, e));
            }
        } else {
            AlarmTimePersister persister = scheduler.alarmTimePersister;
            synchronized (persister) {
                // Removes the stored last time under the persister's lock when no alarm lies
                // ahead.
                persister.preferences.edit().remove("pref_last_alarm").apply();
            }
        }
        return new ListenableWorker.Result.Success();
    }
}
