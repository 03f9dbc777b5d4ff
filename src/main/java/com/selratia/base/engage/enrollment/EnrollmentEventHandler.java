/*
 * Builds and drives the enrollment steps screen. accept() routes one incoming value to a subject
 * or command on the owning view model, chosen by actionId. apply() merges loaded enrollment
 * details, an actions flag and a screen title into one SequenceStepsState. In apply() the details
 * are sorted into row order, and Email and Warning rows are locked when actions are not offered.
 * It then splits off completed steps and picks a start or stop action from the loader's mode.
 * accept() runs only one branch per instance, so each action stream needs its own instance.
 */
package com.selratia.base.engage.enrollment;

import kotlin.collections.CollectionsKt;
import com.selratia.base.R;
import com.selratia.base.util.Optional;

import app.mailmerge.tags.MergeTag;
import app.items.ItemFactory;
import kotlin.NoWhenBranchMatchedException;
import analytics.AnalyticsEvent;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.subjects.Subject;
import app.sequence.model.EnrollmentStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as both a Consumer and a Function3. actionId matters only to accept(); apply() ignores it
 * and always builds state from its three inputs.
 */
public final class EnrollmentEventHandler implements Consumer, Function3 {
    // Selects which of the handled actions accept() runs.
    public final int actionId;
    /**
     * The view model whose subjects, commands, tracker, mode, lead and loader both methods act on.
     */
    public final EnrollmentViewModel owner;

    public EnrollmentEventHandler(EnrollmentViewModel viewModel, int actionIndex) {
        this.actionId = actionIndex;
        this.owner = viewModel;
    }

