/*
 * Models the rows of the sequence picker as a closed set of variants: a finished sequence with its
 * completion time, a sequence that is not active with its step count, first step action type and
 * optional estimated first run, and a divider that carries no data. The two data variants compare,
 * hash and print by every field, so equals-based deduplication downstream treats an equal item
 * from a repeated load as unchanged. The divider keeps Object identity and is used through its
 * shared instance.
 */
package com.selratia.base.engage.sequencepicker;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import app.sequence.model.ActionType;
import app.agenda.Builders;

/**
 * Sealed without a permits clause, so the permitted subclasses are exactly the three nested
 * classes in this file.
 */
public abstract sealed class SequenceItem {

    public static final class FinishedSequence extends SequenceItem {

        /**
         * Id that a tap on the row passes back to the click listener; it also takes part in
         * equality.
         */
        public final long localId;

        public final String name;

        public final DateTime completedAtDateTime;

        public FinishedSequence(long localId, String name, DateTime completedAtDateTime) {
            // A null name or completion time fails at once with Kotlin's null-parameter exception;
            // the primitive id needs no check.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(completedAtDateTime, "completedAtDateTime");
            this.localId = localId;
            this.name = name;
            this.completedAtDateTime = completedAtDateTime;
        }

        /**
         * Joda DateTime equality also compares chronology, so the same instant in two time zones
         * makes two items unequal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinishedSequence)) {
                return false;
            }
            FinishedSequence finishedSequence = (FinishedSequence) obj;
            return this.localId == finishedSequence.localId && Intrinsics.areEqual(this.name, finishedSequence.name) && Intrinsics.areEqual(this.completedAtDateTime, finishedSequence.completedAtDateTime);
        }

        /**
         * Built from the same three fields that equals compares, so equal items get equal hashes.
         */
        @Override
        public final int hashCode() {
            return this.completedAtDateTime.hashCode() + Builders.hashObject(this.name, Long.hashCode(this.localId) * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("FinishedSequence(localId=");
            sb2.append(this.localId);
            sb2.append(", name=");
            sb2.append(this.name);
            sb2.append(", completedAtDateTime=");
            // The text closes with ')' after the completion time.
            return Builders.appendClosing(sb2, this.completedAtDateTime, ')');
        }
    }

    public static final class NotActiveSequence extends SequenceItem {

        public final long localId;

        public final String name;

        public final int stepsCount;

        public final ActionType firstStepActionType;

        /**
         * May be null: the constructor does not check it, hashCode counts it as 0, and the row
         * then shows only the step count.
         */
        public final DateTime estimatedFirstStepExecutionDateTime;

        /**
         * Only the name and the action type are null-checked; stepsCount is stored as given, with
         * no range check.
         */
        public NotActiveSequence(long localId, String name, int stepsCount, ActionType firstStepActionType, DateTime estimatedFirstStepExecutionDateTime) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(firstStepActionType, "firstStepActionType");
            this.localId = localId;
            this.name = name;
            this.stepsCount = stepsCount;
            this.firstStepActionType = firstStepActionType;
            this.estimatedFirstStepExecutionDateTime = estimatedFirstStepExecutionDateTime;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotActiveSequence)) {
                return false;
            }
            NotActiveSequence notActiveSequence = (NotActiveSequence) obj;
            // The estimate may be null on either side, and two nulls compare equal.
            return this.localId == notActiveSequence.localId && Intrinsics.areEqual(this.name, notActiveSequence.name) && this.stepsCount == notActiveSequence.stepsCount && this.firstStepActionType == notActiveSequence.firstStepActionType && Intrinsics.areEqual(this.estimatedFirstStepExecutionDateTime, notActiveSequence.estimatedFirstStepExecutionDateTime);
        }

        @Override
        public final int hashCode() {
            // Chains id, name, step count and action type, multiplies the result by 31, then adds
            // the nullable estimate's hash, or 0 when it is absent.
            int hash = (this.firstStepActionType.hashCode() + Builders.hashObject(this.stepsCount, Builders.hashObject(this.name, Long.hashCode(this.localId) * 31, 31), 31)) * 31;
            DateTime dateTime = this.estimatedFirstStepExecutionDateTime;
            return hash + (dateTime == null ? 0 : dateTime.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("NotActiveSequence(localId=");
            sb2.append(this.localId);
            sb2.append(", name=");
            sb2.append(this.name);
            sb2.append(", stepsCount=");
            sb2.append(this.stepsCount);
            sb2.append(", firstStepActionType=");
            sb2.append(this.firstStepActionType);
            sb2.append(", estimatedFirstStepExecutionDateTime=");
            return Builders.appendClosing(sb2, this.estimatedFirstStepExecutionDateTime, ')');
        }
    }

    public static final class Divider extends SequenceItem {

        /**
         * With identity equality, only this instance equals itself, and both the state mapper's
         * filter and the name sorter test for it.
         */
        public static final Divider INSTANCE = new Divider();
    }
}
