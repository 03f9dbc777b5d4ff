/*
 * Holds six alarm notification collaborators as final fields, with no behaviour of its own: the
 * clock, the last-alarm persister, the content resolver, the alarm source and the two triggers.
 */
package app.alarms;

import app.clock.DefaultClock;

import android.content.ContentResolver;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmNotificationsSetup {
    public final DefaultClock scheduler;
    public final AlarmTimePersister alarmPersister;
    public final ContentResolver contentResolver;
    public final AlarmSource alarmSource;
    public final AlarmChangeObserver alarmNotificationsTrigger;
    public final NotificationShowerTrigger notificationShowerTrigger;

    public AlarmNotificationsSetup(DefaultClock scheduler, AlarmTimePersister alarmPersister, ContentResolver contentResolver, AlarmSource alarmSource, AlarmChangeObserver alarmNotificationsTrigger, NotificationShowerTrigger notificationShowerTrigger) {
        // Only the persister and the two triggers are null-checked, and each check fails at
        // construction with the parameter's name. The clock, content resolver and alarm source may
        // be null and are stored as given.
        Intrinsics.checkNotNullParameter(alarmPersister, "alarmPersister");
        Intrinsics.checkNotNullParameter(alarmNotificationsTrigger, "alarmNotificationsTrigger");
        Intrinsics.checkNotNullParameter(notificationShowerTrigger, "notificationShowerTrigger");
        this.scheduler = scheduler;
        this.alarmPersister = alarmPersister;
        this.contentResolver = contentResolver;
        this.alarmSource = alarmSource;
        this.alarmNotificationsTrigger = alarmNotificationsTrigger;
        this.notificationShowerTrigger = notificationShowerTrigger;
    }
}
