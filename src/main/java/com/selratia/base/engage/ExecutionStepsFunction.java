/*
 * Turns an enrollment's fetched steps into a stream that holds the step to run next.
 * NextStepFinder gives the index, and the action type of the step at that index picks the branch.
 * An automated email step looks up its template id in the stored email step properties, observes
 * the template and a merge-tag validation derived from it, and joins them in EmailStepCombiner. A
 * task step is loaded once through TaskCallable and mapped by TaskStepFactory, and an unknown step
 * is emitted at once. If the index is past the end of the list, a NoNextStep is emitted. The
 * fields hold the owning SequenceEnrollmentFetcher and the contact, enrollment and sequence values
 * copied into every result.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.background.TaskCallable;
import com.selratia.base.engage.fetcher.EnrollmentStepData;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import app.enrollment2.EnrollmentStep;
import provider.UriRequest;
import app.reactive.ObservableExtensionsKt;
import app.sequence.model.ActionType;
import app.sequence.model.DelayUnit;
import app.sequence.model.EmailStepProperties;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public final class ExecutionStepsFunction extends Lambda implements Function1 {
    public final DateTime $creationDate;
    public final long $enrollmentId;
    public final String $firstName;
    public final boolean $isAutomated;
    public final long $sequenceId;
    public final long $userId;
    public final UriRequest $uri;
    public final SequenceEnrollmentFetcher this$0;

    public ExecutionStepsFunction(SequenceEnrollmentFetcher sequenceEnrollmentFetcher, String firstName, DateTime creationDate, long userId, long enrollmentId, long sequenceId, boolean isAutomated, UriRequest uriRequest) {
        super(1);
        this.this$0 = sequenceEnrollmentFetcher;
        this.$firstName = firstName;
        this.$creationDate = creationDate;
        this.$userId = userId;
        this.$enrollmentId = enrollmentId;
        this.$sequenceId = sequenceId;
        this.$isAutomated = isAutomated;
        this.$uri = uriRequest;
    }

    @Override
    public final Object invoke(Object obj) {
        io.reactivex.Flowable result;
        List stepsData = (List) obj;
        Intrinsics.checkNotNullParameter(stepsData, "steps");
        // The finder works on positions, and the index it returns is used here directly as an
        // index into stepsData.
        NextStepToExecute nextStepToExecute = NextStepFinder.findNextStep(stepsData);
        int index = nextStepToExecute.index;
        // For example, with 3 steps and the last completed step at position 2, the index is 3,
        // which is not below 3, so the else branch emits NoNextStep.
        if (index < stepsData.size()) {
            EnrollmentStepData enrollmentStepData = (EnrollmentStepData) stepsData.get(index);
            int size = stepsData.size();
            long enrollmentId = this.$enrollmentId;
            boolean isAutomated = this.$isAutomated;
            String firstName = this.$firstName;
            DateTime creationDate = this.$creationDate;
            long userId = this.$userId;
            long sequenceId = this.$sequenceId;
            ActionType actionType = enrollmentStepData.getActionType();
            switch (actionType) {
                case AUTOMATED_EMAIL: {
                    // The email branch passes index + 1 (an index of 1 gives 2), while the task
                    // and unknown branches pass the index unchanged.
                    int nextStepIndex = nextStepToExecute.index + 1;
                    DelayUnit delayUnit = enrollmentStepData.getDelayFromPreviousStepUnit();
                    int delayFromPreviousStep = enrollmentStepData.getDelayFromPreviousStep();
                    long taskId = enrollmentStepData.getLocalId();
                    // The properties are read for this step's local id alone, wrapped in a
                    // one-element list.
                    cursors.SafeCursor cursor = this.this$0.taskFetcher.queryEmailStepProperties(CollectionsKt.listOf(taskId));
                    org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
                    // getClass() throws NullPointerException if the adapter registry is null,
                    // before the mapper is built.
                    microOrm.getClass();
                    // If no row exists, firstOrDefault returns null, and the template id below
                    // becomes Absent.
                    EmailStepProperties emailStepProperties = (EmailStepProperties) cursor.firstOrDefault(new mapping.CursorMapper(microOrm, EmailStepProperties.class), null);
                    Optional fromNullable = OptionalKt.fromNullable(emailStepProperties != null ? Long.valueOf(emailStepProperties.getEmailTemplateId()) : null);
                    io.reactivex.Flowable emailTemplate;
                    // A missing template id emits a single Absent, so the combiner still builds a
                    // step, with a null subject.
                    if (Intrinsics.areEqual(fromNullable, Optional.Absent.INSTANCE)) {
                        emailTemplate = io.reactivex.Flowable.just(Optional.Absent.INSTANCE);
                    } else {
                        // An Optional that is neither Absent nor Present throws here.
                        if (!(fromNullable instanceof Optional.Present)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The template id is passed to stepsFetcher.observeEnrollment, and the
                        // resulting stream becomes the template source.
                        emailTemplate = this.this$0.stepsFetcher.observeEnrollment(((Number) ((Optional.Present) fromNullable).value).longValue());
                    }
                    // This one flowable feeds both the switchMap below and combineLatest, so the
                    // template and its validation come from the same emissions.
                    io.reactivex.Flowable publishReplay = ObservableExtensionsKt.publishReplay(emailTemplate);
                    PreviewMapper previewMapper = new PreviewMapper(this.this$0, this.$uri, 1);
                    // switchMap drops the validation lookup for an older template as soon as a new
                    // template emission arrives.
                    io.reactivex.Flowable mergeTagsValidation = publishReplay.switchMap(new LambdaAdapter(previewMapper, 9));
                    EmailStepCombiner emailStepCombiner = new EmailStepCombiner(enrollmentStepData, firstName, creationDate, userId, enrollmentId, sequenceId, size, nextStepIndex, delayUnit, delayFromPreviousStep, isAutomated);
                    // combineLatest emits only after both the template and the validation have
                    // emitted at least once, and then again on every later emission from either.
                    result = io.reactivex.Flowable.combineLatest(publishReplay, mergeTagsValidation, new LambdaAdapter(emailStepCombiner, 10));
                    Intrinsics.checkNotNullExpressionValue(result, "combineLatest(...)");
                    break;
                }
                case TASK: {
                    // SingleFromCallable runs the callable on each subscription and emits exactly
                    // one value, so a task step is read once and is not refreshed.
                    TaskCallable taskCallable = new TaskCallable(1, this.this$0, enrollmentStepData);
                    io.reactivex.internal.operators.single.SingleFromCallable taskSource = new io.reactivex.internal.operators.single.SingleFromCallable(taskCallable);
                    TaskStepFactory taskStepFactory = new TaskStepFactory(enrollmentStepData, firstName, creationDate, userId, enrollmentId, sequenceId, size, index, isAutomated);
                    LambdaAdapter taskStepMapper = new LambdaAdapter(taskStepFactory, 8);
                    // The Single is converted to a Flowable so that every branch returns the same
                    // type.
                    result = new io.reactivex.internal.operators.single.SingleMap<>(taskSource, taskStepMapper).toFlowable();
                    break;
                }
                case UNKNOWN: {
                    int delayFromPreviousStep = enrollmentStepData.getDelayFromPreviousStep();
                    DelayUnit delayUnit = enrollmentStepData.getDelayFromPreviousStepUnit();
                    // An unknown step needs no further lookups, so it is emitted as a single ready
                    // value built from the fetched step's delay.
                    result = io.reactivex.Flowable.just(new EnrollmentStep.ActiveStep.UnknownStep(firstName, creationDate, userId, enrollmentId, sequenceId, size, index, delayFromPreviousStep, delayUnit, isAutomated));
                    break;
                }
                default:
                    // Any action type without a branch here throws.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            int size = stepsData.size();
            long enrollmentId = this.$enrollmentId;
            boolean isAutomated = this.$isAutomated;
            String firstName = this.$firstName;
            DateTime creationDate = this.$creationDate;
            long userId = this.$userId;
            long sequenceId = this.$sequenceId;
            // NoNextStep holds only the enrollment values and the step count. There is no step
            // data to read, because the index is past the end of the list.
            result = io.reactivex.Flowable.just(new EnrollmentStep.ActiveStep.NoNextStep(firstName, creationDate, userId, enrollmentId, sequenceId, isAutomated, size));
        }
        return result;
    }
}
