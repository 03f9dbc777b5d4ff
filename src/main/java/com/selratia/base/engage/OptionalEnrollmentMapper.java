/*
 * Turns an optional enrollment into a stream. An absent input, or an enrollment in UNKNOWN state,
 * gives a single Absent. An ACTIVE, ON_HOLD or FINISHED enrollment switches onto the live stream
 * of its steps, read through the fetcher's sequenceFetcher. Each result is then mapped through
 * EngageTransform.MAP_BY_ID.
 */
package com.selratia.base.engage;

import com.selratia.base.engage.fetcher.EnrollmentData;
import com.selratia.base.util.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import provider.UriRequest;

import kotlin.NoWhenBranchMatchedException;

public final class OptionalEnrollmentMapper extends Lambda implements Function1 {

    public final SequenceEnrollmentFetcher enrollments;
    public final UriRequest request;

    public OptionalEnrollmentMapper(SequenceEnrollmentFetcher sequenceEnrollmentFetcher, UriRequest uriRequest) {
        super(1);
        this.enrollments = sequenceEnrollmentFetcher;
        this.request = uriRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        Optional optionalEnrollment = (Optional) obj;
        Optional.Absent absent = Optional.Absent.INSTANCE;
        Flowable flowable;
        // Absent is recognised by equality with the shared INSTANCE, not by a type check.
        if (optionalEnrollment.equals(absent)) {
            flowable = Flowable.just(absent);
        } else {
            // Any Optional that is neither Absent nor Present throws here.
            if (!(optionalEnrollment instanceof Optional.Present)) {
                throw new NoWhenBranchMatchedException();
            }
            EnrollmentData enrollment = (EnrollmentData) ((Optional.Present) optionalEnrollment).value;
            switch (enrollment.getState()) {
                case ACTIVE:
                case ON_HOLD:
                case FINISHED: {
                    SequenceEnrollmentFetcher sequenceEnrollmentFetcher = enrollments;
                    long localId = enrollment.getLocalId();
                    Flowable steps = sequenceEnrollmentFetcher.sequenceFetcher.observeEnrollmentSteps(localId);
                    EngageStepFunction mapper = new EngageStepFunction(sequenceEnrollmentFetcher, enrollment, request, 0);
                    // switchMap drops the inner stream built for an earlier step list, so only the
                    // newest step emission drives the output.
                    Flowable switchMap = steps.switchMap(new EngageFunction(mapper, 2));
                    flowable = switchMap.map(new EngageFunction(EngageTransform.MAP_BY_ID, 14));
                    break;
                }
                case UNKNOWN:
                    flowable = Flowable.just(absent);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return flowable;
    }
}
