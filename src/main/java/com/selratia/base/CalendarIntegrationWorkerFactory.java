/*
 * Creates CalendarIntegrationWorker instances for WorkManager from services held by the
 * application component, reached through the SwitchingProvider passed in. Each create call reads
 * the task tracker and reporter from component providers. It then builds a fresh
 * AgendaDependencies and AgendaRepository from the content resolver, a Gson and a MicroOrm, and
 * hands these to the worker together with the sync controller.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.agenda.AgendaDependencies;
import api.ApiClient;
import com.selratia.base.appointments.AgendaRepository;
import com.selratia.base.appointments.CalendarIntegrationWorker;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.sync.SyncForcer;
import com.google.gson.Gson;
import app.api.ApiEndpoints;
import app.injection.SingletonProviders;
import org.chalup.microorm.MicroOrm;
import app.analytics.GatheringReporter;
import app.session.TaskTracker;

public final class CalendarIntegrationWorkerFactory implements app.agenda.CalendarIntegrationWorkerFactory {
    /**
     * Only its component field is read; this factory never asks the provider itself for a value.
     */
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public CalendarIntegrationWorkerFactory(ApplicationComponentImpl.SwitchingProvider provider) {
        componentProvider = provider;
    }

    @Override
    public final CalendarIntegrationWorker create(Context context, WorkerParameters workerParameters) {
        TaskTracker taskTracker = componentProvider.component.recordingProvider.get();
        ApplicationComponentImpl component = componentProvider.component;
        GatheringReporter gatheringReporter = component.interactionsProvider.get();
        ContentResolver contentResolver = component.getContentResolver();
        ApiEndpoints apiEndpoints = component.createRequestInterceptor();
        ApiClient apiClient = component.createSessionTracker();
        SingletonModule singletonModule = component.singletonModule;
        Gson gson = SingletonProviders.provideGson(singletonModule);
        AgendaDependencies agendaDependencies = new AgendaDependencies(gson, apiEndpoints, apiClient);
        MicroOrm microOrm = singletonModule.provideMicroOrm();
        // Throws NullPointerException if the module returned no MicroOrm, so a missing binding
        // fails here and not later inside the repository.
        dagger.internal.Preconditions.checkNotNullFromProvides(microOrm);
        AgendaRepository agendaRepository = new AgendaRepository(contentResolver, agendaDependencies, microOrm);
        SyncForcer syncController = component.getSyncController();
        // Context and WorkerParameters from WorkManager pass through untouched, and a new
        // repository is built for every worker.
        return new CalendarIntegrationWorker(context, workerParameters, taskTracker, gatheringReporter, agendaRepository, syncController);
    }
}
