package app.work;

import app.analytics.events.BaseAnalyticsEvent;

import app.collectionutil.k_2;

/**
 * One class serves two events picked by classId: 0 for enqueued, any other value for stopped.
 */
public final class WorkManagerEvent extends BaseAnalyticsEvent {
    public final int $r8$classId;
    public final Class workerClass;

    public WorkManagerEvent(Class cls, int classId) {
        super();
        this.$r8$classId = classId;
        // Only classId 1 skips the null check on the worker class; a null there fails later in
        // addMetadata.
        switch (classId) {
            case 1:
                this.workerClass = cls;
                return;
            default:
                k_2.f(cls, "workerClass");
                this.workerClass = cls;
                return;
        }
    }

    @Override
    public final void addMetadata(com.google.gson.k_2 metadata) {
        switch (this.$r8$classId) {
            case 0:
                k_2.f(metadata, "metadata");
                metadata.q("worker_class", this.workerClass.getSimpleName());
                return;
            default:
                k_2.f(metadata, "metadata");
                metadata.q("worker_class", this.workerClass.getSimpleName());
                return;
        }
    }

    @Override
    public final String name() {
        switch (this.$r8$classId) {
            case 0:
                return "WorkManagerWorkEnqueued";
            default:
                return "WorkManagerWorkStopped";
        }
    }
}
