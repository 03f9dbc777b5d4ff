package com.selratia.base.ui.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;


import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Product2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.edit.view.BookingEditActivity;
import com.selratia.base.ui.bookings.edit.view.BookingEditFragment;
import com.selratia.base.ui.bookings.list.view.BookingPickerActivity;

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
     * opens the product picker on the deal's products. (Its unassigned products are not listed yet: see README.)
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
        assertEquals(ProviderContract.buildRelatedUri(ProviderContract.Deals.uriForId(deal), Product2.class), pick.getData());
        Activity picker = StartApp.launch(pick); // the picker reads the deal from its data
        assertTrue(!picker.isFinishing());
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
