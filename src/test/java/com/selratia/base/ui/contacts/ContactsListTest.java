package com.selratia.base.ui.contacts;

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

/** J07: the contacts screen lists the synced contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsListTest {
    @Test
    public void listsTheSyncedContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity contacts = StartApp.launch(new Intent(application, ContactsActivity.class));
        List<String> texts = null;
        for (int i = 0; i < 1000 && !(texts = StartApp.visibleTexts(contacts.getWindow().getDecorView())).toString().contains("Maria Anders"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(texts.toString(), texts.toString().contains("Maria Anders"));
    }
}
