package app.work;

import app.analytics.events.BaseAnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serving two analytics events, chosen by classId. 0 is named "WorkManagerWorkEnqueued"
 * and any other value "WorkManagerWorkStopped". Both write the worker's simple class name under
 * "worker_class", and the scheduler creates only the classId 0 kind.
 */
public final class WorkManagerEvent extends BaseAnalyticsEvent {
    public final int $r8$classId;
    public final Class workerClass;

    public WorkManagerEvent(Class cls, int classId) {
        super();
        this.$r8$classId = classId;
        // classId 1 skips the null check on the worker class, so addMetadata would then fail on a
        // null class.
        switch (classId) {
            case 1:
                this.workerClass = cls;
                return;
            default:
                Intrinsics.checkNotNullParameter(cls, "workerClass");
                this.workerClass = cls;
                return;
        }
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                metadata.addProperty("worker_class", this.workerClass.getSimpleName());
                return;
            default:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                metadata.addProperty("worker_class", this.workerClass.getSimpleName());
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
