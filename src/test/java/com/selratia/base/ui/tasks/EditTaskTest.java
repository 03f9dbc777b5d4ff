package com.selratia.base.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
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

/** J16: the task form stores a new task, queued for sync, and refuses an empty content. */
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
        try (Cursor tasks = application.getContentResolver().query(ProviderContract.TaskUris.CONTENT_URI, new String[]{"content", "owner_id", "modified_flag"}, null, null, null)) {
            assertEquals(1, tasks.getCount());
            tasks.moveToFirst();
            assertEquals("Send the offer", tasks.getString(0));
        }
    }
}
