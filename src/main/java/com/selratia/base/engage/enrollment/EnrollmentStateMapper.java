/*
 * Maps loaded sequence details to the enrollment screen's rows. A kind 1 instance receives an
 * Optional of SequenceDetailsData and maps any present value through a new kind 0 instance, which
 * builds an EnrollmentDetails from the sequence name and a row list. The rows are a header, one
 * scheduled row per step in step order, and a final warning when any email step is missing merge
 * tags. A sequence with no steps gets an empty list, with no header.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import kotlin.NoWhenBranchMatchedException;
import app.enrollment2.MergeTagsValidationResult;
import app.enrollment2.SequenceDetailsData;
import app.enrollment2.Step;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class EnrollmentStateMapper extends Lambda implements Function1 {
    /**
     * 0 converts SequenceDetailsData directly; any other value unwraps an Optional first and then
     * delegates to kind 0.
     */
    public final int kind;
    /**
     * Only null-checked in kind 0; it takes no part in the conversion.
     */
    public final EnrollmentRepository owner;

    public EnrollmentStateMapper(EnrollmentRepository enrollmentRepository, int kind) {
        super(1);
        this.kind = kind;
        this.owner = enrollmentRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SequenceDetailsData sequenceDetailsData = (SequenceDetailsData) obj;
                Intrinsics.checkNotNullParameter(sequenceDetailsData, "details");
                this.owner.getClass();
                List<Step> steps = sequenceDetailsData.steps;
                List list;
                // An empty step list skips the header, the per-step rows and the warning.
                if (!steps.isEmpty()) {
                    ArrayList missingTagSets = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
                    for (Step step : steps) {
                        // Tasks, unknown steps, and emails whose result is Valid or Invalid
                        // contribute an empty set; only MissingMergeTags contributes its tags.
                        Set missingTags = EmptySet.INSTANCE;
                        if (step instanceof Step.EmailStep) {
                            MergeTagsValidationResult mergeTagsValidationResult = ((Step.EmailStep) step).mergeTagsValidationResult;
                            if (mergeTagsValidationResult instanceof MergeTagsValidationResult.MissingMergeTags) {
                                missingTags = ((MergeTagsValidationResult.MissingMergeTags) mergeTagsValidationResult).missingTags;
                            } else if (!Intrinsics.areEqual(mergeTagsValidationResult, MergeTagsValidationResult.Valid.INSTANCE) && !Intrinsics.areEqual(mergeTagsValidationResult, MergeTagsValidationResult.Invalid.INSTANCE)) {
                                // Any other validation result or step subtype throws
                                // NoWhenBranchMatchedException.
                                throw new NoWhenBranchMatchedException();
                            }
                        } else if (!(step instanceof Step.TaskStep) && !(step instanceof Step.UnknownStep)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        missingTagSets.add(missingTags);
                    }
                    // All missing tags, each listed once in first-seen order; for example, sets
                    // {A, B} and {B, C} give [A, B, C], so a warning is added.
                    List allMissingTags = CollectionsKt.distinct(CollectionsKt.flatten(missingTagSets));
                    SequenceStep.Warning warning;
                    if (!allMissingTags.isEmpty()) {
                        warning = new SequenceStep.Warning(allMissingTags, true);
                    } else {
                        warning = null;
                    }
                    SequenceStep.NotCompletedStepsHeader header = new SequenceStep.NotCompletedStepsHeader(null);
                    ArrayList scheduledSteps = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
                    for (Step step2 : steps) {
                        if (step2 instanceof Step.EmailStep) {
                            Step.EmailStep emailStep = (Step.EmailStep) step2;
                            // position + 1 makes numbering start at 1 when positions start at 0;
                            // the boolean before last is true only for emails whose result is
                            // MissingMergeTags.
                            scheduledSteps.add(new SequenceStep.Scheduled.Email(emailStep.position + 1, emailStep.title, emailStep.estimatedExecutionDateTime, null, emailStep.delay, emailStep.delayUnit, null, emailStep.mergeTagsValidationResult instanceof MergeTagsValidationResult.MissingMergeTags, false));
                        } else if (step2 instanceof Step.TaskStep) {
                            Step.TaskStep taskStep = (Step.TaskStep) step2;
                            scheduledSteps.add(new SequenceStep.Scheduled.Task2(taskStep.position + 1, taskStep.title, taskStep.estimatedExecutionDateTime, null, taskStep.delay, taskStep.delayUnit));
                        } else {
                            if (!(step2 instanceof Step.UnknownStep)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            Step.UnknownStep otherStep = (Step.UnknownStep) step2;
                            scheduledSteps.add(new SequenceStep.Scheduled.Unknown(otherStep.position + 1, otherStep.estimatedExecutionDateTime, null, otherStep.delay, otherStep.delayUnit));
                        }
                    }
                    // Row order is the header first, then the scheduled rows in step order, then
                    // the warning if there is one.
                    ArrayList rows = new ArrayList();
                    rows.add(header);
                    rows.addAll(scheduledSteps);
                    if (warning != null) {
                        rows.add(warning);
                    }
                    list = rows;
                } else {
                    list = EmptyList.INSTANCE;
                }
                // The sequence name and row list go in, with the third argument left null.
                return new EnrollmentDetails(sequenceDetailsData.sequenceName, list, null);
            }
            default: {
                Optional optional = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "sequenceDetails");
                // An empty Optional stays empty; a present value goes to a new kind-0 mapper with
                // the same owner.
                return OptionalKt.map(optional, new EnrollmentStateMapper(this.owner, 0));
            }
        }
    }
}
