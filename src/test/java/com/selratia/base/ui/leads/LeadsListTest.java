package com.selratia.base.ui.leads;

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

/** J09: the leads screen lists the synced leads. */
@RunWith(RobolectricTestRunner.class)
public class LeadsListTest {
    @Test
    public void listsTheSyncedLeads() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity leads = StartApp.launch(new Intent(application, LeadsActivity.class));
        List<String> texts = null;
        for (int i = 0; i < 1000 && !(texts = StartApp.visibleTexts(leads.getWindow().getDecorView())).toString().contains("Lena Kraus"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(texts.toString(), texts.toString().contains("Lena Kraus"));
    }
}
