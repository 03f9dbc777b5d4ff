package com.selratia.base.ui.visits;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.Visit;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.visits.geo.MilaTroActivity;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;

import geolocation.Geolocation2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

/** J29: the check-in screen opened from a lead (its log-a-visit action) loads the lead and its address and shows it. */
@RunWith(RobolectricTestRunner.class)
public class VisitCheckInTest {
    @Test
    public void showsTheLeadToCheckInAt() throws Exception {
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
        application.getContentResolver().insert(ProviderContract.forEntity(uri, Geolocation2.class), address);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as a user's finger leaves the screen
        Activity visit = StartApp.launch(MilaTroActivity.IntentFactory.newIntent(application,
                new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert(ProviderContract.getRelatedUri(uri, Visit.class))));
        List<String> texts = ContactDetailsTest.waitForText(visit, "Vera Holm");
        assertTrue(texts.toString(), texts.contains("Vera Holm"));
        System.out.println("VISIT TEXTS " + StartApp.visibleTexts(visit.getWindow().getDecorView()));
    }
}
