/*
 * Supplies a stream of enrollment details that suppresses consecutive duplicates.
 */
package com.selratia.base.engage.enrollment;

public interface EnrollmentDetailsSource {

    io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged observeDetails();
}
