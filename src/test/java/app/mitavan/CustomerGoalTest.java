/*
 * Turns on the customer_goals feature for subscription 1 by inserting a Features row, opens
 * Northwind Traders' details, and polls the view until the goal reads "of $20K". On each pass it
 * idles the main looper and tells any newly registered network callback that the active network is
 * available, so code waiting for connectivity can go on and load the goal progress.
 */
package app.mitavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsActivity;
import com.selratia.base.ui.contacts.ContactDetailsTest;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * J06: with the customer-goals feature on, a company's details show the owner's goal with what the
 * backend's customerGoalProgress counts as sold and forecast.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerGoalTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theCompanysDetailsShowItsGoalProgress() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues feature = new ContentValues();
        feature.put("subscription_id", 1L);
        feature.put("key", "customer_goals");
        feature.put("enabled", 1);
        application.getContentResolver().insert(ProviderContract.Features.CONTENT_URI, feature);
        Uri northwind = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Northwind Traders");

        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, northwind).setClass(application, ContactDetailsActivity.class));
        View root = details.getWindow().getDecorView();
        String goal = "";
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        Set<ConnectivityManager.NetworkCallback> told = new HashSet<>();
        // Polls at most 200 times, 50 ms apart (about ten seconds), and stops once the forecast
        // text ends with the goal.
        for (int i = 0; i < 200 && !goal.endsWith("of $20K"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // As the phone tells a network callback of the network that is up when it registers.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                // The set makes each callback hear onAvailable only once, however many passes it
                // stays registered.
                if (told.add(callback)) {
                    callback.onAvailable(connectivity.getActiveNetwork());
                }
            }
            // The loading status leads the string only so a failure message shows it; a view not
            // yet in the tree reads as a dash.
            goal = text(root, R.id.loading_status) + " | " + text(root, R.id.customer_goal_sold_value) + " | " + text(root, R.id.customer_goal_forecasted_value);
        }
        // Drops everything up to and including the first "| ", so only sold and forecast are
        // compared; the failure message lists every visible text.
        assertEquals(StartApp.visibleTexts(root).toString() + goal, "$0.00 | $12K of $20K", goal.substring(goal.indexOf('|') + 2));
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "-" : String.valueOf(((TextView) view).getText());
    }
}
