/*
 * Inserts an incoming, missed, actionable call from contact 102 with no seen_at, opens the
 * dashboard, and polls the Today overview until its communication row counts 3. It then stores a
 * second, non-actionable missed call, opens it in CallDetailsActivity, and waits until the
 * provider shows a seen_at stamp on that row.
 */
package app.today2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.ui.voice.CallDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * J05: the Today overview's communication count counts a missed call from a contact that the user has not looked at yet,
 * with the data file's unread e-mail and unread text.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedCallsCountTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void countsAnUnseenMissedCall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues call = new ContentValues();
        call.put("id", 91L);
        call.put("missed", 1);
        call.put("is_incoming", 1);
        call.put("actionable", 1);
        // A null seen_at is what makes the call unseen; the second part waits for this column to
        // be filled.
        call.putNull("seen_at");
        call.put("phone_number", "+1 555 0102");
        call.put("callable_type", "Contact");
        call.put("callable_id", 102L);
        call.put("logged", 1);
        call.put("timestamp", System.currentTimeMillis());
        call.put("user_id", SignedIn.USER_ID);
        call.put("deleted_flag", 0);
        application.getContentResolver().insert(ProviderContract.Calls.CONTENT_URI, call);
        Activity dashboard = StartApp.launch(new Intent(application, DashboardActivity.class));
        View root = dashboard.getWindow().getDecorView();
        String count = "";
        // Up to 200 polls 50 ms apart; the text reads as a dash while the row is not laid out.
        for (int i = 0; i < 200 && !count.equals("3"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            RecyclerView overview = root.findViewById(R.id.recycler_view);
            if (overview != null && overview.getAdapter() != null && overview.getAdapter().getItemCount() > 0) {
                // Scrolls to the last overview item so the communication row is bound and can be
                // found by id.
                overview.scrollToPosition(overview.getAdapter().getItemCount() - 1);
            }
            View item = root.findViewById(R.id.communication);
            count = item == null ? "-" : String.valueOf(((TextView) item.findViewById(R.id.count)).getText());
        }
        assertEquals(StartApp.visibleTexts(root).toString(), "3", count);
        // A missed call that is not actionable, opened, is stamped seen, so it leaves the count.
        call.put("id", 92L);
        // Reuses the first call's values, so only the id and the actionable flag differ, and
        // seen_at is still null.
        call.put("actionable", 0);
        Uri stored = application.getContentResolver().insert(ProviderContract.Calls.CONTENT_URI, call);
        StartApp.launch(new Intent(Intent.ACTION_VIEW, stored).setClass(application, CallDetailsActivity.class));
        // Queries the stored row again on each poll until seen_at is non-null; waitFor must return
        // true for the test to pass.
        assertTrue(SignedIn.waitFor(() -> {
            try (Cursor row = application.getContentResolver().query(stored, new String[]{"seen_at"}, null, null, null)) {
                return row.moveToFirst() && !row.isNull(0);
            }
        }));
    }
}
