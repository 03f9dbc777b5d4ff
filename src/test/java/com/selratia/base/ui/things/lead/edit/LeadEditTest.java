package com.selratia.base.ui.things.lead.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.selratia.base.R;
import com.selratia.base.MapSdk;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.maps.services.GeolocationService;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.location_picker.LocationPickerActivity;
import com.selratia.base.ui.map.location_picker.view.AndroidLocationPickerView;

import app.locationpicker.LocationPickerFragment;
import app.map.view.MapReadyDispatcher;

import com.google.android.gms.maps.model.LatLng;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * J10: the lead form, opened as the leads list's add action opens it, stores the new lead with the
 * signed-in owner and the account's new status, queued for sync (a change row).
 */
@RunWith(RobolectricTestRunner.class)
public class LeadEditTest {
    @Test
    public void savesANewLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Leads.CONTENT_URI)
                .setClass(application, GalsaRaActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*"; // the synced rule marks it required
        assertTrue(idle(form, lastNameHint).contains(lastNameHint));
        Toolbar toolbar = form.findViewById(R.id.edit_toolbar);
        field(form.getWindow().getDecorView(), lastNameHint).setText("Kowalski");
        assertTrue(idle(form, "Kowalski").contains("Kowalski")); // the typed name reaches the form after its debounce
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor leads = database.rawQuery("SELECT _id, owner_id, status_id FROM leads WHERE last_name = 'Kowalski'", null)) {
            assertEquals(1, leads.getCount());
            leads.moveToFirst();
            assertEquals(SignedIn.USER_ID, leads.getLong(1));
            assertEquals(31L, leads.getLong(2)); // the data file's new status
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'leads' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{leads.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
        }
    }

    /** J10: a synced lead's form opens filled (with the company-name suggestions read); a changed name is stored, queued for sync. */
    @Test
    public void savesAnEditedLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long lead;
        try (Cursor leads = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id = 202", null, null)) {
            leads.moveToFirst();
            lead = leads.getLong(0);
        }
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(ProviderContract.Leads.CONTENT_URI, lead))
                .setClass(application, GalsaRaActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*"; // the synced rule marks it required
        List<String> texts = idle(form, "Weber");
        assertTrue(texts.toString(), texts.contains("Weber") && texts.contains("Weber AG"));
        EditText lastName = field(form.getWindow().getDecorView(), lastNameHint);
        assertEquals("Weber", lastName.getText().toString());
        lastName.setText("Webster");
        assertTrue(idle(form, "Webster").contains("Webster"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor leads = database.rawQuery("SELECT _id, last_name, company_name FROM leads WHERE id = 202", null)) {
            leads.moveToFirst();
            assertEquals("Webster", leads.getString(1));
            assertEquals("Weber AG", leads.getString(2));
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'leads' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{leads.getString(0)})) {
                assertEquals(2, changes.getCount()); // UPDATE, and UPDATE_RELATION: the update sets the lead's relation columns (owner_id...)
            }
        }
    }

    /** J10: the synced validation rules make a lead's last name required: a form saved without it shows the error and stores nothing. */
    @Test
    public void refusesAnEmptyName() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Leads.CONTENT_URI)
                .setClass(application, GalsaRaActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*"; // the synced rule marks it required
        List<String> shown = idle(form, lastNameHint);
        assertTrue(shown.toString(), shown.contains(lastNameHint));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        String error = application.getString(R.string.edit_field_required_error);
        List<String> texts = idle(form, error);
        assertTrue(texts.toString(), texts.contains(error));
        assertTrue(!form.isFinishing());
        try (Cursor leads = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            assertEquals(2, leads.getCount()); // the synced ones only
        }
    }

    /** J10: with no synced rule on a lead's names, a lead still needs a last name or a company name: a form saved without either shows that error and stores nothing. */
    @Test
    public void refusesALeadWithNeitherLastNorCompanyName() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        SignedIn.backend.records("validation_rules").removeIf(rule -> rule.get("id").getAsLong() == 603); // the lead's last name rule
        SignedIn.sync(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Leads.CONTENT_URI)
                .setClass(application, GalsaRaActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*";
        List<String> shown = idle(form, lastNameHint);
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        String error = application.getString(R.string.validation_error_empty_last_name_and_company_name);
        List<String> texts = idle(form, error);
        assertTrue(shown + " " + texts, texts.contains(error) && !form.isFinishing());
        try (Cursor leads = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            assertEquals(2, leads.getCount()); // the synced ones only
        }
    }

    /** J28: the form's address row expands into its fields; the saved lead's address is geocoded and its position stored under the lead. */
    @Test
    public void geocodesASavedLeadsAddress() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Leads.CONTENT_URI)
                .setClass(application, GalsaRaActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*";
        String addressHint = application.getString(R.string.fragment_edit_contact_address_hint);
        String streetHint = application.getString(R.string.fragment_edit_contact_address_street_hint);
        String cityHint = application.getString(R.string.fragment_edit_contact_address_city_hint);
        assertTrue(idle(form, lastNameHint).contains(lastNameHint));
        field(form.getWindow().getDecorView(), lastNameHint).setText("Huber");
        assertTrue(idle(form, "Huber").contains("Huber"));
        androidx.recyclerview.widget.RecyclerView list = recycler(form.getWindow().getDecorView());
        for (int i = 0; i < 20 && !StartApp.visibleTexts(list).contains(addressHint); i++) { // the form's rows below the screen
            list.scrollBy(0, 300);
            ShadowLooper.idleMainLooper();
        }
        clickable(form.getWindow().getDecorView(), addressHint, R.id.content_container).performClick();
        List<String> texts = idle(form, streetHint);
        assertTrue(texts.toString(), texts.contains(streetHint));
        field(form.getWindow().getDecorView(), streetHint).setText("Marienplatz 8");
        field(form.getWindow().getDecorView(), cityHint).setText("Munich");
        assertTrue(idle(form, "Munich").contains("Munich"));
        ((Toolbar) form.findViewById(R.id.edit_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        Intent geocoding = shadowOf(application).getNextStartedService();
        while (geocoding != null && !GeolocationService.class.getName().equals(geocoding.getComponent().getClassName())) {
            geocoding = shadowOf(application).getNextStartedService();
        }
        Robolectric.buildService(GeolocationService.class, geocoding).create().startCommand(0, 1); // its worker thread geocodes
        String geolocated = "SELECT g.resource_type, g.resource_id, g.latitude, g.longitude, g.city FROM geolocations g, leads l"
                + " WHERE l.last_name = 'Huber' AND g.resource_id = l.id";
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            for (int i = 0; i < 100 && DatabaseUtils.longForQuery(database, "SELECT count(*) FROM (" + geolocated + ")", null) == 0; i++) {
                Thread.sleep(100);
            }
        }
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = database.rawQuery(geolocated, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("Lead", rows.getString(0));
            assertEquals(48137400, rows.getInt(2)); // Marienplatz 8, Munich, from the backend's places
            assertEquals(11575500, rows.getInt(3));
            assertEquals("Munich", rows.getString(4));
        }
    }

    /**
     * J28: with the maps consent given, the lead form's address row shows the map-marker action, which opens the
     * location picker for the lead's address; the picker shows its pin for that target and hands its map-ready
     * callback to Google's map view (getMapAsync), which stays pending without Play services; the map, ready as
     * Google's map view hands it, rests over Marienplatz: its camera's idle is reverse-geocoded by the backend, shown
     * on the pin, and the pin's click hands back the position with that address.
     */
    @Test
    public void theAddressRowOpensTheLocationPicker() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        androidx.fragment.app.FragmentActivity picker = openLocationPicker(application);
        AndroidLocationPickerView view = pickerView(picker);
        // the map's part, as Google's map view gives it when ready: its camera rests over Marienplatz
        LatLng munich = new LatLng(48.1374, 11.5755);
        Map<String, Object> listeners = new HashMap<>();
        new MapReadyDispatcher(0, view).onMapReady(MapSdk.map(listeners, munich));
        MapSdk.callback(listeners.get("setOnMapLoadedCallback"));
        MapSdk.callback(listeners.get("setOnCameraIdleListener"));
        List<String> texts = idle(picker, "Marienplatz 8, Munich"); // the backend's reverse geocode
        assertTrue(texts.toString(), texts.contains("Marienplatz 8, Munich") && view.getPinLayout().isClickable());
        view.getPinLayout().performClick();
        for (int i = 0; i < 40 && !picker.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        LocationPickerMvp.LocationPickerResult result = shadowOf(picker).getResultIntent().getParcelableExtra("location_picker_result");
        assertEquals(munich, result.getCoordinates());
        assertEquals("Marienplatz 8, Munich", result.getInfo().getShortAddress()); // the backend's reverse geocode
    }

    /**
     * J28: a place picked in the location picker's search (as Places hands it to its listener) moves the camera to it;
     * the camera resting on the place sends its address to the backend's resolve_address, whose place the pin shows.
     */
    @Test
    public void aPickedPlacesAddressIsResolved() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        androidx.fragment.app.FragmentActivity picker = openLocationPicker(application);
        AndroidLocationPickerView view = pickerView(picker);
        LatLng munich = new LatLng(48.1374, 11.5755);
        Map<String, Object> listeners = new HashMap<>();
        new MapReadyDispatcher(0, view).onMapReady(MapSdk.map(listeners, munich));
        MapSdk.callback(listeners.get("setOnMapLoadedCallback"));
        for (androidx.fragment.app.Fragment each : picker.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : each.getChildFragmentManager().getFragments()) {
                if (child instanceof AutocompleteSupportFragment) ((AutocompleteSupportFragment) child).selectPlace(
                        Place.builder().setLocation(munich).setFormattedAddress("Marienplatz 8, 80331 Munich, Germany").build());
            }
        }
        ShadowLooper.idleMainLooper();
        MapSdk.callback(listeners.get("setOnCameraIdleListener"));
        List<String> texts = idle(picker, "Marienplatz 8, Munich");
        assertTrue(texts.toString(), texts.contains("Marienplatz 8, Munich"));
        assertTrue(SignedIn.server.log.toString(), SignedIn.server.log.stream().anyMatch(line -> line.contains("/resolve_address?")
                && line.contains("formatted_address=Marienplatz%208%2C%2080331%20Munich%2C%20Germany")));
    }

    private static androidx.recyclerview.widget.RecyclerView recycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of this id in the form's row that shows this label. */
    private static View clickable(View view, String label, int id) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), label, id);
                if (found != null) {
                    return found;
                }
            }
            if (StartApp.visibleTexts(view).contains(label)) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    /** The text field of the form's row that shows this label. */
    private static EditText field(View view, String label) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = field(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
            if (StartApp.visibleTexts(group).contains(label)) {
                return firstEditText(group);
            }
        }
        return null;
    }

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
    /** Signs in, gives the maps consent and opens the location picker from the new lead form's address row. */
    private static androidx.fragment.app.FragmentActivity openLocationPicker(Application application) throws Exception {
        SignedIn.signIn(application);
        android.content.ContentValues consent = new android.content.ContentValues(); // as the maps consent's enable step stores it
        consent.put("consent_to_use_google", true);
        application.getContentResolver().update(provider.uris.UserUris.accountInfoUri, consent, null, null);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Leads.CONTENT_URI)
                .setClass(application, GalsaRaActivity.class));
        String lastNameHint = application.getString(R.string.fragment_edit_contact_person_name_last_hint) + "\u00a0*";
        String addressHint = application.getString(R.string.fragment_edit_contact_address_hint);
        assertTrue(idle(form, lastNameHint).contains(lastNameHint));
        androidx.recyclerview.widget.RecyclerView list = recycler(form.getWindow().getDecorView());
        for (int i = 0; i < 20 && !StartApp.visibleTexts(list).contains(addressHint); i++) {
            list.scrollBy(0, 300);
            ShadowLooper.idleMainLooper();
        }
        View pick = clickable(form.getWindow().getDecorView(), addressHint, R.id.secondary_action);
        assertEquals(View.VISIBLE, pick.getVisibility());
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the screens that the sign-in started
        }
        Intent picking = null;
        for (int i = 0; i < 40 && picking == null; i++) { // the click goes through the form's debounced events
            pick.performClick();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            picking = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(LocationPickerActivity.class.getName(), picking.getComponent().getClassName());
        androidx.fragment.app.FragmentActivity picker = (androidx.fragment.app.FragmentActivity) StartApp.launch(picking);
        String pin = application.getString(R.string.edit_address_on_map);
        List<String> texts = idle(picker, pin);
        assertTrue(texts.toString(), texts.contains(pin));
        AndroidLocationPickerView view = pickerView(picker);
        assertTrue(view.mapView != null); // handed to Google's map view, never ready without Play services
        assertTrue(!view.mapReadySubject.hasValue());
        return picker;
    }

    private static AndroidLocationPickerView pickerView(androidx.fragment.app.FragmentActivity picker) {
        for (androidx.fragment.app.Fragment each : picker.getSupportFragmentManager().getFragments()) {
            if (each instanceof LocationPickerFragment) {
                return (AndroidLocationPickerView) ((LocationPickerFragment) each).getLocationView();
            }
        }
        return null;
    }

    private static List<String> idle(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && (i < 20 || !texts.contains(text)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }
}
