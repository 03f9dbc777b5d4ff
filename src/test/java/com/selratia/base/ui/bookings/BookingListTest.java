package com.selratia.base.ui.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;


import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.edit.view.BookingEditActivity;
import com.selratia.base.ui.bookings.edit.view.BookingEditFragment;
import com.selratia.base.ui.bookings.list.view.BookingPickerActivity;
import com.selratia.base.ui.products.view.ProductEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J15: a deal's synced bookings listed, as the product form's assign-to-booking action opens the list; the new booking form. */
@RunWith(RobolectricTestRunner.class)
public class BookingListTest {
    @Test
    public void listsTheDealsBookings() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long deal;
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"_id"}, "id = 301", null, null)) {
            deals.moveToFirst();
            deal = deals.getLong(0);
        }
        Activity list = StartApp.launch(new Intent(Intent.ACTION_PICK, ProviderContract.buildRelatedUri(ProviderContract.Deals.uriForId(deal), Booking.class))
                .setClass(application, BookingPickerActivity.class));
        List<String> texts = StartApp.visibleTexts(list.getWindow().getDecorView());
        for (int i = 0; i < 100 && !texts.contains("$6K"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(list.getWindow().getDecorView());
        }
        // Each booking's period (in the account's time zone) and value, in the order of their start.
        assertEquals(texts.toString(), 2, texts.stream().filter("$6K"::equals).count());
        int first = indexOfStart(texts, "Nov 30");
        assertTrue(texts.toString(), first >= 0 && texts.get(first).endsWith("Dec 30, 2026") && first < indexOfStart(texts, "Dec 31, 2026"));
    }

    /**
     * J15: the deal's bookings tab button (an INSERT on the deal's bookings) opens the booking form, whose add button
     * opens the product picker on the deal's products; a picked template's product, made in the product form, is saved
     * with the new booking as its product line.
     */
    @Test
    public void opensTheNewBookingForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long deal;
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"_id"}, "id = 301", null, null)) {
            deals.moveToFirst();
            deal = deals.getLong(0);
        }
        BookingEditActivity form = (BookingEditActivity) StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.uriFor(ProviderContract.Deals.uriForId(deal), Booking.class))
                .setClass(application, BookingEditActivity.class));
        BookingEditFragment fragment = (BookingEditFragment) form.getFragment();
        idle(form, "USD");
        fragment.productList.getAddItem().performClick();
        idle(form, "");
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ProviderContract.buildRelatedUri(ProviderContract.Deals.uriForId(deal), Product.class), pick.getData());
        Activity picker = StartApp.launch(pick); // the picker reads the deal from its data
        assertTrue(!picker.isFinishing());
        // A picked template opens the product form, unsaved; the product it hands back becomes the booking's line.
        assertTrue(idle(picker, "Fleet tracker").contains("Fleet tracker"));
        RecyclerView list = picker.findViewById(R.id.recyclerList);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        fragment.onActivityResult(1, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent create = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, create.getAction());
        Activity product = StartApp.launch(create.setClass(application, ProductEditActivity.class));
        idle(product, "USD");
        shadowOf(product).clickMenuItem(R.id.menu_product_save);
        for (int i = 0; i < 100 && !product.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        fragment.onActivityResult(2, shadowOf(product).getResultCode(), shadowOf(product).getResultIntent());
        assertTrue(idle(form, "Fleet tracker").contains("Fleet tracker"));
        // Saved, the booking is stored with its product line in the booking's own order.
        shadowOf(form).clickMenuItem(R.id.menu_save);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        assertTrue(SignedIn.waitFor(() -> bookedProducts(application) == 1));
    }

    /**
     * J15: a deal's product in no booking, picked in the new booking's form, is copied into the booking's order when
     * the booking is saved; the deal's own row is flagged deleted.
     */
    @Test
    public void copiesAPickedProductIntoTheBooking() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Product 951 names order 701, here given to deal 301 with no booking; the plan's products feature syncs it.
        SignedIn.backend.records("payments_subscriptions").add(com.google.gson.JsonParser.parseString("{\"id\": 1, \"current\": true, \"features\": {\"products\": true}, \"limits\": []}").getAsJsonObject());
        SignedIn.backend.records("products_orders").add(com.google.gson.JsonParser.parseString("{\"id\": 701, \"deal_id\": 301, \"discount\": \"0\"}").getAsJsonObject());
        SignedIn.sync(application);
        long deal;
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"_id"}, "id = 301", null, null)) {
            deals.moveToFirst();
            deal = deals.getLong(0);
        }
        BookingEditActivity form = (BookingEditActivity) StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.uriFor(ProviderContract.Deals.uriForId(deal), Booking.class))
                .setClass(application, BookingEditActivity.class));
        BookingEditFragment fragment = (BookingEditFragment) form.getFragment();
        idle(form, "USD");
        fragment.productList.getAddItem().performClick();
        idle(form, "");
        Activity picker = StartApp.launch(shadowOf(form).getNextStartedActivity());
        List<String> texts = idle(picker, "Fleet tracker");
        // The picker lists the templates, then the deal's products in no booking: the last row is product 951.
        RecyclerView list = picker.findViewById(R.id.recyclerList);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(texts.toString(), shadowOf(picker).getResultIntent() != null && shadowOf(picker).getResultIntent().hasExtra("unassigned_product_info_extra"));
        fragment.onActivityResult(1, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(idle(form, "Fleet tracker").contains("Fleet tracker"));
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(SignedIn.waitFor(form::isFinishing));
        assertTrue(SignedIn.waitFor(() -> bookedProducts(application) == 1));
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor original = database.rawQuery("SELECT deleted_flag FROM products WHERE id = '951'", null)) {
            assertTrue(original.moveToFirst());
            assertEquals(1, original.getInt(0));
        }
    }

    /** The products stored here in an order of a booking created here. */
    private static int bookedProducts(Application application) {
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor saved = database.rawQuery("SELECT products._id FROM products JOIN product_orders ON products_order_id = product_orders.id"
                     + " JOIN bookings ON bookings.id = product_orders.booking_id WHERE bookings.id < 0 AND products.name = 'Fleet tracker'", null)) {
            return saved.getCount();
        }
    }

    /** Runs the main looper for a second, or until the screen shows the text; returns what it shows. */
    private static List<String> idle(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        for (int i = 0; i < 100 && (i < 20 || !texts.contains(text)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        }
        return texts;
    }

    private static int indexOfStart(List<String> texts, String start) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith(start)) {
                return i;
            }
        }
        return -1;
    }
}
