/*
 * Checks that the provider's permission rules follow the visibility synced from the backend. After
 * the first sync the signed-in user may update an own deal. A second user with one deal is then
 * added on the backend, and visibility 1 is rewritten to cover both users. After one more sync the
 * test counts deals and asks the permissions route about single records. may maps a backend id to
 * the provider's local _id first, because the route checks by local id.
 */
package com.selratia.base.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selratia.base.SignedIn;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CrmBackend;
import server.StandInServer;

/** J37: the provider's permission rules act on the synced records as the backend's permissions part states them. */
@RunWith(RobolectricTestRunner.class)
public class SyncedPermissionsTest {
    /**
     * The mask of the first permission set in the rewritten visibility.
     */
    private static final long ALL_OF_CONTACTS_LEADS_DEALS_AND_ACCOUNTS = 32538623L;
    /**
     * Bit 10 alone, which is 1024; the mask of the second permission set.
     */
    private static final long READ_DEALS = 1L << 10;
    /**
     * Set at the start of the test; count and may both use it, so they work only after that point.
     */
    private ContentResolver resolver;

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theSyncedVisibilityDecidesWhatTheUserMayDoWithEachOwnersRecords() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        resolver = application.getContentResolver();
        SignedIn.signIn(application);
        // The data file lets Ann (user 11) do all with her own records: her leads and deals show.
        assertEquals(2, count(ProviderContract.LeadUris2.CONTENT_URI));
        assertEquals(2, count(ProviderContract.Deals.CONTENT_URI));
        // Deal 301 is one of the signed-in user's own deals, and it is checked again at the end.
        assertTrue(may(ProviderContract.Deals.CONTENT_URI, 301, PermissionAction.UPDATE));

        // Bob (user 12) joins with a deal, and Ann's visibility now covers both users (ids sent as deltas):
        // all on her own records, only reading Bob's deals.
        CrmBackend backend = SignedIn.backend;
        backend.records("users").add(JsonParser.parseString("{\"id\": 12, \"name\": \"Bob Jones\", \"email\": \"bob@acme.example\","
                + " \"account_id\": 7, \"admin\": false, \"identity_type\": \"person\"}").getAsJsonObject());
        backend.records("deals").add(JsonParser.parseString("{\"id\": 303, \"name\": \"Jones fleet\", \"user_id\": 12, \"creator_id\": 12,"
                + " \"decimal_value\": \"5000\", \"currency\": \"USD\", \"pipeline_stage_id\": 21}").getAsJsonObject());
        // find returns the stored object, and JsonObject.add replaces an existing member, so both
        // fields are overwritten in place for the next sync to serve.
        JsonObject visibility = backend.find("direct_visibilities", 1);
        visibility.add("user_ids", JsonParser.parseString("[11, 1]"));
        // Yields [[32538623, [1]], [1024, [65537]]], since (1 << 16) | 1 is 65537.
        visibility.add("permission_sets", JsonParser.parseString("[[" + ALL_OF_CONTACTS_LEADS_DEALS_AND_ACCOUNTS + ", [1]], ["
                + READ_DEALS + ", [" + ((1 << 16) | 1) + "]]]"));
        SignedIn.sync(application);

        // Deal 303 is now stored too: the data file's two deals plus the added one.
        assertEquals(3, count(ProviderContract.Deals.CONTENT_URI));
        assertTrue(may(ProviderContract.Deals.CONTENT_URI, 303, PermissionAction.READ));
        // The other user's deal may be read but not updated, per the second permission set.
        assertFalse(may(ProviderContract.Deals.CONTENT_URI, 303, PermissionAction.UPDATE));
        // The own deal keeps update rights after the rewrite.
        assertTrue(may(ProviderContract.Deals.CONTENT_URI, 301, PermissionAction.UPDATE));
    }

    private int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Asks the provider's permissions route about one record, as the app's screens ask it. */
    private boolean may(Uri table, long id, PermissionAction action) {
        long localId;
        try (Cursor cursor = resolver.query(table, new String[]{"_id"}, "id = ?", new String[]{String.valueOf(id)}, null)) {
            // Fails here if the record was never synced, instead of reading from an empty cursor.
            assertTrue(cursor.moveToFirst());
            localId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        }
        // The permissions route is derived from the table's uri; the whole permissions cursor and
        // the local id go to checkById.
        try (Cursor permissions = resolver.query(PermissionsUris.permissionsUriFor(table), null, null, null, null)) {
            return PermissionsCursor.checkById(permissions, localId, action);
        }
    }
}
