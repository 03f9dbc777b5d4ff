package com.selratia.base.ui.texting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J24: the texting screen lists the stored conversations, with the lead's name and the last text. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    static {
        // A spinner's selection reaches its listener at the next layout, as on the phone.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void listsTheStoredConversation() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues lead = new ContentValues();
        lead.put("id", 31L);
        lead.put("first_name", "Bob");
        lead.put("last_name", "Stone");
        lead.put("owner_id", SignedIn.USER_ID);
        resolver.insert(ProviderContract.LeadUris2.CONTENT_URI, lead);
        ContentValues conversation = new ContentValues();
        conversation.put("id", 5L);
        conversation.put("entity_id", 31L);
        conversation.put("entity_type", "Lead");
        conversation.put("entity_number", "+15550100");
        conversation.put("user_id", SignedIn.USER_ID);
        conversation.put("deleted_flag", 0);
        resolver.insert(ProviderContract.Conversations.CONTENT_URI, conversation);
        ContentValues message = new ContentValues();
        message.put("id", 9L);
        message.put("conversation_id", 5L);
        message.put("body", "See you at noon");
        message.put("received_at", 1700000000000L);
        message.put("deleted_flag", 0);
        resolver.insert(ProviderContract.IncomingMessages.CONTENT_URI, message);

        Activity screen = StartApp.launch(new Intent(application, ConversationListActivity.class));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        for (int i = 0; i < 100 && !texts.contains("See you at noon"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("Bob Stone"));
        assertTrue(texts.toString(), texts.contains("See you at noon"));
    }
}
