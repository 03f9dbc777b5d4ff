/*
 * Exercises the contact form under Robolectric: creating, editing and refusing contacts, and
 * storing list and multi-select custom field values. Each test signs in, launches the edit
 * activity with an insert or an edit intent, finds fields by the label their row shows rather than
 * by id, fires the toolbar's done action, and polls the main looper until the activity finishes.
 * Results are read straight from the app's SQLite file, opened read-only: the stored row, and the
 * changes rows that queue it for sync; one test instead syncs and checks the backend double. The
 * private helpers walk the view tree depth first, and idle paces the form's debounced inputs.
 */
package com.selratia.base.ui.things.contactedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * J08: the contact form, opened as the contacts list's add action opens it, stores the new person with
 * the signed-in owner, queued for sync (a change row).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactEditTest {
    @Test
    public void savesANewContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Contacts.CONTENT_URI)
                .setClass(application, ContactEditActivity.class));
        // The label of a required field is the hint followed by a no-break space and an asterisk;
        // field() matches on this exact string, so without the suffix no row would be found.
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*"; // the synced rule marks it required
        // idle runs at least 20 rounds before it returns, so the owner row has time to fill even
        // though the hint shows at once.
        assertTrue(idle(form, lastNameHint).contains("Ann Smith")); // the owner starts as the signed-in user
        Toolbar toolbar = form.findViewById(R.id.edit_toolbar);
        // field returns the EditText of the innermost row whose visible texts include the label.
        field(form.getWindow().getDecorView(), lastNameHint).setText("Pierce");
        assertTrue(idle(form, "Pierce").contains("Pierce")); // the typed name reaches the form after its debounce
        // Fires the done item as if it were tapped; the save runs asynchronously, so the loop
        // below waits up to 100 rounds of 50 ms for the activity to finish.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        // Reads the database file directly instead of going through the provider, and opens it
        // read-only, so the check itself writes nothing.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor contacts = database.rawQuery("SELECT _id, user_id, is_organisation FROM contacts WHERE last_name = 'Pierce'", null)) {
            // Exactly one row with this last name means the save stored the contact once.
            assertEquals(1, contacts.getCount());
            contacts.moveToFirst();
            // Column 1 is user_id, which must be the signed-in user.
            assertEquals(SignedIn.USER_ID, contacts.getLong(1));
            // operation <> 'SYNCED' keeps only pending change rows, and resource_local_id is
            // matched against the contact's local _id from column 0, not its backend id.
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'contacts' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{contacts.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
        }
    }

    /** J08: a synced contact's form opens filled (its owners read through the potential-owners query); a changed name is stored, queued for sync. */
    @Test
    public void savesAnEditedContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The local URI of a synced contact, looked up by the name it shows.
        Uri contact = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, contact).setClass(application, ContactEditActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*"; // the synced rule marks it required
        // Waits until the loaded last name shows; the owner's name must show as well.
        List<String> texts = idle(form, "Baker");
        assertTrue(texts.toString(), texts.contains("Baker") && texts.contains("Ann Smith"));
        EditText lastName = field(form.getWindow().getDecorView(), lastNameHint);
        // The field holds the stored value itself, not just a label.
        assertEquals("Baker", lastName.getText().toString());
        lastName.setText("Barker");
        assertTrue(idle(form, "Barker").contains("Barker"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor contacts = database.rawQuery("SELECT _id, last_name, first_name FROM contacts WHERE id = 103", null)) {
            contacts.moveToFirst();
            assertEquals("Barker", contacts.getString(1));
            assertEquals("Tom", contacts.getString(2));
            // one UPDATE: the form saves once (the sync that the save starts adds its SYNCED row once the backend answers)
            try (Cursor changes = database.rawQuery("SELECT * FROM changes WHERE resource_table = 'contacts' AND operation = 'UPDATE' AND resource_local_id = ?", new String[]{contacts.getString(0)})) {
                // On failure the message dumps every matching change row.
                assertEquals(android.database.DatabaseUtils.dumpCursorToString(changes), 1, changes.getCount());
            }
        }
    }

    /** J08: an organisation with a person in it, edited here, reaches the backend at the next sync. */
    @Test
    public void anEditedOrganisationReachesTheBackend() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri contact = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Northwind Traders");
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, contact).setClass(application, ContactEditActivity.class));
        // The phone hint is used without the asterisk suffix that the required last name carries.
        String phoneHint = application.getString(R.string.fragment_edit_contact_phone_hint);
        // Waits until the stored number shows before it is replaced.
        List<String> texts = idle(form, "+1 555 0101");
        assertTrue(texts.toString(), texts.contains("+1 555 0101"));
        field(form.getWindow().getDecorView(), phoneHint).setText("+1 555 0199");
        assertTrue(idle(form, "+1 555 0199").contains("+1 555 0199"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        // Runs a sync against the backend double, which must then hold the new phone under the
        // organisation's backend id 101.
        SignedIn.sync(application);
        // The failure message includes the server's request log, which shows what the sync sent.
        assertEquals("requests " + SignedIn.server.log, "+1 555 0199", SignedIn.backend.find("contacts", 101).get("phone").getAsString());
    }

    /** J08: the synced validation rules make a person's last name required: a form saved without it shows the error and stores nothing. */
    @Test
    public void refusesAnEmptyName() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Contacts.CONTENT_URI)
                .setClass(application, ContactEditActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*"; // the synced rule marks it required
        List<String> shown = idle(form, lastNameHint);
        // The required label must show before saving, or the error below would not be tied to the
        // rule.
        assertTrue(shown.toString(), shown.contains(lastNameHint));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        String error = application.getString(R.string.validation_error_empty_last_name);
        // The error appears asynchronously after done is tapped; idle waits for it.
        List<String> texts = idle(form, error);
        assertTrue(texts.toString(), texts.contains(error));
        // The refused form stays open.
        assertTrue(!form.isFinishing());
        try (Cursor contacts = application.getContentResolver().query(ProviderContract.Contacts.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            // Read through the provider: only the 3 synced contacts remain, so a stored empty
            // contact would make the count 4.
            assertEquals(3, contacts.getCount()); // the synced ones only
        }
    }

    /**
     * J41: the synced list custom field (more than ten choices) shows on a contact's form; the choice picked in its
     * single-select dialog is stored as the contact's value, queued for sync.
     */
    @Test
    public void storesAListCustomFieldValue() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri contact = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, contact).setClass(application, ContactEditActivity.class));
        idle(form, "Baker");
        // withType returns the first RecyclerView found in depth-first order.
        RecyclerView list = (RecyclerView) withType(form.getWindow().getDecorView(), RecyclerView.class);
        // Scrolls to the last row so that the custom field rows, which sit at the end of the list,
        // get bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(idle(form, "Segment").contains("Segment"));
        // withText finds the label view; the loop climbs to the row that is a direct child of the
        // list, because that row holds the content_container that takes the click.
        View row = withText(list, "Segment");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.content_container).performClick();
        Dialog dialog = null;
        // The dialog appears after looper work; the wait lasts up to 40 rounds, and if no dialog
        // has appeared by then the next line fails the test.
        for (int i = 0; i < 40 && dialog == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
        }
        ((ListView) withType(dialog.getWindow().getDecorView(), ListView.class)).performItemClick(null, 3, 3); // the name filter, "no value", Retail, Software
        // After the choice at position 3 is picked, the form must show its text.
        assertTrue(idle(form, "Software").contains("Software"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        // A longer wait than for a plain save, since the save writes both the contact and its
        // value.
        for (int i = 0; i < 200 && !form.isFinishing(); i++) { // the save writes the contact and its value
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // On failure the message lists the form's visible texts, which show whatever kept it open.
        assertTrue(StartApp.visibleTexts(form.getWindow().getDecorView()).toString(), form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor values = database.rawQuery("SELECT _id, dropdown_value FROM custom_fields_values WHERE subject_id = 103 AND custom_field_id = 701", null)) {
            assertEquals(1, values.getCount());
            values.moveToFirst();
            assertEquals("Software", values.getString(1));
            // The value gets its own pending change row, separate from any row for the contact.
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'custom_fields_values' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{values.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
        }
    }

    /**
     * J41: the synced multi-select custom field shows on a contact's form; the choices checked in its dialog are
     * stored as the contact's value (their ids), queued for sync.
     */
    @Test
    public void storesAMultiSelectCustomFieldValue() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri contact = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, contact).setClass(application, ContactEditActivity.class));
        idle(form, "Baker");
        RecyclerView list = (RecyclerView) withType(form.getWindow().getDecorView(), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        List<String> shown = idle(form, "Interests");
        // Before the pick, no choice may show; the joined string is searched because a choice
        // could sit inside a longer text.
        assertTrue(shown.toString(), shown.contains("Interests") && !shown.toString().contains("Cloud"));
        View row = withText(list, "Interests");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.content_container).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 40 && dialog == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
        }
        ListView choices = (ListView) withType(dialog.getWindow().getDecorView(), ListView.class);
        // Items 0 and 2 are checked and item 1 is skipped, so after confirming, only the two
        // checked choices may show.
        choices.performItemClick(choices.getChildAt(0), 0, 0); // Cloud
        choices.performItemClick(choices.getChildAt(2), 2, 2); // Security
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> picked = idle(form, "Security");
        // Both checked choices must show and the skipped one must not.
        assertTrue(picked.toString(), picked.toString().contains("Cloud") && picked.toString().contains("Security") && !picked.toString().contains("Mobile"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 200 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor values = database.rawQuery("SELECT _id, value FROM custom_fields_values WHERE subject_id = 103 AND custom_field_id = 702", null)) {
            assertEquals(1, values.getCount());
            values.moveToFirst();
            // Multi-select values go into the value column as a JSON array of the checked choices'
            // ids, written as strings.
            assertEquals("[\"1\",\"3\"]", values.getString(1)); // the ids of the choices checked
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'custom_fields_values' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{values.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * checking each view before its children; it returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first walk as withText, matching on class instead; isInstance also accepts
     * subclasses, and the root itself is returned if it matches.
     */
    private static View withType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text field of the form's row that shows this label. */
    private static EditText field(View view, String label) {
        // Children are searched before the group itself, so the innermost group that shows the
        // label wins; the decor view shows every label too, and checking it first would return the
        // form's first field instead of the right row's field.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = field(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
            // A group matches when its visible texts include the label; its first EditText is then
            // taken as that row's input.
            if (StartApp.visibleTexts(group).contains(label)) {
                return firstEditText(group);
            }
        }
        return null;
    }

    /**
     * Returns the first EditText in depth-first order, or null if the view holds none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for a second (the form's debounced inputs), or until the screen shows the text; returns what it shows. */
    private static List<String> idle(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        // Always runs at least 20 rounds, about one second, even when the text already shows, so
        // debounced input can settle; after that it stops once the text shows, or after 100
        // rounds. Example: with the text showing from the start, it returns after exactly 20
        // rounds.
        for (int i = 0; i < 100 && (i < 20 || !texts.contains(text)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        }
        // The last texts read are returned whether or not the text appeared, so callers make their
        // own assertions on them.
        return texts;
    }
}
