package com.selratia.base.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * J22: a stored call opens in the call details, titled with the lead called, with its length and summary;
 * its edit button opens the call's summary, with no outcome picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CallDetailsTest {
    @Test
    public void showsTheStoredCall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues lead = new ContentValues();
        lead.put("id", 31L);
        lead.put("first_name", "Bob");
        lead.put("last_name", "Stone");
        lead.put("owner_id", SignedIn.USER_ID);
        resolver.insert(ProviderContract.LeadUris2.CONTENT_URI, lead);
        ContentValues call = new ContentValues();
        call.put("id", 70L);
        call.put("callable_id", 31L);
        call.put("callable_type", "Lead");
        call.put("phone_number", "+15550100");
        call.put("user_id", SignedIn.USER_ID);
        call.put("timestamp", 1700000000000L);
        call.put("duration", 95L);
        call.put("summary", "Asked for a quote");
        call.put("is_incoming", 0);
        call.put("missed", 0);
        call.put("logged", true);
        Uri stored = resolver.insert(ProviderContract.Calls.CONTENT_URI, call);

        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, stored).setClass(application, CallDetailsActivity.class));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        for (int i = 0; i < 100 && !texts.contains("Asked for a quote"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("Asked for a quote"));
        assertTrue(texts.toString(), texts.contains("1m 35s"));
        assertEquals("Bob Stone", screen.getTitle().toString());

        screen.findViewById(com.selratia.base.R.id.floating_action_button).performClick();
        Intent edit = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.selratia.base.ui.voice.summary.CallSummaryActivity.class.getName(), edit.getComponent().getClassName());
        Activity summary = StartApp.launch(edit);
        texts = StartApp.visibleTexts(summary.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(summary.getString(com.selratia.base.R.string.no_outcome)));
    }
}
