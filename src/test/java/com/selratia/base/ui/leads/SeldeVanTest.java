package com.selratia.base.ui.leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J11: a synced lead converted from its conversion screen, which opens on the lead's person, company
 * and deal; its done action hands the conversion (the lead, its owner, the person, the company and the
 * deal) to the online conversion screen, which converts it, or, while the backend doesn't hold the lead, says to
 * try again.
 */
@RunWith(RobolectricTestRunner.class)
public class SeldeVanTest {
    @Test
    public void convertsTheLeadIntoAPersonACompanyAndADeal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long id;
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "last_name = ?", new String[]{"Kraus"}, null)) {
            assertTrue(cursor.moveToFirst());
            id = cursor.getLong(0);
        }
        Uri lead = ProviderContract.Leads.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        Activity form = StartApp.launch(new Intent(Intent.ACTION_VIEW, lead).setClass(application, SeldeVanActivity.class));
        List<String> texts = ContactDetailsTest.waitForText(form, "Kraus GmbH");
        assertTrue(texts.toString(), texts.contains("Kraus") && texts.contains("Kraus GmbH"));
        while (Shadows.shadowOf(form).getNextStartedActivity() != null) {
            // the screens that the sign-in started
        }
        Toolbar toolbar = form.findViewById(R.id.edit_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        Intent[] started = new Intent[1];
        assertTrue(SignedIn.waitFor(() -> (started[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null));
        Intent online = started[0];
        OnlineConversionInput input = online.getParcelableExtra("ONLINE_CONVERSION_INPUT");
        assertEquals(id, input.getLeadLocalId());
        assertEquals(SignedIn.USER_ID, input.getOwner());
        assertEquals("Kraus GmbH", input.getCompany().getCompanyName());
        assertNotNull(input.getPerson());
        assertEquals("Kraus GmbH", input.getDeal().getName());
        // A backend that no longer holds the lead refuses its conversion: the screen says to try again and returns canceled.
        JsonObject held = SignedIn.backend.find("leads", 201);
        SignedIn.backend.records("leads").remove(held);
        Activity refused = StartApp.launch(online);
        assertTrue(SignedIn.waitFor(refused::isFinishing));
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(refused).getResultCode());
        assertEquals(application.getString(R.string.online_lead_conversion_try_again), ShadowToast.getTextOfLatestToast());
        SignedIn.backend.records("leads").add(held);
        Activity waiting = StartApp.launch(online);
        assertTrue(SignedIn.server.log.toString(), SignedIn.waitFor(waiting::isFinishing));
        assertNull(SignedIn.backend.find("leads", 201));
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"name"}, "name = ?", new String[]{"Kraus GmbH"}, null)) {
            assertEquals(1, deals.getCount());
        }
    }
}
