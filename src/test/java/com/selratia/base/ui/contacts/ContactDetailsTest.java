package com.selratia.base.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * J07: a contact that a deal names can't be deleted (its dialog says so and offers no delete); another, deleted
     * from its details and confirmed, is flagged deleted and the next sync removes it from the backend.
     */
    @Test
    public void theDeleteDialogRefusesAContactWithDealsAndDeletesAnother() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        deleteDialog(application, "Tom Baker", "tom@baker.example"); // the contact of deal 302
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, refused.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertTrue(StartApp.visibleTexts(refused.getWindow().getDecorView()).contains(application.getString(R.string.dialog_contact_delete_error)));
        refused.dismiss();
        Uri maria = localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Maria Anders");
        Activity details = deleteDialog(application, "Maria Anders", "maria@northwind.example");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(details.isFinishing());
        try (Cursor cursor = application.getContentResolver().query(maria, new String[]{"deleted_flag"}, null, null, null)) {
            assertFalse(cursor.moveToFirst() && cursor.getInt(0) == 0);
        }
        SignedIn.sync(application);
        assertFalse(SignedIn.backend.records("contacts").stream().anyMatch(c -> c.get("id").getAsLong() == 102));
    }

    private static Activity deleteDialog(Application application, String name, String shownText) throws InterruptedException {
        Uri contact = localUri(application, ProviderContract.ContactUris.CONTENT_URI, name);
        ContactDetailsActivity details = (ContactDetailsActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, contact).setClass(application, ContactDetailsActivity.class));
        assertTrue(waitForText(details, shownText).contains(shownText));
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        ShadowLooper.idleMainLooper();
        return details;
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
