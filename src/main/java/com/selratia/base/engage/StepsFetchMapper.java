/*
 * A function with two behaviours chosen by mode. Mode 0 turns each sequence's list details into
 * SequenceListData, with the first step's date computed from the current time in the session time
 * zone plus the first step's delay. Any other mode turns a set of email template ids into a
 * flowable that reloads enrollments by those ids whenever the enrollment list content URI changes.
 * That flowable emits only when the loaded value differs from the previous one. Both modes read
 * their collaborators from the owning StepRepository.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.net.Uri;
import com.selratia.base.engage.enrollment.MapFunction;
import com.selratia.base.engage.fetcher.EnrollmentDataFetcher;
import com.selratia.base.engage.fetcher.EnrollmentsByIdsLoader;
import com.selratia.base.engage.fetcher.SequenceListDetails;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;
import app.enrollment2.SequenceListData;
import app.sequence.model.ActionType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Instant;

public final class StepsFetchMapper extends Lambda implements Function1 {
    public final int mode;
    public final StepRepository this$0;

    public StepsFetchMapper(StepRepository stepRepository, int mode) {
        super(1);
        this.mode = mode;
        this.this$0 = stepRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only mode 0 takes the first branch, and every other value falls to default.
        switch (this.mode) {
            case 0:
                List sequences = (List) obj;
                Intrinsics.checkNotNullParameter(sequences, "it");
                StepRepository stepRepository = this.this$0;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sequences, 10));
                Iterator iterator = sequences.iterator();
                while (iterator.hasNext()) {
                    SequenceListDetails sequenceListDetails = (SequenceListDetails) iterator.next();
                    long localId = sequenceListDetails.getLocalId();
                    long remoteId = sequenceListDetails.getRemoteId();
                    String sequenceName = sequenceListDetails.getSequenceName();
                    ActionType firstStepActionType = sequenceListDetails.getFirstStepActionType();
                    int stepsCount = sequenceListDetails.getStepsCount();
                    com.selratia.base.engage.fetcher.LeadContentsFetcher timeFormatSpecialCaseHandler = stepRepository.scheduler;
                    // The current time is read once per sequence, so dates within one list can
                    // differ by the time the loop takes.
                    Instant now = new Instant();
                    timeFormatSpecialCaseHandler.getClass();
                    // The date is the current time in the session time zone moved forward by
                    // DelayCalculator.addDelay, using the first step's delay and delay unit.
                    DateTime firstStepDate = DelayCalculator.addDelay(now.toDateTime(SessionPreferences.getCurrentTimeZone()), sequenceListDetails.getFirstStepDelay(), sequenceListDetails.getFirstStepDelayUnit());
                    arrayList.add(new SequenceListData(localId, remoteId, sequenceName, stepsCount, firstStepActionType, firstStepDate));
                }
                return arrayList;
            default:
                Set emailTemplateId = (Set) obj;
                Intrinsics.checkNotNullParameter(emailTemplateId, "emailTemplateId");
                EnrollmentDataFetcher enrollmentDataFetcher = this.this$0.enrollmentFetcher;
                // Null ids are removed before loading.
                ArrayList enrollments = (ArrayList) CollectionsKt.filterNotNull(emailTemplateId);
                Uri[] uriArr = {ProviderContract.EnrollmentsList.CONTENT_URI};
                Intrinsics.checkNotNullExpressionValue(uriArr[0], "CONTENT_URI");
                // startWith(Unit) triggers a first load before any URI change happens, and
                // observeOn moves each load onto the secondary scheduler.
                io.reactivex.Flowable changes = enrollmentDataFetcher.database.observeUris(uriArr, false).startWith(Unit.INSTANCE).observeOn(enrollmentDataFetcher.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize());
                EnrollmentsByIdsLoader loader = new EnrollmentsByIdsLoader(enrollments, enrollmentDataFetcher);
                // Each change signal runs the loader through MapFunction mode 7, which reloads the
                // same fixed id list every time.
                io.reactivex.internal.operators.flowable.FlowableMap loaded = new io.reactivex.internal.operators.flowable.FlowableMap(changes, new MapFunction(7, loader));
                io.reactivex.functions.Function consumer = io.reactivex.internal.functions.Functions.identity();
                // With an identity key and an equals predicate, an emission equal to the previous
                // one is suppressed, so an unrelated change to the list does not emit again.
                return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(loaded, consumer, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        }
    }
}
