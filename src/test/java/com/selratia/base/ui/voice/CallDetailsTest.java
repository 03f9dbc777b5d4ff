/*
 * Runs the call details screen under Robolectric through three flows: showing and editing a call's
 * summary, playing its recording, and associating a deal. Each test signs in, seeds rows through
 * the content resolver or the fake backend, and opens the details activity with ACTION_VIEW on the
 * stored call's uri. Screens load off the main thread, so each test idles the main looper in a
 * polling loop until the expected texts or states appear. Activities and services that a click
 * starts are not run automatically; each test takes the captured intent and launches it by hand.
 */
package com.selratia.base.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * J22: a stored call opens in the call details, titled with the lead called, with its length and summary;
 * its edit button opens the call's summary, with no outcome picked, offering the lead that shares the call's number;
 * the outcome picked there is stored with the call and sent at the next sync.
 * J22: the summary's deals button opens the deals picker on the call's contact's deals; the deal picked there is
 * stored as the call's association and sent at the next sync.
 * J22: a stored call with a recording shows the recording player; play starts the player service, which plays the
 * recording's url, and the player shows it playing.
 */
@RunWith(RobolectricTestRunner.class)
public class CallDetailsTest {
    @Test
    public void showsTheStoredCall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues lead = new ContentValues();
        lead.put("id", 31L);
        lead.put("first_name", "Bob");
        lead.put("last_name", "Stone");
        lead.put("owner_id", SignedIn.USER_ID);
        // The lead gets server id 31 so that the call's callable_id 31 with type Lead resolves to
        // it, which is where the screen's title comes from.
        resolver.insert(ProviderContract.LeadUris2.CONTENT_URI, lead);
        ContentValues call = new ContentValues();
        call.put("id", 70L);
        call.put("callable_id", 31L);
        call.put("callable_type", "Lead");
        call.put("phone_number", "+15550103"); // Tom Baker's number too
        call.put("user_id", SignedIn.USER_ID);
        call.put("timestamp", 1700000000000L);
        call.put("duration", 95L);
        call.put("summary", "Asked for a quote");
        call.put("is_incoming", 0);
        call.put("missed", 0);
        call.put("logged", true);
        // The returned uri names the local call row, and the details activity is opened on it
        // below.
        Uri stored = resolver.insert(ProviderContract.Calls.CONTENT_URI, call);
        // The backend holds the logged call and the account's call outcomes; the sync hands the outcomes over.
        SignedIn.backend.records("calls").add(JsonParser.parseString("{\"id\": 70, \"callable_id\": 31, \"callable_type\": \"Lead\","
                + " \"phone_number\": \"+15550103\", \"user_id\": 11, \"duration\": 95, \"summary\": \"Asked for a quote\","
                + " \"incoming\": false, \"missed\": false, \"logged\": true}").getAsJsonObject());
        // The outcome's server id 81 is what the calls row and the backend record are later
        // expected to hold.
        SignedIn.backend.records("call_outcomes").add(JsonParser.parseString("{\"id\": 81, \"name\": \"Interested\"}").getAsJsonObject());
        // The sync brings the outcome into local storage, so the outcome picker has one entry to
        // offer.
        SignedIn.sync(application);

        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, stored).setClass(application, CallDetailsActivity.class));
        List<String> texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        // Polls at most 100 times at 50 ms each, about five seconds, and re-reads the texts on
        // every pass because the summary arrives asynchronously.
        for (int i = 0; i < 100 && !texts.contains("Asked for a quote"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(screen.getWindow().getDecorView());
        }
        assertTrue(texts.toString(), texts.contains("Asked for a quote"));
        // The 95-second duration is formatted as minutes and seconds: 95 = 60 + 35 gives 1m 35s.
        assertTrue(texts.toString(), texts.contains("1m 35s"));
        assertEquals("Bob Stone", screen.getTitle().toString());

        screen.findViewById(com.selratia.base.R.id.floating_action_button).performClick();
        // Under Robolectric the click only records the intent it starts, so the test takes it from
        // here and launches the summary itself.
        Intent edit = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(com.selratia.base.ui.voice.summary.CallSummaryActivity.class.getName(), edit.getComponent().getClassName());
        Activity summary = StartApp.launch(edit);
        texts = StartApp.visibleTexts(summary.getWindow().getDecorView());
        // The call was stored without an outcome, so the summary shows the no-outcome text.
        assertTrue(texts.toString(), texts.contains(summary.getString(com.selratia.base.R.string.no_outcome)));

        // The summary offers the call's lead and the contact that shares its number, the lead picked, and the
        // synced outcomes; the picked outcome is stored with the call and sent at the next sync.
        View summaryView = summary.getWindow().getDecorView();
        Spinner callables = summary.findViewById(com.selratia.base.R.id.callables_spinner);
        // The spinner offers two callables: the call's own lead and the contact that shares its
        // phone number, with the contact at position 0.
        assertTrue(SignedIn.waitFor(() -> callables.getCount() == 2));
        assertEquals("Tom Baker", callables.getItemAtPosition(0));
        // The lead stays selected, so its name is what the spinner shows.
        assertTrue(StartApp.visibleTexts(summaryView).toString(), StartApp.visibleTexts(summaryView).contains("Bob Stone"));
        summary.findViewById(com.selratia.base.R.id.call_outcome).performClick();
        ShadowLooper.idleMainLooper();
        CallOutcomeDialogFragment dialog = (CallOutcomeDialogFragment) ((FragmentActivity) summary).getSupportFragmentManager()
                .findFragmentByTag("outcome_pick");
        // The dialog's adapter fills asynchronously; one row is expected because the backend held
        // a single outcome.
        assertTrue(SignedIn.waitFor(() -> dialog.adapter.getCount() == 1));
        // Clicking a row built fresh by the adapter's getView picks that outcome, as the next
        // assertion on its name confirms.
        dialog.adapter.getView(0, null, dialog.listView).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(StartApp.visibleTexts(summaryView).toString(), StartApp.visibleTexts(summaryView).contains("Interested"));
        org.robolectric.Shadows.shadowOf(summary).clickMenuItem(com.selratia.base.R.id.menu_save);
        // The check runs without idling the looper, so saving must finish the activity
        // synchronously.
        assertTrue(summary.isFinishing());
        // Reads the database file directly, not through the provider, to see the raw outcome_id
        // column of the call with server id 70.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = database.rawQuery("SELECT outcome_id FROM calls WHERE id = 70", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(81L, row.getLong(0)); // the outcome's server id
        }
        SignedIn.sync(application);
        // After the second sync, the backend's record for call 70 carries the picked outcome.
        assertEquals(81L, SignedIn.backend.find("calls", 70).get("outcome_id").getAsLong());
    }

    @Test
    public void playsTheCallsRecording() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The url is registered with ShadowMediaPlayer with a duration of 95000 ms and no
        // preparation delay, which is why the player shows 1m 35s.
        String url = "https://app.crm-platform.example/recordings/71.mp3";
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(95000, 0));
        ContentValues call = new ContentValues();
        call.put("id", 71L);
        call.put("phone_number", "+15550103");
        call.put("user_id", SignedIn.USER_ID);
        call.put("timestamp", 1700000000000L);
        call.put("duration", 95L);
        call.put("is_incoming", 0);
        call.put("missed", 0);
        call.put("logged", true);
        // A recording flag and a recording url are what make the details screen show the player.
        call.put("has_recording", 1);
        call.put("recording_url", url);
        Uri stored = application.getContentResolver().insert(ProviderContract.Calls.CONTENT_URI, call);

        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, stored).setClass(application, CallDetailsActivity.class));
        View player = screen.findViewById(com.selratia.base.R.id.call_recording_player);
        // The lambda idles the looper itself on each poll, because the player's visibility,
        // enabled state and duration text come from posted work.
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return player.getVisibility() == View.VISIBLE && player.findViewById(com.selratia.base.R.id.play_pause_button).isEnabled()
                    && StartApp.visibleTexts(player).contains("1m 35s");
        }));
        player.findViewById(com.selratia.base.R.id.play_pause_button).performClick();
        // Pressing play starts the player service instead of playing inside the activity; the
        // started intent is taken from the shadow application.
        Intent started = org.robolectric.Shadows.shadowOf(application).getNextStartedService();
        assertEquals(com.selratia.base.voice.recording_player.service.RecordingPlayerService.class.getName(), started.getComponent().getClassName());
        com.selratia.base.voice.recording_player.service.RecordingPlayerService service =
                org.robolectric.Robolectric.buildService(com.selratia.base.voice.recording_player.service.RecordingPlayerService.class, started).create().startCommand(0, 1).get();
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(url), org.robolectric.Shadows.shadowOf(service.audioPlayer.player).getDataSource());
        // The controller is reached through the details fragment's field, so its playing flag can
        // be polled.
        CallRecordingViewController controller = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CallDetailsFragment).map(f -> ((CallDetailsFragment) f).recordingViewController).findFirst().get();
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            // The flag turns true once the controller learns that the service is playing.
            return controller.playing;
        }));
        assertTrue(service.audioPlayer.player.isPlaying());
    }


    @Test
    public void associatesAPickedDeal() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues call = new ContentValues();
        call.put("id", 72L);
        call.put("callable_id", 103L); // Tom Baker, the contact of the synced deal "Baker starter pack"
        call.put("callable_type", "Contact");
        call.put("phone_number", "+15550103");
        call.put("user_id", SignedIn.USER_ID);
        call.put("timestamp", 1700000000000L);
        call.put("duration", 60L);
        call.put("is_incoming", 0);
        call.put("missed", 0);
        call.put("logged", true);
        Uri stored = application.getContentResolver().insert(ProviderContract.Calls.CONTENT_URI, call);
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, stored).setClass(application, CallDetailsActivity.class));
        screen.findViewById(com.selratia.base.R.id.floating_action_button).performClick();
        Activity summary = StartApp.launch(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        // The summary loads the call's contact asynchronously; the deals button is used only after
        // that name is shown.
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return StartApp.visibleTexts(summary.getWindow().getDecorView()).contains("Tom Baker");
        }));

        // The deals button asks for the contact's deals, the phone resolving the picker by the uri's type; the
        // pipeline it hands is the one the summary picked for the user.
        summary.findViewById(com.selratia.base.R.id.call_associations).performClick();
        // The deals button's intent has no explicit component, so it is captured here and resolved
        // below.
        Intent picker = org.robolectric.Shadows.shadowOf(summary).getNextStartedActivity();
        com.selratia.base.pipelines.PipelineRepository pipelines = com.selratia.base.pipelines.PipelineRepository.getInstance();
        // The pipeline local id extra defaults to 0 when absent; the pipeline it names must be the
        // one the repository gives the signed-in user.
        assertEquals(pipelines.getPipeline(SignedIn.USER_ID), pipelines.findPipelineByLocalId(picker.getLongExtra("pipeline_local_id_key", 0)).orNull());
        // Resolves the activity the way the system would, by the intent's data together with its
        // resolved MIME type.
        android.content.pm.ResolveInfo resolved = application.getPackageManager().resolveActivity(
                new Intent(picker).setDataAndType(picker.getData(), picker.resolveType(application)), 0);
        Activity deals = StartApp.launch(new Intent(picker).setClassName(application, resolved.activityInfo.name));
        androidx.recyclerview.widget.RecyclerView list = deals.findViewById(com.selratia.base.R.id.recyclerList);
        assertTrue(SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return StartApp.visibleTexts(list).contains("Baker starter pack");
        }));
        // A deal of another contact must not appear, which shows that the picker lists only the
        // call's contact's deals.
        assertTrue(StartApp.visibleTexts(list).toString(), !StartApp.visibleTexts(list).contains("Northwind renewal"));
        // Clicks every visible row that shows the wanted deal; only rows currently laid out as
        // children can be found this way.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.visibleTexts(list.getChildAt(i)).contains("Baker starter pack")) {
                list.getChildAt(i).performClick();
            }
        }
        ((com.selratia.base.ui.deals.DealsPickActivity) deals).actionMode.finish(); // leaving the selection hands the picks back
        // Idling lets the picker set its result after its action mode ends.
        ShadowLooper.idleMainLooper();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed to the summary for the original request.
        org.robolectric.Shadows.shadowOf(summary).receiveResult(picker, org.robolectric.Shadows.shadowOf(deals).getResultCode(),
                org.robolectric.Shadows.shadowOf(deals).getResultIntent());
        org.robolectric.Shadows.shadowOf(summary).clickMenuItem(com.selratia.base.R.id.menu_save);

        // The call's association names the deal by its server id, and reaches the backend at the next sync.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(application.getDatabasePath("pjdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = database.rawQuery("SELECT entity_id FROM call_associations WHERE call_id = 72 AND entity_type = 'Deal'", null)) {
            assertTrue(row.moveToFirst());
            // 302 is the deal's server id, and the association stores it as entity_id, not a local
            // row id.
            assertEquals(302L, row.getLong(0));
        }
        SignedIn.sync(application);
        // Any backend association linking call 72 to entity 302 passes, whatever other
        // associations the backend holds.
        assertTrue(SignedIn.backend.records("call_associations").toString(), SignedIn.backend.records("call_associations").stream()
                .anyMatch(a -> a.get("call_id").getAsLong() == 72 && a.get("entity_id").getAsLong() == 302));
    }
}
