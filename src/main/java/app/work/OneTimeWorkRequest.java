/*
 * Describes a one-time background job independently of WorkManager's own request type: the worker
 * class, input, constraints, optional backoff, initial delay and priority.
 * WorkManagerScheduler.buildWorkRequest translates it into the library request.
 */
package app.work;

import com.selratia.base.work.BaseWorker;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Duration;

public final class OneTimeWorkRequest {
    public final Class<? extends BaseWorker> workerClass;
    public final androidx.work.Data inputData;
    public final androidx.work.Constraints constraints;
    public final BackoffCriteria backoffCriteria;
    public final Duration initialDelay;
    public final WorkPriority priority;

    /**
     * Each set bit in mask replaces its argument with a default: 2 gives empty input, 4 gives no
     * constraints, 8 gives no backoff, 16 gives zero delay and 32 gives Normal priority. For
     * example, mask 58 (2+8+16+32) keeps only the constraints argument. The null checks run after
     * the defaults are applied, so null passes only where its bit is set, except backoffCriteria,
     * which may be null either way.
     */
    public OneTimeWorkRequest(Class cls, androidx.work.Data inputData, androidx.work.Constraints constraints, BackoffCriteria backoffCriteria, Duration duration, WorkPriority.Expedited expedited, int mask) {
        // The parameter type is Expedited, so Normal priority can only come from bit 32.
        WorkPriority workPriority = expedited;
        if ((mask & 2) != 0) {
            inputData = androidx.work.Data.EMPTY;
            Intrinsics.checkNotNullExpressionValue(inputData, "EMPTY");
        }
        if ((mask & 4) != 0) {
            constraints = androidx.work.Constraints.NONE;
        }
        if ((mask & 8) != 0) {
            backoffCriteria = null;
        }
        if ((mask & 16) != 0) {
            duration = Duration.ZERO;
            Intrinsics.checkNotNullExpressionValue(duration, "ZERO");
        }
        if ((mask & 32) != 0) {
            workPriority = WorkPriority.Normal.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(inputData, "inputData");
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        Intrinsics.checkNotNullParameter(duration, "initialDelay");
        Intrinsics.checkNotNullParameter(workPriority, "priority");
        this.workerClass = cls;
        this.inputData = inputData;
        this.constraints = constraints;
        this.backoffCriteria = backoffCriteria;
        this.initialDelay = duration;
        this.priority = workPriority;
    }

    /**
     * Always throws a NullPointerException, so instances come only from the seven-argument
     * constructor.
     */
    public OneTimeWorkRequest() {
        throw null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OneTimeWorkRequest)) {
            return false;
        }
        OneTimeWorkRequest oneTimeWorkRequest = (OneTimeWorkRequest) obj;
        if (!Intrinsics.areEqual(this.workerClass, oneTimeWorkRequest.workerClass)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputData, oneTimeWorkRequest.inputData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.constraints, oneTimeWorkRequest.constraints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backoffCriteria, oneTimeWorkRequest.backoffCriteria)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialDelay, oneTimeWorkRequest.initialDelay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priority, oneTimeWorkRequest.priority)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null backoffCriteria contributes 0 to the hash, matching equals, which treats two null
        // backoffs as equal.
        int hashCode = ((this.inputData.hashCode() + (this.workerClass.hashCode() * 31)) * 31) + this.constraints.hashCode();
        BackoffCriteria backoffCriteria = this.backoffCriteria;
        int i = 0;
        if (backoffCriteria != null) {
            i = backoffCriteria.hashCode();
        }
        return ((this.initialDelay.hashCode() + (((hashCode * 31) + i) * 31)) * 31) + this.priority.hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("OneTimeWorkRequest(workerClass=");
        stringBuilder.append(this.workerClass);
        stringBuilder.append(", inputData=");
        stringBuilder.append(this.inputData);
        stringBuilder.append(", constraints=");
        stringBuilder.append(this.constraints);
        stringBuilder.append(", backoffCriteria=");
        stringBuilder.append(this.backoffCriteria);
        stringBuilder.append(", initialDelay=");
        stringBuilder.append(this.initialDelay);
        stringBuilder.append(", priority=");
        stringBuilder.append(this.priority);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
