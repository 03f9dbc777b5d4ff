/*
 * Each outcome becomes a WorkManager result: a failed answer or an I/O error asks for a retry, a
 * missing auth token ends the work as failed, and only a completed refresh leads to the forced
 * sync and success.
 */
package com.selratia.base.appointments;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import app.session.TaskTracker;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.sync.SyncForcer;
import com.selratia.base.work.BaseWorker;

import java.io.IOException;

/**
 * Runs after a calendar account was connected: takes the user's calendar integrations from the
 * server and then forces a sync, so the integration's calendars and appointments arrive.
 */
public final class CalendarIntegrationWorker extends BaseWorker {
    public final AgendaRepository agendaRepository;
    public final SyncForcer syncController;

    public CalendarIntegrationWorker(Context context, WorkerParameters workerParameters, TaskTracker taskTracker, GatheringReporter interactions, AgendaRepository agendaRepository, SyncForcer syncController) {
        super(context, workerParameters, taskTracker, interactions);
        this.agendaRepository = agendaRepository;
        this.syncController = syncController;
    }

    /**
     * Builds the one-time request that schedules this worker class.
     */
    public static app.work.OneTimeWorkRequest buildWorkRequest() {
        return new app.work.OneTimeWorkRequest(CalendarIntegrationWorker.class, null, null, null, null, null, 62);
    }

    @Override
    public final ListenableWorker.Result performWork() {
        try {
            if (!agendaRepository.refreshIntegrations()) {
                // A false return means the server did not answer with the integrations, so the
                // work is retried and no sync is forced.
                return new ListenableWorker.Result.Retry();
            }
        } catch (IOException e) {
            return new ListenableWorker.Result.Retry();
        } catch (NullAuthTokenException e) {
            // Signed out: nothing to refresh.
            return new ListenableWorker.Result.Failure();
        }
        // Reached only after the integrations are stored, so the forced sync runs with them in
        // place.
        syncController.forceSync();
        return new ListenableWorker.Result.Success();
    }
}
