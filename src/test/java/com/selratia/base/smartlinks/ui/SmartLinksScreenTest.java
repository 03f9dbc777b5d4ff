package com.selratia.base.smartlinks.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;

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

/** J42: a lead's smart links show their urls filled from the stored lead; a link naming an unknown field is not resolved. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinksScreenTest {
    @Test
    public void aLeadsLinkIsFilledFromTheStoredLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues lead = new ContentValues();
        lead.put("id", 42L);
        lead.put("last_name", "Smith");
        lead.put("company_name", "Acme");
        long localId = ContentUris.parseId(application.getContentResolver().insert(ProviderContract.LeadUris2.CONTENT_URI, lead));
        insertLink(application, 1L, "Company page", "[{\"type\":\"text\",\"value\":\"https://pages.example/?q=\"},{\"type\":\"var\",\"value\":\"resource.company_name\"}]");
        insertLink(application, 2L, "Fax page", "[{\"type\":\"text\",\"value\":\"https://pages.example/?q=\"},{\"type\":\"var\",\"value\":\"resource.fax\"}]");
        Activity links = StartApp.launch(new Intent(application, SmartLinksActivity.class)
                .putExtra("entity_type", "LEAD").putExtra("entity_local_id", localId));
        List<String> texts = null;
        for (int i = 0; i < 60 && (texts == null || !texts.contains("Fax page")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts = StartApp.visibleTexts(links.findViewById(R.id.recycler_view));
        }
        assertEquals(Arrays.asList("Company page", "https://pages.example/?q=Acme", "Fax page"), texts);
    }

    private static void insertLink(Application application, long id, String name, String urlParts) {
        ContentValues link = new ContentValues();
        link.put("id", id);
        link.put("resource_type", "Lead");
        link.put("name", name);
        link.put("unprocessed_url_parts", urlParts);
        link.put("open_method", "new_tab");
        application.getContentResolver().insert(ProviderContract.ResourceLinks.CONTENT_URI, link);
    }
}
