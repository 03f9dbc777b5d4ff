/*
 * Checks two sources of the search list. Opening a synced lead's details records a visit that the
 * screen shows before anything is typed. Typing a phrase then replaces those recent records with
 * stored matches, here a contact and a deal. The lead is found by its server id 201 but addressed
 * by its local row id, which is what the visit rows hold.
 */
package com.selratia.base.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.RecentlyVisitedObject;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.leads.LeadDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J32: a visited lead is stored and shown among the recent records; a phrase finds the synced contact and deal. */
@RunWith(RobolectricTestRunner.class)
public class RecentAndSyncedSearchTest {
    @Test
    public void showsTheVisitedLeadThenTheMatchingContactAndDeal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long leadId;
        try (Cursor lead = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"201"}, null)) {
            lead.moveToFirst();
            leadId = lead.getLong(0);
        }
        Uri leadUri = ContentUris.withAppendedId(ProviderContract.Leads.CONTENT_URI, leadId);
        StartApp.launch(new Intent(Intent.ACTION_VIEW, leadUri).setClass(application, LeadDetailsActivity.class));
        // The details screen stores the visit among the recent ones.
        Uri recentUri = ProviderTables.modelRegistry.builderFor(RecentlyVisitedObject.class).appendPath("latest").build();
        // The visit may be written after launch returns, so the recent-records query is polled up
        // to 100 times at 50 ms until a row for this lead's local id and the type Lead appears.
        int stored = 0;
        for (int i = 0; i < 100 && stored == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            try (Cursor visits = application.getContentResolver().query(recentUri, null, "local_resource_id=? AND resource_type=?", new String[]{String.valueOf(leadId), "Lead"}, null)) {
                stored = visits.getCount();
            }
        }
        // Exactly one row: a duplicate visit row for the same lead fails here.
        assertEquals(1, stored);
        Activity search = StartApp.launch(new Intent(application, SearchActivity.class));
        List<String> recent = waitForText(search, "Lena Kraus");
        assertTrue(recent.toString(), recent.contains("Lena Kraus"));
        ((EditText) search.findViewById(R.id.search_expanded_edit_text)).setText("northwind");
        List<String> found = waitForText(search, "Northwind renewal");
        assertTrue(found.toString(), found.contains("Northwind Traders") && found.contains("Northwind renewal"));
        // With a phrase typed, the recent records give way to matches, so the visited lead is no
        // longer listed.
        assertFalse(found.contains("Lena Kraus"));
    }

    /**
     * Polls the list up to 200 rounds of 50 ms, about ten seconds. It returns the last texts even
     * when the text never appeared, so the caller's assertion message shows what was listed.
     */
    private static List<String> waitForText(Activity search, String text) throws InterruptedException {
        List<String> texts = null;
        for (int i = 0; i < 200 && (texts == null || !texts.contains(text)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = StartApp.visibleTexts(search.findViewById(android.R.id.list));
        }
        return texts;
    }
}
