/*
 * Robolectric tests of the task form. The first test opens the form with an insert intent and
 * saves once with empty content to get the validation error. It then saves real content and checks
 * two things: through the provider, that one new task exists and belongs to the signed-in user;
 * through the database file, that the task has exactly one pending change. The second test finds a
 * synced task's local row, opens its details and follows the edit menu to the form. After changing
 * the content, it checks the stored row, that exactly one UPDATE change was recorded, and that the
 * details screen, still open, shows the new text.
 */
package com.selratia.base.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.EditText;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.TaskDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J16: the task form stores a new task of the signed-in owner, queued for sync (a CREATE change), and refuses an empty content; opened from a synced task's details, it stores the edit (an UPDATE change). */
@RunWith(RobolectricTestRunner.class)
public class EditTaskTest {
    @Test
    public void savesANewTaskAndRefusesAnEmptyOne() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.TaskContract.CONTENT_URI).setClass(application, EditTaskActivity.class));
        EditText content = form.findViewById(R.id.task_content);
        // The first save has an empty field: the form must stay open and set the validation
        // message as the field's error.
        shadowOf(form).clickMenuItem(R.id.menu_task_save);
        assertEquals(application.getString(R.string.validation_error_empty_task_content), String.valueOf(content.getError()));
        content.setText("Send the offer");
        shadowOf(form).clickMenuItem(R.id.menu_task_save);
        ShadowLooper.idleMainLooper();
        // A valid save finishes the activity.
        assertTrue(form.isFinishing());
        // The test relies on a saved but unsynced task having a negative id, so id < 0 selects
        // only the row just saved and leaves out the synced rows.
        try (Cursor tasks = application.getContentResolver().query(ProviderContract.TaskUris.CONTENT_URI, new String[]{"content", "assigned_to", "_id"}, "id < 0", null, null)) {
            assertEquals(1, tasks.getCount());
            tasks.moveToFirst();
            assertEquals("Send the offer", tasks.getString(0));
            // The new task's assigned_to must be the signed-in user's id.
            assertEquals(SignedIn.USER_ID, tasks.getLong(1));
            // The changes table is not read through the provider, so it is opened read-only from
            // the database file and queried with raw SQL.
            try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'tasks' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{tasks.getString(2)})) {
                // SYNCED rows are excluded, so exactly one pending change may point at the new
                // row's local _id.
                assertEquals(1, changes.getCount());
            }
        }
    }

    @Test
    public void editsASyncedTaskFromItsDetails() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // URIs address tasks by their local _id, so the local id of the row with server id 401 is
        // looked up first.
        long local = DatabaseUtils.longForQuery(database, "SELECT _id FROM tasks WHERE id = 401", null);
        Uri task = ContentUris.withAppendedId(ProviderContract.TaskContract.CONTENT_URI, local);
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, task).setClass(application, TaskDetailsActivity.class));
        // The details load asynchronously, so this polls until the stored content is shown.
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(details.getWindow().getDecorView()).contains("Call Maria about the renewal")));
        shadowOf(details).clickMenuItem(R.id.menu_edit);
        // Under Robolectric the menu click only records the started intent, so the test launches
        // the form itself from that intent.
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        Activity form = StartApp.launch(edit.setClass(application, EditTaskActivity.class));
        EditText content = form.findViewById(R.id.task_content);
        // Waits until the form has filled the field from the stored task before replacing its
        // text.
        assertTrue(SignedIn.waitFor(() -> "Call Maria about the renewal".equals(content.getText().toString())));
        content.setText("Call Maria about the offer");
        shadowOf(form).clickMenuItem(R.id.menu_task_save);
        assertTrue(form.isFinishing());
        // The read-only connection opened earlier sees the write the form made.
        assertEquals("Call Maria about the offer", DatabaseUtils.stringForQuery(database, "SELECT content FROM tasks WHERE _id = ?", new String[]{String.valueOf(local)}));
        // Exactly one UPDATE change must be recorded for the edited row's local id.
        assertEquals(1, DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM changes WHERE resource_table = 'tasks' AND operation = 'UPDATE' AND resource_local_id = ?", new String[]{String.valueOf(local)}));
        database.close();
        // The details activity stays alive during the edit and must refresh to show the new
        // content.
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(details.getWindow().getDecorView()).contains("Call Maria about the offer")));
    }
}
