/*
 * Maps a loaded (task id, title) pair to an active task step. It joins the pair with the delay,
 * delay unit and estimated time of the fetched step, and with the enrollment values captured at
 * construction. ExecutionStepsFunction uses it to map the single value that TaskCallable produces.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.engage.fetcher.EnrollmentStepData;
import app.enrollment2.EnrollmentStep;

import org.joda.time.DateTime;

public final class TaskStepFactory extends Lambda implements Function1 {
    public final DateTime $creationDate;
    public final long $enrollmentId;
    public final EnrollmentStepData $fetchedStep;
    public final String $firstName;
    public final int $index;
    public final long $sequenceId;
    public final int $size;
    public final long $userId;
    public final boolean $wasAutomated;

    public TaskStepFactory(EnrollmentStepData enrollmentStepData, String firstName, DateTime creationDate, long userId, long enrollmentId, long sequenceId, int size, int index, boolean wasAutomated) {
        super(1);
        this.$fetchedStep = enrollmentStepData;
        this.$firstName = firstName;
        this.$creationDate = creationDate;
        this.$userId = userId;
        this.$enrollmentId = enrollmentId;
        this.$sequenceId = sequenceId;
        this.$size = size;
        this.$index = index;
        this.$wasAutomated = wasAutomated;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // A null pair throws before it is destructured.
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        // The first element must be a Long task id and the second a String title, or the casts
        // throw ClassCastException.
        Long taskId = (Long) pair.getFirst();
        String title = (String) pair.getSecond();
        EnrollmentStepData enrollmentStepData = this.$fetchedStep;
        // The index is passed unchanged as the step index, and the timing comes from the fetched
        // step rather than from the pair.
        return new EnrollmentStep.ActiveStep.TaskStep(this.$firstName, this.$creationDate, this.$userId, this.$enrollmentId, this.$sequenceId, this.$size, this.$index, title, enrollmentStepData.getDelayFromPreviousStep(), enrollmentStepData.getDelayFromPreviousStepUnit(), enrollmentStepData.getEstimatedExecutedAt(), this.$wasAutomated, taskId);
    }
}
