package com.selratia.base.ui.visits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;


import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.Visit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitActivity;
import com.selratia.base.ui.visits.geo.MilaTroActivity;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;

import geolocation.Geolocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * J29: the check-in screen opened from a lead (its log-a-visit action) loads the lead and its address and shows it;
 * saved with no outcome it stays and marks the outcome; a synced outcome picked from the outcome picker and saved stores
 * the visit under the lead; synced, the visit's own screen shows it with its lead and outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitCheckInTest {
    @Test
    public void storesTheVisitCheckedInAtALead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues lead = new ContentValues();
        lead.put("id", 231L);
        lead.put("first_name", "Vera");
        lead.put("last_name", "Holm");
        lead.put("owner_id", SignedIn.USER_ID);
        Uri uri = application.getContentResolver().insert(ProviderContract.Leads.CONTENT_URI, lead);
        ContentValues address = new ContentValues();
        address.put("resource_type", "Lead");
        address.put("resource_id", 231L);
        address.put("address", "Storgatan 1");
        address.put("city", "Lund");
        address.put("latitude", 55704700);
        address.put("longitude", 13191000);
        application.getContentResolver().insert(ProviderContract.forEntity(uri, Geolocation.class), address);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as a user's finger leaves the screen
        Activity visit = StartApp.launch(MilaTroActivity.IntentFactory.newIntent(application,
                new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert(ProviderContract.getRelatedUri(uri, Visit.class))));
        List<String> texts = ContactDetailsTest.waitForText(visit, "Vera Holm");
        assertTrue(texts.toString(), texts.contains("Vera Holm"));
        // Saved with no outcome, the screen stays and marks the outcome row.
        shadowOf(visit).clickMenuItem(R.id.menu_visit_save);
        ShadowLooper.idleMainLooper();
        assertFalse(visit.isFinishing());
        assertTrue(visit.findViewById(R.id.error).isShown());
        visit.findViewById(R.id.clickable).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) visit).getSupportFragmentManager().findFragmentByTag("VISIT_DIALOG_FRAGMENT");
        ListView outcomes = picker.getDialog().findViewById(R.id.list);
        for (int i = 0; i < 100 && outcomes.getCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        outcomes.performItemClick(outcomes.getChildAt(1), 1, outcomes.getItemIdAtPosition(1));
        ShadowLooper.idleMainLooper();
        shadowOf(visit).clickMenuItem(R.id.menu_visit_save);
        ShadowLooper.idleMainLooper();
        assertTrue(visit.isFinishing());
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.getRelatedUri(uri, Visit.class), new String[]{"outcome_id", "creator_id"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(41L, cursor.getLong(0));
            assertEquals(SignedIn.USER_ID, cursor.getLong(1));
        }
        // Synced, the visit gets its server id, and its own screen shows it with its lead and outcome.
        SignedIn.sync(application);
        assertEquals(1, SignedIn.backend.records("visits").size());
        long local;
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.getRelatedUri(uri, Visit.class), new String[]{"_id"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            local = cursor.getLong(0);
        }
        Activity shown = StartApp.launch(DaldeTorVisitActivity.Launcher.createIntent(local));
        List<String> seen = ContactDetailsTest.waitForText(shown, "Met the buyer");
        assertTrue(seen.toString(), seen.contains("Met the buyer") && seen.contains("Vera Holm"));
        // The owner row shows the owner's name, with "Visit owner" only as its caption.
        assertTrue(seen.toString(), seen.contains("Ann Smith"));
    }
}
