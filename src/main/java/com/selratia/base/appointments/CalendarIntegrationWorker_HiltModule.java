/*
 * Declares a binding that exposes CalendarIntegrationWorkerFactory as a WorkerAssistedFactory for
 * Hilt worker creation.
 */
package com.selratia.base.appointments;

import app.agenda.CalendarIntegrationWorkerFactory;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface CalendarIntegrationWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(CalendarIntegrationWorkerFactory calendarIntegrationWorkerFactory);
}
