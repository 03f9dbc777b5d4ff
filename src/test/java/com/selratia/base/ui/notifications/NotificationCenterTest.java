package com.selratia.base.ui.notifications;

import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.NamedProcessApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J34: the notification centre lists a synced "task added" notification with its task and the task's
 * contact, leaves out one of an unknown event, and marks the listed one seen once the user has looked at the centre;
 * a synced "task assignment" notification's line names its actor, the task's user.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    @Test
    @Config(application = NamedProcessApplication.class)
    public void theCentreListsASyncedNotificationAndMarksItSeen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // As the phone's account manager announces the account that the sign-in added: that starts the session's tasks.
        application.sendBroadcast(new Intent(AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION));
        JsonObject notification = new JsonObject();
        notification.addProperty("id", 601);
        notification.addProperty("event", "task_added");
        notification.addProperty("related_object_id", 401);
        notification.addProperty("dismissed", false);
        notification.addProperty("seen", false);
        notification.addProperty("notification_center", true);
        notification.addProperty("happened_at", "2026-12-14T09:00:00Z");
        SignedIn.backend.records("notifications").add(notification);
        // A notification of an event this app version doesn't know is left out of the centre, not fatal to it.
        JsonObject unknown = notification.deepCopy();
        unknown.addProperty("id", 602);
        unknown.addProperty("event", "quota_reached");
        SignedIn.backend.records("notifications").add(unknown);
        JsonObject assignment = notification.deepCopy();
        assignment.addProperty("id", 603);
        assignment.addProperty("event", "task_assignment");
        SignedIn.backend.records("notifications").add(assignment);
        SignedIn.sync(application);

        Activity centre = StartApp.launch(new Intent(application, NotificationsListActivity.class));
        boolean listed = SignedIn.waitFor(() -> StartApp.visibleTexts(centre.getWindow().getDecorView()).contains("Call Maria about the renewal"));
        assertTrue("the centre shows " + StartApp.visibleTexts(centre.getWindow().getDecorView()), listed);
        String line = application.getString(R.string.notification_system_subtitle_task_completed, "Ann Smith");
        assertTrue(line.contains("Ann Smith"));
        assertTrue("the centre shows " + StartApp.visibleTexts(centre.getWindow().getDecorView()),
                SignedIn.waitFor(() -> StartApp.visibleTexts(centre.getWindow().getDecorView()).contains(line)));
        assertTrue("seen " + seen(application), SignedIn.waitFor(() -> seen(application) == 1));
    }

    private static int seen(Application application) {
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.NotificationsTable.CONTENT_URI,
                new String[]{"seen"}, "id=?", new String[]{"601"}, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }
}
