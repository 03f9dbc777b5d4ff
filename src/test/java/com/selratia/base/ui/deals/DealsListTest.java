/*
 * Signs in, opens the deals screen and polls its visible texts until the expected deal title
 * appears, then checks that both that title and its contact's name are on screen.
 */
package com.selratia.base.ui.deals;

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
import java.util.concurrent.TimeUnit;

/** J12: the deals screen lists the synced deals with their contact. */
@RunWith(RobolectricTestRunner.class)
public class DealsListTest {
    @Test
    public void listsTheSyncedDeals() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity deals = StartApp.launch(new Intent(application, DealsActivity.class));
        List<String> texts = null;
        // The condition assigns texts before testing it, so texts always holds the latest
        // snapshot, even when the title is already shown on the first check. At most 1000 passes
        // of a 50 ms sleep plus 50 ms of looper time give a wait of roughly 100 s.
        for (int i = 0; i < 1000 && !(texts = StartApp.visibleTexts(deals.getWindow().getDecorView())).contains("Northwind renewal"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The message is the last snapshot, so a failure shows what the screen held.
        assertTrue(texts.toString(), texts.contains("Northwind renewal") && texts.contains("Tom Baker"));
    }
}
