/*
 * Seeds the provider, opens the dashboard and polls its Today overview, scrolling the RecyclerView
 * so the card being checked is bound. One test writes three tasks and one appointment for this
 * morning and expects two open tasks and one appointment. Another moves two deals into stage 23,
 * one this month and one last month, and reads the month revenue report. The last serves remote
 * config values and counts UserSessions rows across launches to see when the review prompt
 * appears.
 */
package app.today2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** J05: the Today overview counts the open tasks due by today and the user's appointments of today. */
@RunWith(RobolectricTestRunner.class)
public class TodayOverviewTest {
    @After
    public void stopServer() {
        StandInServer.stop();
        // The served map is static, so values put by the review test would otherwise reach the
        // next test.
        FirebaseRemoteConfig.served.clear();
    }

    @Test
    public void countsTodaysTasksAndAppointments() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        // Nine in the morning today, so every due date and appointment falls inside today whatever
        // the hour of the run.
        DateTime morning = new DateTime().withTimeAtStartOfDay().plusHours(9);
        // Deleting all tasks first leaves only the three below, so the expected count does not
        // depend on the synced data.
        resolver.delete(ProviderContract.Tasks.CONTENT_URI, null, null);
        for (long id = 71; id <= 73; id++) {
            ContentValues task = new ContentValues();
            task.put("id", id);
            task.put("content", "Task " + id);
            task.put("owner_id", SignedIn.USER_ID);
            task.put("due_date", morning.getMillis());
            // Task 73 is done, so of the three only 71 and 72 are open, and the tasks count must
            // read 2.
            task.put("done", id == 73 ? 1 : 0);
            task.put("deleted_flag", 0);
            task.put("is_floating", 1);
            resolver.insert(ProviderContract.TaskUris.CONTENT_URI, task);
        }
        ContentValues appointment = new ContentValues();
        appointment.put("id", 81L);
        appointment.put("name", "Review with Smithers");
        // The appointment runs from 11:00 to 12:00 today and belongs to the signed-in user.
        appointment.put("start_at", morning.plusHours(2).getMillis());
        appointment.put("end_at", morning.plusHours(3).getMillis());
        appointment.put("all_day", 0);
        appointment.put("user_id", SignedIn.USER_ID);
        appointment.put("deleted_flag", 0);
        resolver.insert(ProviderContract.AppointmentUris.CONTENT_URI, appointment);
        Activity dashboard = StartApp.launch(new Intent(application, DashboardActivity.class));
        View root = dashboard.getWindow().getDecorView();
        String counts = "";
        for (int i = 0; i < 200 && !counts.equals("2/1"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            RecyclerView overview = root.findViewById(R.id.recycler_view);
            // Scrolls to the last item so rows there are laid out and can be found; a missing row
            // reads as a dash meanwhile.
            if (overview != null && overview.getAdapter() != null && overview.getAdapter().getItemCount() > 0) {
                overview.scrollToPosition(overview.getAdapter().getItemCount() - 1);
            }
            counts = count(root, R.id.tasks) + "/" + count(root, R.id.appointments);
        }
        assertEquals(StartApp.visibleTexts(root).toString(), "2/1", counts);
    }

