/*
 * Builds a finished-step summary for an enrollment from its fetched steps. The summary holds the
 * step count, the index from NextStepFinder, and the contact, enrollment, sequence and start time
 * values captured at construction.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.enrollment2.EnrollmentStep;

import java.util.List;

import org.joda.time.DateTime;

public final class StepsSnapshotMapper extends Lambda implements Function1 {
    public final DateTime $creationDate;
    public final long $enrollmentId;
    public final String $firstName;
    public final long $sequenceId;
    public final DateTime $startDateTime;
    public final long $userId;
    public final SequenceEnrollmentFetcher this$0;

    public StepsSnapshotMapper(SequenceEnrollmentFetcher sequenceEnrollmentFetcher, String firstName, DateTime creationDate, long userId, long enrollmentId, long sequenceId, DateTime startDateTime) {
        super(1);
        this.this$0 = sequenceEnrollmentFetcher;
        this.$firstName = firstName;
        this.$creationDate = creationDate;
        this.$userId = userId;
        this.$enrollmentId = enrollmentId;
        this.$sequenceId = sequenceId;
        this.$startDateTime = startDateTime;
    }

    @Override
    public final Object invoke(Object obj) {
        List stepsData = (List) obj;
        Intrinsics.checkNotNullParameter(stepsData, "steps");
        // When every step is completed, the index equals the step count. For example, with 4 steps
        // and position 3 completed, the index is 4.
        NextStepToExecute nextStepToExecute = NextStepFinder.findNextStep(stepsData);
        // The steps themselves are not kept; only their count and the computed index reach
        // FinishedStep.
        return new EnrollmentStep.FinishedStep(this.$firstName, this.$creationDate, this.$userId, this.$enrollmentId, this.$sequenceId, stepsData.size(), nextStepToExecute.index, this.$startDateTime);
    }
}
