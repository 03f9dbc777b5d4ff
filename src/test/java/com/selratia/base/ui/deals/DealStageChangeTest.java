/*
 * Robolectric test of changing a deal's pipeline stage on its details screen. It finds the local
 * id of the deal with server id 301, polls until a visible spinner with at least two stages
 * appears, and checks that stage 22 is selected. It then selects position 0 and waits a fixed
 * time. It reads the stored stage straight from the database file and expects 21. Finally it syncs
 * and expects the server's record for deal 301 to carry stage 21.
 */
package com.selratia.base.ui.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * J12: the deal's info tab shows its pipeline's stages with the deal's own selected; picking another stores the
 * deal in it, and the next sync sends it to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DealStageChangeTest {
    @Test
    public void pickingAnotherStageMovesTheDeal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long deal;
        try (Cursor deals = application.getContentResolver().query(ProviderContract.Deals.CONTENT_URI, new String[]{"_id"}, "id = 301", null, null)) {
            // The result of moveToFirst is not checked, so a missing deal 301 makes getLong throw.
            deals.moveToFirst();
            deal = deals.getLong(0);
        }
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.Deals.buildUri(deal)).setClass(application, DealDetailsActivity.class));
        Spinner stages = null;
        // The spinner is searched for again each round, because the view tree can change while the
        // details load; the wait ends once one holds at least two stages, or after 100 rounds of
        // 50 ms.
        for (int i = 0; i < 100 && (stages == null || stages.getCount() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            stages = findSpinner(details.getWindow().getDecorView());
        }
        assertNotNull(stages);
        assertEquals(22L, stages.getSelectedItemId()); // the synced deal's "Proposal"
        assertEquals(22L, stageOf(application, deal));
        stages.setSelection(0); // "Qualified"
        // There is no condition to poll for, so 40 rounds of 50 ms give the stage change time to
        // be stored.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(21L, stageOf(application, deal));
        SignedIn.sync(application);
        // get() throws if the server holds no deal with id 301 after the sync.
        JsonObject sent = SignedIn.backend.records("deals").stream().filter(d -> d.get("id").getAsLong() == 301).findFirst().get();
        assertEquals(21L, sent.get("pipeline_stage_id").getAsLong());
    }

    private static long stageOf(Application application, long deal) {
        // The database file is opened read-only and queried by local _id; try-with-resources
        // closes the cursor before the database.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor deals = database.rawQuery("SELECT pipeline_stage_id FROM deals WHERE _id = ?", new String[]{String.valueOf(deal)})) {
            deals.moveToFirst();
            return deals.getLong(0);
        }
    }

    /**
     * A depth-first search that returns the first qualifying spinner in child order.
     */
    private static Spinner findSpinner(View view) {
        // Hidden spinners and spinners with no adapter yet are skipped, so only a bound, visible
        // one is returned.
        if (view instanceof Spinner && view.isShown() && ((Spinner) view).getAdapter() != null) { // the info rows' layout holds a spinner each
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = findSpinner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in this subtree qualifies, so the caller keeps polling.
        return null;
    }
}
