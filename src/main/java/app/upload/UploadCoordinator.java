/*
 * Holds the collaborators that upload code shares and defines UploadState, the Idle, InProgress
 * and Finished states of an upload. Other classes in this package read its fields directly.
 * UploadPollEmitter takes pending uploads from queue and calls notifier, and UploadStateUpdate
 * writes a uuid through queue.
 */
package app.upload;

import app.analytics.GatheringReporter;
import app.reactive.DataSourceProvider;
import app.session.TaskTracker;
import text.StringBuilderHelper;

import com.selratia.base.files.FilesCleanupJob;

public final class UploadCoordinator {
    public final UploadDao queue;
    public final FileObservableFactory settings;
    public final DataSourceProvider uploadStore;
    public final UploadRequester scheduler;
    public final FilesCleanupJob fileStore;
    public final UploadTracker notifier;
    public final GatheringReporter interactions;
    public final TaskTracker backgroundTasks;

    public UploadCoordinator(UploadDao queue, FileObservableFactory settingsRepository, DataSourceProvider uploadStore,
           UploadRequester scheduler, FilesCleanupJob fileStore, UploadTracker notifier,
           GatheringReporter interactions, TaskTracker backgroundTaskManager) {
        this.queue = queue;
        this.settings = settingsRepository;
        this.uploadStore = uploadStore;
        this.scheduler = scheduler;
        this.fileStore = fileStore;
        this.notifier = notifier;
        this.interactions = interactions;
        this.backgroundTasks = backgroundTaskManager;
    }

    /**
     * Idle and Finished are shared single instances, while InProgress is a value type compared by
     * its percent.
     */
    public abstract static class UploadState {

        public static final class Idle extends UploadState {
            public static final Idle INSTANCE = new Idle();
        }

        public static final class InProgress extends UploadState {
            public final int percent;

            public InProgress(int percent) {
                this.percent = percent;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof InProgress)) {
                    return false;
                }
                InProgress other = (InProgress) obj;
                // Two InProgress states with the same percent are equal, whatever object holds
                // them.
                return this.percent == other.percent;
            }

            @Override
            public final int hashCode() {
                // Matches equals: the same percent always gives the same hash.
                return Integer.hashCode(this.percent);
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.build(new StringBuilder("InProgress(percent="), this.percent, ')');
            }
        }

        public static final class Finished extends UploadState {
            public static final Finished INSTANCE = new Finished();
        }
    }
}
