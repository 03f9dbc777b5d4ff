/*
 * Starts a conversation from the texting list and follows it through a sync. A lead with a mobile
 * number is stored; the list's add action opens the picker; searching for the lead and tapping its
 * row opens the conversation screen, where a text is sent. The conversation row and the outgoing
 * message are then checked locally. A sync runs against the backend double, and the posted text
 * must point at the posted conversation. Finally the reopened screen must show the text without
 * its sending label. State passes between the steps only through the content provider and the
 * backend double, so they must run in this order.
 */
package com.selratia.base.ui.texting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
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
 * J24: a new conversation, started from the texting list with a stored lead's number, holds the text sent in it; the
 * next sync posts both to the backend, which hands the text back sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewConversationTest {
    static {
        // A spinner's selection reaches its listener at the next layout, as on the phone.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void startsAConversationWithAStoredLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues voice = new ContentValues();
        voice.put("id", 1L);
        voice.put("texting_enabled", 1);
        resolver.insert(ProviderContract.VoicePreferences.CONTENT_URI, voice);
        // The cached first tracking record is reset after the preferences are written, as in the
        // conversation-sending test.
        com.selratia.base.util.CachedValues.firstTrackingRecord.reset();
        ContentValues lead = new ContentValues();
        lead.put("id", 31L);
        lead.put("first_name", "Bob");
        lead.put("last_name", "Stone");
        lead.put("owner_id", SignedIn.USER_ID);
        // The lead is owned by the signed-in user; its number is stored in a separate contact-data
        // row keyed by lead_id 31, and this is the number the new conversation must take.
        resolver.insert(ProviderContract.LeadUris2.CONTENT_URI, lead);
        ContentValues phone = new ContentValues();
        phone.put("lead_id", 31L);
        phone.put("mobile", "+15550100");
        resolver.insert(ProviderContract.ContactData.CONTENT_URI, phone);

        Activity list = StartApp.launch(new Intent(application, ConversationListActivity.class));
        View fab = list.findViewById(com.selratia.base.R.id.floating_action_button);
        (fab.isShown() ? fab : list.findViewById(com.selratia.base.R.id.send_from_base_button)).performClick();
        // Robolectric records started activities instead of starting them, so the intent is read
        // back here and launched by hand.
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(NewConversationActivity.class.getName(), start.getComponent().getClassName());
        Activity pick = StartApp.launch(start);
        ((EditText) pick.findViewById(com.selratia.base.R.id.search_expanded_edit_text)).setText("Bob");
        ListView found = pick.findViewById(android.R.id.list);
        // Search results load asynchronously; waitFor holds until the list has at least one row,
        // and the looper pass then lets that row bind before its texts are read.
        assertTrue(SignedIn.waitFor(() -> found.getCount() > 0));
        ShadowLooper.idleMainLooper();
        assertTrue(StartApp.visibleTexts(found).toString(), StartApp.visibleTexts(found).contains("Bob Stone"));
        // Tapping the first row opens the conversation and finishes the picker, and both are
        // checked next.
        shadowOf(found).performItemClick(0);
        Intent opened = shadowOf(pick).getNextStartedActivity();
        assertTrue(pick.isFinishing());

        // The picker's intent is retargeted at the conversation screen; its data URI is kept, and
        // the conversation row is queried through that same URI below.
        Activity screen = StartApp.launch(opened.setClass(application, ConversationActivity.class));
        ((EditText) screen.findViewById(com.selratia.base.R.id.new_message_body)).setText("Hello Bob");
        screen.findViewById(com.selratia.base.R.id.button_send).performClick();
        ShadowLooper.idleMainLooper();
        // Columns are read by index: 0 is id, 1 is entity_number and 2 is entity_type; the number
        // must be the lead's mobile and the type "Lead".
        Cursor conversation = resolver.query(opened.getData(), new String[]{"id", "entity_number", "entity_type"}, null, null, null);
        assertTrue(conversation.moveToFirst());
        assertEquals("+15550100", conversation.getString(1));
        assertEquals("Lead", conversation.getString(2));
        Cursor sent = resolver.query(ProviderContract.OutgoingMessages.CONTENT_URI, new String[]{"conversation_id"}, "body = ?", new String[]{"Hello Bob"}, null);
        assertTrue(sent.moveToFirst());
        // The outgoing text is linked through the conversation's id column, so the two rows
        // already agree before any sync.
        assertEquals(conversation.getLong(0), sent.getLong(0));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        for (int i = 0; i < 200 && !texts.contains("Hello Bob"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        // Until the backend answers, the screen shows the text with this sending label next to it.
        String sending = application.getString(com.selratia.base.R.string.sending_text_message);
        assertTrue(texts.toString(), texts.contains("Bob Stone") && texts.contains("Hello Bob") && texts.contains(sending));

        // The next sync posts the conversation and its text; the backend sends the text on and hands it back sent.
        SignedIn.sync(application);
        // Finds the posted conversation by its number; orElseThrow fails the test if the sync
        // posted none.
        JsonObject posted = SignedIn.backend.records("conversations").stream().filter(c -> "+15550100".equals(c.get("entity_number").getAsString())).findFirst().orElseThrow();
        JsonObject text = SignedIn.backend.records("outgoing_messages").stream().filter(m -> "Hello Bob".equals(m.get("body").getAsString())).findFirst().orElseThrow();
        // Compares the JSON elements as the backend holds them, so the text's conversation_id must
        // equal the posted conversation's id.
        assertEquals(posted.get("id"), text.get("conversation_id"));
        // Opened again after the sync, the conversation shows the text as sent.
        Activity again = StartApp.launch(new Intent(opened).setClass(application, ConversationActivity.class));
        // texts still holds the first screen's list, which includes the sending label, so this
        // loop reads the reopened screen at least once and then waits until the label is gone.
        for (int i = 0; i < 200 && (!texts.contains("Hello Bob") || texts.contains(sending)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(again.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("Hello Bob") && !texts.contains(sending));
    }
}
