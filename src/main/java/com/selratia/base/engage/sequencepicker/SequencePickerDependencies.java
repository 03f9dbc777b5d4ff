/*
 * Holds the three data sources used by the sequence picker and turns a list of active enrollments
 * into the set of sequence ids they belong to.
 */
package com.selratia.base.engage.sequencepicker;

import kotlin.collections.CollectionsKt;
import com.selratia.base.engage.SequenceEnrollmentFetcher;
import com.selratia.base.engage.StepRepository;

import app.enrollment2.EnrollmentStep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import provider.UriRequest;


public final class SequencePickerDependencies {
    public final UriRequest store;
    public final StepRepository sequenceRepository;
    public final SequenceEnrollmentFetcher enrollmentRepository;

    public SequencePickerDependencies(UriRequest uriRequest, StepRepository stepRepository, SequenceEnrollmentFetcher enrollmentRepository) {
        this.store = uriRequest;
        this.sequenceRepository = stepRepository;
        this.enrollmentRepository = enrollmentRepository;
    }

    /**
     * Reads each element as an EnrollmentStep and collects its sequence id, so duplicates
     * collapse: enrollments in sequences 5, 5 and 7 give {5, 7}. The list is presized to the input
     * size, or 10 when that size is unknown.
     */
    public static Set toLocalSequenceIds(ArrayList activeEnrollments) {
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeEnrollments, 10));
        Iterator it = activeEnrollments.iterator();
        while (it.hasNext()) {
            arrayList.add(Long.valueOf(((EnrollmentStep) it.next()).getSequenceId()));
        }
        return CollectionsKt.toSet(arrayList);
    }
}
