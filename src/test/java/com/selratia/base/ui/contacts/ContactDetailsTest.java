package com.selratia.base.ui.contacts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J07: a synced contact's details screen shows the contact, once its permissions are loaded. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {
    @Test
    public void theDetailsShowTheSyncedContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri contact = localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, contact).setClass(application, ContactDetailsActivity.class));
        List<String> texts = waitForText(details, "tom@baker.example");
        assertTrue(texts.toString(), texts.contains("tom@baker.example") && texts.contains("+1 555 0103"));
        assertTrue(PermissionsCache.cache.containsKey(contact));
    }

    /** The item uri of the stored record of this name. */
    public static Uri localUri(Application application, Uri table, String name) {
        try (Cursor cursor = application.getContentResolver().query(table, new String[]{"_id"}, "name = ?", new String[]{name}, null)) {
            assertTrue(name + " is not stored", cursor.moveToFirst());
            return table.buildUpon().appendPath(String.valueOf(cursor.getLong(0))).build();
        }
    }

    /** Runs the main looper until the screen shows the text (or five seconds passed); returns what it shows. */
    public static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }
}
