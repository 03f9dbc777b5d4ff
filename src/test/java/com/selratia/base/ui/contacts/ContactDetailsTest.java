package com.selratia.base.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.permissions.PermissionsCache;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.collaboration.UsersListActivity;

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

    /** J07: an organisation's info bar counts its own live employees (Northwind Traders: Maria Anders; Tom Baker has none). */
    @Test
    public void theOrganisationsInfoBarShowsItsEmployeesCount() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri northwind = localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Northwind Traders");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, northwind).setClass(application, ContactDetailsActivity.class));
        String oneEmployee = application.getResources().getQuantityString(R.plurals.employees_count, 1, 1);
        List<String> texts = waitForText(details, oneEmployee);
        assertTrue(texts.toString(), texts.contains(oneEmployee));
    }

    /** J36/J41: a text custom field and a contact's value of it that the backend sends are stored by the sync and shown on the details. */
    @Test
    public void theDetailsShowTheSyncedCustomFieldValue() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.records("contact_custom_fields").add(JsonParser.parseString("{\"id\": 703, \"name\": \"Nickname\", \"field_type\": \"string\", "
                + "\"settings\": null, \"position\": 2, \"custom_scope\": 3, \"created_at\": \"2026-01-05T09:00:00Z\", \"updated_at\": \"2026-01-05T09:00:00Z\"}").getAsJsonObject());
        SignedIn.backend.records("mojo/custom_field_values").add(JsonParser.parseString("{\"id\": 801, \"custom_field_id\": 703, \"subject_id\": 103, "
                + "\"subject_type\": \"Contact\", \"value\": \"Doc\", \"created_at\": \"2026-11-04T11:00:00Z\", \"updated_at\": \"2026-11-04T11:00:00Z\"}").getAsJsonObject());
        SignedIn.sync(application);
        Uri contact = localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, contact).setClass(application, ContactDetailsActivity.class));
        List<String> texts = waitForText(details, "Doc");
        assertTrue(texts.toString(), texts.contains("Nickname") && texts.contains("Doc"));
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

    /**
     * J07: the details' reassign action opens the contact form in its reassign mode, which shows the owner; the user
     * picked in the users picker is stored as the contact's new owner and queued for the sync.
     */
    @Test
    public void reassignsAContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        JsonObject visibility = SignedIn.backend.find("direct_visibilities", 1); // the backend lets Ann act on Carl's records too
        visibility.add("user_ids", JsonParser.parseString("[11, 2]"));
        visibility.add("permission_sets", JsonParser.parseString("[[32538623, [2]]]"));
        SignedIn.sync(application);
        Uri contact = localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        ContactDetailsActivity details = (ContactDetailsActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, contact).setClass(application, ContactDetailsActivity.class));
        assertTrue(waitForText(details, "tom@baker.example").contains("tom@baker.example"));
        while (shadowOf(details).getNextStartedActivity() != null) {
            // the screens that the sign-in started
        }
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reassign));
        Activity form = StartApp.launch(new Intent(shadowOf(details).getNextStartedActivity()));
        assertTrue(StartApp.visibleTexts(form.getWindow().getDecorView()).toString(), waitForText(form, "Ann Smith").contains("Ann Smith"));
        Intent picker = null;
        for (int i = 0; i < 100 && picker == null; i++) { // a click counts once the form holds the potential owners
            form.findViewById(R.id.content_container).performClick(); // the owner row, the only field of this mode
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            picker = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(UsersListActivity.class.getName(), picker.getComponent().getClassName());
        Activity users = StartApp.launch(new Intent(picker));
        ListView list = users.findViewById(android.R.id.list);
        assertTrue(SignedIn.waitFor(() -> position(list, 13) >= 0));
        list.performItemClick(null, position(list, 13), 13);
        ShadowLooper.idleMainLooper();
        shadowOf(form).receiveResult(picker, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertTrue(waitForText(form, "Carl Lee").contains("Carl Lee"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor contacts = database.rawQuery("SELECT user_id FROM contacts WHERE id = 103", null);
             Cursor changes = database.rawQuery("SELECT * FROM changes WHERE resource_table = 'contacts' AND operation = 'UPDATE' AND resource_local_id = ?", new String[]{contact.getLastPathSegment()})) {
            contacts.moveToFirst();
            assertEquals(13L, contacts.getLong(0));
            assertEquals(1, changes.getCount()); // the sync that the save starts may have marked it synced too
        }
    }

    /**
     * J07: a stored contact's phone row in the info tab opens the number's actions; "Call" starts the dialer's chooser on
     * the number, and "Log a call" stores a logged outgoing call with the number under the contact and opens its summary.
     */
    @Test
    public void thePhoneRowsActionsCallAndLogACall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues voice = new ContentValues(); // the user's voice preferences, as ConversationSendTest stores them
        voice.put("id", 1L);
        application.getContentResolver().insert(ProviderContract.VoicePreferences.CONTENT_URI, voice);
        com.selratia.base.util.CachedValues.firstTrackingRecord.reset();
        Uri contact = localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, contact).setClass(application, ContactDetailsActivity.class));
        assertTrue(waitForText(details, "+1 555 0103").contains("+1 555 0103"));
        while (shadowOf(details).getNextStartedActivity() != null) {
            // the screens that the sign-in started
        }
        Intent call = phoneAction(details, R.string.call);
        assertEquals(Intent.ACTION_CHOOSER, call.getAction());
        Intent dial = call.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromParts("tel", "+15550103", null), dial.getData()); // the row keeps the number without its spaces
        Intent summary = phoneAction(details, R.string.log_a_call);
        assertEquals("com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_MANUALLY", summary.getAction());
        try (Cursor calls = application.getContentResolver().query(summary.getData(), new String[]{"phone_number", "logged", "is_incoming"}, null, null, null)) {
            assertTrue(calls.moveToFirst());
            assertEquals("+15550103", calls.getString(0));
            assertEquals(1, calls.getInt(1));
            assertEquals(0, calls.getInt(2));
        }
    }

    /** Taps the info tab's row showing the contact's phone number, then the action of this label; returns what it started. */
    private static Intent phoneAction(Activity details, int label) {
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(shown, "+1 555 0103", View.FIND_VIEWS_WITH_TEXT);
        View row = shown.get(0);
        while (!(row.getParent() instanceof com.selratia.base.widget.LinearListLayout)) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper();
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String text = details.getString(label);
        int position = -1;
        for (int i = 0; i < actions.getCount(); i++) {
            if (details.getString(((app.contacts.dialog.ContactAction) actions.getItemAtPosition(i)).getLabelResId()).equals(text)) {
                position = i;
            }
        }
        assertTrue(text, position >= 0);
        actions.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertTrue(text, started != null);
        return started;
    }

    /** The list position of the row with this id, or -1. */
    private static int position(ListView list, long id) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemIdAtPosition(i) == id) {
                return i;
            }
        }
        return -1;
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
