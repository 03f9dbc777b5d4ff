/*
 * Checks that the aggregated-activities hint shows on a company's activities tab only the first
 * time, and never on a person's. Each visit goes through activitiesTab, which opens the details,
 * finds the pager, moves it to the activities page and reads the visible texts before closing the
 * screen. A shared-preferences flag records the hint as seen, so the visit order matters: the
 * person's visit must leave the flag unset, and the second company visit relies on the flag the
 * first visit set.
 */
package com.selratia.base.ui.contacts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** J04: a company's activities tab shows the aggregated-activities hint once, and a person's tab never does. */
@RunWith(RobolectricTestRunner.class)
public class AggregationHintTest {
    /**
     * Runs after each test, even one whose assertion threw, so the server is always stopped.
     */
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theCompanysActivitiesTabShowsItsHintOnlyOnce() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        String hint = application.getString(R.string.fux_title_aggregated_activities);
        // Mode 0 is Context.MODE_PRIVATE; this store holds the hint's seen flag.
        SharedPreferences shown = application.getSharedPreferences("fuxes.FUXSharedPreferencesStore", 0);
        // A person's activities are not aggregated: no hint, and none recorded as seen.
        List<String> person = activitiesTab(application, ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker"));
        assertFalse(person.toString(), person.contains(hint));
        assertFalse(shown.getBoolean("feed_aggregation_fux", false));
        Uri company = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Northwind Traders");
        List<String> first = activitiesTab(application, company);
        assertTrue(first.toString(), first.contains(hint));
        assertTrue(shown.getBoolean("feed_aggregation_fux", false));
        // The flag set by the first visit is what hides the hint here.
        List<String> again = activitiesTab(application, company);
        assertFalse(again.toString(), again.contains(hint));
    }

    /** Opens the contact's details on its activities tab (after info), and returns what the screen shows there. */
    private static List<String> activitiesTab(Application application, Uri contact) {
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, contact).setClass(application, ContactDetailsActivity.class));
        View root = details.getWindow().getDecorView();
        assertTrue(SignedIn.waitFor(() -> {
            ViewPager pager = pager(root);
            // The page can only be switched once the adapter has more than one page, so the switch
            // is retried inside waitFor until the pager sits on page 1.
            if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 1 && pager.getCurrentItem() != 1) {
                pager.setCurrentItem(1);
            }
            return pager != null && pager.getCurrentItem() == 1;
        }));
        // Advances the main looper's clock one second, running work posted for that span, so the
        // tab and its hint have loaded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> texts = StartApp.visibleTexts(root);
        // Closes the screen so the next visit starts from a new details activity.
        details.finish();
        ShadowLooper.idleMainLooper();
        return texts;
    }

    /**
     * Depth-first search in child order; returns the first pager found, or null when the tree has
     * none.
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
