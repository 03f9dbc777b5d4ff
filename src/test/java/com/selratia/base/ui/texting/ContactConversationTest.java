/*
 * A Robolectric test that enables texting in the stored voice preferences, resets a static cached
 * value, and opens the new conversation picker. It searches for a synced contact and picks the
 * first result. The test follows the started intent's URI to the stored conversation and checks
 * that its entity type is Contact. It also checks that a feed membership row links the
 * conversation to the contact's company. Finally it opens the conversation screen and polls until
 * the contact's full name appears.
 */
package com.selratia.base.ui.texting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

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
 * J24: a new conversation with a synced contact is stored, linked to the contact's company and opened. A class of its
 * own: in NewConversationTest's JVM, the recipient search of a second sign-in found nothing (not traced).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactConversationTest {
    @Test
    public void startsAConversationWithASyncedContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // A voice preferences row with texting_enabled set to 1 is stored before the picker opens.
        ContentValues voice = new ContentValues();
        voice.put("id", 1L);
        voice.put("texting_enabled", 1);
        application.getContentResolver().insert(ProviderContract.VoicePreferences.CONTENT_URI, voice);
        // The cached value is static and outlives each test in the same JVM, so it is reset before
        // the picker is launched.
        com.selratia.base.util.CachedValues.firstTrackingRecord.reset();
        Activity pick = StartApp.launch(new Intent(application, NewConversationActivity.class));
        ((EditText) pick.findViewById(com.selratia.base.R.id.search_expanded_edit_text)).setText("Maria");
        ListView found = pick.findViewById(android.R.id.list);
        // The search runs asynchronously, so this polls until the list holds at least one result.
        assertTrue(SignedIn.waitFor(() -> found.getCount() > 0));
        ShadowLooper.idleMainLooper();
        // The first result is picked, which must be the contact the search matched.
        shadowOf(found).performItemClick(0);
        Intent opened = shadowOf(pick).getNextStartedActivity();
        // The started intent's data is the new conversation's URI; querying it reads back the
        // stored row.
        Cursor conversation = application.getContentResolver().query(opened.getData(), new String[]{"id", "entity_type"}, null, null, null);
        assertTrue(conversation.moveToFirst());
        assertEquals("Contact", conversation.getString(1));
        // Maria's company (server id 101) is linked, so the conversation shows in its feed.
        Cursor company = application.getContentResolver().query(ProviderContract.ConversationFeedMembershipUris.CONTENT_URI, new String[]{"conversation_id"},
                "resource_id = 101 AND resource_type = 'Contact'", null, null);
        // A membership row must exist and carry the same conversation id as the stored
        // conversation.
        assertTrue(company.moveToFirst());
        assertEquals(conversation.getLong(0), company.getLong(0));
        Activity screen = StartApp.launch(opened.setClass(application, ConversationActivity.class));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        // The loop runs at most 200 rounds of 50 ms, about ten seconds, re-reading the visible
        // texts after each looper pass.
        for (int i = 0; i < 200 && !texts.contains("Maria Anders"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        // On failure, the message lists everything that was visible.
        assertTrue(texts.toString(), texts.contains("Maria Anders"));
    }
}
