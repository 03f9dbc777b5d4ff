package com.selratia.base.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * J13: the deal form, opened from a synced contact as its add-deal action opens it, refuses an empty name,
 * then stores the new deal of that contact and the signed-in owner, queued for sync (a change row).
 */
@RunWith(RobolectricTestRunner.class)
public class EditDealTest {
    @Test
    public void savesANewDealAndRefusesAnEmptyName() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long contact;
        try (Cursor contacts = application.getContentResolver().query(ProviderContract.Contacts.CONTENT_URI, new String[]{"_id"}, "id = 101", null, null)) {
            contacts.moveToFirst();
            contact = contacts.getLong(0);
        }
        Activity form = StartApp.launch(new Intent(Intent.ACTION_INSERT, ProviderContract.uriFor(ProviderContract.ContactUris.uriForId(contact), Deal.class))
                .setClass(application, VelraFenActivity.class));
        assertTrue(idle(form, "Northwind Traders").contains("Default stage prospecting"));
        Toolbar toolbar = form.findViewById(R.id.edit_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        String emptyName = application.getString(R.string.validation_error_empty_name);
        assertTrue(idle(form, emptyName).contains(emptyName));
        ((EditText) form.findViewById(R.id.edit_text_content)).setText("Fleet renewal");
        assertTrue(idle(form, "").contains("Fleet renewal")); // the typed name reaches the form after its 300 ms debounce
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor deals = database.rawQuery("SELECT _id, deal_account_id, pipeline_stage_id, user_id FROM deals WHERE name = 'Fleet renewal'", null)) {
            assertEquals(1, deals.getCount());
            deals.moveToFirst();
            assertEquals(101L, deals.getLong(1));
            assertEquals(-1L, deals.getLong(2));
            assertEquals(SignedIn.USER_ID, deals.getLong(3)); // the form's owner starts as the signed-in user
            // one change row of the form's own (the sync that the save starts adds its SYNCED row once the backend answers)
            try (Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'deals' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{deals.getString(0)})) {
                assertEquals(1, changes.getCount());
            }
        }
    }

    /** J13: the form opened on a synced deal shows its name; the name changed and saved is stored, queued for sync (an update). */
    @Test
    public void savesAnEditedDeal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long deal;
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"_id"}, "id = 302", null, null)) {
            deals.moveToFirst();
            deal = deals.getLong(0);
        }
        Activity form = StartApp.launch(new Intent(Intent.ACTION_EDIT, ProviderContract.Deals.buildUri(deal)).setClass(application, VelraFenActivity.class));
        List<String> shown = idle(form, "Baker starter pack");
        assertTrue(shown.toString(), shown.contains("Baker starter pack"));
        ((EditText) form.findViewById(R.id.edit_text_content)).setText("Baker full pack");
        assertTrue(idle(form, "").contains("Baker full pack"));
        Toolbar toolbar = form.findViewById(R.id.edit_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the close button leaves nothing stored: the edited form asks first
            }
        }
        idle(form, "");
        assertTrue(!form.isFinishing());
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_done, 0);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(form.isFinishing());
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor deals = database.rawQuery("SELECT name, deal_account_id, pipeline_stage_id FROM deals WHERE _id = ?", new String[]{String.valueOf(deal)});
             Cursor changes = database.rawQuery("SELECT operation FROM changes WHERE resource_table = 'deals' AND operation <> 'SYNCED' AND resource_local_id = ?", new String[]{String.valueOf(deal)})) {
            deals.moveToFirst();
            assertEquals("Baker full pack", deals.getString(0));
            assertEquals(103L, deals.getLong(1)); // the rest of the deal stays
            assertEquals(21L, deals.getLong(2));
            assertTrue(changes.getCount() >= 1);
        }
    }

    /** J13: the form's contact picker shows each person with the title under the name. */
    @Test
    public void theContactPickerShowsAPersonsTitle() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity picker = StartApp.launch(new Intent(application, com.selratia.base.ui.contacts.DealPrimaryContactPickActivity.class));
        List<String> shown = idle(picker, "Buyer");
        assertTrue(shown.toString(), shown.containsAll(List.of("Maria Anders", "Buyer")));
    }


    /** Runs the main looper for a second (the form's debounced inputs), or until the screen shows the text; returns what it shows. */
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
