package com.selratia.base.telephony;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Telephony;

import com.selratia.base.SignedIn;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J24/J25: texts and calls of the phone's own stores, imported by the telephony integration and matched to stored records. */
@RunWith(RobolectricTestRunner.class)
public class TelephonyImportTest {
    @Test
    public void aTextFromAContactsNumberStoresTheNumber() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // As a phone names the app's process after its package (WorkManager runs no work in another process).
        application.getApplicationInfo().processName = application.getPackageName();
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
    }

    @Test
    public void aTextFromAMappedNumberIsStoredInTheContactsConversation() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        application.getApplicationInfo().processName = application.getPackageName();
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

    /** The phone's texts and call log as far as the import reads them: one table each. */
    public static final class PhoneStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER, type INTEGER, read INTEGER)");
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER, type INTEGER)");
            return true;
        }

        private static String table(Uri uri) {
            return "sms".equals(uri.getAuthority()) ? "sms" : "calls";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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
