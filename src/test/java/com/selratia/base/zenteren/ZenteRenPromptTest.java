package com.selratia.base.zenteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.chat.ChatDetailsActivity;
import com.selratia.base.chat.ChatDetailsIntentParams;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.experiments.ExperimentParticipationReporterWorker;
import com.selratia.base.NamedProcessApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

import experiments.SharedPreferencesExperimentReportStore;

import java.util.List;

import server.StandInServer;

/**
 * J43: the "verify apps" prompt shows its title and message, and its OK closes the screen; a reported
 * experiment participation is sent by its worker and marked reported (a held one refused with 422); the
 * sign-in's analytics events reach the backend stand-in; a failed request's error reaches the crash reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenteRenPromptTest {
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void promptsToVerifyAppsAndClosesOnOk() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The analytics events of the sign-in's first sync reach the backend stand-in through the data-gathering sync.
        assertTrue(SignedIn.waitFor(() -> java.util.Arrays.stream(SignedIn.backend.records("interactions").toArray()).anyMatch(
                i -> "SYNC_STARTED".equals(((JsonObject) i).getAsJsonObject("properties").get("label").getAsString()))));
        Activity screen = StartApp.launch(new Intent(application, ZenteRenActivity.class));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(StartApp.visibleTexts(prompt.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList(application.getString(R.string.verify_apps_enable_title), application.getString(R.string.apps_enable_prompt))));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(application = NamedProcessApplication.class)
    public void theReporterWorkerSendsParticipationsAndMarksThemReported() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The backend already holds the user's participation in the second experiment: it answers 422.
        JsonObject held = new JsonObject();
        held.addProperty("experiment_uuid", "exp-held");
        held.addProperty("group_name", "control");
        held.addProperty("user_id", SignedIn.USER_ID);
        List<JsonObject> participants = SignedIn.backend.records("experiment_participants");
        participants.add(held);
        // No first-commit line picks an experiment (the experiments list is empty), so the test queues the worker.
        WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(ExperimentParticipationReporterWorker.class)
                .setInputData(new Data.Builder().putStringArray("experiment_uuids", new String[]{"exp-new", "exp-held"})
                        .putStringArray("experiment_variants", new String[]{"variant-b", "variant-b"}).build()).build());
        ApplicationComponentImpl root = (ApplicationComponentImpl) BaseApplication.instance.appComponent;
        SharedPreferencesExperimentReportStore store = new SharedPreferencesExperimentReportStore(root.getPreferences());
        assertTrue(SignedIn.waitFor(() -> store.getReportedUuids().containsAll(java.util.Arrays.asList("exp-new", "exp-held"))));
        assertEquals(2, participants.size());
        assertEquals("variant-b", participants.get(1).get("group_name").getAsString());
        assertEquals(SignedIn.USER_ID, participants.get(1).get("user_id").getAsLong());
    }

    @Test
    public void aFailedChatRequestIsReportedToCrashlytics() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // The backend holds no such chat for the lead: its details request fails with 404, which the screen reports.
        StartApp.launch(new Intent(application, ChatDetailsActivity.class).putExtra("chat_details_intent_params",
                new ChatDetailsIntentParams("chat-gone", EntityType.LEAD, 201L, null)));
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.throwable instanceof ApiResponseException && ((ApiResponseException) log.throwable).statusCode == 404)));
    }
}
