/*
 * Converts an EngageStep of one of three kinds into the matching Step carrying a given date-time,
 * copying title, position, delay and delay unit unchanged. The instance also holds fetchers for
 * enrollment data, lead contents, steps and sequence arguments, plus an account preferences
 * holder; the static toStep uses none of them and needs no instance.
 */
package com.selratia.base.engage;

import com.selratia.base.engage.fetcher.EnrollmentDataFetcher;
import com.selratia.base.engage.fetcher.LeadContentsFetcher;
import com.selratia.base.engage.fetcher.SequenceFetcherArgs;
import com.selratia.base.engage.fetcher.StepFetcher;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

import app.enrollment2.MergeTagsValidationResult;
import app.enrollment2.Step;
import app.sequence.model.DelayUnit;

public final class StepRepository {
    public final EnrollmentDataFetcher enrollmentFetcher;
    public final LeadContentsFetcher scheduler;
    public final StepFetcher sequenceFetcher;
    public final SequenceFetcherArgs stepFetcher;
    public final EngageAccountPreferencesHolder templateFetcher;

    /**
     * Field names differ from their types: the preferences holder goes to templateFetcher, the
     * LeadContentsFetcher to scheduler, the StepFetcher to sequenceFetcher and the
     * SequenceFetcherArgs to stepFetcher.
     */
    public StepRepository(EngageAccountPreferencesHolder engageAccountPreferencesHolder, DelayCalculator delayCalculator, EnrollmentDataFetcher engageEnrollmentDataFactory, LeadContentsFetcher leadContentsFetcher, StepFetcher accessScopeStepFetcher, SequenceFetcherArgs sequenceFetcherArgs) {
        this.templateFetcher = engageAccountPreferencesHolder;
        this.enrollmentFetcher = engageEnrollmentDataFactory;
        this.scheduler = leadContentsFetcher;
        this.sequenceFetcher = accessScopeStepFetcher;
        this.stepFetcher = sequenceFetcherArgs;
    }

    /**
     * The three Step constructors take arguments in different orders (EmailStep starts with the
     * time; TaskStep takes position, delay, title, time, unit; UnknownStep takes time, position,
     * delay, unit), so any change here must follow each constructor.
     */
    public static Step toStep(EngageStep engageStep, DateTime dateTime) {
        Step unknownStep;
        if (engageStep instanceof EngageStep.EmailStep) {
            EngageStep.EmailStep emailStep = (EngageStep.EmailStep) engageStep;
            String emailTitle = emailStep.title;
            int emailPosition = emailStep.position;
            DelayUnit delayUnit = emailStep.delayUnit;
            int emailDelay = emailStep.delay;
            // Only email steps carry a merge-tags validation result into the resulting Step;
            // unknown steps also have no title.
            MergeTagsValidationResult mergeTagsValidationResult = emailStep.mergeTagsValidationResult;
            return new Step.EmailStep(dateTime, emailTitle, emailPosition, delayUnit, emailDelay, mergeTagsValidationResult);
        }
        if (engageStep instanceof EngageStep.TaskStep) {
            EngageStep.TaskStep taskStep = (EngageStep.TaskStep) engageStep;
            String taskTitle = taskStep.title;
            int taskPosition = taskStep.position;
            DelayUnit delayUnit2 = taskStep.delayUnit;
            int taskDelay = taskStep.delay;
            unknownStep = new Step.TaskStep(taskPosition, taskDelay, taskTitle, dateTime, delayUnit2);
        } else {
            // A null engageStep or any subtype other than the three handled ones throws
            // NoWhenBranchMatchedException instead of returning null.
            if (!(engageStep instanceof EngageStep.UnknownStep)) {
                throw new NoWhenBranchMatchedException();
            }
            EngageStep.UnknownStep unknownStep2 = (EngageStep.UnknownStep) engageStep;
            int stepPosition = unknownStep2.position;
            int stepDelay = unknownStep2.delay;
            DelayUnit delayUnit3 = unknownStep2.delayUnit;
            unknownStep = new Step.UnknownStep(dateTime, stepPosition, stepDelay, delayUnit3);
        }
        return unknownStep;
    }
}
