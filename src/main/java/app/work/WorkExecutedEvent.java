/*
 * Analytics event reporting that a worker finished. It records the worker's simple class name, a
 * lowercase name for its Result kind, and the execution time.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.work.BaseWorker;
import com.google.gson.JsonObject;

import app.analytics.events.BaseAnalyticsEvent;

public final class WorkExecutedEvent extends BaseAnalyticsEvent {
    public final long executionTime;
    public final androidx.work.ListenableWorker.Result result;
    public final Class<? extends BaseWorker> workerClass;

    public WorkExecutedEvent(Class<? extends BaseWorker> cls, androidx.work.ListenableWorker.Result result, long j) {
        this.workerClass = cls;
        this.result = result;
        this.executionTime = j;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        String resultName;
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        metadata.addProperty("worker_class", this.workerClass.getSimpleName());
        androidx.work.ListenableWorker.Result result = this.result;
        // A null result is still written, with a null value under "result".
        if (result == null) {
            resultName = null;
        } else if (result instanceof androidx.work.ListenableWorker.Result.Failure) {
            resultName = "failure";
        } else if (result instanceof androidx.work.ListenableWorker.Result.Success) {
            resultName = "success";
        } else if (result instanceof androidx.work.ListenableWorker.Result.Retry) {
            resultName = "retry";
        } else {
            // Any other Result subclass fails the whole metadata call rather than being recorded.
            throw new IllegalArgumentException(result.getClass().getName());
        }
        metadata.addProperty("result", resultName);
        metadata.addProperty("execution_time", this.executionTime);
    }

    @Override
    public final String name() {
        return "WorkManagerWorkExecuted";
    }
}
