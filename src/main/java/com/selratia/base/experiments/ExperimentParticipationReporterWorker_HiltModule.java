/*
 * Declares a binding from the worker's factory to WorkerAssistedFactory, the type
 * androidx.hilt.work uses to build workers with injected dependencies.
 */
package com.selratia.base.experiments;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import experiments.ExperimentParticipationReporterWorkerFactory;

public interface ExperimentParticipationReporterWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(ExperimentParticipationReporterWorkerFactory experimentParticipationReporterWorkerFactory);
}
