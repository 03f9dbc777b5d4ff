/*
 * Runs the search screen against the test backend. Two leads are added only to the backend's
 * records, and typing a prefix they share makes the screen request the online search service,
 * which the test then runs itself so the hits reach the result list. One hit is removed from the
 * backend before it is opened, so its online screen must show the lead failure label. The other
 * hit is opened, must be synced into the local leads table, and is handed on as a view intent.
 * Every wait polls the main looper in 50 ms steps.
 */
package com.selratia.base.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.cosmic.search.LightSearchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J32: a phrase that no stored record matches is searched online; a found lead opens once its sync
 * stores it, and one that the backend no longer holds shows the search's failure.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineSearchTest {
    @Test
    public void anOnlineHitIsSyncedAndOpenedAndAFailedOneSaysSo() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        backendLead(250L, "Greta", "Online");
        // Kept so this same object can be removed from the backend's records later.
        JsonObject gregor = backendLead(251L, "Gregor", "Gone");
        Activity search = StartApp.launch(new Intent(application, SearchActivity.class));
        ((EditText) search.findViewById(R.id.search_expanded_edit_text)).setText("gre");
        // The search asks the system to start the online search service; it runs here as the system runs it.
        Intent service = null;
        // Robolectric records started services instead of running them, so the loop polls the
        // started-service queue until an intent names the online search service. A null poll keeps
        // the last intent seen, and the loop gives up after 100 rounds of 50 ms, about five
        // seconds.
        for (int i = 0; i < 100 && (service == null || !service.getComponent().getClassName().equals(LightSearchService.class.getName())); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(application).getNextStartedService();
            service = started != null ? started : service;
        }
        // Creates the service from the captured intent and delivers one start command (flags 0,
        // start id 1), as the system would for the recorded start.
        Robolectric.buildService(LightSearchService.class, service).create().startCommand(0, 1);
        ViewGroup list = search.findViewById(android.R.id.list);
        List<String> texts = null;
        // Up to 200 rounds, about ten seconds, for both hits to be listed. Each round idles the
        // main looper so posted results reach the list.
        for (int i = 0; i < 200 && (texts == null || !texts.contains("Gregor Gone")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = StartApp.visibleTexts(list);
        }
        assertTrue(String.valueOf(texts), texts.contains("Greta Online") && texts.contains("Gregor Gone"));

        // Once the lead is listed, removing it from the backend makes the later fetch for it fail,
        // which the online screen must report.
        SignedIn.backend.records("leads").remove(gregor);
        Activity failed = openOnline(application, search, list, "Gregor Gone");
        String failure = application.getString(R.string.online_search_failed_because_of_problem_label_lead);
        List<String> shown = null;
        for (int i = 0; i < 200 && (shown == null || !shown.contains(failure)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            shown = StartApp.visibleTexts(failed.getWindow().getDecorView());
        }
        assertTrue(String.valueOf(shown), shown.contains(failure));

        // Opening the remaining lead syncs it, and the screen then starts the view activity. That
        // started intent is polled for here rather than launched.
        Activity opening = openOnline(application, search, list, "Greta Online");
        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            opened = shadowOf(opening).getNextStartedActivity();
        }
        // The lead must now be stored under its server id 250. The intent's last path segment must
        // be its local row id, not 250.
        try (Cursor stored = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"250"}, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(stored.getLong(0), Long.parseLong(opened.getData().getLastPathSegment()));
        }
    }

    /**
     * Adds a lead owned by the signed-in user to the backend and returns the same object for later
     * removal.
     */
    private static JsonObject backendLead(long id, String firstName, String lastName) {
        JsonObject lead = new JsonObject();
        lead.addProperty("id", id);
        lead.addProperty("first_name", firstName);
        lead.addProperty("last_name", lastName);
        lead.addProperty("owner_id", SignedIn.USER_ID);
        SignedIn.backend.records("leads").add(lead);
        return lead;
    }

    /** Clicks the result row that shows the title and opens the screen that the app's intent resolves to. */
    private static Activity openOnline(Application application, Activity search, ViewGroup list, String title) {
        // Every row whose texts include the title is clicked. The search screen only records the
        // started intent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (StartApp.visibleTexts(row).contains(title)) {
                row.performClick();
            }
        }
        Intent intent = shadowOf(search).getNextStartedActivity();
        // Resolving through the package manager checks which activity the app's manifest maps the
        // intent to, not a class the test chose.
        ResolveInfo screen = application.getPackageManager().resolveActivity(intent, 0);
        assertEquals(OnlineSearchActivity.class.getName(), screen.activityInfo.name);
        return StartApp.launch(intent.setClassName(application, screen.activityInfo.name));
    }
}
