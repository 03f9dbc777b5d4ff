package app.work;

import com.selratia.base.work.BaseWorker;
import com.google.gson.k_2;

import app.analytics.events.BaseAnalyticsEvent;

/**
 * Analytics event recording a worker's outcome and execution time.
 */
public final class WorkExecutedEvent extends BaseAnalyticsEvent {
    public final long executionTime;
    public final androidx.work.c_2.a_2 result;
    public final Class<? extends BaseWorker> workerClass;

    public WorkExecutedEvent(Class<? extends BaseWorker> cls, androidx.work.c_2.a_2 result, long j) {
        this.workerClass = cls;
        this.result = result;
        this.executionTime = j;
    }

    @Override
    public final void addMetadata(k_2 metadata) {
        String str;
        fv.k_2.f(metadata, "metadata");
        metadata.q("worker_class", this.workerClass.getSimpleName());
        androidx.work.c_2.a_2 result = this.result;
        // A missing result is reported with a null result field; an unknown result kind throws.
        if (result == null) {
            str = null;
        } else if (result instanceof androidx.work.c_2.a_2.a_3) {
            str = "failure";
        } else if (result instanceof androidx.work.c_2.a_2.c_3) {
            str = "success";
        } else if (result instanceof androidx.work.c_2.a_2.b_2) {
            str = "retry";
        } else {
            throw new IllegalArgumentException(result.getClass().getName());
        }
        metadata.q("result", str);
        metadata.p("execution_time", this.executionTime);
    }

    @Override
    public final String name() {
        return "WorkManagerWorkExecuted";
    }
}
