/*
 * Signs in, opens the dashboard on its second page, and waits until the feed shows the lead's
 * activity. It then checks that the three activity texts appear in order: the Baker deal, the
 * Northwind deal, then the lead.
 */
package app.reporting.periods;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.ui.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** J27: the dashboard's Feeds tab lists the activities of the synced records, newest first. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void feedsTabListsTheSyncedRecordsNewestFirst() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DashboardActivity dashboard = (DashboardActivity) StartApp.launch(new Intent(application, DashboardActivity.class));
        dashboard.viewPager.setCurrentItem(1);
        // A one-element array lets the lambda below store the last texts it read, since a lambda
        // can only capture effectively final locals.
        List<String>[] texts = new List[1];
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(dashboard.getWindow().getDecorView())).contains("Ann Smith created Lena Kraus"));
        int newestDeal = texts[0].indexOf("Ann Smith created Baker starter pack");
        int olderDeal = texts[0].indexOf("Ann Smith created Northwind renewal");
        int lead = texts[0].indexOf("Ann Smith created Lena Kraus");
        // indexOf gives -1 for a missing text; with the first index at least 0 and each next one
        // larger, all three must be present and in order.
        assertTrue(texts[0].toString(), 0 <= newestDeal && newestDeal < olderDeal && olderDeal < lead);
    }
}
