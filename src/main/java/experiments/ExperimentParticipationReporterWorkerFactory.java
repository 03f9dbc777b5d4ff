/*
 * Hilt assisted factory type for ExperimentParticipationReporterWorker, declaring no methods of
 * its own.
 */
package experiments;

import com.selratia.base.experiments.ExperimentParticipationReporterWorker;

public interface ExperimentParticipationReporterWorkerFactory extends androidx.hilt.work.WorkerAssistedFactory<ExperimentParticipationReporterWorker> {
}
