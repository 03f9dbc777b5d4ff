package com.selratia.base.ui.texting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J24: the texting screen lists the synced conversations, with the lead's name and the last text received (data.json). */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    static {
        // A spinner's selection reaches its listener at the next layout, as on the phone.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void listsTheSyncedConversation() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity screen = StartApp.launch(new Intent(application, ConversationListActivity.class));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        for (int i = 0; i < 100 && !texts.contains("Can we meet on Friday?"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("Paul Weber"));
        assertTrue(texts.toString(), texts.contains("Can we meet on Friday?"));
    }
}
