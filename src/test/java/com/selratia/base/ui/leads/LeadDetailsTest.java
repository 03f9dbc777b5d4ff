/*
 * Robolectric tests of a lead's details screen and its reassign form. They cover the stored lead
 * shown with its owner, a new owner picked in the users picker and then stored, queued and synced,
 * the mini map marker for a geocoded lead, and the communication tab listing only the lead's
 * calls. Each test signs in through SignedIn, seeds the provider or the backend's records,
 * launches screens through StartApp and polls for the shown texts. miniMap searches the fragment
 * tree for the mini map, and position finds a picker row by its id.
 */
package com.selratia.base.ui.leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.map.view.MapReadyDispatcher;
import app.minimap.MiniMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selratia.base.MapSdk;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.services.GeolocationService;
import com.selratia.base.ui.map.mini_map.view.AndroidMiniMapView;
import geolocation.Geolocation;
import org.robolectric.Robolectric;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selratia.base.R;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.collaboration.UsersListActivity;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.selratia.base.ui.things.lead.edit.GalsaRaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J09: a stored lead's details screen shows the lead, with its owner. */
@RunWith(RobolectricTestRunner.class)
public class LeadDetailsTest {
    @Test
    public void theDetailsShowTheStoredLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The lead is stored locally with the signed-in user as its owner, so the details show the
        // owner's name next to the company.
        ContentValues lead = new ContentValues();
        lead.put("id", 205L);
        lead.put("first_name", "Eva");
        lead.put("last_name", "Lind");
        lead.put("company_name", "Lind AB");
        lead.put("owner_id", SignedIn.USER_ID);
        Uri uri = application.getContentResolver().insert(ProviderContract.Leads.CONTENT_URI, lead);
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, uri).setClass(application, LeadDetailsActivity.class));
        List<String> texts = ContactDetailsTest.waitForText(details, "Lind AB");
        assertTrue(texts.toString(), texts.contains("Lind AB") && texts.contains("Ann Smith"));
    }

    /**
     * J10: the lead's reassign mode (as the details' reassign action opens the lead form) shows the owner; the user picked in
     * the users picker is stored as the new owner, queued and sent at the next sync.
     */
    @Test
    public void reassignsALead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The changed visibility reaches the app only after the sync below; the permission values
        // are used as given.
        JsonObject visibility = SignedIn.backend.find("direct_visibilities", 1); // the backend lets Ann act on Carl's records too
        visibility.add("user_ids", JsonParser.parseString("[11, 2]"));
        visibility.add("permission_sets", JsonParser.parseString("[[32538623, [2]]]"));
        SignedIn.sync(application);
        long lead;
        try (Cursor leads = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id = 202", null, null)) {
            leads.moveToFirst();
            lead = leads.getLong(0);
        }
        // ACTION_EDIT on the lead's local uri, with the reassignment extra, opens the lead form in
        // its reassign mode.
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(ProviderContract.Leads.CONTENT_URI, lead))
                .setClass(application, GalsaRaActivity.class).putExtra("ownership_reassignment_mode_extra", true));
        assertTrue(ContactDetailsTest.waitForText(form, "Ann Smith").contains("Ann Smith"));
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the screens that the sign-in started
        }
        Intent picker = null;
        // Tries for up to 100 rounds of 50 ms, about five seconds, because a click starts the
        // picker only once the potential owners are loaded.
        for (int i = 0; i < 100 && picker == null; i++) { // a click counts once the form holds the potential owners
            form.findViewById(R.id.content_container).performClick(); // the owner row, the only field of this mode
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            picker = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(UsersListActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is launched from a copy of the started intent, so the result can later be
        // matched against the original.
        Activity users = StartApp.launch(new Intent(picker));
        ListView list = users.findViewById(android.R.id.list);
        assertTrue(SignedIn.waitFor(() -> position(list, 13) >= 0));
        // The row for user 13 is clicked with its position and id, and the picker finishes with
        // that user as its result.
        list.performItemClick(null, position(list, 13), 13);
        ShadowLooper.idleMainLooper();
        assertTrue(users.isFinishing());
        // Hands the picker's result back to the form, as the platform would when the picker
        // finishes.
        shadowOf(form).receiveResult(picker, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertTrue(ContactDetailsTest.waitForText(form, "Carl Lee").contains("Carl Lee"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        // Saving finishes the form asynchronously, so the test polls for up to about five seconds.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        // The database is opened read-only to check the raw owner_id and the change log that the
        // next sync sends.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor leads = database.rawQuery("SELECT owner_id FROM leads WHERE id = 202", null);
             Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'leads' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{String.valueOf(lead)})) {
            leads.moveToFirst();
            assertEquals(13L, leads.getLong(0));
            assertEquals(2, changes.getCount()); // UPDATE, and UPDATE_RELATION for the changed owner_id
        }
        SignedIn.sync(application);
        // After the sync the backend's lead 202 has user 13 as its owner.
        assertEquals(13L, SignedIn.backend.find("leads", 202).get("owner_id").getAsLong());
    }

    /**
     * J28: a geocoded lead's details, with the maps consent given, show its mini map; the map, ready as Google's map
     * view hands it (no Play services here), gets the lead's marker at its geocoded position.
     */
    @Test
    public void theDetailsShowTheGeocodedLeadOnTheMiniMap() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues lead = new ContentValues();
        // A lead with only a last name is enough, because the position comes from the postal
        // address given to the geolocation service.
        lead.put("last_name", "Huber");
        Uri uri = application.getContentResolver().insert(ProviderContract.Leads.CONTENT_URI, lead);
        // GeolocationService runs synchronously on the Geolocation child uri of the lead, so the
        // position is stored before the details open.
        Robolectric.buildService(GeolocationService.class, new Intent(application, GeolocationService.class)
                .putExtra("_uri", ProviderContract.childUri(uri, Geolocation.class))
                .putExtra("extra_postal_address", new PostalAddress("Marienplatz 8", "Munich", null, null, null))).create().startCommand(0, 1);
        ContentValues consent = new ContentValues(); // as the maps consent's enable step stores it
        consent.put("consent_to_use_google", true);
        application.getContentResolver().update(provider.uris.UserUris.accountInfoUri, consent, null, null);
        FragmentActivity details = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, uri).setClass(application, LeadDetailsActivity.class));
        MiniMapFragment[] mini = new MiniMapFragment[1];
        // Polls for a mini map fragment that already has its view, searching child fragments too.
        assertTrue(SignedIn.waitFor(() -> (mini[0] = miniMap(details.getSupportFragmentManager())) != null));
        AndroidMiniMapView view = (AndroidMiniMapView) mini[0].view;
        assertTrue(String.valueOf(view.googleMap), view.mapView != null); // handed to Google's map view, never ready here
        LatLng munich = new LatLng(48.1374, 11.5755); // Marienplatz 8, from the backend's places
        List<Object> added = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Overrides put to collect the positions of the MarkerOptions passed under addMarker. A
        // CopyOnWriteArrayList lets additions from any thread be seen by the polling contains.
        Map<String, Object> sdk = new HashMap<String, Object>() {
            @Override
            public Object put(String call, Object argument) {
                if (call.equals("addMarker")) added.add(((MarkerOptions) argument).getPosition());
                return super.put(call, argument);
            }
        };
        // The dispatcher hands the map built by MapSdk.map to the mini map view, which then places
        // the lead's marker.
        new MapReadyDispatcher(1, view).onMapReady(MapSdk.map(sdk, munich));
        assertTrue(added.toString(), SignedIn.waitFor(() -> added.contains(munich)));
    }

    /** J25: a lead's communication tab shows the lead's calls, not those of the contact that has the lead's local id. */
    @Test
    public void theCommunicationTabShowsTheLeadsCalls() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long local;
        long contact;
        // The contact looked up next has the same local _id as lead 201, so a tab that matched
        // calls by local id alone would show both calls.
        try (Cursor leads = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id = 201", null, null)) {
            assertTrue(leads.moveToFirst());
            local = leads.getLong(0);
        }
        try (Cursor contacts = application.getContentResolver().query(ProviderContract.Contacts.CONTENT_URI, new String[]{"id"}, "_id = " + local, null, null)) {
            assertTrue(contacts.moveToFirst());
            contact = contacts.getLong(0);
        }
        // One call belongs to the lead's server id 201 and the other to the contact's server id;
        // after the sync both are stored locally.
        SignedIn.backend.records("calls").add(JsonParser.parseString("{\"id\": 71, \"callable_id\": 201, \"callable_type\": \"Lead\", \"phone_number\": \"+15550201\", \"user_id\": 11,"
                + " \"duration\": 60, \"summary\": \"Lena asked for a quote\", \"incoming\": false, \"missed\": false, \"logged\": true}").getAsJsonObject());
        SignedIn.backend.records("calls").add(JsonParser.parseString("{\"id\": 72, \"callable_id\": " + contact + ", \"callable_type\": \"Contact\", \"phone_number\": \"+15550101\", \"user_id\": 11,"
                + " \"duration\": 60, \"summary\": \"Asked about the delivery\", \"incoming\": false, \"missed\": false, \"logged\": true}").getAsJsonObject());
        SignedIn.sync(application);
        LeadDetailsActivity details = (LeadDetailsActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ProviderContract.Leads.CONTENT_URI, local))
                .setClass(application, LeadDetailsActivity.class));
        // Waits for the lead to load before switching to the communication tab.
        ContactDetailsTest.waitForText(details, "Kraus GmbH");
        details.selectTabByMimeType("vnd.android.cursor.dir/vnd.pipejump.communication");
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> {
            // Time passes as on a phone: the feed loader throttles a reload to five seconds after the last one.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (texts[0] = StartApp.visibleTexts(details.getWindow().getDecorView())).contains("Lena asked for a quote");
        });
        assertTrue(String.valueOf(texts[0]), shown);
        // The contact's call must be missing, because the tab picks calls by the callable's type
        // as well as its id.
        assertFalse(texts[0].toString(), texts[0].contains("Asked about the delivery"));
    }

    /** The mini map fragment with its view, among the fragments of this manager and their children. */
    private static MiniMapFragment miniMap(androidx.fragment.app.FragmentManager fragments) {
        // Searches depth first; a MiniMapFragment without a view is skipped, and its children are
        // searched instead. It returns null when none is found.
        for (Fragment each : fragments.getFragments()) {
            MiniMapFragment found = each instanceof MiniMapFragment && each.getView() != null ? (MiniMapFragment) each : miniMap(each.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    /** The list position of the row with this id, or -1. */
    private static int position(ListView list, long id) {
        // Scans the list linearly and returns -1 when no row has the id, which the waitFor
        // predicate in the reassign test treats as not yet loaded.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemIdAtPosition(i) == id) {
                return i;
            }
        }
        return -1;
    }
}
