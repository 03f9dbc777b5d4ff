/*
 * Describes what the enrollment steps screen shows. Loaded holds the sequence title, the visible
 * rows, the completed steps, an optional start or stop action and the screen title. Empty and Idle
 * are shared singletons with no data. Loaded compares by value over all five fields, while Empty
 * and Idle define no equals and so rely on identity.
 */
package com.selratia.base.engage.enrollment;

import java.util.List;
import java.util.Objects;

import app.agenda.Builders;

public abstract class SequenceStepsState {

    public static final class Loaded extends SequenceStepsState {
        /**
         * Completed steps kept apart from data, so they are present even when
         * EnrollmentEventHandler removes them from the rows.
         */
        public final List<SequenceStep.CompletedStep> completedSteps;
        public final List<SequenceStep> data;
        /**
         * Null when no start or stop action is offered.
         */
        public final StartStopAction startStopAction;
        public final String sequenceTitle;
        public final ScreenTitle screenTitle;

        @SuppressWarnings("unchecked")
        public Loaded(String titleText, List<? extends SequenceStep> list, List<SequenceStep.CompletedStep> completedStepList, StartStopAction startStopAction, ScreenTitle screenTitle) {
            this.sequenceTitle = titleText;
            this.data = (List<SequenceStep>) list;
            this.completedSteps = completedStepList;
            this.startStopAction = startStopAction;
            this.screenTitle = screenTitle;
        }

        /**
         * Bits in i2 pick what to keep. With bit 2 the current rows are kept and list is ignored;
         * with bit 8 the current action is kept, otherwise it becomes null. Title, completed steps
         * and screen title always carry over. For example, copy$default(loaded, rows, 8) swaps in
         * rows and keeps the action.
         */
        public static Loaded copy$default(Loaded loaded, List list, int i2) {
            StartStopAction startStopAction = null;
            String titleText = loaded.sequenceTitle;
            if ((i2 & 2) != 0) {
                list = loaded.data;
            }
            List completedStepList = loaded.completedSteps;
            if ((i2 & 8) != 0) {
                startStopAction = loaded.startStopAction;
            }
            ScreenTitle screenTitle = loaded.screenTitle;
            return new Loaded(titleText, list, completedStepList, startStopAction, screenTitle);
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) obj;
            // All five fields take part; the row lists compare element by element through each
            // row's equals.
            return Objects.equals(this.sequenceTitle, loaded.sequenceTitle) && Objects.equals(this.data, loaded.data) && Objects.equals(this.completedSteps, loaded.completedSteps) && Objects.equals(this.startStopAction, loaded.startStopAction) && Objects.equals(this.screenTitle, loaded.screenTitle);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // sequenceTitle and screenTitle are dereferenced directly, so hashing needs both
            // non-null; only startStopAction may be null.
            int hashList = Builders.hashObject(this.completedSteps, Builders.hashObject(this.data, this.sequenceTitle.hashCode() * 31, 31), 31);
            StartStopAction startStopAction = this.startStopAction;
            return this.screenTitle.hashCode() + ((hashList + (startStopAction == null ? 0 : startStopAction.hashCode())) * 31);
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Loaded(sequenceTitle=" + this.sequenceTitle + ", data=" + this.data + ", completedSteps=" + this.completedSteps + ", startStopAction=" + this.startStopAction + ", screenTitle=" + this.screenTitle + ")";
        }
    }

    public static final class Empty extends SequenceStepsState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Idle extends SequenceStepsState {
        public static final Idle INSTANCE = new Idle();
    }
}
