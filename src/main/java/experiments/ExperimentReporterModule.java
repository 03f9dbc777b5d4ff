package experiments;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;

import com.selratia.base.experiments.ExperimentParticipationReporterWorker;

/**
 * Binding module for the experiment reporter: a participation is sent by the reporter worker,
 * queued as the experiment participation report's unique work.
 */
public final class ExperimentReporterModule implements ExperimentParticipationReporter {
    public final WorkScheduler workScheduler;

    public ExperimentReporterModule(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }

    @Override
    public final void reportParticipation(String experimentUuid, String groupName) {
        // The worker reads the experiments and their variants as two arrays paired by position;
        // a report queued while another waits runs after it.
        Data input = new Data.Builder().putStringArray("experiment_uuids", new String[]{experimentUuid})
                .putStringArray("experiment_variants", new String[]{groupName}).build();
        workScheduler.enqueueUniqueWork(BackgroundJobType.EXPERIMENT_PARTICIPATION_REPORT, ExistingWorkPolicy.APPEND_OR_REPLACE,
                new OneTimeWorkRequest(ExperimentParticipationReporterWorker.class, input, null, null, null, null, 60));
    }
}
