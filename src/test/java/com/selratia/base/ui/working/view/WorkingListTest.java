package com.selratia.base.ui.working.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.ixtabex.view.IxtaBexActivity;
import com.selratia.base.ui.working_add_attribute.view.WorkingAddAttributeActivity;
import com.selratia.base.ui.working_edit.view.ObleTorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.services.GeolocationService;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.map.representation.MapItem;

import app.geo.map.MapFragment;
import app.geo.map.ViewPortInfo;
import geolocation.Geolocation;

import org.robolectric.Robolectric;

/**
 * J30: the contacts tab opens the default working list that the sign-in created, and it shows the synced contacts;
 * its title opens the working center, which shows that list as a card with the backend's count of contacts; its edit
 * menu opens the list's edit screen, which shows the list's name and columns, and whose add-field row opens the
 * attribute picker: the picked column is stored in the list's definition, and the edit screen then lists it; sorted
 * by it, the List view's cards show its value, and the Cards view shows it as a row.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkingListTest {
    /** Each method is a run of its own: its screens end, as its process would, so the next run's writes reach none. */
    @After
    public void endRun() {
        StartApp.endRun();
    }

    @Test
    public void theDefaultWorkingListShowsTheSyncedContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).contains("Northwind Traders"));
        assertTrue(String.valueOf(texts[0]), shown);

        working.getSupportActionBar().getCustomView().performClick();
        Activity center = StartApp.launch(shadowOf(working).getNextStartedActivity());
        assertTrue(center instanceof IxtaBexActivity);
        // The card's count is the backend's count of the contacts it holds (hybrid_centers.json).
        List<String> card = List.of(application.getString(R.string.title_contacts), application.getString(R.string.contacts_working_list_description),
                application.getString(R.string.center_contacts_master_list_title), String.valueOf(SignedIn.backend.records("contacts").size()));
        shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(center.getWindow().getDecorView())).containsAll(card));
        assertTrue(String.valueOf(texts[0]), shown);
    }

    @Test
    public void theEditScreenAddsAColumnToTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(working.getWindow().getDecorView()).contains("Northwind Traders")));

        shadowOf(working).clickMenuItem(R.id.menu_edit);
        Activity edit = StartApp.launch(shadowOf(working).getNextStartedActivity());
        assertTrue(edit instanceof ObleTorActivity);
        List<String>[] texts = new List[1];
        List<String> columns = List.of(application.getString(R.string.title_contacts), application.getString(R.string.filter_by_owner));
        boolean shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(edit.getWindow().getDecorView())).containsAll(columns));
        assertTrue(String.valueOf(texts[0]), shown);
        assertFalse(texts[0].contains("City"));

        ((View) find(edit.getWindow().getDecorView(), application.getString(R.string.add_field)).getParent()).performClick();
        Activity picker = StartApp.launch(shadowOf(edit).getNextStartedActivity());
        assertTrue(picker instanceof WorkingAddAttributeActivity);
        assertTrue(SignedIn.waitFor(() -> find(picker.getWindow().getDecorView(), "City") != null));
        ((View) find(picker.getWindow().getDecorView(), "City").getParent()).performClick();
        String[] definition = new String[1];
        boolean stored = SignedIn.waitFor(() -> {
            try (Cursor list = application.getContentResolver().query(ProviderContract.SolleVio.CONTENT_URI, new String[]{"definition"}, "resource_type=?", new String[]{"Contact"}, null)) {
                return list.moveToFirst() && (definition[0] = list.getString(0)).contains("\"name\":\"city\"");
            }
        });
        assertTrue(definition[0], stored);
        assertTrue(SignedIn.waitFor(picker::isFinishing));
        // Back on the edit screen, which reads the lists through the cached lists that the write reloaded: the added column shows.
        shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(edit.getWindow().getDecorView())).contains("City"));
        assertTrue(String.valueOf(texts[0]), shown);
        // The working screen's cards show the added column with its value.
        android.content.ContentValues city = new android.content.ContentValues();
        city.put("city", "Seattle");
        application.getContentResolver().update(com.selratia.base.ui.contacts.ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Northwind Traders"), city, null, null);
        // The List view's card shows the list's sort column (PrimarySortingDecorator): sorted by the added column, its value.
        rowWith(edit.findViewById(R.id.recycler_view), "City").findViewById(R.id.attribute_sort_button).performClick();
        shown = SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).contains("Seattle"));
        assertTrue(String.valueOf(texts[0]), shown);
        // Sorted ascending by city, the contacts that have none come after the one in Seattle.
        assertTrue(String.valueOf(texts[0]), texts[0].indexOf("Seattle") < texts[0].indexOf("Maria Anders"));
        switchRepresentation(working, R.string.representation_cards);
        shown = SignedIn.waitFor(() -> (texts[0] = cardTexts(working)).containsAll(List.of("Northwind Traders", "City", "Seattle")));
        assertTrue(String.valueOf(texts[0]), shown);
    }

    /** The texts of the working screen's Cards representation; none before its fragment has a view. */
    static List<String> cardTexts(AppCompatActivity working) {
        for (Fragment each : working.getSupportFragmentManager().getFragments()) {
            if (each instanceof app.attributes3.HorizontalCardsFragment && each.getView() != null) {
                return StartApp.visibleTexts(each.getView());
            }
        }
        return List.of();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * J31: the lead list's edit screen lists the list's attributes (their custom fields loaded); its Status row opens the
     * single-filter screen, which lists the synced lead statuses, and a status picked there is selected (its header's
     * action turns from select-all to clear); leaving the screen applies it: the lead list keeps only the leads of that status.
     */
    @Test
    public void theEditScreensStatusOpensTheSingleFilterScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.LEAD, application));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(working.getWindow().getDecorView()).contains("Kraus GmbH")));
        shadowOf(working).clickMenuItem(R.id.menu_edit);
        Activity edit = StartApp.launch(shadowOf(working).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView attributes = edit.findViewById(R.id.recycler_view);
        assertTrue(SignedIn.waitFor(() -> rowWith(attributes, "Status") != null));
        rowWith(attributes, "Status").performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent single = shadowOf(edit).getNextStartedActivity();
        assertTrue(String.valueOf(single), single.getComponent().getClassName().endsWith("SingleFilterUiActivity"));
        Activity filter = StartApp.launch(single);
        androidx.recyclerview.widget.RecyclerView values = filter.findViewById(R.id.recycler_view);
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(values).containsAll(List.of("Select all", "New", "Unqualified"))));
        rowWith(values, "New").performClick();
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(values).contains("Clear")));
        filter.onBackPressed(); // leaving the screen applies the pick: the lead list keeps only the New lead
        List<String>[] texts = new List[1];
        boolean applied = SignedIn.waitFor(() -> !(texts[0] = StartApp.visibleTexts(working.getWindow().getDecorView())).contains("Kraus GmbH"));
        assertTrue(String.valueOf(texts[0]), applied && texts[0].contains("Weber AG"));
    }

    /** J31: the next-email filter's scope picked on a lead list reads back as the same scope (its projection holds that scope's attribute). */
    @Test
    public void theNextEmailFilterKeepsThePickedScope() {
        app.almetec.QuadeNex mine = new app.almetec.QuadeNex(app.filters.FilterableModel.LEAD, List.of(new com.selratia.base.telderen.Attribute(
                com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE)),
                List.of(), com.selratia.base.telderen.NoOp.INSTANCE, null, null, false);
        app.almetec.QuadeNex everyone = new telderen.state.SmartFilterReducer(new fn.Preconditions()).reduce(mine,
                new datefilter.NextEmailViewState(datefilter.CardFilterType.EVERYONE, null, datefilter.DatesRange.Dynamic.EMPTY));
        assertEquals(datefilter.CardFilterType.EVERYONE, new telderen.state.SmartFilterConverter().toViewState(everyone).scope);
    }

    static android.view.View rowWith(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * J28: a lead whose address the geocoding placed in Munich; the lead list's representation switcher opens the map,
     * whose presenter and model the map fragment builds; the map, once ready (as Google's map view hands it; no Play
     * services here), publishes its camera's idle as the viewport over Munich, whose items hold the lead.
     */
    @Test
    public void theMapRepresentationLoadsTheGeocodedLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri leadUri = geocodedLead(application, "Huber");
        LatLng munich = new LatLng(48.1374, 11.5755);
        List<Object> added = new ArrayList<>(); // every marker the map is given
        java.util.Map<String, Object> sdk = new java.util.HashMap<String, Object>() {
            @Override
            public Object put(String call, Object argument) {
                if (call.equals("addMarker")) synchronized (added) { added.add(argument); }
                return super.put(call, argument);
            }
        };
        MapFragment fragment = openLeadMap(application, sdk, munich);
        ViewPortInfo viewPort = ((app.locationpicker.CameraEvent) fragment.mapView.observeMapEvents().getValue()).viewPortInfo;
        List<MapItem> items = new ArrayList<>();
        rx.Subscription loading = fragment.presenter.model.observeMapItems(fragment.presenter.model.observeDataRequest(rx.Observable.just(viewPort)))
                .subscribe(list -> { synchronized (items) { items.clear(); items.addAll(list); } });
        long leadId = ContentUris.parseId(leadUri);
        boolean shown = SignedIn.waitFor(() -> {
            synchronized (items) {
                return items.toString().contains(String.valueOf(leadId));
            }
        });
        loading.unsubscribe();
        assertTrue(String.valueOf(items), shown);
        // the map fragment's own chain hands the lead's item to the map as a marker at its position
        LatLng leadPosition = null;
        for (MapItem item : items) {
            if (item instanceof MapItem.MarkerItem && item.toString().contains(String.valueOf(leadId))) leadPosition = ((MapItem.MarkerItem) item).getCoordinates();
        }
        LatLng expected = leadPosition;
        shown = SignedIn.waitFor(() -> {
            synchronized (added) {
                for (Object options : added) {
                    if (((com.google.android.gms.maps.model.MarkerOptions) options).getPosition().equals(expected)) return true;
                }
                return false;
            }
        });
        assertTrue(expected + " " + added.size() + " " + sdk.keySet(), shown);
    }

    /** A new lead whose address ("Marienplatz 8, Munich") the app's geolocation service geocodes through the backend. */
    static Uri geocodedLead(Application application, String lastName) {
        android.content.ContentValues lead = new android.content.ContentValues();
        lead.put("last_name", lastName);
        Uri leadUri = application.getContentResolver().insert(ProviderContract.Leads.CONTENT_URI, lead);
        Intent geocoding = new Intent(application, GeolocationService.class)
                .putExtra("_uri", ProviderContract.childUri(leadUri, Geolocation.class))
                .putExtra("extra_postal_address", new PostalAddress("Marienplatz 8", "Munich", null, null, null));
        Robolectric.buildService(GeolocationService.class, geocoding).create().startCommand(0, 1);
        return leadUri;
    }

    /**
     * With the maps consent given, the lead list's representation switcher opens the map, whose presenter and model
     * the map fragment builds; the map, once ready (as Google's map view hands it; no Play services here), rests over
     * the position and publishes its camera's idle as the map's CameraEvent.
     */
    static MapFragment openLeadMap(Application application, java.util.Map<String, Object> sdk, LatLng position) throws Exception {
        android.content.ContentValues consent = new android.content.ContentValues(); // as the maps consent's enable step stores it
        consent.put("consent_to_use_google", true);
        application.getContentResolver().update(provider.uris.UserUris.accountInfoUri, consent, null, null);
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.LEAD, application));
        switchRepresentation(working, R.string.representation_map);
        MapFragment[] fragment = new MapFragment[1];
        boolean shown = SignedIn.waitFor(() -> {
            for (Fragment each : working.getSupportFragmentManager().getFragments()) {
                if (each instanceof MapFragment && each.getView() != null) {
                    fragment[0] = (MapFragment) each;
                }
            }
            return fragment[0] != null;
        });
        assertTrue(shown);
        assertTrue(fragment[0].getView().findViewById(R.id.map) instanceof MapView);

        new app.map.view.MapReadyDispatcher(2, fragment[0].mapView).onMapReady(com.selratia.base.MapSdk.map(sdk, position));
        Thread.sleep(400); // the statistics card's height settles
        ShadowLooper.idleMainLooper();
        com.selratia.base.MapSdk.callback(sdk.get("setOnCameraIdleListener"));
        Object event = fragment[0].mapView.observeMapEvents().getValue();
        assertTrue(String.valueOf(event), event instanceof app.locationpicker.CameraEvent);
        assertEquals(position, ((app.locationpicker.CameraEvent) event).viewPortInfo.cameraPosition.target);
        return fragment[0];
    }

    /** Picks the representation titled {@code title} in the working screen's representation switcher. */
    static void switchRepresentation(AppCompatActivity working, int title) {
        MenuItem[] item = new MenuItem[1];
        boolean shown = SignedIn.waitFor(() -> {
            android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(working);
            working.onCreateOptionsMenu(menu);
            for (int i = 0; menu != null && i < menu.size(); i++) {
                android.view.SubMenu switcher = menu.getItem(i).getSubMenu();
                for (int j = 0; switcher != null && j < switcher.size(); j++) {
                    if (working.getString(title).equals(String.valueOf(switcher.getItem(j).getTitle()))) {
                        item[0] = switcher.getItem(j);
                    }
                }
            }
            return item[0] != null;
        });
        assertTrue(shown);
        working.onOptionsItemSelected(item[0]);
    }

    /** J30: the working screen's Cards representation shows the synced contacts' cards, the first with its name. */
    @Test
    public void theCardsRepresentationShowsTheSyncedContacts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity working = (AppCompatActivity) StartApp.launch(WorkingActivity.WorkingIntentFactory.createIntent(EntityType.CONTACT, application));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(working.getWindow().getDecorView()).contains("Northwind Traders")));
        switchRepresentation(working, R.string.representation_cards);
        List<String>[] texts = new List[]{List.of()};
        boolean shown = SignedIn.waitFor(() -> {
            for (Fragment each : working.getSupportFragmentManager().getFragments()) {
                if (each instanceof app.attributes3.HorizontalCardsFragment && each.getView() != null) {
                    texts[0] = StartApp.visibleTexts(each.getView());
                }
            }
            return texts[0].containsAll(List.of("Maria Anders", "Northwind Traders"));
        });
        assertTrue(String.valueOf(texts[0]), shown);
    }
}
