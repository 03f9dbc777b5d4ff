package com.selratia.base.ui.notifications;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J34: the notification centre lists a stored notification and, once the user has looked, stores it as seen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest {
    @Test
    public void theCentreListsAStoredNotificationAndMarksItSeen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // As a phone names the app's process after its package (WorkManager runs no work in another process).
        application.getApplicationInfo().processName = application.getPackageName();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues task = new ContentValues();
        task.put("id", 78L);
        task.put("content", "Renew the Fleet contract");
        task.put("owner_id", SignedIn.USER_ID);
        task.put("done", 0);
        task.put("deleted_flag", 0);
        task.put("is_floating", 1);
        resolver.insert(ProviderContract.TaskUris.CONTENT_URI, task);
        ContentValues notification = new ContentValues();
        notification.put("event", "task_reminder");
        notification.put("related_object_id", 78L);
        notification.put("happened_at", System.currentTimeMillis() - 60_000L);
        notification.put("dismissed", false);
        notification.put("seen", false);
        notification.put("show_in_notification_center", true);
        resolver.insert(ProviderContract.NotificationsTable.CONTENT_URI, notification);

        Activity centre = StartApp.launch(new Intent(application, NotificationsListActivity.class));
        SignedIn.waitFor(() -> StartApp.visibleTexts(centre.getWindow().getDecorView()).contains("Renew the Fleet contract"));
        assertTrue(StartApp.visibleTexts(centre.getWindow().getDecorView()).toString(),
                StartApp.visibleTexts(centre.getWindow().getDecorView()).contains("Renew the Fleet contract"));
        assertTrue(SignedIn.waitFor(() -> {
            try (Cursor stored = resolver.query(ProviderContract.NotificationsTable.CONTENT_URI, new String[]{"seen"}, "related_object_id=?", new String[]{"78"}, null)) {
                return stored.moveToFirst() && stored.getInt(0) == 1;
            }
        }));
    }
}
