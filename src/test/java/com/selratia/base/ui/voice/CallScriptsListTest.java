/*
 * Opens the call scripts list the way a call's actions do, as a VIEW of the call scripts' URI with
 * during_call set, and polls its visible texts until the synced script "Renewal pitch" shows.
 */
package com.selratia.base.ui.voice;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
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

/** J22: the call scripts that a call's actions open (a VIEW of the call scripts' URI) list the synced scripts. */
@RunWith(RobolectricTestRunner.class)
public class CallScriptsListTest {
    @Test
    public void listsTheSyncedScripts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Intent open = new Intent(Intent.ACTION_VIEW, ProviderContract.CallScripts.CONTENT_URI).putExtra("during_call", true);
        Activity screen = StartApp.launch(open.setClass(application, CallScriptsListActivity.class));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        // Polls at most 100 times with a 50 ms sleep each, about 5 s in all. Idling the main
        // looper lets posted UI work run before the texts are read again.
        for (int i = 0; i < 100 && !texts.contains("Renewal pitch"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        // On failure, the message lists the texts seen last.
        assertTrue(texts.toString(), texts.contains("Renewal pitch"));
    }
}
