package com.selratia.base.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.telephony.integration.TelephonyInitialScanService;
import com.selratia.base.telephony.integration.batch.BatchImportService;
import com.selratia.base.ui.communication.activity.CommunicationCenterActivity;
import com.selratia.base.ui.communication.activity.MatchedUnmappedGsmPhoneNumbersActivity;
import com.selratia.base.ui.communication.activity.PhoneIntegrationImporterActivity;
import com.selratia.base.ui.communication.activity.ScanPhoneDiscoveryActivity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.dashboard.DashboardActivity;
import com.selratia.base.NamedProcessApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** J24/J25: texts and calls of the phone's own stores, imported by the telephony integration and matched to stored records. */
@RunWith(RobolectricTestRunner.class)
public class TelephonyImportTest {
    @Test
    public void theTodayOverviewsCommunicationRowOpensTheCommunicationCenter() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity dashboard = StartApp.launch(new Intent(application, DashboardActivity.class));
        assertTrue("no communication row", SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            RecyclerView overview = dashboard.findViewById(R.id.recycler_view);
            if (overview != null && overview.getAdapter() != null) overview.scrollToPosition(overview.getAdapter().getItemCount() - 1);
            return dashboard.findViewById(R.id.communication) != null;
        }));
        dashboard.findViewById(R.id.communication).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CommunicationCenterActivity.class.getName(), opened.getComponent().getClassName());
        // With no e-mail account connected, its e-mail section invites to add one.
        View center = StartApp.launch(opened).getWindow().getDecorView();
        String invite = application.getString(R.string.integrate_base_mail_title);
        assertTrue(StartApp.visibleTexts(center).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(center).containsAll(Arrays.asList(
                application.getString(R.string.communication_section_emails_label), invite))));
    }

    @Test
    public void theIgnoredNumbersScreenListsANumberSyncedAsIgnored() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The backend holds a number of this device that the user ignored on another run of the numbers screens.
        SignedIn.backend.records("gsm_phone_numbers").add(com.google.gson.JsonParser.parseString(
                "{\"id\": 902, \"phone_number\": \"+1 555 0199\", \"device_id\": \"unknown\", \"ignored\": true}").getAsJsonObject());
        SignedIn.sync(application);
        Robolectric.setupContentProvider(PhoneStore.class, ContactsContract.AUTHORITY);
        // The importer (opened from the calls and texts settings) lists it on its ignored numbers' screen.
        Activity importer = StartApp.launch(new Intent(application, PhoneIntegrationImporterActivity.class));
        importer.findViewById(R.id.importer_ignored).performClick();
        Activity ignored = StartApp.launch(shadowOf(importer).getNextStartedActivity());
        View screen = ignored.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(screen).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(screen).contains("+1 555 0199")));
        // Tapping its card un-ignores the number, which the next sync sends to the backend.
        android.widget.ListView list = ignored.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        try (Cursor stored = application.getContentResolver().query(ProviderContract.PhoneNumbersContract.CONTENT_URI, new String[]{"ignored"}, "id = 902", null, null)) {
            assertTrue(stored.moveToFirst() && stored.getInt(0) == 0);
        }
        SignedIn.sync(application);
        assertTrue(String.valueOf(SignedIn.backend.records("gsm_phone_numbers")), SignedIn.backend.records("gsm_phone_numbers").stream()
                .anyMatch(number -> number.get("id").getAsLong() == 902 && !number.get("ignored").getAsBoolean()));
    }

    @Test
    public void theImportersButtonImportsTheExactlyMatchedNumbers() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity importer = scan(application);
        // Tom Baker's number, matched to his contact alone, enables the importer's button that imports the matched numbers.
        View importMatched = importer.findViewById(R.id.importer_import_matched);
        assertTrue("the button stayed disabled", SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return importMatched.isEnabled();
        }));
        importMatched.performClick();
        Intent service = shadowOf(application).getNextStartedService();
        assertEquals(BatchImportService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(BatchImportService.class, service).create().startCommand(0, 1);
        // The number is mapped to the contact, and its call stored under it.
        assertTrue("the call was not imported", SignedIn.waitFor(() -> {
            try (Cursor stored = application.getContentResolver().query(ProviderContract.Calls.CONTENT_URI, new String[]{"callable_type", "callable_id", "duration"},
                    null, null, null)) {
                return stored.moveToFirst() && "Contact".equals(stored.getString(0)) && stored.getLong(1) == 103 && stored.getLong(2) == 60;
            }
        }));
        // The next sync sends the number's mapping to the contact, and the call under the contact, to the backend.
        SignedIn.sync(application);
        assertTrue(String.valueOf(SignedIn.backend.records("phone_number_mappings")), SignedIn.backend.records("phone_number_mappings").stream()
                .anyMatch(mapping -> "Contact".equals(mapping.get("entity_type").getAsString()) && mapping.get("entity_id").getAsLong() == 103));
        assertTrue(String.valueOf(SignedIn.backend.records("calls")), SignedIn.backend.records("calls").stream()
                .anyMatch(call -> call.has("callable_id") && call.get("callable_id").getAsLong() == 103));
    }

    @Test
    @Config(application = NamedProcessApplication.class)
    public void aTextFromAContactsNumberStoresTheNumber() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Robolectric.setupContentProvider(PhoneStore.class, "sms");
        Robolectric.setupContentProvider(PhoneStore.class, CallLog.AUTHORITY);
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("telephony_integration_opted_in", true).commit();
        text(application, 1, "+1 555 0102", "Is the renewal signed?");
        application.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        // The worker prunes the numbers whose mapped callable is gone (GsmPhoneNumberPruner), then stores the unknown
        // number of the text (its suggested callables through the lookup route) for the numbers screens to map.
        assertTrue("the text stored no number", SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            try (Cursor stored = application.getContentResolver().query(ProviderContract.GsmPhoneNumbers.CONTENT_URI, new String[]{"text_messages_count"},
                    "national_phone_number = 15550102 AND device_id IS NOT NULL", null, null)) {
                return stored.moveToFirst() && stored.getInt(0) == 1;
            }
        }));
        // The matched numbers' screen lists the number with the one contact it matches, for the user to save it there.
        android.view.View matched = StartApp.launch(new Intent(application, MatchedUnmappedGsmPhoneNumbersActivity.class)).getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(matched).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(matched).contains("Maria Anders")));
    }

    @Test
    @Config(application = NamedProcessApplication.class)
    public void aTextFromAMappedNumberIsStoredInTheContactsConversation() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The backend holds this device's number mapped to Maria Anders (contact 102), as a mapping made on another
        // run of the numbers screens; the sync hands both over.
        SignedIn.backend.records("gsm_phone_numbers").add(com.google.gson.JsonParser.parseString(
                "{\"id\": 901, \"phone_number\": \"+1 555 0102\", \"device_id\": \"unknown\", \"ignored\": false}").getAsJsonObject());
        SignedIn.backend.records("phone_number_mappings").add(com.google.gson.JsonParser.parseString(
                "{\"id\": 951, \"gsm_phone_number_id\": 901, \"entity_type\": \"Contact\", \"entity_id\": 102}").getAsJsonObject());
        SignedIn.sync(application);
        Robolectric.setupContentProvider(PhoneStore.class, "sms");
        Robolectric.setupContentProvider(PhoneStore.class, CallLog.AUTHORITY);
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("telephony_integration_opted_in", true).commit();
        text(application, 1, "+1 555 0102", "Is the renewal signed?");
        application.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        // The worker prunes the numbers whose mapped callable is gone (not this one), finds the mapping and stores the
        // text in a conversation of the contact's.
        assertTrue("the text was not stored in the contact's conversation", SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            try (Cursor stored = application.getContentResolver().query(ProviderContract.ReceivedTextMessages.CONTENT_URI, new String[]{"body"},
                    "conversation_id IN (SELECT id FROM conversations WHERE entity_type = 'Contact' AND entity_id = 102)", null, null)) {
                return stored.moveToFirst() && "Is the renewal signed?".equals(stored.getString(0));
            }
        }));
    }

    @Test
    public void theInitialScanImportsTheCallLogAndTextsMatchedToStoredRecords() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity importer = scan(application);
        // Tom Baker's number is stored with its call and suggested for his contact; the unknown number with its text.
        try (Cursor stored = application.getContentResolver().query(ProviderContract.PhoneNumbersContract.CONTENT_URI, new String[]{"national_phone_number", "calls_count", "text_messages_count"},
                null, null, "national_phone_number")) {
            assertTrue(stored.moveToFirst() && stored.getLong(0) == 15550103 && stored.getInt(1) == 1);
            assertTrue(stored.moveToNext() && stored.getLong(0) == 15550199 && stored.getInt(2) == 1);
        }
        SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor suggested = database.rawQuery("SELECT entity_type, entity_id FROM phone_number_mapping_suggestions", null)) {
            assertTrue(suggested.moveToFirst() && "Contact".equals(suggested.getString(0)) && suggested.getLong(1) == 103 && !suggested.moveToNext());
        } finally {
            database.close();
        }
        // The importer's rows open the lists of the scanned numbers.
        assertListed(importer, R.id.importer_unknown, "+1 555 0199");
    }

    @Test
    public void theImporterListsANumberOfThePhonesContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The texting number is in the phone's contacts.
        Robolectric.setupContentProvider(PhoneStore.class, ContactsContract.AUTHORITY);
        ContentValues known = new ContentValues();
        known.put("display_name", "Olga Novak");
        known.put("number", "+1 555 0199");
        application.getContentResolver().insert(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, known);
        assertListed(scan(application), R.id.importer_known, "Olga Novak");
    }

    @Test
    public void theConflictsScreenListsANumberThatTwoContactsShareAndStoresThePick() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The backend holds a second contact with Tom Baker's number; the sync hands it over.
        SignedIn.backend.records("contacts").add(com.google.gson.JsonParser.parseString("{\"id\": 104, \"name\": \"Jane Baker\", \"first_name\": \"Jane\", "
                + "\"last_name\": \"Baker\", \"is_organisation\": false, \"user_id\": 11, \"phone\": \"+1 555 0103\", "
                + "\"created_at\": \"2026-11-05T09:00:00Z\", \"updated_at\": \"2026-11-05T09:00:00Z\"}").getAsJsonObject());
        SignedIn.sync(application);
        Activity importer = scan(application);
        importer.findViewById(R.id.importer_conflicts).performClick();
        Activity conflicts = StartApp.launch(shadowOf(importer).getNextStartedActivity());
        View screen = conflicts.getWindow().getDecorView();
        // The number's card asks to choose one of its two contacts; the one picked and saved is the number's mapping.
        String choose = application.getString(R.string.choose_one_of_x_matching_contacts, 2);
        assertTrue(StartApp.visibleTexts(screen).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(screen).containsAll(Arrays.asList("+1 555 0103", choose))));
        android.widget.Spinner recipients = screen.findViewById(R.id.conflict_spinner);
        int jane = 1;
        while (!"Jane Baker".equals(((com.selratia.base.telephony.CallableInfo) recipients.getItemAtPosition(jane)).callableName)) jane++;
        recipients.setSelection(jane);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.save).performClick();
        try (Cursor mapped = application.getContentResolver().query(ProviderContract.GsmPhoneNumbersContract.CONTENT_URI, new String[]{"entity_type"},
                "entity_id = 104", null, null)) {
            assertTrue(mapped.moveToFirst() && "Contact".equals(mapped.getString(0)) && !mapped.moveToNext());
        }
        assertTrue(StartApp.visibleTexts(screen).toString(), SignedIn.waitFor(() -> !StartApp.visibleTexts(screen).contains("+1 555 0103")));
    }

    /** Fills the phone's call log and texts, runs the scan as its discovery screen starts it, and opens the importer from its notification. */
    private static Activity scan(Application application) throws Exception {
        Robolectric.setupContentProvider(PhoneStore.class, "sms");
        Robolectric.setupContentProvider(PhoneStore.class, CallLog.AUTHORITY);
        if (application.getContentResolver().acquireContentProviderClient(ContactsContract.AUTHORITY) == null) {
            Robolectric.setupContentProvider(PhoneStore.class, ContactsContract.AUTHORITY);
        }
        ContentValues call = new ContentValues();
        call.put("number", "+1 555 0103");
        call.put("date", System.currentTimeMillis());
        call.put("duration", 60L);
        call.put("type", CallLog.Calls.INCOMING_TYPE);
        application.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        text(application, 1, "+1 555 0199", "Who is this?");
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG", "android.permission.READ_SMS");
        // The discovery screen waits for its begin-scan button, even with the permissions granted; pressed, it asks for
        // them, stores the opt-in, asks the system to start the scan service and closes. The service runs here as the
        // system runs it.
        Activity discovery = StartApp.launch(new Intent(application, ScanPhoneDiscoveryActivity.class));
        assertTrue(!discovery.isFinishing() && shadowOf(application).peekNextStartedService() == null);
        discovery.findViewById(R.id.teaser_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(application).getNextStartedService();
        assertTrue(String.valueOf(service), service != null && service.getComponent().getClassName().equals(TelephonyInitialScanService.class.getName()));
        Robolectric.buildService(TelephonyInitialScanService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("the scan did not finish", SignedIn.waitFor(() -> shadowOf(notifications).getNotification(1501) != null));
        // The finished scan's notification opens the importer.
        return StartApp.launch(shadowOf(shadowOf(notifications).getNotification(1501).contentIntent).getSavedIntent());
    }

    /** Taps the importer's row and awaits the text in the screen that it opens. */
    private static void assertListed(Activity importer, int row, String text) {
        importer.findViewById(row).performClick();
        View list = StartApp.launch(shadowOf(importer).getNextStartedActivity()).getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(list).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(list).contains(text)));
    }

    private static void text(Application application, long id, String from, String body) {
        ContentValues sms = new ContentValues();
        sms.put("_id", id);
        sms.put("address", from);
        sms.put("body", body);
        sms.put("date", System.currentTimeMillis());
        sms.put("type", Telephony.Sms.MESSAGE_TYPE_INBOX);
        sms.put("read", 0);
        application.getContentResolver().insert(Telephony.Sms.CONTENT_URI, sms);
    }

    /** The phone's texts, call log and contacts as far as the import reads them: one table each. */
    public static final class PhoneStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER, type INTEGER, read INTEGER)");
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER, type INTEGER)");
            db.execSQL("CREATE TABLE phone_lookup (_id INTEGER PRIMARY KEY, display_name TEXT, number TEXT, type INTEGER, label TEXT, photo_id INTEGER, starred INTEGER, last_time_contacted INTEGER)");
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, account_type TEXT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
            return true;
        }

        private static String table(Uri uri) {
            return "sms".equals(uri.getAuthority()) ? "sms" : CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : uri.getPathSegments().get(0);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (table(uri).equals("phone_lookup")) {
                return db.query("phone_lookup", projection, "number = ?", new String[]{uri.getLastPathSegment()}, null, null, order);
            }
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
        }

        @Override
        public String getType(Uri uri) {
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
