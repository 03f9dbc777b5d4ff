/*
 * Turns the sequence's steps into a dated schedule once the template details and merge-tag
 * validation maps are available. Each SequenceStep becomes an EngageStep (email, task or unknown),
 * and email steps take their title and validation from the maps by template id. The first step is
 * dated from the current time in the session time zone. Each later step is dated from the previous
 * step's estimated execution time, so the delays chain. An empty step list gives an empty list.
 */
package com.selratia.base.engage;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.engage.fetcher.SequenceStep;
import com.selratia.base.engage.fetcher.TemplateDetails;
import com.selratia.base.util.SessionPreferences;
import app.enrollment2.MergeTagsValidationResult;
import app.enrollment2.Step;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.joda.time.DateTime;
import org.joda.time.Instant;

public final class EngageScheduleBuilder extends Lambda implements Function2 {
    public final StepRepository engine;
    public final List<SequenceStep> steps;

    public EngageScheduleBuilder(StepRepository stepRepository, List<? extends SequenceStep> list) {
        super(2);
        this.engine = stepRepository;
        this.steps = (List<SequenceStep>) list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EngageStep engageStep;
        Map templatesById = (Map) obj;
        Map validationByTemplateId = (Map) obj2;
        Intrinsics.checkNotNullParameter(templatesById, "templates");
        Intrinsics.checkNotNullParameter(validationByTemplateId, "missingMergeTagsMap");
        List<SequenceStep> stepList = this.steps;
        Intrinsics.checkNotNullExpressionValue(stepList, "$steps");
        Iterable<SequenceStep> iterable = stepList;
        // Produces one EngageStep per input step, in input order, so positions in the schedule
        // match the input list.
        ArrayList engageSteps = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SequenceStep sequenceStep : iterable) {
            if (sequenceStep instanceof SequenceStep.EmailStep) {
                SequenceStep.EmailStep emailStep = (SequenceStep.EmailStep) sequenceStep;
                TemplateDetails templateDetails = (TemplateDetails) templatesById.get(emailStep.emailTemplateId);
                // A template id missing from the map leaves the email step's title null.
                String title = templateDetails != null ? templateDetails.getTitle() : null;
                MergeTagsValidationResult validationResult = (MergeTagsValidationResult) validationByTemplateId.get(emailStep.emailTemplateId);
                // Templates with no validation entry count as Invalid.
                if (validationResult == null) {
                    validationResult = MergeTagsValidationResult.Invalid.INSTANCE;
                }
                engageStep = new EngageStep.EmailStep(emailStep.delayFromPreviousStep, emailStep.delayUnit, title, emailStep.position, validationResult);
            } else if (sequenceStep instanceof SequenceStep.TaskStep) {
                SequenceStep.TaskStep taskStep = (SequenceStep.TaskStep) sequenceStep;
                engageStep = new EngageStep.TaskStep(taskStep.delayFromPreviousStep, taskStep.position, taskStep.taskContent, taskStep.delayUnit);
            } else if (sequenceStep instanceof SequenceStep.UnknownStep) {
                SequenceStep.UnknownStep unknownStep = (SequenceStep.UnknownStep) sequenceStep;
                engageStep = new EngageStep.UnknownStep(unknownStep.delayFromPreviousStep, unknownStep.position, unknownStep.delayUnit);
            } else {
                // Any SequenceStep subtype other than email, task or unknown throws.
                throw new NoWhenBranchMatchedException();
            }
            engageSteps.add(engageStep);
        }
        List result = EmptyList.INSTANCE;
        if (!engageSteps.isEmpty()) {
            EngageStep engageStep2 = (EngageStep) CollectionsKt.first((List) engageSteps);
            // The first step's time is the current instant, in the session's current time zone,
            // passed with that step's own delay and unit to DelayCalculator.addDelay.
            DateTime dateTime = new Instant().toDateTime(SessionPreferences.getCurrentTimeZone());
            Step createStep = StepRepository.toStep(engageStep2, DelayCalculator.addDelay(dateTime, engageStep2.delay(), engageStep2.delayUnit()));
            // All steps except the first one
            int size = engageSteps.size() - 1;
            if (size > 0) {
                // With two steps the tail is just the last one; with more, steps 1 through n-1 are
                // copied, so five steps give a four-element tail.
                if (size == 1) {
                    result = CollectionsKt.listOf(CollectionsKt.last((List) engageSteps));
                } else {
                    ArrayList remaining = new ArrayList(size);
                    result = remaining;
                    int stepCount = engageSteps.size();
                    for (int i = 1; i < stepCount; i++) {
                        remaining.add(engageSteps.get(i));
                    }
                }
            }
            Iterable<EngageStep> iterable3 = result;
            int sizeOrDefault = iterable3 instanceof Collection ? ((Collection) iterable3).size() : 9;
            // A single input step yields a one-element schedule holding just the first Step.
            if (sizeOrDefault == 0) {
                result = CollectionsKt.listOf(createStep);
            } else {
                // The first Step is added before the loop because each later time is derived from
                // the Step just before it.
                ArrayList scheduledSteps = new ArrayList(sizeOrDefault + 1);
                scheduledSteps.add(createStep);
                // Each step is scheduled relative to the previous step's execution time
                for (EngageStep engageStep3 : iterable3) {
                    DateTime estimatedExecutionDateTime = createStep.getEstimatedExecutionDateTime();
                    // If the previous Step has no estimated time, this step is built with a null
                    // time. Otherwise addDelay is applied to the previous time. For delays of 2, 1
                    // and 3 days, and if addDelay adds in the given unit, this gives now+2, now+3
                    // and now+6 days.
                    createStep = StepRepository.toStep(engageStep3, estimatedExecutionDateTime != null ? DelayCalculator.addDelay(estimatedExecutionDateTime, engageStep3.delay(), engageStep3.delayUnit()) : null);
                    scheduledSteps.add(createStep);
                }
                result = scheduledSteps;
            }
        }
        return result;
    }
}
