/*
 * Builds one active email step of an enrollment from the latest email template and the latest
 * merge-tag validation result, together with values fixed at construction. The constructor stores
 * the fetched step, the contact and enrollment values, the step count, the next step index, the
 * delay and the automation flag. invoke takes the two Optionals, unwraps them, and builds
 * EnrollmentStep.ActiveStep.EmailStep. ExecutionStepsFunction passes it as the two-argument
 * combiner to Flowable.combineLatest, so invoke runs again each time either input emits.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.selratia.base.engage.fetcher.EnrollmentStepData;
import com.selratia.base.engage.fetcher.TemplateDetails;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import app.enrollment2.EnrollmentStep;
import app.enrollment2.MergeTagsValidationResult;
import app.sequence.model.DelayUnit;
import app.sequence.model.AutomatedEmailFailureReason;

import org.joda.time.DateTime;

public final class EmailStepCombiner extends Lambda implements Function2 {
    public final EnrollmentStepData $fetchedStep;
    public final String $firstName;
    public final DateTime $creationDate;
    public final long $userId;
    public final long $enrollmentId;
    public final long $sequenceId;
    public final int $size;
    public final int $nextStepIndex;
    public final DelayUnit $delayUnit;
    public final int $delay;
    public final boolean $wasAutomated;

    public EmailStepCombiner(EnrollmentStepData enrollmentStepData, String firstName, DateTime creationDate, long userId, long enrollmentId, long sequenceId, int size, int nextStepIndex, DelayUnit delayUnit, int delay, boolean wasAutomated) {
        // Arity 2 matches invoke, which takes the template Optional first and the validation
        // Optional second.
        super(2);
        this.$fetchedStep = enrollmentStepData;
        this.$firstName = firstName;
        this.$creationDate = creationDate;
        this.$userId = userId;
        this.$enrollmentId = enrollmentId;
        this.$sequenceId = sequenceId;
        this.$size = size;
        this.$nextStepIndex = nextStepIndex;
        this.$delayUnit = delayUnit;
        this.$delay = delay;
        this.$wasAutomated = wasAutomated;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Optional emailTemplate = (Optional) obj;
        Optional mergeTagsValidation = (Optional) obj2;
        Intrinsics.checkNotNullParameter(emailTemplate, "emailTemplate");
        Intrinsics.checkNotNullParameter(mergeTagsValidation, "mergeTagsValidation");
        // An absent template gives a null subject instead of an error, so the step is still built
        // while its template is missing.
        TemplateDetails templateDetails = (TemplateDetails) OptionalKt.orNull(emailTemplate);
        String emailSubject = templateDetails != null ? templateDetails.getTitle() : null;
        EnrollmentStepData fetchedStep = this.$fetchedStep;
        // The estimated time and the failure reason come from the fetched step captured at
        // construction, not from the two inputs, so they stay the same on every emission.
        DateTime estimatedExecutedAt = fetchedStep.getEstimatedExecutedAt();
        AutomatedEmailFailureReason failureReason = fetchedStep.getFailureReason();
        MergeTagsValidationResult mergeTagsValidationResult = (MergeTagsValidationResult) OptionalKt.orNull(mergeTagsValidation);
        // An absent validation result is treated as Invalid, so the built step never holds a null
        // validation result.
        if (mergeTagsValidationResult == null) {
            mergeTagsValidationResult = MergeTagsValidationResult.Invalid.INSTANCE;
        }
        // The constructor is positional, so this argument order must match EmailStep's parameters.
        return new EnrollmentStep.ActiveStep.EmailStep(this.$firstName, this.$creationDate, this.$userId, this.$enrollmentId, this.$sequenceId, this.$size, this.$nextStepIndex, emailSubject, this.$delayUnit, this.$delay, estimatedExecutedAt, this.$wasAutomated, failureReason, mergeTagsValidationResult);
    }
}
