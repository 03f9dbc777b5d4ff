package com.selratia.base.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J26: a lead's chat opens with its transcript, fetched from the backend's chat details. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsTest {
    @Test
    public void showsTheChatTranscript() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity screen = StartApp.launch(new Intent(application, ChatDetailsActivity.class).putExtra("chat_details_intent_params",
                new ChatDetailsIntentParams("chat-501", EntityType.LEAD, 201L, null)));
        List<String>[] texts = new List[1];
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Yes, within three days."));
        assertTrue(texts[0] + "; requests " + SignedIn.server.log, texts[0].contains("Do you ship to Berlin?"));
        assertTrue(texts[0].toString(), texts[0].contains("Yes, within three days."));
        assertTrue(texts[0].toString(), texts[0].contains("Lena Kraus"));
    }
}
