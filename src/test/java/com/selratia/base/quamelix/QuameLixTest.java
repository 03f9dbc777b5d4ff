/*
 * Drives the phone-book import under Robolectric against PhoneBook, an in-memory provider
 * registered under the contacts authority and filled by phoneBook. The first test ticks both
 * listed people, picks the import menu item, runs the service the screen started, and reads back
 * the imported contacts. The second empties the app's contacts and checks that taps tick and
 * untick a checkbox. Both tests measure and lay out the RecyclerView inside their waits, because
 * rows become children only after a layout pass.
 */
package com.selratia.base.quamelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.quamelix.importhandlers.QuameLixService;
import com.selratia.base.quamelix.mvp.QuameLixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

/** J38: the phone book's contacts listed by the import screen, two picked and imported by its service into the app's contacts. */
@RunWith(RobolectricTestRunner.class)
public class QuameLixTest {
    @Test
    public void twoPickedPhoneBookContactsAreStoredAsContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Every query and insert on contacts URIs now reaches PhoneBook's tables.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // One person named by structured name and one company named by organisation. The company
        // has no e-mail, so phoneBook writes no e-mail row for it.
        phoneBook(application, 1, "Ada Lovelace", ContactsContract.DisplayNameSources.STRUCTURED_NAME, "+1 555 0111", "ada@engine.example");
        phoneBook(application, 2, "Initech", ContactsContract.DisplayNameSources.ORGANIZATION, "+1 555 0122", null);
        // The permission is granted before the screen starts, so the screen can read the phone
        // book.
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);

        QuameLixActivity screen = (QuameLixActivity) StartApp.launch(new Intent(application, QuameLixActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // If the wait fails, the message lists the screen's visible texts. Each try measures the
        // list at 1080 by 1920 and lays it out, so the adapter's rows get bound as children.
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).toString(), SignedIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return StartApp.visibleTexts(list).containsAll(Arrays.asList("Ada Lovelace", "Initech"));
        }));
        // Clicks every laid-out row, which here means both contacts.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        // Runs the main-thread work that is already posted, so the picks take effect before the
        // import item is chosen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_import));
        Intent started = null;
        // Polls up to 100 times, 20 ms apart, for about two seconds in all. Each try idles the
        // main looper, because the service start may be posted rather than immediate.
        for (int i = 0; i < 100 && started == null; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            started = shadowOf(application).getNextStartedService();
            Thread.sleep(20);
        }
        assertNotNull("no import service started; the screen shows " + StartApp.visibleTexts(screen.getWindow().getDecorView()), started);
        // Robolectric records a started service without running it, so the test builds the service
        // from the recorded intent and delivers one start command itself.
        Robolectric.buildService(QuameLixService.class, started).create().startCommand(0, 1);
        // The company row appearing is the sign that the import has run; the person is read back
        // only after that.
        assertTrue(SignedIn.waitFor(() -> count(application, "name = ?", "Initech") == 1));
        try (Cursor ada = application.getContentResolver().query(ProviderContract.ContactUris.CONTENT_URI,
                new String[]{"first_name", "last_name", "email", "mobile", "is_organisation"}, "name = ?", new String[]{"Ada Lovelace"}, null)) {
            assertTrue(ada.moveToFirst());
            // "Ada Lovelace" must be split into first and last name, with her super-primary mobile
            // and e-mail carried over and is_organisation set to 0.
            assertEquals(Arrays.asList("Ada", "Lovelace", "ada@engine.example", "+1 555 0111", "0"),
                    Arrays.asList(ada.getString(0), ada.getString(1), ada.getString(2), ada.getString(3), ada.getString(4)));
        }
        // The company came from an ORGANIZATION name source and must be stored as an organisation.
        assertEquals(1, count(application, "name = ? AND is_organisation = 1", "Initech"));
    }

    /** With no contacts in the account yet the list has checkboxes; a tap ticks the contact and a second tap unticks it. */
    @Test
    public void aTapTicksAndUnticksAContactOnAFirstImport() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Deletes each of the app's contacts by id, so the import starts from an account with no
        // contacts.
        try (Cursor contacts = application.getContentResolver().query(ProviderContract.ContactUris.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            while (contacts.moveToNext()) {
                application.getContentResolver().delete(ProviderContract.ContactUris.forId(contacts.getLong(0)), null, null);
            }
        }
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        phoneBook(application, 1, "Ada Lovelace", ContactsContract.DisplayNameSources.STRUCTURED_NAME, "+1 555 0111", null);
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);

        QuameLixActivity screen = (QuameLixActivity) StartApp.launch(new Intent(application, QuameLixActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).toString(), SignedIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Row 0 is the only contact, and its checkbox must be visible before any tapping
            // starts.
            return StartApp.visibleTexts(list).contains("Ada Lovelace") && list.getChildAt(0).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE;
        }));
        // The first pass taps and expects ticked; the second taps the same row and expects
        // unticked. Each check lays the list out again so it reads the state as currently bound.
        for (boolean ticked : new boolean[]{true, false}) {
            list.getChildAt(0).performClick();
            assertTrue("ticked " + ticked, SignedIn.waitFor(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return ((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked() == ticked;
            }));
        }
    }

    /**
     * Counts the app's contacts that match where, whose one placeholder takes name.
     */
    private static int count(Application application, String where, String name) {
        try (Cursor cursor = application.getContentResolver().query(ProviderContract.ContactUris.CONTENT_URI, new String[]{"_id"}, where, new String[]{name}, null)) {
            return cursor.getCount();
        }
    }

    /** One phone-book person or company of the app's account, with a mobile number and an e-mail. */
    private static void phoneBook(Application application, long id, String name, int source, String mobile, String email) {
        // name_raw_contact_id is set to the contact's own id, so the contact and its raw contact
        // share one id.
        ContentValues contact = new ContentValues();
        contact.put("_id", id);
        contact.put("display_name", name);
        contact.put("display_name_source", source);
        contact.put("name_raw_contact_id", id);
        application.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        ContentValues raw = new ContentValues();
        raw.put("_id", id);
        raw.put("account_type", "com.pipejump");
        application.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        ContentValues phone = new ContentValues();
        phone.put("contact_id", id);
        phone.put("data1", mobile);
        // data2 holds the type, mobile here, and is_super_primary marks this row as the contact's
        // default number.
        phone.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        phone.put("is_super_primary", 1);
        application.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
        if (email != null) {
            ContentValues mail = new ContentValues();
            mail.put("contact_id", id);
            mail.put("data1", email);
            mail.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            mail.put("is_super_primary", 1);
            application.getContentResolver().insert(ContactsContract.CommonDataKinds.Email.CONTENT_URI, mail);
        }
    }

    /** The phone's contacts provider as far as the import reads it: contacts, raw contacts, phones and e-mails, one table each. */
    public static final class PhoneBook extends ContentProvider {
        /**
         * Each provider instance gets one in-memory database, created in onCreate.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, display_name_source INTEGER, name_raw_contact_id INTEGER, photo_thumb_uri TEXT)");
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT)");
            // Phones and e-mails share one layout: contact_id links a row to its contact, data1
            // holds the value and data2 its type.
            for (String kind : new String[]{"phones", "emails"}) {
                db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT, data2 INTEGER, is_super_primary INTEGER)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            // The table is the URI's last path segment, so the contacts, raw_contacts, data/phones
            // and data/emails URIs each land on their own table.
            query.setTables(uri.getLastPathSegment());
            return query.query(db, projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the URI with the new row id appended; SQLiteDatabase.insert returns -1 on
            // failure, and that value is appended as it is.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getLastPathSegment(), null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // getType, delete and update do nothing and report no rows; the tests here only insert
            // and query.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
