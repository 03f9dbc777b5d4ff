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
import android.widget.EditText;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'appointments' AND resource_local_id = ?", new String[]{appointments.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
            Activity edit = save(new Intent(Intent.ACTION_EDIT, shadowOf(form).getResultIntent().getData()).setClass(application, AppointmentEditActivity.class), "Site survey, second visit");
            try (Cursor edited = database.rawQuery("SELECT name FROM appointments WHERE _id = ?", new String[]{appointments.getString(0)})) {
                edited.moveToFirst();
                assertEquals("Site survey, second visit", edited.getString(0));
            }
        }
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
}
