package com.selratia.base.ui.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.deals.DealDetailsActivity;
import com.selratia.base.ui.products.view.ProductEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J14: the synced product templates listed by the catalog and by the picker, the picked one handed by the deal's
 * screen to the product form, which opens on it and saves the product into the deal's order; a synced product's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    @Test
    public void listsPicksAndShowsProducts() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long deal;
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"_id"}, "id = 301", null, null)) {
            deals.moveToFirst();
            deal = deals.getLong(0);
        }
        Uri dealUri = ProviderContract.Deals.buildUri(deal);

        // The catalog, opened as the deal's add-product action opens it, hands back the tapped template.
        Activity catalog = StartApp.launch(new Intent(Intent.ACTION_PICK, ProviderContract.ProductTemplatesUri.uri)
                .putExtra("deal_id_extra", deal).setClass(application, ProductsCatalogActivity.class));
        assertTrue(waitForText(catalog, "Support plan").contains("Fleet tracker"));
        ((ListView) catalog.findViewById(android.R.id.list)).performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(catalog).getResultCode());
        assertEquals(ProviderContract.ProductTemplatesUri.forLocalId(2L), shadowOf(catalog).getResultIntent().getData());

        // The picker lists the same templates; a tap hands back the template's id.
        Activity picker = StartApp.launch(new Intent(Intent.ACTION_PICK, dealUri).setClass(application, ProductPickerActivity.class));
        assertTrue(waitForText(picker, "Fleet tracker").contains("Support plan"));
        RecyclerView list = picker.findViewById(R.id.recyclerList);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The deal's screen hands the picked template to the product form, which opens on it.
        DealDetailsActivity details = (DealDetailsActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, dealUri).setClass(application, DealDetailsActivity.class));
        details.onActivityResult(6, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent insert = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(1L, insert.getLongExtra("product_template_id", 0L));
        Activity form = StartApp.launch(insert.setClass(application, ProductEditActivity.class));
        assertTrue(waitForText(form, "USD").contains("USD"));
        assertTrue(!form.isFinishing());
        // Saved, the product goes into the deal's order, which the form's insert creates (the synced product's order 701 is not synced).
        shadowOf(form).clickMenuItem(R.id.menu_product_save);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        // The form's insert is written off the main thread; under load it lands after the screen closes, and a sync
        // that the save starts may already have sent it.
        assertTrue(SignedIn.waitFor(() -> SignedIn.backend.records("products").size() == 2 || savedLocally(application)));
        if (savedLocally(application)) try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor saved = database.rawQuery("SELECT products.quantity, product_orders.id FROM products JOIN product_orders ON products_order_id = product_orders.id"
                     + " WHERE product_orders.deal_id = 301 AND products.created_flag = 1", null);
             Cursor changes = database.rawQuery("SELECT resource_table FROM changes WHERE operation = 'CREATE' AND resource_table IN ('products', 'product_orders')", null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            assertEquals(1, saved.getInt(0));
            assertTrue(saved.getLong(1) < 0); // not synced yet: the order's id is its negated local id
            assertEquals(2, changes.getCount());
            // The product takes its own template's prices, not every template's.
            try (Cursor prices = database.rawQuery("SELECT products_prices.currency FROM products_prices JOIN products ON product_local_id = products._id"
                    + " WHERE products.created_flag = 1", null)) {
                assertEquals(1, prices.getCount());
            }
        }
        // The next sync sends the order and its product.
        SignedIn.sync(application);
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> SignedIn.backend.records("products").size() == 2));
        // The order is posted before its product, which names it by the order's client id: the backend links the
        // product to the order's server id, and the product stored here takes it from the answer.
        com.google.gson.JsonObject order = SignedIn.backend.records("products_orders").get(0);
        com.google.gson.JsonObject sent = SignedIn.backend.records("products").get(1);
        assertEquals(order.get("id").getAsLong(), sent.get("products_order_id").getAsLong());
        assertTrue(SignedIn.waitFor(() -> storedOrderId(application, sent.get("external_client_id").getAsLong()) == order.get("id").getAsLong()));

        // A synced product of its synced order (701 of deal 302: a product is read with its order) shows its details.
        SignedIn.backend.records("products_orders").add(com.google.gson.JsonParser.parseString("{\"id\": 701, \"deal_id\": 302, \"discount\": \"10\"}").getAsJsonObject());
        SignedIn.sync(application);
        long product;
        try (Cursor products = application.getContentResolver().query(ProviderContract.Products.CONTENT_URI, new String[]{"_id"}, "id = '951'", null, null)) {
            products.moveToFirst();
            product = products.getLong(0);
        }
        Activity shown = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.Products.buildItemUri(product)).setClass(application, ProductDetailsActivity.class));
        List<String> texts = waitForText(shown, "FT-1");
        assertTrue(texts.toString(), texts.contains("FT-1") && texts.contains("GPS unit per vehicle"));
        assertEquals("Fleet tracker", shown.getTitle().toString());
    }

    /** J14: the deal's products tab lists its product and the order's total less the order's discount; its set-value button, confirmed, stores that total as the deal's value, which the sync sends. */
    @Test
    public void productsTabSetsTheDealValueToTheTotal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The account's plan turns the products feature on (the other tests' account has none), and deal 302 gets the
        // order that product 951 names; a sync hands both over.
        SignedIn.backend.records("payments_subscriptions").add(com.google.gson.JsonParser.parseString("{\"id\": 1, \"current\": true, \"features\": {\"products\": true}, \"limits\": []}").getAsJsonObject());
        SignedIn.backend.records("products_orders").add(com.google.gson.JsonParser.parseString("{\"id\": 701, \"deal_id\": 302, \"discount\": \"10\"}").getAsJsonObject());
        SignedIn.sync(application);
        long deal;
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"_id"}, "id = 302", null, null)) {
            deals.moveToFirst();
            deal = deals.getLong(0);
        }
        DealDetailsActivity details = (DealDetailsActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.Deals.buildUri(deal)).setClass(application, DealDetailsActivity.class));
        List<String>[] texts = new List[1];
        boolean shown = SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ViewPager pager = details.findViewById(R.id.pager);
            for (int i = 0; pager != null && pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
                if (String.valueOf(pager.getAdapter().getPageTitle(i)).contains("roducts")) pager.setCurrentItem(i);
            }
            return (texts[0] = StartApp.visibleTexts(details.getWindow().getDecorView())).contains("Fleet tracker × 2") && texts[0].contains("10%") && texts[0].contains("$450.00");
        });
        assertTrue(String.valueOf(texts[0]), shown);
        details.findViewById(R.id.set_deal_value).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.visibleTexts(dialog.getWindow().getDecorView()).contains("Change the deal value from $800.00 to $450.00?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            try (Cursor stored = application.getContentResolver().query(ProviderContract.Deals.buildUri(deal), new String[]{"scope"}, null, null, null)) {
                return stored.moveToFirst() && stored.getLong(0) == 450_000_000L
                        && new java.math.BigDecimal(SignedIn.backend.records("deals").get(1).get("decimal_value").getAsString()).compareTo(new java.math.BigDecimal(450)) == 0;
            }
        }));
    }

    /** J14: a stored product opened in its form (as a booking's product line opens it) shows its quantity; a new quantity is stored and queued for sync. */
    @Test
    public void editsAStoredProduct() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Product 951 names order 701 of deal 302, which a sync hands over under the plan's products feature (the form
        // reads the product with its order).
        SignedIn.backend.records("payments_subscriptions").add(com.google.gson.JsonParser.parseString("{\"id\": 1, \"current\": true, \"features\": {\"products\": true}, \"limits\": []}").getAsJsonObject());
        SignedIn.backend.records("products_orders").add(com.google.gson.JsonParser.parseString("{\"id\": 701, \"deal_id\": 302, \"discount\": \"10\"}").getAsJsonObject());
        SignedIn.sync(application);
        long product;
        try (Cursor products = application.getContentResolver().query(ProviderContract.Products.CONTENT_URI, new String[]{"_id"}, "id = '951'", null, null)) {
            products.moveToFirst();
            product = products.getLong(0);
        }
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, ProviderContract.ProductContract.uriForId(product)).setClass(application, ProductEditActivity.class));
        EditText quantity = form.findViewById(R.id.quantity);
        for (int i = 0; i < 100 && !"2".equals(quantity.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(StartApp.visibleTexts(form.getWindow().getDecorView()).toString(), "2", quantity.getText().toString());
        quantity.setText("3");
        ShadowLooper.idleMainLooper();
        shadowOf(form).clickMenuItem(R.id.menu_product_save);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        assertTrue(SignedIn.waitFor(() -> {
            try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor stored = database.rawQuery("SELECT quantity FROM products WHERE _id = ?", new String[]{String.valueOf(product)});
                 Cursor changes = database.rawQuery("SELECT resource_table FROM changes WHERE operation = 'UPDATE' AND resource_table = 'products'", null)) {
                // queued, or already sent by the sync that the save starts
                return stored.moveToFirst() && stored.getInt(0) == 3
                        && (changes.getCount() > 0 || SignedIn.backend.records("products").get(0).get("quantity").getAsLong() == 3);
            }
        }));
    }

    /** Whether the saved product stands here unsent (created, not yet synced). */
    private static boolean savedLocally(Application application) {
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor saved = database.rawQuery("SELECT _id FROM products WHERE created_flag = 1", null)) {
            return saved.getCount() > 0;
        }
    }

    /** The order id that the product stored under the local id holds. */
    private static long storedOrderId(Application application, long localId) {
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor saved = database.rawQuery("SELECT products_order_id FROM products WHERE _id = ?", new String[]{String.valueOf(localId)})) {
            return saved.moveToFirst() ? saved.getLong(0) : 0;
        }
    }

    /** Runs the main looper until the screen shows the text (or five seconds passed); returns what it shows. */
    private static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && (i < 20 || !texts.contains(text)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }
}
