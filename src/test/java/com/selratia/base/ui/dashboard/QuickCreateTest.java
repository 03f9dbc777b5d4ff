/*
 * Robolectric test that goes from the dashboard's add menu through the quick-create sheet to the
 * task form. It then saves a task, syncs, and finds the task both in the server's task records and
 * in the tasks list. Each intent the app starts is only recorded, so the test checks it and
 * launches it itself. It resolves the form's class through the package manager, using the type the
 * provider reports. The main looper is idled after each click so that posted work such as showing
 * the dialog can run.
 */
package com.selratia.base.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.tasks.TasksActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * J44: the dashboard's add menu shows the quick-create sheet, and a picked item opens its create screen (the task form);
 * J16: the task saved there, with no record, stays in the tasks list after the sync (the backend hands it back floating).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCreateTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aTaskPickedFromTheSheetIsSavedAndStaysListedAfterTheSync() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity dashboard = StartApp.launch(new Intent(application, DashboardActivity.class));
        // The click posts the sheet's display, and idling the looper lets the dialog appear before
        // getLatestDialog reads it.
        shadowOf(dashboard).clickMenuItem(R.id.menu_global_add);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup grid = sheet.findViewById(R.id.bottom_sheet_grid);
        View task = null;
        // Each grid item's label is compared with the create-task string; the last match is kept,
        // and if none matches, task stays null and performClick throws.
        for (int i = 0; i < grid.getChildCount(); i++) {
            CharSequence label = ((TextView) grid.getChildAt(i).findViewById(R.id.bottom_sheet_grid_item_label)).getText();
            task = label.equals(application.getString(R.string.bottom_sheet_create_task)) ? grid.getChildAt(i) : task;
        }
        task.performClick();
        ShadowLooper.idleMainLooper();
        Intent create = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, create.getAction());
        assertEquals(ProviderContract.Tasks.CONTENT_URI, create.getData());
        // The phone resolves the screen by the uri's type, as the provider gives it.
        create.setDataAndType(create.getData(), application.getContentResolver().getType(create.getData()));
        assertFalse(sheet.isShowing());
        // resolveActivity matches on action, data and the type set above; its class name is set
        // explicitly so that launching hits that activity.
        Activity form = StartApp.launch(create.setClassName(application, application.getPackageManager().resolveActivity(create, 0).activityInfo.name));
        EditText content = form.findViewById(R.id.task_content);
        content.setText("Order more hull paint");
        shadowOf(form).clickMenuItem(R.id.menu_task_save);
        ShadowLooper.idleMainLooper();
        // A finishing form shows that the save menu item stored the task and closed the screen.
        assertTrue(form.isFinishing());
        SignedIn.sync(application);
        // After the sync, the server's task records must hold one with the entered content.
        assertTrue(SignedIn.backend.records("tasks").stream().anyMatch(stored -> stored.get("content").getAsString().equals("Order more hull paint")));
        // The list is opened with TaskContract's uri, not the Tasks uri that the create intent
        // carried.
        Activity tasks = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(tasks.getWindow().getDecorView()).contains("Order more hull paint")));
    }
}
