package com.selratia.base.ui.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.bookings.details.BookingDetailsActivity;
import com.selratia.base.ui.bookings.edit.view.BookingEditActivity;
import com.selratia.base.ui.bookings.edit.view.BookingEditFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J15: a synced booking's details, opened as the deal's booking list opens them, show its period and value. */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailsTest {
    @Test
    public void showsTheBooking() throws Exception {
        Activity details = openBooking();
        TextView subtitle = details.findViewById(R.id.toolbar_fragment_title);
        // The period in the account's time zone is the title, the value the subtitle.
        assertEquals("$6K", subtitle.getText().toString());
        String period = ((CollapsingToolbarLayout) details.findViewById(R.id.toolbar_layout)).getTitle().toString();
        assertTrue(period, period.startsWith("Nov 30") && period.endsWith("Dec 30, 2026"));
    }

    /** J15: the booking's edit form, opened from its details' menu, loads the stored value; a new value is stored and its schedule queued for the sync. */
    @Test
    public void savesAnEditedBooking() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity details = openBooking();
        shadowOf(details).clickMenuItem(R.id.menu_booking_edit);
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        BookingEditActivity form = (BookingEditActivity) StartApp.launch(edit.setClass(application, BookingEditActivity.class));
        EditText value = ((BookingEditFragment) form.getFragment()).value;
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return value.getText().toString().equals("6000.00");
        }));
        value.setText("7500");
        ShadowLooper.idleMainLooper();
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return form.isFinishing();
        }));
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = database.rawQuery("SELECT value FROM bookings WHERE id = 811", null);
             // A booking is synced within its schedule: the schedule is queued as updated.
             Cursor changes = database.rawQuery("SELECT operation FROM changes JOIN booking_schedules ON resource_local_id = booking_schedules._id"
                     + " WHERE resource_table = 'booking_schedules' AND operation = 'UPDATE' AND booking_schedules.id = 801", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(7_500_000_000L, stored.getLong(0)); // in millionths, as the app stores amounts
            assertEquals(1, changes.getCount());
        }
        // The next sync posts the schedule with its bookings; the backend's booking takes the new value and the change is marked synced.
        SignedIn.sync(application);
        com.google.gson.JsonObject sent = SignedIn.backend.find("booking_schedules", 801).getAsJsonArray("bookings").get(0).getAsJsonObject();
        assertEquals("requests " + SignedIn.server.log, 7500, sent.get("value").getAsDouble(), 0);
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor synced = database.rawQuery("SELECT operation FROM changes JOIN booking_schedules ON resource_local_id = booking_schedules._id"
                     + " WHERE resource_table = 'booking_schedules' AND operation = 'SYNCED' AND booking_schedules.id = 801", null)) {
            assertEquals(1, synced.getCount());
        }
    }

    /** J15: a start and an end date picked in the booking's edit form show in their fields as picked. */
    @Test
    public void showsThePickedDates() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity details = openBooking();
        shadowOf(details).clickMenuItem(R.id.menu_booking_edit);
        ShadowLooper.idleMainLooper();
        BookingEditFragment form = (BookingEditFragment) ((BookingEditActivity) StartApp.launch(shadowOf(details).getNextStartedActivity().setClass(application, BookingEditActivity.class))).getFragment();
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return form.value.getText().toString().equals("6000.00");
        }));
        for (TextView field : new TextView[]{form.endDate, form.startDate}) {
            field.performClick();
            ShadowLooper.idleMainLooper();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2026, Calendar.DECEMBER, field == form.endDate ? 20 : 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("December 5, 2026", form.startDate.getText().toString());
        assertEquals("December 20, 2026", form.endDate.getText().toString());
    }

    /** Signs in and opens the synced booking 811's details, as the deal's booking list opens them, once they show its value. */
    private static Activity openBooking() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long booking;
        try (Cursor bookings = application.getContentResolver().query(ProviderContract.BookingEditUri.CONTENT_URI, new String[]{"_id"}, "id = 811", null, null)) {
            bookings.moveToFirst();
            booking = bookings.getLong(0);
        }
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.BookingEditUri.buildUri(booking)).setClass(application, BookingDetailsActivity.class));
        TextView subtitle = details.findViewById(R.id.toolbar_fragment_title);
        SignedIn.waitFor(() -> subtitle.getText().length() > 0);
        return details;
    }
}
