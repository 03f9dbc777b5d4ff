/*
 * Inserts a lead with server id 42 through the provider and sends a portal link ending in
 * /leads/42 to BaseLinkDispatcherActivity, polling until the dispatcher finishes. The stored
 * lead's link must start a view of its local row. A link to server id 43, which is not stored,
 * must finish with no started activity and the dispatch-failed toast.
 */
package com.selratia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J42: a web link to a stored lead opens the stored lead's item URI; a link to a lead that isn't stored says so. */
@RunWith(RobolectricTestRunner.class)
public class LinkDispatchTest {
    @Test
    public void aLeadLinkResolvesToTheLocalLeadView() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Only the providers are installed; neither test signs in.
        StartApp.installProviders(application);
        ContentValues lead = new ContentValues();
        lead.put("id", 42L);
        lead.put("last_name", "Smith");
        // The local id comes from the URI the insert returns and need not equal server id 42; the
        // link below carries only 42.
        long localId = ContentUris.parseId(application.getContentResolver().insert(ProviderContract.LeadUris2.CONTENT_URI, lead));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/leads/42"))
                .setClass(application, BaseLinkDispatcherActivity.class);
        Activity dispatcher = StartApp.launch(link);
        for (int i = 0; i < 100 && !dispatcher.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(dispatcher.isFinishing());
        Intent next = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The expected data is LeadUris2's view URI with the local id, which checks that the
        // server id was mapped to the local row.
        assertEquals(ContentUris.withAppendedId(ProviderContract.LeadUris2.VIEW_URI, localId), next.getData());
    }

    @Test
    public void aLinkToALeadNotStoredSaysSo() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.installProviders(application);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/leads/43"))
                .setClass(application, BaseLinkDispatcherActivity.class);
        Activity dispatcher = StartApp.launch(link);
        // This wait is longer, up to 600 polls (about thirty seconds), before finishing is
        // asserted.
        for (int i = 0; i < 600 && !dispatcher.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(dispatcher.isFinishing());
        assertEquals(null, shadowOf(dispatcher).getNextStartedActivity());
        assertEquals(application.getString(R.string.base_link_dispatch_failed), ShadowToast.getTextOfLatestToast());
    }
}
