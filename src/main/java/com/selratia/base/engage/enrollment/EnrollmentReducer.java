/*
 * Reducer that folds each ViewAction into the previous StateChange and returns a new StateChange
 * pairing the updated SequenceStepsState with that action. Only a Loaded state is transformed; any
 * other state is passed through as is. Load switches completed steps between hidden and shown and
 * re-sorts. Dismiss and Refresh each build a copy of Loaded. EditLead and Cancel keep the state,
 * so only the recorded action differs.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EnrollmentReducer extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Selectors whose fields are only touched here by getClass() null checks; sorting itself uses
     * the shared RowOrderComparator.INSTANCE.
     */
    public final EnrollmentSelectors owner;

    public EnrollmentReducer(EnrollmentSelectors enrollmentSelectors) {
        super(2);
        this.owner = enrollmentSelectors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateChange stateChange = (StateChange) obj;
        ViewAction viewAction = (ViewAction) obj2;
        SequenceStepsState loaded;
        // Throws on a null previous StateChange or a null action before any branch runs.
        Intrinsics.checkNotNullParameter(stateChange, "<name for destructuring parameter 0>");
        Intrinsics.checkNotNullParameter(viewAction, "viewAction");
        if (viewAction.equals(ViewAction.Load.instance)) {
            SequenceStepsState state = stateChange.state;
            EnrollmentSelectors enrollmentSelectors = this.owner;
            enrollmentSelectors.getClass();
            if (state instanceof SequenceStepsState.Loaded) {
                SequenceStepsState.Loaded loaded2 = (SequenceStepsState.Loaded) state;
                List<SequenceStep> list = loaded2.data;
                boolean hasCompletedStep = false;
                // Looks for any CompletedStep in data and stops at the first one; an empty list
                // leaves the flag false.
                if (!(list instanceof Collection) || !list.isEmpty()) {
                    Iterator<SequenceStep> it = list.iterator();
                    while (it.hasNext()) {
                        if (it.next() instanceof SequenceStep.CompletedStep) {
                            hasCompletedStep = true;
                            break;
                        }
                    }
                }
                // Completed steps are hidden when shown, otherwise appended; the result is sorted either way.
                List steps;
                // Example: data [Email, Completed] drops the completed row, giving [Email]; data
                // [Email] with completedSteps [C1] gives [Email, C1]; both are then sorted.
                if (hasCompletedStep) {
                    steps = new ArrayList<>();
                    for (SequenceStep sequenceStep : list) {
                        if (!(sequenceStep instanceof SequenceStep.CompletedStep)) {
                            steps.add(sequenceStep);
                        }
                    }
                } else {
                    // completedSteps is a separate list on Loaded, so toggling back restores those
                    // rows without reloading.
                    steps = CollectionsKt.plus((Collection) list, (Iterable) loaded2.completedSteps);
                }
                enrollmentSelectors.stepSorting.getClass();
                // The sorted list goes into a copy made by copy$default, so the previous
                // StateChange still holds its old Loaded value.
                loaded = SequenceStepsState.Loaded.copy$default(loaded2, CollectionsKt.sortedWith(steps, SequenceStepSorting.RowOrderComparator.INSTANCE), 29);
            } else {
                loaded = state;
            }
        } else if ((viewAction instanceof ViewAction.EditLead) || viewAction.equals(ViewAction.Cancel.instance)) {
            // EditLead and Cancel return the same state object; only the paired action changes.
            loaded = stateChange.state;
        } else if (viewAction.equals(ViewAction.Dismiss.instance)) {
            SequenceStepsState state2 = stateChange.state;
            this.owner.getClass();
            if (state2 instanceof SequenceStepsState.Loaded) {
                // Dismiss passes null through copy$default with a different default mask from the
                // Load and Refresh copies.
                loaded = SequenceStepsState.Loaded.copy$default((SequenceStepsState.Loaded) state2, null, 23);
            } else {
                loaded = state2;
            }
        } else {
            // Refresh is the last handled action; any other ViewAction subtype throws
            // NoWhenBranchMatchedException.
            if (!viewAction.equals(ViewAction.Refresh.instance)) {
                throw new NoWhenBranchMatchedException();
            }
            SequenceStepsState state3 = stateChange.state;
            this.owner.getClass();
            if (state3 instanceof SequenceStepsState.Loaded) {
                SequenceStepsState.Loaded loaded3 = (SequenceStepsState.Loaded) state3;
                List<SequenceStep> loadedSteps = loaded3.data;
                // Sized to the step count (10 when the size is unknown), since each step maps to
                // exactly one entry.
                ArrayList updatedSteps = new ArrayList(CollectionsKt.collectionSizeOrDefault(loadedSteps, 10));
                for (SequenceStep sequenceStep2 : loadedSteps) {
                    if (sequenceStep2 instanceof SequenceStep.Scheduled.Email) {
                        // Scheduled emails are replaced by a copy and all other steps are kept as
                        // they are, so count and order do not change.
                        sequenceStep2 = SequenceStep.Scheduled.Email.copy((SequenceStep.Scheduled.Email) sequenceStep2);
                    }
                    updatedSteps.add(sequenceStep2);
                }
                loaded = SequenceStepsState.Loaded.copy$default(loaded3, updatedSteps, 29);
            } else {
                loaded = state3;
            }
        }
        // The action always travels with the result, which lets the selector classes filter
        // downstream by viewAction.
        return new StateChange(loaded, viewAction);
    }
}
