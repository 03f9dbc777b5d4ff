package com.selratia.base.appointments;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import app.session.TaskTracker;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.sync.SyncStartTypes;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.work.BaseWorker;

import java.io.IOException;

import org.json.JSONException;

/**
 * Runs after a calendar integration is set up: fetches the integrations' state from the server into
 * the provider, then starts the sync that the calendar integration fetcher asks for, so the
 * integrated calendars' events arrive. Network and server failures are retried; without a session
 * there is nothing to fetch.
 */
public final class CalendarIntegrationWorker extends BaseWorker {
    public final AgendaRepository agendaRepository;
    public final SyncForcer syncController;

    public CalendarIntegrationWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager,
            GatheringReporter interactions, AgendaRepository agendaRepository, SyncForcer syncController) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.agendaRepository = agendaRepository;
        this.syncController = syncController;
    }

    /** The work request that the calendar setup enqueues: once, when a network is available. */
    public static OneTimeWorkRequest buildWorkRequest() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        return new OneTimeWorkRequest.Builder(CalendarIntegrationWorker.class).setConstraints(constraints).build();
    }

    @Override
    public final ListenableWorker.Result performWork() {
        try {
            agendaRepository.refreshIntegrations();
        } catch (NullAuthTokenException e) {
            return ListenableWorker.Result.failure();
        } catch (IOException | ApiResponseException | JSONException e) {
            return ListenableWorker.Result.retry();
        }
        syncController.startSync(SyncStartTypes.CALENDAR_INTEGRATION_FETCHER_RESYNC).subscribe();
        return ListenableWorker.Result.success();
    }
}
