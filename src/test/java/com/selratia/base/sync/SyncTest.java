package com.selratia.base.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.SignedIn;
import com.selratia.base.provider.ProviderContract;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.CrmBackend;
import server.StandInServer;

/** J36: the sync engine against the backend replacement, both ways. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private Application application;
    private CrmBackend backend;

    @Before
    public void signInAndSync() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        application = RuntimeEnvironment.getApplication();
        backend = CrmBackend.start(Paths.get("../stubs/server/data.json"));
        SignedIn.signIn(application);
        SignedIn.sync(application);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theFirstSyncFillsTheProviderAndAcksWhatItStored() throws Exception {
        System.out.println("SYNC LOG " + backend.server.log);
        assertEquals(List.of("Maria Anders", "Northwind Traders", "Tom Baker"), names(ProviderContract.ContactUris.CONTENT_URI, "name"));
        assertEquals(List.of("Kraus", "Weber"), names(ProviderContract.LeadUris2.CONTENT_URI, "last_name"));
        assertEquals(List.of("Baker starter pack", "Northwind renewal"), names(ProviderContract.Deals.CONTENT_URI, "name"));
        assertEquals(List.of("Call Maria about the renewal", "Send the starter pack quote"), names(ProviderContract.Tasks.CONTENT_URI, "content"));
        assertEquals(0, names(ProviderContract.Acks.CONTENT_URI, "ack_key").size());
        int before = backend.server.log.size();
        SignedIn.sync(application);
        assertTrue(backend.server.log.subList(before, backend.server.log.size()).stream().noneMatch(request -> request.contains("main.json")));
    }

    @Test
    public void aContactStoredHereReachesTheBackendAtTheNextSync() throws Exception {
        ContentValues contact = new ContentValues();
        contact.put("name", "Nina Petrova");
        contact.put("first_name", "Nina");
        contact.put("last_name", "Petrova");
        contact.put("is_organisation", false);
        contact.put("user_id", SignedIn.USER_ID);
        application.getContentResolver().insert(ProviderContract.ContactUris.CONTENT_URI, contact);
        SignedIn.sync(application);
        JsonObject sent = backend.records("contacts").get(backend.records("contacts").size() - 1);
        System.out.println("SYNC LOG " + backend.server.log + " " + sent);
        assertEquals("Nina Petrova", sent.get("name").getAsString());
        assertEquals(List.of(String.valueOf(sent.get("id").getAsLong())),
                names(ProviderContract.ContactUris.CONTENT_URI.buildUpon().appendQueryParameter("name", "x").build(), "id"));
    }

    private List<String> names(Uri uri, String column) {
        List<String> names = new ArrayList<>();
        ContentResolver resolver = application.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, column)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
