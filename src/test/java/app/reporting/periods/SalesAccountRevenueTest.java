/*
 * Marks deals as won by looking up the Won pipeline stage's id and writing it to the deal, then
 * opens the contact's details and reads the revenue box on the pager's third page. For Northwind
 * Traders the box must read the won deal's $12K beside no open deals. For Tom Baker the box stays
 * hidden until his starter pack is won, then shows $800.00. Because the pager may not exist yet,
 * each poll finds it again and moves it to page 2.
 */
package app.reporting.periods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsActivity;
import com.selratia.base.ui.contacts.ContactDetailsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** J06: a customer's deals tab shows the revenue of its won deals beside that of its open ones (none once its deal is won). */
@RunWith(RobolectricTestRunner.class)
public class SalesAccountRevenueTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theCustomersRevenueBoxSumsItsWonDeals() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        Uri northwind = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Northwind Traders");
        Uri renewal = ContactDetailsTest.localUri(application, ProviderContract.Deals.CONTENT_URI, "Northwind renewal");
        ContentValues won = new ContentValues();
        // Precondition: a stage named Won exists; the id of the first matching row is the one
        // used.
        try (Cursor stage = resolver.query(ProviderContract.PipelineStages.CONTENT_URI, new String[]{"id"}, "name = ?", new String[]{"Won"}, null)) {
            stage.moveToFirst();
            won.put("pipeline_stage_id", stage.getLong(0));
        }
        // Moving the renewal into Won is what the expected "1 deal won / 0 open deals" relies on.
        resolver.update(renewal, won, null, null);

        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, northwind).setClass(application, ContactDetailsActivity.class));
        View root = details.getWindow().getDecorView();
        String[] box = {""};
        // Both halves of the box load on their own; under load the open deals come after the won ones.
        SignedIn.waitFor(() -> {
            ViewPager pager = pager(root);
            // Sets the page only when it differs, so a poll does not start another page change.
            if (pager != null && pager.getCurrentItem() != 2) {
                pager.setCurrentItem(2);
            }
            box[0] = text(root, R.id.tv_left_value) + " " + text(root, R.id.tv_left_caption) + " / " + text(root, R.id.tv_right_value) + " " + text(root, R.id.tv_right_caption);
            // Returning true ends the wait early; otherwise waitFor keeps polling, and the assert
            // below reports what was last seen.
            return box[0].equals("$12K 1 deal won / $0.00 0 open deals");
        });
        assertEquals(StartApp.visibleTexts(root).toString(), "$12K 1 deal won / $0.00 0 open deals", box[0]);
    }

    @Test
    public void aPersonsBoxShowsOnceTheirDealIsWon() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        Uri baker = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        Uri starter = ContactDetailsTest.localUri(application, ProviderContract.Deals.CONTENT_URI, "Baker starter pack");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, baker).setClass(application, ContactDetailsActivity.class));
        View root = details.getWindow().getDecorView();
        // No customer yet: the box stays hidden.
        assertTrue(SignedIn.waitFor(() -> {
            ViewPager pager = pager(root);
            if (pager != null && pager.getCurrentItem() != 2) {
                pager.setCurrentItem(2);
            }
            View box = root.findViewById(R.id.tv_left_value);
            return box != null && !box.isShown();
        }));
        ContentValues won = new ContentValues();
        try (Cursor stage = resolver.query(ProviderContract.PipelineStages.CONTENT_URI, new String[]{"id"}, "name = ?", new String[]{"Won"}, null)) {
            stage.moveToFirst();
            won.put("pipeline_stage_id", stage.getLong(0));
        }
        // The same stage update on Tom Baker's starter pack should now bring the hidden box up
        // with its value.
        resolver.update(starter, won, null, null);
        String[] box = {""};
        SignedIn.waitFor(() -> (box[0] = text(root, R.id.tv_left_value) + " " + text(root, R.id.tv_left_caption)).equals("$800.00 1 deal won"));
        assertEquals(StartApp.visibleTexts(root).toString(), "$800.00 1 deal won", box[0]);
    }

    /**
     * Reads a TextView's text, or a dash when the view is not in the tree yet.
     */
    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "-" : String.valueOf(((TextView) view).getText());
    }

    /**
     * Depth-first search of the view tree that returns the first ViewPager it meets, or null when
     * there is none, as before the details layout is inflated.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = pager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
