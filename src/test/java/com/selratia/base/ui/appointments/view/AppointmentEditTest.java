package com.selratia.base.ui.appointments.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.maps.AppointmentAddressAutocompleteActivity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.pickers.AppointmentContextablesPickActivity;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPickActivity;
import com.selratia.base.ui.appointments.pickers.ContactsPickFragment;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickActivity;
import com.selratia.base.widget.ModifiableListView;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J18: the quick-create sheet's INSERT on the appointments opens the appointment form; a title typed and
 * saved stores a new appointment of the signed-in user, queued for sync; opened again by EDIT, it shows its title,
 * and the changed title is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentEditTest {
    @Test
    public void savesANewAppointment() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Intent create = new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI);
        create.setDataAndType(create.getData(), application.getContentResolver().getType(create.getData()));
        ResolveInfo screen = application.getPackageManager().resolveActivity(create, 0);
        assertEquals(AppointmentEditActivity.class.getName(), screen.activityInfo.name);
        Activity form = save(create.setClassName(application, screen.activityInfo.name), "Site survey");
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor appointments = database.rawQuery("SELECT _id, user_id, end_at - start_at FROM appointments WHERE name = 'Site survey'", null)) {
            assertEquals(1, appointments.getCount());
            appointments.moveToFirst();
            assertEquals(SignedIn.USER_ID, appointments.getLong(1));
            assertEquals(3600000L, appointments.getLong(2)); // a new appointment lasts an hour
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'appointments' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{appointments.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
            SignedIn.sync(application); // edited once the sync has sent it: the sync's answer no longer races the edit
            Activity edit = save(new Intent(Intent.ACTION_EDIT, shadowOf(form).getResultIntent().getData()).setClass(application, AppointmentEditActivity.class), "Site survey, second visit");
            String id = appointments.getString(0);
            assertTrue(SignedIn.waitFor(() -> { // as stored once the save has run
                try (Cursor edited = database.rawQuery("SELECT name FROM appointments WHERE _id = ?", new String[]{id})) {
                    return edited.moveToFirst() && edited.getString(0).equals("Site survey, second visit");
                }
            }));
        }
    }

    /**
     * The form's invitee picker (the invitees list's add item) opens the invitables picker; a synced contact picked
     * there comes back to the form as an invitee, and the saved appointment stores it, queued for sync with it; the next
     * sync posts the appointment with its invitee to the backend, and its change is marked synced.
     */
    @Test
    public void savesAnInviteePickedThroughTheForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Intent create = new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI).setClass(application, AppointmentEditActivity.class);
        Activity form = StartApp.launch(create);
        ((ModifiableListView) form.findViewById(R.id.invitees_list)).getAddItem().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AppointmentInvitablesPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        AppointmentInvitablesPickActivity picker = (AppointmentInvitablesPickActivity) StartApp.launch(pick.intent);
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || !StartApp.visibleTexts(list).contains("Maria Anders")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            list = listShowing(picker.findViewById(R.id.pager), "Maria Anders");
        }
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()).toString(), list != null);
        picker.viewPager.setCurrentItem(2); // the Contacts tab lists the synced contact too
        RecyclerView contacts = picker.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ContactsPickFragment)
                .map(f -> ((ContactsPickFragment) f).recyclerView).findFirst().orElseThrow();
        assertTrue(StartApp.visibleTexts(contacts).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(contacts).contains("Maria Anders")));
        picker.viewPager.setCurrentItem(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.visibleTexts(list.getChildAt(i)).contains("Maria Anders")) list.performItemClick(list.getChildAt(i), i, 0);
        }
        picker.actionMode.finish(); // the picker's done action hands the selection back
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 100 && ((ModifiableListView) form.findViewById(R.id.invitees_list)).getList().getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(StartApp.visibleTexts(form.findViewById(R.id.invitees_list)).contains("Maria Anders"));
        ((EditText) form.findViewById(R.id.appointment_title)).setText("Demo with Maria");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = database.rawQuery("SELECT a._id, i.invitable_type, i.invitable_id FROM appointment_invitations i JOIN appointments a ON a.id = i.appointment_id WHERE a.name = 'Demo with Maria'", null)) {
            assertEquals(1, stored.getCount());
            stored.moveToFirst();
            assertEquals("Contact", stored.getString(1));
            assertEquals(102L, stored.getLong(2)); // Maria Anders' server id
            // the invitees go to the backend with their appointment (sync3's AppointmentInvitationsGetter)
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'appointments' AND operation = 'CREATE' AND resource_local_id = ?", new String[]{stored.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
            SignedIn.sync(application);
            com.google.gson.JsonObject sent = SignedIn.backend.records("appointments").stream()
                    .filter(appointment -> "Demo with Maria".equals(appointment.get("name").getAsString())).findFirst().orElseThrow();
            assertEquals(sent.get("id"), sent.getAsJsonArray("invitations").get(0).getAsJsonObject().get("appointment_id"));
            try (Cursor synced = database.rawQuery("SELECT c.operation, a.id FROM changes c JOIN appointments a ON a._id = c.resource_local_id"
                    + " WHERE c.resource_table = 'appointments' AND a._id = ? ORDER BY c.id DESC", new String[]{stored.getString(0)})) {
                assertTrue(synced.moveToFirst()); // its last change
                assertEquals("SYNCED", synced.getString(0));
                assertEquals(sent.get("id").getAsLong(), synced.getLong(1));
            }
        }
    }

    /**
     * The form's calendar preview opens the time-slot picker; on the day of Carl Lee's synced availability (10:00 to
     * 11:00, data.json) it offers his free hour for the form's hour-long appointment, and the slot picked there comes
     * back to the form: the saved appointment starts then, with Carl as its owner.
     */
    @Test
    public void savesASlotPickedInTheTimeSlotPicker() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI).setClass(application, AppointmentEditActivity.class));
        form.findViewById(R.id.calendar_preview_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(TimeSlotPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        TimeSlotPickActivity picker = (TimeSlotPickActivity) StartApp.launch(pick.intent);
        DateTime availableFrom = new DateTime(2030, 6, 3, 10, 0, DateTimeZone.UTC).withZone(DateTimeZone.getDefault());
        picker.getWeekView().setSelectedDay(availableFrom);
        RecyclerView slots = picker.findViewById(R.id.recycler_list);
        for (int i = 0; i < 200 && slots.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()).toString(), slots.getChildCount() > 0);
        View user = ((RecyclerView) slots.getChildAt(0).findViewById(R.id.users)).getChildAt(0);
        assertTrue(user.isClickable()); // a user free in that slot
        user.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) form.findViewById(R.id.appointment_title)).setText("Slot review");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = database.rawQuery("SELECT start_at, end_at, user_id FROM appointments WHERE name = 'Slot review'", null)) {
            assertEquals(1, stored.getCount());
            stored.moveToFirst();
            assertEquals(availableFrom.getMillis(), stored.getLong(0));
            assertEquals(availableFrom.plusHours(1).getMillis(), stored.getLong(1));
            assertEquals(13L, stored.getLong(2));
        }
    }

    /**
     * The form's owner button opens the owners picker for the form's hour; Carl Lee, free then (an availability the
     * test adds), is listed with his team's name (data.json), and picked there he owns the saved appointment.
     */
    @Test
    public void savesAnOwnerPickedThroughTheForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DateTime from = new DateTime().hourOfDay().roundFloorCopy().plusHours(1).withZone(DateTimeZone.UTC);
        SignedIn.backend.records("daily_availabilities").add(JsonParser.parseString("{\"id\": 2, \"user_id\": 13, \"account_id\": 7, \"date\": \""
                + from.withTimeAtStartOfDay() + "\", \"slots\": [{\"from\": \"" + from + "\", \"to\": \"" + from.plusHours(2) + "\"}]}").getAsJsonObject());
        SignedIn.sync(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI).setClass(application, AppointmentEditActivity.class));
        form.findViewById(R.id.owner_modify_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = StartApp.launch(pick.intent);
        RecyclerView owners = picker.findViewById(R.id.recyclerList);
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()).toString(),
                SignedIn.waitFor(() -> StartApp.visibleTexts(owners).contains("Field team")));
        for (int i = 0; i < owners.getChildCount(); i++) {
            if (StartApp.visibleTexts(owners.getChildAt(i)).contains("Carl Lee")) owners.getChildAt(i).performClick();
        }
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) form.findViewById(R.id.appointment_title)).setText("Carl's visit");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = database.rawQuery("SELECT user_id FROM appointments WHERE name = 'Carl''s visit'", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(13L, stored.getLong(0));
        }
    }

    /**
     * Carl Lee, out of his team (the backend's record changed by the test) and free for the form's hour (an availability
     * the test adds), is still listed in the owners picker, with no team name. (Ann Smith, in no team in data.json, is
     * the signed-in user, whom the picker leaves out.)
     */
    @Test
    public void listsAnOwnerWithNoTeamInThePicker() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DateTime from = new DateTime().hourOfDay().roundFloorCopy().plusHours(1).withZone(DateTimeZone.UTC);
        SignedIn.backend.find("users", 13).remove("team_id");
        SignedIn.backend.records("daily_availabilities").add(JsonParser.parseString("{\"id\": 2, \"user_id\": 13, \"account_id\": 7, \"date\": \""
                + from.withTimeAtStartOfDay() + "\", \"slots\": [{\"from\": \"" + from + "\", \"to\": \"" + from.plusHours(2) + "\"}]}").getAsJsonObject());
        SignedIn.sync(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI).setClass(application, AppointmentEditActivity.class));
        form.findViewById(R.id.owner_modify_button).performClick();
        Activity picker = StartApp.launch(shadowOf(form).getNextStartedActivityForResult().intent);
        RecyclerView owners = picker.findViewById(R.id.recyclerList);
        assertTrue(StartApp.visibleTexts(picker.getWindow().getDecorView()).toString(),
                SignedIn.waitFor(() -> StartApp.visibleTexts(owners).contains("Carl Lee")));
        assertTrue(!StartApp.visibleTexts(owners).contains("Field team"));
    }

    /**
     * The form's reminder row opens the reminder choices; the one picked there shows in the row, and the saved
     * appointment stores its offset.
     */
    @Test
    public void savesAReminderPickedInTheForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI).setClass(application, AppointmentEditActivity.class));
        form.findViewById(R.id.reminder_view).performClick();
        ShadowLooper.idleMainLooper();
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("15 minutes before", choices.getAdapter().getItem(2));
        choices.performItemClick(null, 2, 2);
        assertEquals("15 minutes before", ((TextView) form.findViewById(R.id.appointment_reminder_caption)).getText().toString());
        ((EditText) form.findViewById(R.id.appointment_title)).setText("Call prep");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = database.rawQuery("SELECT reminder_offset FROM appointments WHERE name = 'Call prep'", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(15, stored.getInt(0));
        }
    }

    /**
     * The form's deals row (the context items' add item) opens the deals picker; a synced deal picked there comes back
     * to the form, and the saved appointment stores it among its contexts.
     */
    @Test
    public void savesADealPickedThroughTheForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI).setClass(application, AppointmentEditActivity.class));
        ModifiableListView contexts = form.findViewById(R.id.context_items_list);
        contexts.getAddItem().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AppointmentContextablesPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        AppointmentContextablesPickActivity picker = (AppointmentContextablesPickActivity) StartApp.launch(pick.intent);
        RecyclerView deals = picker.findViewById(R.id.recyclerList);
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the deals query is debounced
            return StartApp.visibleTexts(deals).contains("Northwind renewal");
        }));
        for (int i = 0; i < deals.getChildCount(); i++) {
            if (StartApp.visibleTexts(deals.getChildAt(i)).contains("Northwind renewal")) deals.getChildAt(i).performClick();
        }
        picker.actionMode.finish(); // closing the selection hands it back
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(contexts).contains("Northwind renewal")));
        ((EditText) form.findViewById(R.id.appointment_title)).setText("Renewal talk");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = database.rawQuery("SELECT c.contextable_type, c.contextable_id FROM appointment_contexts c JOIN appointments a ON a.id = c.appointment_id WHERE a.name = 'Renewal talk'", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("Deal", stored.getString(0));
            assertEquals(301L, stored.getLong(1));
        }
    }

    /**
     * The form's location opens the address screen; the address typed there (handed back as the screen builds its
     * result without the maps consent) shows in the form, and the saved appointment stores it.
     */
    @Test
    public void savesALocationTypedThroughTheForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.Appointments.CONTENT_URI).setClass(application, AppointmentEditActivity.class));
        form.findViewById(R.id.appointment_location_caption_clickable).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        AppointmentAddressAutocompleteActivity screen = (AppointmentAddressAutocompleteActivity) StartApp.launch(pick.intent);
        screen.editText.setText("Marienplatz 8");
        screen.onBackPressed();
        shadowOf(form).receiveResult(pick.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("Marienplatz 8", ((TextView) form.findViewById(R.id.appointment_location_caption_clickable)).getText().toString());
        ((EditText) form.findViewById(R.id.appointment_title)).setText("Site walk");
        shadowOf(form).clickMenuItem(R.id.menu_save);
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = database.rawQuery("SELECT location FROM appointments WHERE name = 'Site walk'", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("Marienplatz 8", stored.getString(0));
        }
    }

    /** The list under the view that shows the text, or null. */
    private static ListView listShowing(View view, String text) {
        if (view instanceof ListView && StartApp.visibleTexts(view).contains(text)) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listShowing(((ViewGroup) view).getChildAt(i), text);
            if (list != null) return list;
        }
        return null;
    }

    /** Opens the form, waits for what it loads, types the title and saves; the form closes. */
    private static Activity save(Intent intent, String title) throws InterruptedException {
        Activity form = StartApp.launch(intent);
        EditText titleEdit = form.findViewById(R.id.appointment_title);
        for (int i = 0; i < 100 && intent.getAction().equals(Intent.ACTION_EDIT) && titleEdit.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(intent.getAction().equals(Intent.ACTION_EDIT) ? "Site survey" : "", titleEdit.getText().toString());
        titleEdit.setText(title);
        shadowOf(form).clickMenuItem(R.id.menu_save);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        return form;
    }

    /**
     * J28: the appointment address screen opens on the address it is given and hands the typed address back to its
     * caller on back; without the maps consent it is a plain text field that asks no Places client (the appointment
     * form starts it: savesALocationTypedThroughTheForm; with the consent, the served Places SDK fails to load on this JDK).
     */
    @Test
    public void theAddressScreenHandsBackTheTypedAddress() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppointmentAddressAutocompleteActivity screen = (AppointmentAddressAutocompleteActivity) StartApp.launch(
                new Intent(application, AppointmentAddressAutocompleteActivity.class).putExtra("extra_search_string", "Marien"));
        assertEquals("Marien", screen.editText.getText().toString());
        screen.editText.setText("Marienplatz 8");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.placesClient == null && androidx.loader.app.LoaderManager.getInstance(screen).getLoader(0) == null);
        screen.onBackPressed();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Marienplatz 8", shadow.getResultIntent().getStringExtra("result_extra_google_place_primary_text"));
    }
}