    @Override // reactive.Consumer
    public final void accept(Object obj) {
        int selectedAction = this.actionId;
        EnrollmentViewModel viewModel = this.owner;
        // actionId 0 republishes a state, 1 opens the lead editor, 2 starts or asks to stop
        // depending on mode, and 3 toggles enrollment. Any other value, including a negative one,
        // resumes.
        switch (selectedAction) {
            case 0:
                viewModel.stateSubject.onNext((SequenceStepsState) obj);
                return;
            case 1:
                ViewAction.EditLead editLead = (ViewAction.EditLead) obj;
                // The event carries the lead's URI and the merge tags that the EditLead action
                // reports as missing.
                EnrollmentEvent.ShowEditLead showEditLead = new EnrollmentEvent.ShowEditLead(viewModel.lead.toUri(), editLead.missingMergeTags);
                Subject<EnrollmentEvent> events = viewModel.eventSubject;
                // The edit event is emitted before tracking starts, so it goes out even if
                // tracking fails.
                events.onNext(showEditLead);
                AnalyticsEvent.EventName name = new AnalyticsEvent.EventName("sequences_edit_lead_from_sequence");
                AnalyticsEvent.EventPayload key = ItemFactory.create("SequencesEditLeadFromSequence");
                // The analytics event pairs a fixed event name with a payload built by
                // ItemFactory; the second track() argument is passed as null.
                viewModel.tracker.track(new AnalyticsEvent.CombinedEvent(name, key), null);
                return;
            case 2:
                // Mode ordinal 0 toggles enrollment at once and reports it started. Ordinal 1 only
                // asks for stop confirmation, without toggling. Any other ordinal does nothing.
                int ordinal = viewModel.mode.ordinal();
                Subject<EnrollmentEvent> events2 = viewModel.eventSubject;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    events2.onNext(EnrollmentEvent.ShowStopConfirmation.INSTANCE);
                    return;
                } else {
                    // EnrollmentStarted is emitted only after execute() has returned.
                    viewModel.toggleEnrollmentCommand.execute();
                    events2.onNext(EnrollmentEvent.EnrollmentStarted.INSTANCE);
                    return;
                }
            case 3:
                // Unlike action 2, this toggles without looking at mode and without emitting any
                // event.
                viewModel.toggleEnrollmentCommand.execute();
                return;
            default:
                viewModel.resumeCommand.execute();
                return;
        }
    }

    @Override // io.reactivex.functions.Function3
    public final Object apply(Object obj, Object obj2, Object obj3) {
        List stepRows;
        boolean actionsOffered;
        StartStopAction startStopAction;
        // The casts fix the input order: the details Optional first, the actions flag second, the
        // screen title third. Any other order throws ClassCastException.
        Optional details = (Optional) obj;
        Boolean actionsEnabled = (Boolean) obj2;
        ScreenTitle screenTitle = (ScreenTitle) obj3;
        EnrollmentViewModel viewModel = this.owner;
        SequenceStepsState sequenceStepsState = SequenceStepsState.Empty.INSTANCE;
        // Absent yields Empty, Present yields Loaded, and any other Optional subtype throws.
        if (!(details instanceof Optional.Absent)) {
            if (details instanceof Optional.Present) {
                EnrollmentDetails enrollmentDetails = (EnrollmentDetails) ((Optional.Present) details).value;
                boolean booleanValue = actionsEnabled.booleanValue();
                EnrollmentStatus enrollmentStatus = enrollmentDetails.enrollmentState;
                // actionsOffered decides whether actions are offered. It is false when the flag is false or the
                // mapped status is 1. It is true for a null status or mapped values 2 to 4. Any
                // other mapped value throws.
                if (booleanValue) {
                    int ordinal = enrollmentStatus != null ? EnrollmentViewModel.WhenMappings.$SwitchMap$v3$EnrollmentStatus[enrollmentStatus.ordinal()] : -1;
                    if (ordinal != -1) {
                        if (ordinal != 1) {
                            if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                            actionsOffered = true;
                        } else {
                            actionsOffered = false;
                        }
                    } else {
                        actionsOffered = true;
                    }
                } else {
                    actionsOffered = false;
                }
                EnrollmentStatus enrollmentStatus2 = enrollmentDetails.enrollmentState;
                Iterable steps = (Iterable) enrollmentDetails.data;
                // Rows are ordered by RowOrderComparator before anything else, so the locked
                // copies and completedSteps keep that order. For example: Error, Warning,
                // CompletedStep 1, Scheduled 1, Scheduled 2.
                List sorted = CollectionsKt.sortedWith(steps, SequenceStepSorting.RowOrderComparator.INSTANCE);
                if (!actionsOffered) {
                    // Presized to the sorted list's size; each row is added exactly once, either
                    // replaced or as it is.
                    ArrayList adjustedSteps = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    Iterator stepIterator = sorted.iterator();
                    while (stepIterator.hasNext()) {
                        SequenceStep sequenceStep = (SequenceStep) stepIterator.next();
                        if (sequenceStep instanceof SequenceStep.Scheduled.Email) {
                            SequenceStep.Scheduled.Email email = (SequenceStep.Scheduled.Email) sequenceStep;
                            // Email rows are replaced by copies with resumeAllowed false; every
                            // other Email field is kept.
                            sequenceStep = SequenceStep.Scheduled.Email.copy(email);
                        } else if (sequenceStep instanceof SequenceStep.Warning) {
                            SequenceStep.Warning warning = (SequenceStep.Warning) sequenceStep;
                            List<MergeTag> missingTags = warning.missingMergeTags;
                            // Warning rows keep their tags but get editAllowed false. All other
                            // row types pass through unchanged.
                            sequenceStep = new SequenceStep.Warning(missingTags, false);
                        }
                        adjustedSteps.add(sequenceStep);
                    }
                    stepRows = adjustedSteps;
                } else {
                    stepRows = sorted;
                }
                Iterable iterable = stepRows;
                // Collected from the adjusted rows whatever the status, so Loaded always gets the
                // CompletedStep rows in position order.
                ArrayList completedSteps = new ArrayList();
                Iterator rowIterator = iterable.iterator();
                while (rowIterator.hasNext()) {
                    Object next = rowIterator.next();
                    if (next instanceof SequenceStep.CompletedStep) {
                        completedSteps.add(next);
                    }
                }
                // Unless the mapped status is 1, completed steps are removed from the rows; a null
                // status counts as not 1. They still reach Loaded through completedSteps.
                if ((enrollmentStatus2 != null ? EnrollmentViewModel.WhenMappings.$SwitchMap$v3$EnrollmentStatus[enrollmentStatus2.ordinal()] : -1) != 1) {
                    ArrayList remainingRows = new ArrayList();
                    Iterator remainingIterator = iterable.iterator();
                    while (remainingIterator.hasNext()) {
                        Object next2 = remainingIterator.next();
                        // Only CompletedStep rows are dropped; a CompletedStepsHeader row stays in
                        // the list.
                        if (!(((SequenceStep) next2) instanceof SequenceStep.CompletedStep)) {
                            remainingRows.add(next2);
                        }
                    }
                    stepRows = remainingRows;
                }
                // The action label follows the loader's mode: mapped value 1 offers start, 2
                // offers stop, and any other value throws. No action is offered when actionsOffered is false.
                if (actionsOffered) {
                    // The label reads the loader's mode, not the view model's mode that accept()
                    // checks for action 2.
                    LeadDetailsLoader leadDetailsLoader = viewModel.leadDetailsLoader;
                    int modeMapping = LeadDetailsLoader.EnrollmentSwitchMaps.$SwitchMap$com$selratia$base$engage$enrollment$EnrollmentMode[leadDetailsLoader.mode.ordinal()];
                    if (modeMapping == 1) {
                        startStopAction = new StartStopAction(R.string.engage_sequence_start, R.drawable.ic_engage_send_accent);
                    } else {
                        if (modeMapping != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        startStopAction = new StartStopAction(R.string.engage_sequence_stop, R.drawable.ic_engage_stop);
                    }
                } else {
                    startStopAction = null;
                }
                // Loaded gets the sequence title from the details, the possibly filtered rows, the
                // completed steps, the action or null, and the screen title as passed in.
                return new SequenceStepsState.Loaded(enrollmentDetails.title, stepRows, completedSteps, startStopAction, screenTitle);
            }
            // Reached only for an Optional that is neither Absent nor Present.
            throw new NoWhenBranchMatchedException();
        }
        return sequenceStepsState;
    }
}
