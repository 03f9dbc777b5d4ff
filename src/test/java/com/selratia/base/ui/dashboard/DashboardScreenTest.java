/*
 * Robolectric tests of the dashboard screen, run after a sign-in, with the server stopped after
 * each test. The first test checks the Today texts, waits for a time-of-day greeting that uses the
 * first name, and scans the fragment manager's pages. It expects a GallaZoFragment page and a
 * FeedsFragment that is not an entity feed, with page 0 current. The second test selects tab 1 and
 * waits for a feed entry. It then clicks the notifications menu item and launches the recorded
 * intent by hand. That screen should show its empty-state title.
 */
package com.selratia.base.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.selratia.base.R;
import com.selratia.base.ui.notifications.NotificationsListActivity;

import java.util.Arrays;
import java.util.List;

import app.reporting.periods.FeedsFragment;
import app.today2.GallaZoFragment;

/**
 * J05: the dashboard opens on its Today overview, greeting the signed-in user by first name, with the Feeds tab
 * beside it showing the account's whole feed (the feeds directory's type is served); its Feeds tab shows the feed,
 * and its notifications button opens the notification centre.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void opensOnTodayWithTheAccountsFeedBesideIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The cast to FragmentActivity is needed to reach the support fragment manager used below.
        FragmentActivity dashboard = (FragmentActivity) StartApp.launch(new Intent(application, DashboardActivity.class));
        assertTrue(StartApp.visibleTexts(dashboard.getWindow().getDecorView()).containsAll(Arrays.asList("Today overview", "Today activity")));
        // The greeting of the time of day names the user "Ann Smith" by her first name.
        List<String> greetings = Arrays.asList(application.getString(R.string.good_morning_user, "Ann"),
                application.getString(R.string.good_afternoon_user, "Ann"), application.getString(R.string.good_evening_user, "Ann"));
        // The greeting depends on the clock, so any of the three formatted strings is accepted; it
        // must equal one of them exactly.
        assertTrue("the dashboard shows " + StartApp.visibleTexts(dashboard.getWindow().getDecorView()),
                SignedIn.waitFor(() -> StartApp.visibleTexts(dashboard.getWindow().getDecorView()).stream()
                        .anyMatch(text -> text.contains("Ann") && greetings.contains(text))));
        FeedsFragment feeds = null;
        boolean today = false;
        // The today flag is ORed so that any GallaZoFragment page sets it. The feeds variable
        // keeps the last FeedsFragment seen; if there is none it stays null, and isEntityFeed
        // below throws instead of failing an assertion.
        for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
            today |= page instanceof GallaZoFragment;
            feeds = page instanceof FeedsFragment ? (FeedsFragment) page : feeds;
        }
        assertTrue(today);
        assertFalse(feeds.isEntityFeed());
        assertEquals(0, ((DashboardActivity) dashboard).viewPager.getCurrentItem());
    }

    @Test
    public void feedsTabShowsTheFeedAndNotificationsOpenTheCentre() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DashboardActivity dashboard = (DashboardActivity) StartApp.launch(new Intent(application, DashboardActivity.class));
        ((TabLayout) dashboard.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(dashboard.getWindow().getDecorView()).contains("Ann Smith created Lena Kraus")));
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.notifications));
        // Robolectric only records the intent the click started, so the test checks its target
        // class and then launches it itself.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NotificationsListActivity.class.getName(), next.getComponent().getClassName());
        Activity centre = StartApp.launch(next);
        // No notifications exist for the account, so the centre is expected to show its
        // empty-state title.
        String none = application.getString(R.string.empty_title_notifications);
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(centre.getWindow().getDecorView()).contains(none)));
    }
}
