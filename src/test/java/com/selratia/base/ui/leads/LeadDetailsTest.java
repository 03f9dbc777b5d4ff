package com.selratia.base.ui.leads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J09: a stored lead's details screen shows the lead, with its owner. */
@RunWith(RobolectricTestRunner.class)
public class LeadDetailsTest {
    @Test
    public void theDetailsShowTheStoredLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues lead = new ContentValues();
        lead.put("id", 205L);
        lead.put("first_name", "Eva");
        lead.put("last_name", "Lind");
        lead.put("company_name", "Lind AB");
        lead.put("owner_id", SignedIn.USER_ID);
        Uri uri = application.getContentResolver().insert(ProviderContract.Leads.CONTENT_URI, lead);
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, uri).setClass(application, LeadDetailsActivity.class));
        List<String> texts = ContactDetailsTest.waitForText(details, "Lind AB");
        assertTrue(texts.toString(), texts.contains("Lind AB") && texts.contains("Ann Smith"));
    }
}
