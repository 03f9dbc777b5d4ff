/*
 * Places a tasks widget through Robolectric's app widget manager, builds the widget's service and
 * row factory for that widget id, and collects the content text of each row that shows a task. Two
 * tasks are inserted first, one open and one done, so the test can check that only the open one is
 * listed, after the data file's tasks.
 */
package com.selratia.base.taskswidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J17: the tasks widget, placed and updated by the app-widget manager, lists the user's open tasks under their day. */
@RunWith(RobolectricTestRunner.class)
public class TasksWidgetTest {
    @Test
    public void listsTheOpenTasksOfTheUser() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        insertTask(application, 7L, "Call Smithers", 0);
        // Marked done, so it must not appear among the rows.
        insertTask(application, 8L, "Old call", 1);
        // The returned id travels in the adapter intent under appWidgetId, the key that
        // AppWidgetManager.EXTRA_APPWIDGET_ID names.
        int widgetId = shadowOf(AppWidgetManager.getInstance(application)).createWidget(TasksWidgetProvider.class, R.layout.widget_layout);
        Intent adapterIntent = new Intent(application, TasksWidgetService.class).putExtra("appWidgetId", widgetId);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(TasksWidgetService.class, adapterIntent).create().get().onGetViewFactory(adapterIntent);
        // onCreate and then onDataSetChanged, the order the framework calls them in, load the rows
        // before getCount is read.
        factory.onCreate();
        factory.onDataSetChanged();
        // Serves only as the parent for inflating each row's RemoteViews.
        FrameLayout parent = new FrameLayout(application);
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // A due date's header row has no tv_content view, so this gives null for it.
            TextView content = factory.getViewAt(i).apply(application, parent).findViewById(R.id.tv_content);
            if (content != null) { // a task's row, not a due date's header
                contents.add(content.getText().toString());
            }
        }
        // the data file's open tasks by due date, then the open task with no due date
        assertEquals(List.of("Call Maria about the renewal", "Send the starter pack quote", "Call Smithers"), contents);
    }

    /**
     * No due date column is put; owner_id ties the task to the signed-in user, and done picks open
     * (0) or done (1).
     */
    private static void insertTask(Application application, long id, String content, int done) {
        ContentValues task = new ContentValues();
        task.put("id", id);
        task.put("content", content);
        task.put("owner_id", SignedIn.USER_ID);
        task.put("done", done);
        task.put("deleted_flag", 0);
        task.put("is_floating", 1);
        application.getContentResolver().insert(ProviderContract.TaskUris.CONTENT_URI, task);
    }
}
