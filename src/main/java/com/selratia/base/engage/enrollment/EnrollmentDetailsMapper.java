/*
 * Kotlin-style one-argument function whose behaviour is chosen by variant. Variant 0 converts an
 * app.enrollment2.EnrollmentDetails into this package's EnrollmentDetails, flattening the raw
 * steps into display rows. Any other variant takes an Optional and maps its contents with a fresh
 * variant-0 mapper. The rows always appear in a fixed order: an error row, then a
 * missing-merge-tag warning, then a completed header, the completed steps, a not-completed header,
 * and the scheduled steps. Each header or banner is added only when its section has content.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import app.enrollment2.MergeTagsValidationResult;
import app.enrollment2.StepAction;
import app.sequence.model.ActionType;
import app.sequence.model.EnrollmentStatus;
import app.sequence.model.AutomatedEmailFailureReason;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public final class EnrollmentDetailsMapper extends Lambda implements Function1 {
    /**
     * 0 selects the step conversion; every other value selects the Optional mapping.
     */
    public final int variant;
    public final EnrollmentDetailsProvider provider;

    public EnrollmentDetailsMapper(EnrollmentDetailsProvider enrollmentdetailsprovider2, int variant) {
        // Declares arity one to the Kotlin Lambda base class.
        super(1);
        this.variant = variant;
        provider = enrollmentdetailsprovider2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0: {
                // Turns the raw enrollment steps into the list shown on screen.
                app.enrollment2.EnrollmentDetails enrollmentdetails = (app.enrollment2.EnrollmentDetails) obj;
                ArrayList steps = enrollmentdetails.steps;
                List list;
                // With no raw steps, the result carries an empty list with no headers, warning or
                // error.
                if (!steps.isEmpty()) {
                    ArrayList arraylist = new ArrayList<>();
                    ArrayList completedActions = new ArrayList<>();
                    for (Object step : steps) {
                        if (step instanceof StepAction.CompletedAction) {
                            completedActions.add(step);
                        }
                    }
                    // Sized from the filtered list, so a single allocation covers every completed
                    // step.
                    ArrayList completedSteps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(completedActions, 10));
                    for (StepAction.CompletedAction completedaction : (ArrayList<StepAction.CompletedAction>) completedActions) {
                        // Positions are zero-based, and display indices are one-based: position 0
                        // becomes step 1, position 4 becomes step 5.
                        int index = completedaction.position + 1;
                        DateTime date = completedaction.completedAt;
                        ActionType stepType = completedaction.actionType;
                        String title = completedaction.title;
                        completedSteps.add(new SequenceStep.CompletedStep(index, title, date, stepType));
                    }
                    SequenceStep.CompletedStepsHeader completedstepsheader1;
                    // The header stores a count of rows, e.g. three completed actions give
                    // CompletedStepsHeader(3). No completed actions means no header at all.
                    if (completedSteps.isEmpty()) {
                        completedstepsheader1 = null;
                    } else {
                        completedstepsheader1 = new SequenceStep.CompletedStepsHeader(completedSteps.size());
                    }

                    ArrayList scheduledActions = new ArrayList<>();
                    for (Object step : steps) {
                        if (step instanceof StepAction.ScheduledAction) {
                            scheduledActions.add(step);
                        }
                    }
                    ArrayList scheduledSteps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scheduledActions, 10));
                    EnrollmentStatus enrollmentState = enrollmentdetails.enrollmentState;
                    for (StepAction.ScheduledAction action : (ArrayList<StepAction.ScheduledAction>) scheduledActions) {
                        SequenceStep.Scheduled scheduledStep;
                        if (action instanceof StepAction.ScheduledAction.EmailAction) {
                            StepAction.ScheduledAction.EmailAction emailAction = (StepAction.ScheduledAction.EmailAction) action;
                            int index = emailAction.position + 1;
                            // A step counts as a failure only when merge-tag validation reported
                            // missing tags. It is disabled for any status other than ACTIVE,
                            // including a null status.
                            boolean isFailure = emailAction.mergeTagsValidationResult instanceof MergeTagsValidationResult.MissingMergeTags;
                            boolean isDisabled = enrollmentState != EnrollmentStatus.ACTIVE;
                            scheduledStep = new SequenceStep.Scheduled.Email(index, emailAction.title, emailAction.estimatedExecutionDateTime, enrollmentState,
                                    emailAction.delay, emailAction.delayUnit, emailAction.automatedEmailFailureReason, isFailure, isDisabled);
                        } else if (action instanceof StepAction.ScheduledAction.TaskAction) {
                            StepAction.ScheduledAction.TaskAction taskAction = (StepAction.ScheduledAction.TaskAction) action;
                            int index = taskAction.position + 1;
                            scheduledStep = new SequenceStep.Scheduled.Task2(index, taskAction.title, taskAction.estimatedExecutionDateTime, enrollmentState,
                                    taskAction.delay, taskAction.delayUnit);
                        } else {
                            // Email, task and unknown are the only accepted scheduled kinds; any
                            // other subtype throws NoWhenBranchMatchedException.
                            if (!(action instanceof StepAction.ScheduledAction.UnknownAction)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            StepAction.ScheduledAction.UnknownAction unknownAction = (StepAction.ScheduledAction.UnknownAction) action;
                            int index = unknownAction.position + 1;
                            // Unknown actions have no title and no estimated execution time, so
                            // they are passed only index, status and delay.
                            scheduledStep = new SequenceStep.Scheduled.Unknown(index, null, enrollmentState, unknownAction.delay,
                                    unknownAction.delayUnit);
                        }
                        scheduledSteps.add(scheduledStep);
                    }
                    SequenceStep.NotCompletedStepsHeader notcompletedstepsheader;
                    if (scheduledSteps.isEmpty()) {
                        notcompletedstepsheader = null;
                    } else {
                        // Unlike the completed header, this header carries the enrollment status
                        // rather than a count.
                        notcompletedstepsheader = new SequenceStep.NotCompletedStepsHeader(enrollmentState);
                    }

                    // Scheduled actions are filtered again from the raw steps, because tag
                    // validation reads the action models, not the display rows built above.
                    ArrayList actionsToValidate = new ArrayList<>();
                    for (Object step : steps) {
                        if (step instanceof StepAction.ScheduledAction) {
                            actionsToValidate.add(step);
                        }
                    }
                    ArrayList missingTags = new ArrayList<>();
                    // Only emails with MissingMergeTags contribute tags. Valid and Invalid results
                    // add the empty set, and any other result throws. Task and unknown actions add
                    // nothing, and any other action kind throws.
                    for (StepAction.ScheduledAction schedulingaction2 : (ArrayList<StepAction.ScheduledAction>) actionsToValidate) {
                        boolean isEmail = schedulingaction2 instanceof StepAction.ScheduledAction.EmailAction;
                        Set tags = EmptySet.INSTANCE;
                        if (isEmail) {
                            MergeTagsValidationResult mergeTagsValidationResult = ((StepAction.ScheduledAction.EmailAction) schedulingaction2).mergeTagsValidationResult;
                            if (mergeTagsValidationResult instanceof MergeTagsValidationResult.MissingMergeTags) {
                                tags = ((MergeTagsValidationResult.MissingMergeTags) mergeTagsValidationResult).missingTags;
                            } else if (Intrinsics.areEqual(mergeTagsValidationResult, MergeTagsValidationResult.Valid.INSTANCE)
                                    ? false
                                    : !Intrinsics.areEqual(mergeTagsValidationResult, MergeTagsValidationResult.Invalid.INSTANCE)) {
                                throw new NoWhenBranchMatchedException();
                            }
                        } else if (!(schedulingaction2 instanceof StepAction.ScheduledAction.TaskAction)
                                && !(schedulingaction2 instanceof StepAction.ScheduledAction.UnknownAction)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        CollectionsKt.addAll(missingTags, tags);
                    }
                    // distinct keeps the first occurrence of each tag in order. Two emails both
                    // missing tag X plus one missing Y give [X, Y].
                    List warningTags = CollectionsKt.distinct(missingTags);
                    SequenceStep.Warning warning;
                    if (warningTags.isEmpty()) {
                        warning = null;
                    } else {
                        // Absent when no scheduled email reports missing tags.
                        warning = new SequenceStep.Warning(warningTags, true);
                    }

                    ArrayList emailSteps = new ArrayList<>();
                    // Searches the built display rows, so only Email rows are considered and their
                    // errorReason is the one copied from the action.
                    for (Object step : scheduledSteps) {
                        if (step instanceof SequenceStep.Scheduled.Email) {
                            emailSteps.add(step);
                        }
                    }
                    // First email step that carries a failure reason.
                    Iterator iterator = emailSteps.iterator();
                    Object found;
                    // Ends either at the first email whose errorReason is non-null, or with found
                    // set to null once the iterator runs out; the break skips the cast in the
                    // condition.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (((SequenceStep.Scheduled.Email) found).errorReason == null);
                    SequenceStep.Scheduled.Email failedEmail = (SequenceStep.Scheduled.Email) found;
                    SequenceStep.Error error;
                    // Only the first failing email's reason becomes the error row. Later failing
                    // emails do not add rows.
                    if (failedEmail != null) {
                        AutomatedEmailFailureReason failureReason = failedEmail.errorReason;
                        error = new SequenceStep.Error(failureReason);
                    } else {
                        error = null;
                    }

                    // The add order here fixes the on-screen order, with error and warning rows
                    // placed above both step sections.
                    if (error != null) {
                        arraylist.add(error);
                    }

                    if (warning != null) {
                        arraylist.add(warning);
                    }

                    if (completedstepsheader1 != null) {
                        arraylist.add(completedstepsheader1);
                    }

                    arraylist.addAll(completedSteps);
                    if (notcompletedstepsheader != null) {
                        arraylist.add(notcompletedstepsheader);
                    }

                    arraylist.addAll(scheduledSteps);
                    list = arraylist;
                } else {
                    list = EmptyList.INSTANCE;
                }

                // The title comes from the enrollment name, and the status is passed through
                // unchanged, even for the empty list case.
                return new EnrollmentDetails(enrollmentdetails.enrollmentName, list, enrollmentdetails.enrollmentState);
            }
            default: {
                Optional optional = (Optional) obj;
                // Delegates to OptionalKt.map with a new variant-0 mapper sharing the same
                // provider.
                return OptionalKt.map(optional, new EnrollmentDetailsMapper(provider, 0));
            }
        }
    }
}
