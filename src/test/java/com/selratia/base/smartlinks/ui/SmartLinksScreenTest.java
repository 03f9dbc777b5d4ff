/*
 * Signs in, finds the local row id of the lead with backend id 202, opens the smart links screen
 * for that lead, polls the screen's list until its last expected row shows, then asserts the whole
 * list of visible texts.
 */
package com.selratia.base.smartlinks.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J42: a lead's synced smart links show their urls filled from the synced lead; a link naming an unknown field is not resolved. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinksScreenTest {
    @Test
    public void aLeadsLinkIsFilledFromTheSyncedLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long localId;
        // The screen is given the provider's local _id, not the backend id, so the lead is looked
        // up by its id column first.
        try (Cursor lead = application.getContentResolver().query(ProviderContract.LeadUris2.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"202"}, null)) {
            lead.moveToFirst();
            localId = lead.getLong(0);
        }
        Activity links = StartApp.launch(new Intent(application, SmartLinksActivity.class)
                .putExtra("entity_type", "LEAD").putExtra("entity_local_id", localId));
        List<String> texts = null;
        // Rows load asynchronously, so this runs at most 60 rounds of a 50 ms sleep plus 50 ms of
        // main looper time, and stops as soon as the last expected row is seen.
        for (int i = 0; i < 60 && (texts == null || !texts.contains("Fax page")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = StartApp.visibleTexts(links.findViewById(R.id.recycler_view));
        }
        // Only the first link has a url line under it; the last label stands alone because its
        // link is not resolved.
        assertEquals(Arrays.asList("Company page", "https://pages.example/?q=Weber AG", "Fax page"), texts);
    }
}
