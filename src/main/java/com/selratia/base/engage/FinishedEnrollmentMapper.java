/*
 * The constructor captures one enrollment's fields; invoke then receives that enrollment's step
 * rows and builds the result from the captured fields plus two counts. Each step whose status is
 * COMPLETED adds one to the second count. For example, five rows with three COMPLETED give a total
 * of 5 and 3 completed, and an empty list gives 0 and 0.
 */
package com.selratia.base.engage;

import app.enrollment2.EnrollmentStep;
import app.sequence.model.ExecutionStatus;

import com.selratia.base.engage.fetcher.EnrollmentStepData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Maps the step rows of a finished enrollment to its FinishedStep: the total number of steps, and
 * the step it finished on, counted as the steps that were completed.
 */
public final class FinishedEnrollmentMapper extends Lambda implements Function1 {

    public final SequenceEnrollmentFetcher fetcher;
    public final String sequenceName;
    public final DateTime createdAt;
    public final long sequenceId;
    public final long remoteId;
    public final long localId;
    public final DateTime finishedAt;

    public FinishedEnrollmentMapper(SequenceEnrollmentFetcher fetcher, String sequenceName, DateTime createdAt, long sequenceId, long remoteId, long localId, DateTime finishedAt) {
        // Arity 1 matches invoke's single argument.
        super(1);
        this.fetcher = fetcher;
        this.sequenceName = sequenceName;
        this.createdAt = createdAt;
        this.sequenceId = sequenceId;
        this.remoteId = remoteId;
        this.localId = localId;
        this.finishedAt = finishedAt;
    }

    @Override
    public final Object invoke(Object obj) {
        List steps = (List) obj;
        // A null list throws NullPointerException here, before any counting.
        Intrinsics.checkNotNullParameter(steps, "steps");
        int completed = 0;
        // Each element must be an EnrollmentStepData, or the cast throws ClassCastException.
        // Statuses other than COMPLETED, null among them, are not counted.
        for (Object step : steps) {
            if (((EnrollmentStepData) step).getStatus() == ExecutionStatus.COMPLETED) {
                completed++;
            }
        }
        return new EnrollmentStep.FinishedStep(sequenceName, createdAt, sequenceId, localId, remoteId, steps.size(), completed, finishedAt);
    }
}
