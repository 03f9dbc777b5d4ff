/*
 * Builds the EnrollmentDetails for one enrollment from two inputs: email templates keyed by
 * template id and merge-tag validation results keyed by template id. It walks the captured steps
 * in order and turns each one into a StepAction, choosing the kind by action type and execution
 * status. Steps that produce no action are dropped, and the actions are then packed with the
 * enrollment's sequence name and the captured state. Email and task properties are looked up by
 * step local id in the maps given at construction.
 */
package com.selratia.base.engage;

import com.selratia.base.engage.fetcher.EnrollmentData;
import com.selratia.base.engage.fetcher.EnrollmentStepData;
import com.selratia.base.engage.fetcher.TemplateDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.enrollment2.EnrollmentDetails;
import app.enrollment2.MergeTagsValidationResult;
import app.enrollment2.StepAction;
import app.sequence.model.ActionType;
import app.sequence.model.AutoEmailActionProperties;
import app.sequence.model.DelayUnit;
import app.sequence.model.EnrollmentStatus;
import app.sequence.model.ExecutionStatus;
import app.sequence.model.AutomatedEmailFailureReason;
import app.sequence.model.TaskStepProperties;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public final class StepsMapper extends Lambda implements Function2 {

    /**
     * FINISHED hides both the failure reason and the merge-tag result on email actions; any other
     * state shows them.
     */
    public final EnrollmentStatus enrollmentState;
    /**
     * Keyed by step local id; the value supplies the email template id used for both template
     * lookups.
     */
    public final Map<Long, AutoEmailActionProperties> autoEmailPropertiesById;
    /**
     * Keyed by step local id; the value supplies the task text.
     */
    public final Map<Long, TaskStepProperties> tasksById;
    public final List<EnrollmentStepData> steps;
    public final EnrollmentData enrollment;

    public StepsMapper(SequenceEnrollmentFetcher fetcher, EnrollmentStatus enrollmentState, Map<Long, AutoEmailActionProperties> autoEmailPropertiesById,
            Map<Long, TaskStepProperties> tasksById, List<EnrollmentStepData> steps, EnrollmentData enrollment) {
        super(2);
        this.enrollmentState = enrollmentState;
        this.autoEmailPropertiesById = autoEmailPropertiesById;
        this.tasksById = tasksById;
        this.steps = steps;
        this.enrollment = enrollment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both input maps are keyed by template id.
        Map emailTemplatesById = (Map) obj;
        Map missingMergeTagsByTemplateId = (Map) obj2;
        EnrollmentStatus enrollmentStatus = this.enrollmentState;
        Map<Long, AutoEmailActionProperties> map = this.autoEmailPropertiesById;
        Map<Long, TaskStepProperties> tasksByLocalId = this.tasksById;
        Iterable<EnrollmentStepData> iterable = steps;
        ArrayList stepActions = new ArrayList<>();
        // The output keeps the order of steps, minus any steps that produce a null action.
        for (EnrollmentStepData step : iterable) {
            StepAction action;
            switch (step.getActionType()) {
                case AUTOMATED_EMAIL: {
                    AutoEmailActionProperties autoEmailActionProperties = map.get(step.getLocalId());
                    // A step with no email properties gets a null templateId, so both lookups
                    // below use a null key.
                    Long templateId = autoEmailActionProperties != null ? autoEmailActionProperties.getEmailTemplateId() : null;
                    ExecutionStatus status = step.getStatus();
                    switch (status) {
                        case UNKNOWN:
                            action = null;
                            break;
                        // A completed email step must have executedAt, or the check below throws.
                        case COMPLETED: {
                            ActionType actionType = step.getActionType();
                            int position = step.getPosition();
                            TemplateDetails template = (TemplateDetails) emailTemplatesById.get(templateId);
                            String title = template != null ? template.getTitle() : null;
                            DateTime executedAt = step.getExecutedAt();
                            Intrinsics.checkNotNull(executedAt);
                            action = new StepAction.CompletedAction(position, title, executedAt, actionType);
                            break;
                        }
                        // Covers every email status other than UNKNOWN and COMPLETED, for example
                        // SCHEDULED, IN_PROGRESS, BLOCKED and CANCELLED.
                        default: {
                            AutomatedEmailFailureReason failureReason;
                            switch (enrollmentStatus) {
                                case FINISHED:
                                    failureReason = null;
                                    break;
                                default:
                                    failureReason = step.getFailureReason();
                                    break;
                            }
                            DateTime time;
                            // SCHEDULED and IN_PROGRESS show the estimated time and BLOCKED shows
                            // the actual executedAt. Any other status, such as CANCELLED, gets no
                            // time.
                            switch (status) {
                                case SCHEDULED:
                                case IN_PROGRESS:
                                    time = step.getEstimatedExecutedAt();
                                    break;
                                case BLOCKED:
                                    time = step.getExecutedAt();
                                    break;
                                default:
                                    time = null;
                                    break;
                            }
                            MergeTagsValidationResult missingMergeTags;
                            switch (enrollmentStatus) {
                                case FINISHED:
                                    missingMergeTags = null;
                                    break;
                                default:
                                    missingMergeTags = (MergeTagsValidationResult) missingMergeTagsByTemplateId.get(templateId);
                                    break;
                            }
                            TemplateDetails template = (TemplateDetails) emailTemplatesById.get(templateId);
                            String title = template != null ? template.getTitle() : null;
                            int position = step.getPosition();
                            // A missing result becomes Invalid. For example, a SCHEDULED email
                            // step in a FINISHED enrollment gets a null failure reason, a null
                            // lookup and therefore Invalid.
                            MergeTagsValidationResult validationResult = missingMergeTags == null ? MergeTagsValidationResult.Invalid.INSTANCE : missingMergeTags;
                            int delay = step.getDelayFromPreviousStep();
                            DelayUnit delayUnit = step.getDelayFromPreviousStepUnit();
                            // EmailAction takes title before position. TaskAction starts with
                            // position and then delay, while UnknownAction starts with delay, so
                            // argument order differs between the three.
                            action = new StepAction.ScheduledAction.EmailAction(title, position, delay, delayUnit, time, validationResult, failureReason);
                            break;
                        }
                    }
                    break;
                }
                // Unlike a completed email step, a completed task step does not check executedAt
                // for null before building its CompletedAction.
                case TASK: {
                    switch (step.getStatus()) {
                        case COMPLETED: {
                            ActionType actionType = step.getActionType();
                            int position = step.getPosition();
                            TaskStepProperties task = tasksByLocalId.get(step.getLocalId());
                            String content = task != null ? task.getTaskContent() : null;
                            DateTime executedAt = step.getExecutedAt();
                            action = new StepAction.CompletedAction(position, content, executedAt, actionType);
                            break;
                        }
                        case SCHEDULED:
                        case IN_PROGRESS:
                        case BLOCKED:
                        // A CANCELLED task still appears as a TaskAction carrying its estimated
                        // time.
                        case CANCELLED: {
                            TaskStepProperties task = tasksByLocalId.get(step.getLocalId());
                            String content = task != null ? task.getTaskContent() : null;
                            int position = step.getPosition();
                            int delay = step.getDelayFromPreviousStep();
                            DelayUnit delayUnit = step.getDelayFromPreviousStepUnit();
                            DateTime estimatedExecutedAt = step.getEstimatedExecutedAt();
                            action = new StepAction.ScheduledAction.TaskAction(position, delay, content, estimatedExecutedAt, delayUnit);
                            break;
                        }
                        // Both email and task steps with UNKNOWN status are dropped from the list.
                        case UNKNOWN:
                            action = null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                }
                // An UNKNOWN action type always yields an UnknownAction, whatever the step's
                // status.
                case UNKNOWN: {
                    int position = step.getPosition();
                    int delay = step.getDelayFromPreviousStep();
                    DelayUnit delayUnit = step.getDelayFromPreviousStepUnit();
                    action = new StepAction.ScheduledAction.UnknownAction(delay, position, delayUnit);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (action != null) {
                stepActions.add(action);
            }
        }
        String sequenceName = this.enrollment.getSequenceName();
        // The state comes from the constructor argument, not from the stored enrollment.
        return new EnrollmentDetails(sequenceName, stepActions, enrollmentStatus);
    }
}
