package com.selratia.base.ui.tasks;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J16: the tasks screen lists the stored tasks. */
@RunWith(RobolectricTestRunner.class)
public class TasksScreenTest {
    @Test
    public void listsTheStoredTasks() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        insertTask(application.getContentResolver(), 7L, "Call Smithers");
        Activity tasks = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        List<String> texts = null;
        for (int i = 0; i < 100 && !(texts = StartApp.visibleTexts(tasks.getWindow().getDecorView())).contains("Call Smithers"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts.toString(), texts.contains("Call Smithers"));
    }

    static void insertTask(ContentResolver resolver, long id, String content) {
        ContentValues task = new ContentValues();
        task.put("id", id);
        task.put("content", content);
        task.put("owner_id", SignedIn.USER_ID);
        task.put("deleted_flag", 0);
        task.put("is_floating", 1);
        resolver.insert(ProviderContract.TaskUris.CONTENT_URI, task);
    }
}
