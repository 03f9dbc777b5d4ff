/*
 * Drives the texting screen end to end under Robolectric: it signs in, switches texting on through
 * a voice-preferences row, looks up the local row of a synced conversation, opens the conversation
 * screen on it, waits for its messages and send bar, then types and sends a text. The assertions
 * check two places: the provider's outgoing-messages table, where the text must carry the
 * conversation's backend id, and the screen, which must list the new text. Loading and sending
 * finish asynchronously, so each wait sleeps and then runs the main looper until the expected
 * state shows.
 */
package com.selratia.base.ui.texting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J24: a synced conversation shows its texts and sends one, stored for the sync in its conversation. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSendTest {
    static {
        // A spinner's selection reaches its listener at the next layout, as on the phone.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void sendsAText() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Signing in comes first, so the inserts and queries below run against the signed-in
        // account's data.
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues voice = new ContentValues();
        voice.put("id", 1L);
        voice.put("texting_enabled", 1);
        // Inserts a voice-preferences row with texting_enabled set, the state under which the send
        // container is expected to become visible below.
        resolver.insert(ProviderContract.VoicePreferences.CONTENT_URI, voice);
        // As the account sync does once it has written the user's voice preferences.
        com.selratia.base.util.CachedValues.firstTrackingRecord.reset();
        long local; // the synced conversation with Paul Weber (data.json)
        // The screen is opened by the row's local _id, while the sent text is later matched on the
        // backend id 1101, so both ids of this one row are used.
        try (Cursor synced = resolver.query(ProviderContract.Conversations.CONTENT_URI, new String[]{"_id"}, "id = 1101", null, null)) {
            assertTrue(synced.moveToFirst());
            local = synced.getLong(0);
        }

        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW,
                ContentUris.withAppendedId(ProviderContract.EntityTypes.CONTENT_URI, local), application, ConversationActivity.class));
        View send = screen.findViewById(com.selratia.base.R.id.send_message_container);
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        // Waits up to 200 rounds of 50 ms, about ten seconds, and stops early once the synced
        // message shows and the send container is visible; each round runs pending main-looper
        // work and reads the visible texts again.
        for (int i = 0; i < 200 && !(texts.contains("Can we meet on Friday?") && send.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("Paul Weber") && texts.contains("Can we meet on Friday?"));
        assertEquals(View.VISIBLE, send.getVisibility());

        ((EditText) screen.findViewById(com.selratia.base.R.id.new_message_body)).setText("On my way");
        screen.findViewById(com.selratia.base.R.id.button_send).performClick();
        // One looper pass lets the click's work reach the provider before the query below.
        ShadowLooper.idleMainLooper();
        Cursor sent = resolver.query(ProviderContract.OutgoingMessages.CONTENT_URI, new String[]{"conversation_id"}, "body = ?", new String[]{"On my way"}, null);
        assertTrue(sent.moveToFirst());
        // The stored conversation_id is the backend id 1101, not the local _id the screen was
        // opened with.
        assertEquals(1101L, sent.getLong(0));
        // The same bounded wait, now until the sent body appears among the screen's texts.
        for (int i = 0; i < 200 && !texts.contains("On my way"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("On my way"));
    }
}
