/*
 * Declares the assisted factory type Hilt uses to build CalendarIntegrationWorker instances.
 */
package app.agenda;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.appointments.CalendarIntegrationWorker;

public interface CalendarIntegrationWorkerFactory extends WorkerAssistedFactory<CalendarIntegrationWorker> {
}
