/*
 * Checks two views of the synced leads: the leads screen is polled until a lead's name shows, and
 * the pick screen, launched through the permissions helper's intent builder, is polled until the
 * lead's row appears, then clicked. Both tests sign in first, which the launches and content
 * queries need.
 */
package com.selratia.base.ui.leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;

import com.google.common.collect.ImmutableSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J09: the leads screen lists the synced leads. */
@RunWith(RobolectricTestRunner.class)
public class LeadsListTest {
    @Test
    public void listsTheSyncedLeads() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Sign-in comes before the launch so that the screen has synced leads to show.
        SignedIn.signIn(application);
        Activity leads = StartApp.launch(new Intent(application, LeadsActivity.class));
        // Declared outside the loop so that the assertion can report the last texts read.
        List<String> texts = null;
        // Polls up to 1000 times. Each pass rereads the visible texts in the condition, then
        // sleeps 50 ms and runs the main looper for 50 ms, so the wait is bounded at about 50
        // seconds.
        for (int i = 0; i < 1000 && !(texts = StartApp.visibleTexts(leads.getWindow().getDecorView())).toString().contains("Lena Kraus"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The message carries every visible text, so a failure shows what the screen held instead.
        assertTrue(texts.toString(), texts.toString().contains("Lena Kraus"));
    }

    /**
     * J09: the leads picker, opened with a permission pack as the app's callers open it (the phone number's lead pick asks
     * for updatable leads), lists the synced leads and hands back the one picked.
     */
    @Test
    public void thePickerHandsBackThePickedLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long paul;
        // Looks up the backend lead 202 by its "id" column and keeps its local "_id", which is
        // both the list's item id and the id in the expected result uri.
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.LeadUris2.CONTENT_URI, new String[]{"_id"}, "id = 202", null, null)) {
            assertTrue(cursor.moveToFirst());
            paul = cursor.getLong(0);
        }
        Activity picker = StartApp.launch(PermissionsHelper.createIntentBuilder(new Intent(Intent.ACTION_PICK, ProviderContract.LeadUris2.CONTENT_URI, application, LeadsPickActivity.class))
                .buildIntent(ImmutableSet.of(PermissionAction.UPDATE), null));
        ListView list = picker.findViewById(android.R.id.list);
        // A one-element array, because the lambda cannot assign a local; -1 means not yet found.
        int[] row = {-1};
        assertTrue(SignedIn.waitFor(() -> {
            // Scans every row and keeps the last whose adapter id matches; the lambda is true only
            // once such a row has been found.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItemId(i) == paul) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }));
        // The click carries the row's position and id; no view is needed.
        list.performItemClick(null, row[0], paul);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result data must be the lead's item uri built from the same local id.
        assertEquals(ProviderContract.LeadUris2.buildUri(paul), shadowOf(picker).getResultIntent().getData());
    }
}
