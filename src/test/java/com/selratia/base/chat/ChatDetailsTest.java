/*
 * Checks a lead's chat screens under Robolectric after SignedIn.signIn. ChatDetailsActivity is
 * launched with ChatDetailsIntentParams under the chat_details_intent_params extra, and its
 * visible texts are polled with SignedIn.waitFor until a known message shows. One test first opens
 * a second chat whose id extends the first chat's id, to prove each screen keeps its own
 * transcript. The last test opens LeadDetailsActivity, switches its pager to the activities page
 * and looks there for the chat's preview row.
 */
package com.selratia.base.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.leads.LeadDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J26: a lead's chat opens with its transcript, fetched from the backend's chat details. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsTest {
    @Test
    public void showsTheChatTranscript() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The params give the chat id, the entity type LEAD, the lead's backend id 201 and null as
        // the last argument.
        Activity screen = StartApp.launch(new Intent(application, ChatDetailsActivity.class).putExtra("chat_details_intent_params",
                new ChatDetailsIntentParams("chat-501", EntityType.LEAD, 201L, null)));
        // A one-element array lets the lambda keep the last texts it read, since a lambda can only
        // capture effectively final locals; the assertions below check that same snapshot.
        List<String>[] texts = new List[1];
        // The result of waitFor is ignored here; the assertions that follow report a timeout, with
        // the texts and the server's request log.
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Yes, within three days."));
        assertTrue(texts[0] + "; requests " + SignedIn.server.log, texts[0].contains("Do you ship to Berlin?"));
        assertTrue(texts[0].toString(), texts[0].contains("Yes, within three days."));
        assertTrue(texts[0].toString(), texts[0].contains("Lena Kraus"));
    }

    /** J26: a chat opened after another whose id begins with its own shows its own transcript, not the other's kept one. */
    @Test
    public void eachChatShowsItsOwnTranscript() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The added chat belongs to the same lead and carries a single message, which serves as
        // its marker; it exists in the backend before either screen opens.
        SignedIn.backend.records("chats").add(com.google.gson.JsonParser.parseString("{\"id\": \"chat-5012\", \"entity_type\": \"Lead\", \"entity_id\": 201,"
                + " \"visitor_name\": \"Lena Kraus\", \"agent_names\": [\"Ann Smith\"], \"timestamp\": \"2026-11-14T09:00:00Z\", \"history\": ["
                + "{\"type\": \"chat.msg\", \"name\": \"Lena Kraus\", \"message\": \"Is the invoice ready?\", \"timestamp\": \"2026-11-14T09:00:10Z\"}]}").getAsJsonObject());
        Activity other = StartApp.launch(new Intent(application, ChatDetailsActivity.class).putExtra("chat_details_intent_params",
                new ChatDetailsIntentParams("chat-5012", EntityType.LEAD, 201L, null)));
        // The other chat must show its own message first, so that its transcript has been loaded
        // before the first chat's screen opens.
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(other.getWindow().getDecorView()).contains("Is the invoice ready?")));
        Activity screen = StartApp.launch(new Intent(application, ChatDetailsActivity.class).putExtra("chat_details_intent_params",
                new ChatDetailsIntentParams("chat-501", EntityType.LEAD, 201L, null)));
        List<String>[] texts = new List[1];
        // The wait ends on either marker, so a wrong transcript stops the poll early instead of
        // running it out to the timeout.
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Yes, within three days.")
                || texts[0].contains("Is the invoice ready?"));
        // The first chat's message must show and the other chat's must not; either failure prints
        // the texts.
        assertTrue(texts[0].toString(), texts[0].contains("Yes, within three days.") && !texts[0].contains("Is the invoice ready?"));
    }

    /** J26: the lead's activities tab shows its chat's preview row, from the backend's chats preview. */
    @Test
    public void theLeadsActivitiesShowItsChatPreview() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri lead;
        // The lead is looked up by its backend id 201 to get its local _id; moveToFirst is
        // asserted, so the test fails clearly if the sign-in did not store that lead.
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id = ?", new String[]{"201"}, null)) {
            assertTrue(cursor.moveToFirst());
            lead = ContentUris.withAppendedId(ProviderContract.Leads.CONTENT_URI, cursor.getLong(0));
        }
        // An ACTION_VIEW intent on the lead's content URI, aimed at LeadDetailsActivity by class.
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, lead).setClass(application, LeadDetailsActivity.class));
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the pager's pages and their loaders
            // move on between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ViewPager pager = details.findViewById(R.id.pager);
            // The pager may still be null before layout; any page whose title contains "ctivit" is
            // selected, so a capital or a small first letter both match.
            for (int i = 0; pager != null && i < pager.getAdapter().getCount(); i++) {
                if (String.valueOf(pager.getAdapter().getPageTitle(i)).contains("ctivit")) pager.setCurrentItem(i);
            }
            return (texts[0] = StartApp.visibleTexts(details.getWindow().getDecorView())).contains("Yes, within three days.");
        });
        // The wait's result is asserted with the last texts and the request log as the message.
        assertTrue(texts[0] + "; requests " + SignedIn.server.log, shown);
    }
}
