/*
 * Signs in and inserts a floating task whose reminder is due shortly. It then expects the app to
 * schedule an alarm that, once fired, posts a notification titled with the task's content. The
 * test waits on the shadow alarm manager for the schedule and on the shadow notification manager
 * for the post, since neither appears at once.
 */
package com.selratia.base.notifications.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.NamedProcessApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.annotation.Config;

/** J34: a task's reminder set for a time fires through the alarm the app schedules and posts its notification. */
@RunWith(RobolectricTestRunner.class)
public class TaskReminderTest {
    @Test
    @Config(application = NamedProcessApplication.class)
    public void aTaskReminderFiresAndPostsItsNotification() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // As the phone's account manager announces the account that the sign-in added.
        application.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        ContentValues values = new ContentValues();
        values.put("id", 77L);
        values.put("content", "Send the Northwind quote");
        values.put("owner_id", SignedIn.USER_ID);
        values.put("done", 0);
        values.put("deleted_flag", 0);
        values.put("is_floating", 1);
        // Due in a minute and eight seconds, reminded a minute before: the alarm falls eight seconds from now.
        values.put("due_date", System.currentTimeMillis() + 68_000L);
        values.put("remind", 1);
        values.put("reminder_offset", 1);
        // Nothing else in the test calls into the reminder code, so this insert alone must lead
        // the app to schedule the alarm.
        application.getContentResolver().insert(ProviderContract.TaskUris.CONTENT_URI, values);
        ShadowAlarmManager alarms = shadowOf(application.getSystemService(AlarmManager.class));
        // The schedule comes from the app's own reaction to the insert, so the test polls rather
        // than reading the alarm straight away.
        SignedIn.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm falls 8 s ahead, and sleeping 9 s adds a second of margin, so the alarm fires
        // after its set time rather than early.
        Thread.sleep(9_000);
        alarms.fireAlarm(alarm);
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        SignedIn.waitFor(() -> shadowOf(manager).getAllNotifications().size() > 0);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // The title extra is a CharSequence, so it is turned into a String before comparing it
        // with the task's content.
        assertEquals("Send the Northwind quote", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
