package com.selratia.base.ui.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.details.BookingDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J15: a synced booking's details, opened as the deal's booking list opens them, show its period and value. */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailsTest {
    @Test
    public void showsTheBooking() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long booking;
        try (Cursor bookings = application.getContentResolver().query(ProviderContract.BookingEditUri.CONTENT_URI, new String[]{"_id"}, "id = 811", null, null)) {
            bookings.moveToFirst();
            booking = bookings.getLong(0);
        }
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.BookingEditUri.buildUri(booking)).setClass(application, BookingDetailsActivity.class));
        TextView subtitle = details.findViewById(R.id.toolbar_fragment_title);
        for (int i = 0; i < 100 && subtitle.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The period in the account's time zone is the title, the value the subtitle.
        assertEquals("$6K", subtitle.getText().toString());
        String period = ((CollapsingToolbarLayout) details.findViewById(R.id.toolbar_layout)).getTitle().toString();
        assertTrue(period, period.startsWith("Nov 30") && period.endsWith("Dec 30, 2026"));
    }
}
