/*
 * Opens EnrollmentsActivity for a synced lead and polls its recycler view until the expected
 * sequence name shows. The lead is found by backend id 202 in Leads, but the URI passed in the
 * lead_uri extra is built on LeadUris2 from the local _id.
 */
package com.selratia.base.engage.enrolled;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J39: a lead's enrolled sequences screen lists the enrollment of that lead that the sign-in's sync handed over. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentsScreenTest {
    @Test
    public void listsTheLeadsEnrollment() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri leadUri;
        try (Cursor lead = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"202"}, null)) {
            // The result of moveToFirst is not checked; if the lead is missing, getLong throws
            // here.
            lead.moveToFirst();
            leadUri = ContentUris.withAppendedId(ProviderContract.LeadUris2.CONTENT_URI, lead.getLong(0));
        }
        Activity enrollments = StartApp.launch(new Intent(application, EnrollmentsActivity.class).putExtra("lead_uri", leadUri));
        List<String> texts = null;
        // At most 1000 rounds of a 50 ms sleep plus 50 ms of main looper time, or about 50 s of
        // sleep, ending as soon as the name shows; the sleep gives background work real time, and
        // the idle delivers its results to the screen.
        for (int i = 0; i < 1000 && (texts == null || !texts.contains("Harbor welcome")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = StartApp.visibleTexts(enrollments.findViewById(R.id.enrollments_recycler_view));
        }
        // Only the recycler's texts are checked; the whole window's texts are the failure message,
        // which shows what did render instead.
        assertTrue(String.valueOf(StartApp.visibleTexts(enrollments.getWindow().getDecorView())), texts.contains("Harbor welcome"));
    }
}
