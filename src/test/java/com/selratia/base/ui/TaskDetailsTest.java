/*
 * Stores an undone floating task through TaskUris and opens its details with an ACTION_VIEW intent
 * on the matching TaskContract URI. It waits until the task's text is on screen, clicks the
 * floating action button, and reads the row back expecting both done and modified_flag to be 1.
 */
package com.selratia.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J16: a stored task's details show it, and its button marks it done, queued for sync. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {
    @Test
    public void showsTheTaskAndMarksItDone() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues values = new ContentValues();
        values.put("id", 7L);
        values.put("content", "Call Smithers");
        values.put("owner_id", SignedIn.USER_ID);
        values.put("done", 0);
        values.put("deleted_flag", 0);
        values.put("is_floating", 1);
        // The insert returns a TaskUris URI; only its local id is reused, appended to
        // TaskContract's URI for viewing and querying.
        Uri task = ContentUris.withAppendedId(ProviderContract.TaskContract.CONTENT_URI,
                ContentUris.parseId(application.getContentResolver().insert(ProviderContract.TaskUris.CONTENT_URI, values)));
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, task).setClass(application, TaskDetailsActivity.class));
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper so the
        // asynchronous load can post its results.
        for (int i = 0; i < 100 && !StartApp.visibleTexts(details.getWindow().getDecorView()).contains("Call Smithers"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(StartApp.visibleTexts(details.getWindow().getDecorView()).contains("Call Smithers"));
        details.findViewById(R.id.floating_action_button).performClick();
        // The column indexes 0 and 1 follow the projection order, done then modified_flag.
        try (Cursor stored = application.getContentResolver().query(task, new String[]{"done", "modified_flag"}, null, null, null)) {
            stored.moveToFirst();
            assertEquals(1, stored.getInt(0));
            assertEquals(1, stored.getInt(1));
        }
    }
}
