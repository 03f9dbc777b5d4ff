package com.selratia.base.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.SignedIn;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.Endpoint;
import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.provider.ProviderContract;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.sync.handlers.DependencyOrderedLoader;

import server.CrmBackend;
import server.StandInServer;

/** J36: the sync engine against the backend replacement, both ways. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private Application application;
    /**
     * Taken from SignedIn after sign-in; tests change its records before a sync and read what the
     * sync posted.
     */
    private CrmBackend backend;

    @Before
    public void signInAndSync() throws Exception {
        application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        backend = SignedIn.backend;
        // One full sync runs before every test, so each test sees the data file's records already
        // stored.
        SignedIn.sync(application);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** The data file's contacts are stored, and what was stored is acked: the next sync hands nothing over. */
    @Test
    public void theFirstSyncFillsTheProviderAndAcksWhatItStored() throws Exception {
        assertEquals(List.of("Maria Anders", "Northwind Traders", "Tom Baker"), names(ProviderContract.ContactUris.CONTENT_URI, "name"));
        assertEquals(0, names(ProviderContract.Acks.CONTENT_URI, "ack_key").size());
        // Log entries from this index on belong to the second sync only.
        int before = backend.server.log.size();
        SignedIn.sync(application);
        // The log is copied so the slice below is taken from a fixed list.
        List<String> log = List.copyOf(backend.server.log);
        // No request of the second sync names main.json, so nothing the first sync stored is
        // handed over again.
        assertTrue(log.subList(before, log.size()).stream().noneMatch(request -> request.contains("main.json")));
    }

    /** A contact stored as its edit screen stores it is posted, and keeps the id the backend gave it. */
    @Test
    public void aContactStoredHereReachesTheBackendAtTheNextSync() throws Exception {
        ContentValues contact = new ContentValues();
        contact.put("name", "Nina Petrova");
        contact.put("first_name", "Nina");
        contact.put("last_name", "Petrova");
        contact.put("is_organisation", false);
        // No id is put, so any id the row holds afterwards must come from the backend.
        contact.put("user_id", SignedIn.USER_ID);
        application.getContentResolver().insert(ProviderContract.ContactUris.CONTENT_URI, contact);
        SignedIn.sync(application);
        // The last record in the backend's contacts collection is taken as the one just posted.
        JsonObject sent = backend.records("contacts").get(backend.records("contacts").size() - 1);
        assertEquals("Nina Petrova", sent.get("name").getAsString());
        // Exactly one local row has that name, and it holds the id the backend assigned; names
        // returns strings, so the id is compared as a string.
        assertEquals(List.of(sent.get("id").getAsString()), names(ProviderContract.ContactUris.CONTENT_URI, "id", "name = 'Nina Petrova'"));
    }

    /** A contact changed on the backend is stored at the next sync. */
    @Test
    public void aContactChangedOnTheBackendReachesTheDevice() throws Exception {
        // find returns the backend's stored object, so adding the field here changes what the next
        // sync serves.
        backend.find("contacts", 103).addProperty("title", "Owner");
        SignedIn.sync(application);
        assertEquals(List.of("Owner"), names(ProviderContract.ContactUris.CONTENT_URI, "title", "id = 103"));
    }

    /** An endpoint that lists its models child first gets their handlers parent first, as the model graph links them. */
    @Test
    public void anEndpointsHandlersComeParentFirst() {
        ApplicationComponentImpl root = (ApplicationComponentImpl) BaseApplication.instance.appComponent;
        // The loader is built from the app component's own data cleaner and model graph holder, so
        // the order it produces follows the app's model graph.
        DependencyOrderedLoader loader = new DependencyOrderedLoader(application.getContentResolver().acquireContentProviderClient(ProviderContract.AUTHORITY),
                root.dataCleanerProvider.get(), root.modelGraphHolderProvider.get());
        // The models are listed child first: deal_contact before deal and contact, and product
        // before products_order.
        Endpoint endpoint = new Gson().fromJson("{\"models\": [\"deal_contact\", \"product\", \"products_order\", \"deal\", \"contact\"]}", Endpoint.class);
        List<Class<?>> order = new ArrayList<>();
        loader.getHandlers(endpoint).forEach(handler -> order.add(handler.getModelClass()));
        // The order list serves as the failure message, so a wrong order is shown in full.
        assertTrue(order.toString(), order.indexOf(Account2.class) < order.indexOf(DealContact.class) && order.indexOf(Deal.class) < order.indexOf(DealContact.class));
        assertTrue(order.toString(), order.indexOf(ProductsOrder.class) < order.indexOf(Product.class));
    }

    private List<String> names(Uri uri, String column) {
        return names(uri, column, null);
    }

    /**
     * Sorting by the queried column gives a fixed order for list equality; a null selection reads
     * every row.
     */
    private List<String> names(Uri uri, String column, String selection) {
        List<String> names = new ArrayList<>();
        ContentResolver resolver = application.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{column}, selection, null, column)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
