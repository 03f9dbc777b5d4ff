package com.selratia.base.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J16: the task form stores a new task of the signed-in owner, queued for sync (a CREATE change), and refuses an empty content. */
@RunWith(RobolectricTestRunner.class)
public class EditTaskTest {
    @Test
    public void savesANewTaskAndRefusesAnEmptyOne() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.TaskContract.CONTENT_URI).setClass(application, EditTaskActivity.class));
        EditText content = form.findViewById(R.id.task_content);
        shadowOf(form).clickMenuItem(R.id.menu_task_save);
        assertEquals(application.getString(R.string.validation_error_empty_task_content), String.valueOf(content.getError()));
        content.setText("Send the offer");
        shadowOf(form).clickMenuItem(R.id.menu_task_save);
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());
        try (Cursor tasks = application.getContentResolver().query(ProviderContract.TaskUris.CONTENT_URI, new String[]{"content", "assigned_to", "_id"}, "id < 0", null, null)) {
            assertEquals(1, tasks.getCount());
            tasks.moveToFirst();
            assertEquals("Send the offer", tasks.getString(0));
            assertEquals(SignedIn.USER_ID, tasks.getLong(1));
            try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'tasks' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{tasks.getString(2)})) {
                assertEquals(1, changes.getCount());
            }
        }
    }
}
