package com.selratia.base.ui.leads;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * J11: a synced lead converted from its conversion screen, which opens on the lead's person, company
 * and deal; its done action hands the conversion to the online screen, which sends it to the backend
 * (a person under a new company, and a deal) and stores the deal that the backend made.
 */
@RunWith(RobolectricTestRunner.class)
public class SeldeVanTest {
    @Test
    public void convertsTheLeadIntoAContactAndADeal() throws Exception {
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
        Toolbar toolbar = form.findViewById(R.id.edit_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        Intent[] online = new Intent[1];
        assertTrue(SignedIn.waitFor(() -> (online[0] = Shadows.shadowOf(form).getNextStartedActivity()) != null));
        Activity waiting = StartApp.launch(online[0]);
        assertTrue(SignedIn.server.log.toString(), SignedIn.waitFor(waiting::isFinishing));
        assertNull(SignedIn.backend.find("leads", 201));
        JsonObject person = null;
        JsonObject company = null;
        for (JsonObject contact : SignedIn.backend.records("contacts")) {
            person = contact.get("name").getAsString().equals("Lena Kraus") ? contact : person;
            company = contact.get("name").getAsString().equals("Kraus GmbH") ? contact : company;
        }
        assertEquals(company.get("id"), person.get("contact_id"));
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"name"}, "name = ?", new String[]{"Kraus GmbH"}, null)) {
            assertEquals(1, deals.getCount());
        }
    }
}
