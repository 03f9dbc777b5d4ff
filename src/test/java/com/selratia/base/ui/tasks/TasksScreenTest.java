/*
 * Robolectric tests of task lists. The first test inserts a task through the provider and polls
 * the tasks activity's visible texts until that task appears. The second test adds a task and a
 * lead association to the fake backend, syncs, and opens the lead's details on its tasks tab,
 * where only that task may be listed. It then adds a task through the floating button, the
 * resolved insert handler and the form. Finally it checks the lead's tasks URI, the tab's rows
 * and, after another sync, the task and association posted to the backend.
 */
package com.selratia.base.ui.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selratia.base.R;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.leads.LeadDetailsActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.hilt2.TasksFragment;

import kotlin.Lazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J16: the tasks screen lists the stored tasks. */
@RunWith(RobolectricTestRunner.class)
public class TasksScreenTest {
    @Test
    public void listsTheStoredTasks() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The row is written directly through the provider, without going through the form.
        insertTask(application.getContentResolver(), 7L, "Call Smithers");
        Activity tasks = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.TaskContract.CONTENT_URI).setClass(application, TasksActivity.class));
        List<String> texts = null;
        // The loop runs at most 100 rounds of 50 ms, about five seconds, idling the main looper
        // each time. texts is assigned in the condition, so the last read is kept for the
        // assertion message.
        for (int i = 0; i < 100 && !(texts = StartApp.visibleTexts(tasks.getWindow().getDecorView())).contains("Call Smithers"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // On failure, the message lists everything that was visible.
        assertTrue(texts.toString(), texts.contains("Call Smithers"));
    }

    /**
     * J16: a lead's tasks tab lists the lead's task alone (the synced tasks of a contact and a deal stay out), and a task
     * added from the tab's button is stored under the lead and listed there.
     */
    @Test
    public void aLeadsTasksTabListsItsTasks() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The backend record is picked up by the sync below.
        SignedIn.backend.records("tasks").add(JsonParser.parseString("{\"id\": 403, \"content\": \"Send Lena the brochure\", \"done\": false,"
                + " \"user_id\": 11, \"owner_id\": 11, \"created_at\": \"2026-11-11T09:00:00Z\", \"updated_at\": \"2026-11-11T09:00:00Z\"}").getAsJsonObject());
        // The association links task 403 to the Lead with server id 201, which is the lead opened
        // below.
        SignedIn.backend.records("task_associations").add(JsonParser.parseString(
                "{\"id\": 903, \"task_id\": 403, \"resource_type\": \"Lead\", \"resource_id\": 201, \"is_primary\": true}").getAsJsonObject());
        SignedIn.sync(application);
        Uri lead;
        // Finds the local _id of the lead with server id 201 and builds the lead's item URI from
        // it.
        try (Cursor leads = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id = 201", null, null)) {
            assertTrue(leads.moveToFirst());
            lead = ProviderContract.Leads.CONTENT_URI.buildUpon().appendPath(leads.getString(0)).build();
        }
        LeadDetailsActivity details = (LeadDetailsActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, lead).setClass(application, LeadDetailsActivity.class));
        // The lead's details must have loaded before the tab is switched.
        ContactDetailsTest.waitForText(details, "Kraus GmbH");
        // The tab is chosen by the MIME type of the task directory.
        details.selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.tasks");
        List<String> texts = ContactDetailsTest.waitForText(details, "Send Lena the brochure");
        assertTrue(texts.toString(), texts.contains("Send Lena the brochure"));
        // These two texts are the contents of other synced tasks; if either is shown, the tab is
        // not limited to the lead.
        assertFalse(texts.toString(), texts.contains("Call Maria about the renewal") || texts.contains("Send the starter pack quote"));

        // Drains the intents already started, so the next one read is the one from the button.
        while (shadowOf(details).getNextStartedActivity() != null) {
            // the screens the start left behind
        }
        ((View) ((Lazy) details.fabController.fabView).getValue()).performClick();
        // The floating button's click must start an insert intent.
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The intent is resolved with its data's MIME type as reported by the content resolver,
        // and the matched activity is then launched by class name.
        ResolveInfo handler = application.getPackageManager().resolveActivity(
                new Intent(insert).setDataAndType(insert.getData(), application.getContentResolver().getType(insert.getData())), 0);
        Activity form = StartApp.launch(new Intent(insert).setClassName(application, handler.activityInfo.name));
        ((EditText) form.findViewById(R.id.task_content)).setText("Book the demo with Lena");
        shadowOf(form).clickMenuItem(R.id.menu_task_save);
        // A valid save finishes the form.
        assertTrue(form.isFinishing());
        // The lead's tasks URI must return exactly two rows: the synced task and the new one.
        try (Cursor tasks = application.getContentResolver().query(Uri.withAppendedPath(lead, "tasks"), new String[]{"content"}, null, null, null)) {
            List<String> contents = new ArrayList<>();
            while (tasks.moveToNext()) contents.add(tasks.getString(0));
            assertTrue(contents.toString(), contents.contains("Book the demo with Lena") && contents.contains("Send Lena the brochure") && contents.size() == 2);
        }
        // The loop keeps the last TasksFragment found among the activity's fragments.
        TasksFragment page = null;
        for (Fragment each : details.getSupportFragmentManager().getFragments()) {
            page = each instanceof TasksFragment ? (TasksFragment) each : page;
        }
        RecyclerView rows = page.recyclerView;
        assertTrue(SignedIn.waitFor(() -> { // the page shows a row or two here: the last one is scrolled to
            // Each poll advances the main looper by 100 ms before scrolling.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return StartApp.visibleTexts(rows).contains("Book the demo with Lena");
        }));
        // At the next sync the task reaches the backend with its association to the lead, so it isn't floating there.
        SignedIn.sync(application);
        // orElseThrow fails the test if the sync posted no task with that content.
        JsonObject posted = SignedIn.backend.records("tasks").stream().filter(each -> each.get("content").getAsString().equals("Book the demo with Lena")).findFirst().orElseThrow();
        // The id the backend gave the posted task must appear in an association with resource id
        // 201.
        assertTrue(SignedIn.backend.records("task_associations").stream().anyMatch(each -> each.get("task_id").equals(posted.get("id")) && each.get("resource_id").getAsLong() == 201));
        assertFalse(posted.get("is_floating").getAsBoolean());
    }

    /**
     * Inserts a task row with the given server id, owned by the signed-in user, with deleted_flag
     * set to 0 and is_floating set to 1.
     */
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