    /** J06: the Today widget's revenue report sums the won deals of this month and of last month. */
    @Test
    public void revenueReportSumsWonDealsByPeriod() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        DateTime now = new DateTime();
        won(resolver, "Northwind renewal", now.getMillis());
        // withDayOfMonth(10) picks a day every month has: on 31 March, minusMonths(1) gives 28 or
        // 29 February, then the 10th.
        won(resolver, "Baker starter pack", now.minusMonths(1).withDayOfMonth(10).getMillis());
        Activity dashboard = StartApp.launch(new Intent(application, DashboardActivity.class));
        View root = dashboard.getWindow().getDecorView();
        // Northwind's 12,000 closed this month, Baker's 800 the month before.
        String expected = "$12K This month / $800.00 Last month";
        String report = "";
        for (int i = 0; i < 200 && !report.equals(expected); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            RecyclerView overview = root.findViewById(R.id.recycler_view);
            // Needs at least two items, then scrolls to position 1 so the report card is laid out.
            if (overview != null && overview.getAdapter() != null && overview.getAdapter().getItemCount() > 1) {
                overview.scrollToPosition(1);
            }
            View month = root.findViewById(R.id.month_button);
            // Clicks the month toggle only when it is unchecked, so the labels read This month and
            // Last month.
            if (month != null && !((android.widget.Checkable) month).isChecked()) {
                month.performClick();
            }
            report = text(root, R.id.current_value_inner) + " " + text(root, R.id.current_label) + " / " + text(root, R.id.previous_value_inner) + " " + text(root, R.id.previous_label);
        }
        assertEquals(StartApp.visibleTexts(root).toString(), expected, report);
    }

    /** J05: the review prompt shows on the Today overview once the remote config asks and the app has counted its sessions, not before. */
    @Test
    public void asksForReviewOnceTheSessionsAreCounted() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        FirebaseRemoteConfig.served.put("ask_for_review", "true");
        FirebaseRemoteConfig.served.put("ask_for_review_min_sessions", "2");
        String prompt = application.getString(R.string.enjoying_subtitle);
        View first = StartApp.launch(new Intent(application, DashboardActivity.class)).getWindow().getDecorView();
        int sessions = 0;
        // Runs at least 40 polls (two seconds) and at most 60, so a first launch that writes more
        // than one session, or shows the prompt after a delay, is caught.
        for (int i = 0; i < 60 && (sessions != 1 || i < 40); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            try (Cursor cursor = application.getContentResolver().query(ProviderContract.UserSessions.CONTENT_URI, null, null, null, null)) {
                sessions = cursor.getCount();
            }
        }
        assertEquals(1, sessions);
        assertFalse(StartApp.visibleTexts(first).contains(prompt));
        // An hour later the user opens the app again: a second session.
        ContentValues earlier = new ContentValues();
        // Backdating every session row by an hour, with no selection, makes the next launch count
        // as a new session.
        earlier.put("timestamp", new DateTime().minusHours(1).getMillis());
        application.getContentResolver().update(ProviderContract.UserSessions.CONTENT_URI, earlier, null, null);
        StartApp.launch(new Intent(application, DashboardActivity.class));
        for (int i = 0; i < 200 && sessions != 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            try (Cursor cursor = application.getContentResolver().query(ProviderContract.UserSessions.CONTENT_URI, null, null, null, null)) {
                sessions = cursor.getCount();
            }
        }
        assertEquals(2, sessions);
        // The overview reads the count as it opens, beside the session's own write: it is asked once the two are counted.
        View second = StartApp.launch(new Intent(application, DashboardActivity.class)).getWindow().getDecorView();
        // The prompt is looked for only on the third launch's view, for up to 200 polls.
        for (int i = 0; i < 200 && !StartApp.visibleTexts(second).contains(prompt); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(StartApp.visibleTexts(second).toString(), StartApp.visibleTexts(second).contains(prompt));
    }

    /**
     * Puts every deal with the given name into pipeline stage 23 and sets its last stage change to
     * closedAt, the only time the test gives for the deal's month.
     */
    private static void won(ContentResolver resolver, String deal, long closedAt) {
        ContentValues won = new ContentValues();
        won.put("pipeline_stage_id", 23L);
        won.put("last_stage_change_at", closedAt);
        resolver.update(ProviderContract.Deals.CONTENT_URI, won, "name = ?", new String[]{deal});
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "-" : String.valueOf(((TextView) view).getText());
    }

    /**
     * Reads the count text inside an overview row; a missing row reads as a dash. Precondition:
     * each row found holds a count view.
     */
    private static String count(View root, int row) {
        View item = root.findViewById(row);
        return item == null ? "-" : String.valueOf(((TextView) item.findViewById(R.id.count)).getText());
    }
}
