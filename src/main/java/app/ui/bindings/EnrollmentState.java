/*
 * Models a record's enrollment in a sequence as a sealed set of immutable states: four active
 * variants, a finished enrollment, and a shared not-enrolled marker. The active variants share
 * abstract accessors, so EnrollmentOrdering and its key functions can read local id and hold
 * status without knowing the concrete variant. Every variant except NotEnrolled hand-writes
 * equals, hashCode and toString, with hashCode folding the same fields that equals compares.
 * Constructors reject null for the required reference fields; the other reference fields may be
 * null, and hashCode counts a null as 0.
 */
package app.ui.bindings;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashCodes;
import app.agenda.Builders;
import app.sequence.model.AutomatedEmailFailureReason;
import app.sequence.model.DelayUnit;
import hashing.HashCodes;

/**
 * Sealed, so the three kinds declared here are the only direct subtypes, which is what lets
 * EnrollmentOrdering rank every state and throw on anything else.
 */
public abstract sealed class EnrollmentState {

    /**
     * Abstract accessors shared by the four active variants; the ordering keys call getLocalId and
     * isOnHold through this type, so a new variant must implement them to be sorted alongside the
     * others.
     */
    public abstract static sealed class ActiveEnrollment extends EnrollmentState {
        public abstract int getCurrentStep();

        public abstract String getEnrollmentName();

        public abstract long getLocalId();

        public abstract int getTotalSteps();

        public abstract boolean isOnHold();

        /**
         * Active variant that carries no next-step fields, only identity, name, step count and
         * hold flag.
         */
        public static final class NoNextStepEnrollment extends ActiveEnrollment {
            public final long localId;
            public final String enrollmentName;
            public final int totalSteps;
            public final boolean isOnHold;
            public final int currentStep;

            /**
             * Parameter order (name, hold flag, total steps, local id) differs from the field
             * order and from the other variants, whose constructors start with the local id, so
             * positional calls must follow this signature.
             */
            public NoNextStepEnrollment(String enrollmentName, boolean isOnHold, int totalSteps, long localId) {
                Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
                this.localId = localId;
                this.enrollmentName = enrollmentName;
                this.totalSteps = totalSteps;
                this.isOnHold = isOnHold;
                // Derived rather than passed in: currentStep always equals totalSteps, so a
                // four-step enrollment reports step 4 of 4.
                this.currentStep = totalSteps;
            }

            @Override
            public final long getLocalId() {
                return this.localId;
            }

            @Override
            public final String getEnrollmentName() {
                return this.enrollmentName;
            }

            @Override
            public final int getTotalSteps() {
                return this.totalSteps;
            }

            @Override
            public final int getCurrentStep() {
                return this.currentStep;
            }

            @Override
            public final boolean isOnHold() {
                return this.isOnHold;
            }

            /**
             * Compares localId, name, totalSteps and isOnHold; currentStep is left out because it
             * always equals totalSteps. Another variant with identical values is never equal,
             * since the instanceof check requires this exact class.
             */
            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NoNextStepEnrollment)) {
                    return false;
                }
                NoNextStepEnrollment noNextStepEnrollment = (NoNextStepEnrollment) obj;
                // The id is checked before the name, so mismatched ids return before any string
                // comparison.
                if (this.localId != noNextStepEnrollment.localId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.enrollmentName, noNextStepEnrollment.enrollmentName)) {
                    return false;
                }
                if (this.totalSteps != noNextStepEnrollment.totalSteps) {
                    return false;
                }
                return this.isOnHold == noNextStepEnrollment.isOnHold;
            }

            @Override
            public final int hashCode() {
                // Folds localId, name, totalSteps and isOnHold in the same order equals checks
                // them, with 31 as the multiplier at each step, so equal objects hash alike.
                int nameHash = HashCodes.accumulate(Long.hashCode(this.localId) * 31, 31, this.enrollmentName);
                int totalStepsHash = HashCodes.accumulateInt(this.totalSteps, nameHash, 31);
                return Boolean.hashCode(this.isOnHold) + totalStepsHash;
            }

            @Override
            public final String toString() {
                // The text starts with the short label NoNextStep rather than the class name, as
                // do Task, Email and Unknown below; search logs for these labels.
                StringBuilder sb2 = new StringBuilder("NoNextStep(localId=");
                sb2.append(this.localId);
                sb2.append(", enrollmentName=");
                sb2.append(this.enrollmentName);
                sb2.append(", totalSteps=");
                sb2.append(this.totalSteps);
                sb2.append(", isOnHold=");
                return Builders.appendAndClose(sb2, this.isOnHold, ')');
            }
        }

        /**
         * Active variant whose next step has a title, an estimated date and a delay; only the name
         * and delay unit are checked non-null, so the title and date may be absent.
         */
        public static final class TaskEnrollment extends ActiveEnrollment {
            public final long localId;
            public final String enrollmentName;
            public final int totalSteps;
            public final int currentStep;
            public final String nextStepTitle;
            public final DateTime nextStepEstimateDateTime;
            public final DelayUnit nextStepDelayUnit;
            public final int nextStepDelay;
            public final boolean isOnHold;

            public TaskEnrollment(long localId, String enrollmentName, int totalSteps, int currentStep, String nextStepTitle, DateTime nextStepEstimateDateTime, DelayUnit nextStepDelayUnit, int nextStepDelay, boolean isOnHold) {
                Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
                Intrinsics.checkNotNullParameter(nextStepDelayUnit, "nextStepDelayUnit");
                this.localId = localId;
                this.enrollmentName = enrollmentName;
                this.totalSteps = totalSteps;
                this.currentStep = currentStep;
                this.nextStepTitle = nextStepTitle;
                this.nextStepEstimateDateTime = nextStepEstimateDateTime;
                this.nextStepDelayUnit = nextStepDelayUnit;
                this.nextStepDelay = nextStepDelay;
                this.isOnHold = isOnHold;
            }

            @Override
            public final long getLocalId() {
                return this.localId;
            }

            @Override
            public final String getEnrollmentName() {
                return this.enrollmentName;
            }

            @Override
            public final int getTotalSteps() {
                return this.totalSteps;
            }

            @Override
            public final int getCurrentStep() {
                return this.currentStep;
            }

            @Override
            public final boolean isOnHold() {
                return this.isOnHold;
            }

            /**
             * Checks all nine fields. Title and estimate date go through the null-safe
             * Intrinsics.areEqual. Joda DateTime equality also compares chronology and time zone,
             * so the same instant in two zones makes the values unequal.
             */
            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TaskEnrollment)) {
                    return false;
                }
                TaskEnrollment taskEnrollment = (TaskEnrollment) obj;
                if (this.localId != taskEnrollment.localId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.enrollmentName, taskEnrollment.enrollmentName)) {
                    return false;
                }
                if (this.totalSteps != taskEnrollment.totalSteps) {
                    return false;
                }
                if (this.currentStep != taskEnrollment.currentStep) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.nextStepTitle, taskEnrollment.nextStepTitle)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.nextStepEstimateDateTime, taskEnrollment.nextStepEstimateDateTime)) {
                    return false;
                }
                if (this.nextStepDelayUnit != taskEnrollment.nextStepDelayUnit) {
                    return false;
                }
                if (this.nextStepDelay != taskEnrollment.nextStepDelay) {
                    return false;
                }
                return this.isOnHold == taskEnrollment.isOnHold;
            }

            @Override
            public final int hashCode() {
                int nameHash = HashCodes.accumulate(Long.hashCode(this.localId) * 31, 31, this.enrollmentName);
                int totalStepsHash = HashCodes.accumulateInt(this.totalSteps, nameHash, 31);
                int currentStepHash = HashCodes.accumulateInt(this.currentStep, totalStepsHash, 31);
                String title = this.nextStepTitle;
                // A null title contributes 0, so a null title and a title whose hash is 0 hash
                // alike while equals still tells them apart.
                int titleHash = (currentStepHash + (title == null ? 0 : title.hashCode())) * 31;
                DateTime dateTime = this.nextStepEstimateDateTime;
                int dateTimeHash = (titleHash + (dateTime != null ? dateTime.hashCode() : 0)) * 31;
                // No null guard is needed here, because the constructor already rejected a null
                // delay unit.
                int delayUnitHash = (this.nextStepDelayUnit.hashCode() + dateTimeHash) * 31;
                int delayHash = HashCodes.accumulateInt(this.nextStepDelay, delayUnitHash, 31);
                // isOnHold is added last without a further multiply, as in every variant except
                // EmailEnrollment.
                return Boolean.hashCode(this.isOnHold) + delayHash;
            }

            @Override
            public final String toString() {
                StringBuilder sb2 = new StringBuilder("Task(localId=");
                sb2.append(this.localId);
                sb2.append(", enrollmentName=");
                sb2.append(this.enrollmentName);
                sb2.append(", totalSteps=");
                sb2.append(this.totalSteps);
                sb2.append(", currentStep=");
                sb2.append(this.currentStep);
                sb2.append(", nextStepTitle=");
                sb2.append(this.nextStepTitle);
                sb2.append(", nextStepEstimateDateTime=");
                sb2.append(this.nextStepEstimateDateTime);
                sb2.append(", nextStepDelayUnit=");
                sb2.append(this.nextStepDelayUnit);
                sb2.append(", nextStepDelay=");
                sb2.append(this.nextStepDelay);
                sb2.append(", isOnHold=");
                return Builders.appendAndClose(sb2, this.isOnHold, ')');
            }
        }

        /**
         * Active variant whose next step is an email; beyond the task fields it records an
         * optional failure reason for the automated email and a flag for missing merge tags.
         */
        public static final class EmailEnrollment extends ActiveEnrollment {
            public final long localId;
            public final String enrollmentName;
            public final int totalSteps;
            public final int currentStep;
            public final String nextStepTitle;
            public final DateTime nextStepEstimateDateTime;
            public final DelayUnit nextStepDelayUnit;
            public final int nextStepDelay;
            public final boolean isOnHold;
            /**
             * May be null; equals compares it by reference, and hashCode counts null as 0.
             */
            public final AutomatedEmailFailureReason nextStepAutomatedEmailFailureReason;
            public final boolean nextStepMissingMergeTags;

            public EmailEnrollment(long localId, String enrollmentName, int totalSteps, int currentStep, String nextStepTitle, DateTime nextStepEstimateDateTime, DelayUnit nextStepDelayUnit, int nextStepDelay, boolean isOnHold, AutomatedEmailFailureReason nextStepAutomatedEmailFailureReason, boolean nextStepMissingMergeTags) {
                Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
                Intrinsics.checkNotNullParameter(nextStepDelayUnit, "nextStepDelayUnit");
                this.localId = localId;
                this.enrollmentName = enrollmentName;
                this.totalSteps = totalSteps;
                this.currentStep = currentStep;
                this.nextStepTitle = nextStepTitle;
                this.nextStepEstimateDateTime = nextStepEstimateDateTime;
                this.nextStepDelayUnit = nextStepDelayUnit;
                this.nextStepDelay = nextStepDelay;
                this.isOnHold = isOnHold;
                this.nextStepAutomatedEmailFailureReason = nextStepAutomatedEmailFailureReason;
                this.nextStepMissingMergeTags = nextStepMissingMergeTags;
            }

            @Override
            public final long getLocalId() {
                return this.localId;
            }

            @Override
            public final String getEnrollmentName() {
                return this.enrollmentName;
            }

            @Override
            public final int getTotalSteps() {
                return this.totalSteps;
            }

            @Override
            public final int getCurrentStep() {
                return this.currentStep;
            }

            @Override
            public final boolean isOnHold() {
                return this.isOnHold;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EmailEnrollment)) {
                    return false;
                }
                EmailEnrollment emailEnrollment = (EmailEnrollment) obj;
                if (this.localId != emailEnrollment.localId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.enrollmentName, emailEnrollment.enrollmentName)) {
                    return false;
                }
                if (this.totalSteps != emailEnrollment.totalSteps) {
                    return false;
                }
                if (this.currentStep != emailEnrollment.currentStep) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.nextStepTitle, emailEnrollment.nextStepTitle)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.nextStepEstimateDateTime, emailEnrollment.nextStepEstimateDateTime)) {
                    return false;
                }
                if (this.nextStepDelayUnit != emailEnrollment.nextStepDelayUnit) {
                    return false;
                }
                if (this.nextStepDelay != emailEnrollment.nextStepDelay) {
                    return false;
                }
                if (this.isOnHold != emailEnrollment.isOnHold) {
                    return false;
                }
                if (this.nextStepAutomatedEmailFailureReason != emailEnrollment.nextStepAutomatedEmailFailureReason) {
                    return false;
                }
                if (this.nextStepMissingMergeTags != emailEnrollment.nextStepMissingMergeTags) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                int nameHash = HashCodes.accumulate(Long.hashCode(this.localId) * 31, 31, this.enrollmentName);
                int totalStepsHash = HashCodes.accumulateInt(this.totalSteps, nameHash, 31);
                int currentStepHash = HashCodes.accumulateInt(this.currentStep, totalStepsHash, 31);
                String title = this.nextStepTitle;
                int titleHash = (currentStepHash + (title == null ? 0 : title.hashCode())) * 31;
                DateTime dateTime = this.nextStepEstimateDateTime;
                int dateTimeHash = (titleHash + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
                int delayUnitHash = (this.nextStepDelayUnit.hashCode() + dateTimeHash) * 31;
                // Unlike the other variants, isOnHold sits mid-chain through Builders.hashBoolean,
                // after nextStepDelay and before the failure reason, matching its position in
                // equals.
                int onHoldHash = Builders.hashBoolean(HashCodes.accumulateInt(this.nextStepDelay, delayUnitHash, 31), 31, this.isOnHold);
                AutomatedEmailFailureReason failureReason = this.nextStepAutomatedEmailFailureReason;
                int failureReasonHash = (onHoldHash + (failureReason != null ? failureReason.hashCode() : 0)) * 31;
                // The missing-merge-tags flag closes the chain, added without a further multiply.
                return Boolean.hashCode(this.nextStepMissingMergeTags) + failureReasonHash;
            }

            @Override
            public final String toString() {
                StringBuilder sb2 = new StringBuilder("Email(localId=");
                sb2.append(this.localId);
                sb2.append(", enrollmentName=");
                sb2.append(this.enrollmentName);
                sb2.append(", totalSteps=");
                sb2.append(this.totalSteps);
                sb2.append(", currentStep=");
                sb2.append(this.currentStep);
                sb2.append(", nextStepTitle=");
                sb2.append(this.nextStepTitle);
                sb2.append(", nextStepEstimateDateTime=");
                sb2.append(this.nextStepEstimateDateTime);
                sb2.append(", nextStepDelayUnit=");
                sb2.append(this.nextStepDelayUnit);
                sb2.append(", nextStepDelay=");
                sb2.append(this.nextStepDelay);
                sb2.append(", isOnHold=");
                sb2.append(this.isOnHold);
                sb2.append(", nextStepAutomatedEmailFailureReason=");
                sb2.append(this.nextStepAutomatedEmailFailureReason);
                sb2.append(", nextStepMissingMergeTags=");
                return Builders.appendAndClose(sb2, this.nextStepMissingMergeTags, ')');
            }
        }

        /**
         * Active variant with a step count and a delay but no title or estimated date for the next
         * step; the delay unit is still required.
         */
        public static final class UnknownEnrollment extends ActiveEnrollment {
            public final long localId;
            public final String enrollmentName;
            public final int totalSteps;
            public final int currentStep;
            public final DelayUnit nextStepDelayUnit;
            public final int nextStepDelay;
            public final boolean isOnHold;

            public UnknownEnrollment(long localId, String enrollmentName, int totalSteps, int currentStep, DelayUnit nextStepDelayUnit, int nextStepDelay, boolean isOnHold) {
                Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
                Intrinsics.checkNotNullParameter(nextStepDelayUnit, "nextStepDelayUnit");
                this.localId = localId;
                this.enrollmentName = enrollmentName;
                this.totalSteps = totalSteps;
                this.currentStep = currentStep;
                this.nextStepDelayUnit = nextStepDelayUnit;
                this.nextStepDelay = nextStepDelay;
                this.isOnHold = isOnHold;
            }

            @Override
            public final long getLocalId() {
                return this.localId;
            }

            @Override
            public final String getEnrollmentName() {
                return this.enrollmentName;
            }

            @Override
            public final int getTotalSteps() {
                return this.totalSteps;
            }

            @Override
            public final int getCurrentStep() {
                return this.currentStep;
            }

            @Override
            public final boolean isOnHold() {
                return this.isOnHold;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UnknownEnrollment)) {
                    return false;
                }
                UnknownEnrollment unknownEnrollment = (UnknownEnrollment) obj;
                if (this.localId != unknownEnrollment.localId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.enrollmentName, unknownEnrollment.enrollmentName)) {
                    return false;
                }
                if (this.totalSteps != unknownEnrollment.totalSteps) {
                    return false;
                }
                if (this.currentStep != unknownEnrollment.currentStep) {
                    return false;
                }
                if (this.nextStepDelayUnit != unknownEnrollment.nextStepDelayUnit) {
                    return false;
                }
                if (this.nextStepDelay != unknownEnrollment.nextStepDelay) {
                    return false;
                }
                return this.isOnHold == unknownEnrollment.isOnHold;
            }

            @Override
            public final int hashCode() {
                int nameHash = HashCodes.accumulate(Long.hashCode(this.localId) * 31, 31, this.enrollmentName);
                int totalStepsHash = HashCodes.accumulateInt(this.totalSteps, nameHash, 31);
                int currentStepHash = HashCodes.accumulateInt(this.currentStep, totalStepsHash, 31);
                // The chain goes straight from currentStep to the delay unit, since this variant
                // holds no title or date.
                int delayUnitHash = (this.nextStepDelayUnit.hashCode() + currentStepHash) * 31;
                int delayHash = HashCodes.accumulateInt(this.nextStepDelay, delayUnitHash, 31);
                return Boolean.hashCode(this.isOnHold) + delayHash;
            }

            @Override
            public final String toString() {
                StringBuilder sb2 = new StringBuilder("Unknown(localId=");
                sb2.append(this.localId);
                sb2.append(", enrollmentName=");
                sb2.append(this.enrollmentName);
                sb2.append(", totalSteps=");
                sb2.append(this.totalSteps);
                sb2.append(", currentStep=");
                sb2.append(this.currentStep);
                sb2.append(", nextStepDelayUnit=");
                sb2.append(this.nextStepDelayUnit);
                sb2.append(", nextStepDelay=");
                sb2.append(this.nextStepDelay);
                sb2.append(", isOnHold=");
                return Builders.appendAndClose(sb2, this.isOnHold, ')');
            }
        }
    }

    /**
     * Completed enrollment. It does not extend ActiveEnrollment, so it has no getters or hold
     * flag, and EnrollmentOrdering reads its public localId field directly. It also keeps a
     * remoteId, which the active variants lack.
     */
    public static final class FinishedEnrollment extends EnrollmentState {
        public final long localId;
        public final long remoteId;
        public final String enrollmentName;
        public final int totalSteps;
        public final int finishedStep;
        public final DateTime completedAtDateTime;
        public final DateTime enrollmentDate;

        /**
         * The name and both DateTime arguments are required; a null for any of them is rejected
         * before a field is set.
         */
        public FinishedEnrollment(long localId, long remoteId, String enrollmentName, int totalSteps, int finishedStep, DateTime completedAtDateTime, DateTime enrollmentDate) {
            Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
            Intrinsics.checkNotNullParameter(completedAtDateTime, "completedAtDateTime");
            Intrinsics.checkNotNullParameter(enrollmentDate, "enrollmentDate");
            this.localId = localId;
            this.remoteId = remoteId;
            this.enrollmentName = enrollmentName;
            this.totalSteps = totalSteps;
            this.finishedStep = finishedStep;
            this.completedAtDateTime = completedAtDateTime;
            this.enrollmentDate = enrollmentDate;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinishedEnrollment)) {
                return false;
            }
            FinishedEnrollment finishedEnrollment = (FinishedEnrollment) obj;
            if (this.localId != finishedEnrollment.localId) {
                return false;
            }
            // remoteId takes part in equality, so two records with the same localId but different
            // remote ids are unequal.
            if (this.remoteId != finishedEnrollment.remoteId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.enrollmentName, finishedEnrollment.enrollmentName)) {
                return false;
            }
            if (this.totalSteps != finishedEnrollment.totalSteps) {
                return false;
            }
            if (this.finishedStep != finishedEnrollment.finishedStep) {
                return false;
            }
            if (!Intrinsics.areEqual(this.completedAtDateTime, finishedEnrollment.completedAtDateTime)) {
                return false;
            }
            return Intrinsics.areEqual(this.enrollmentDate, finishedEnrollment.enrollmentDate);
        }

        @Override
        public final int hashCode() {
            // localId, remoteId and the name are folded first, in the same order equals checks
            // them.
            int nameHash = HashCodes.accumulate(HashCodes.accumulateLong(Long.hashCode(this.localId) * 31, 31, this.remoteId), 31, this.enrollmentName);
            int totalStepsHash = HashCodes.accumulateInt(this.totalSteps, nameHash, 31);
            int finishedStepHash = HashCodes.accumulateInt(this.finishedStep, totalStepsHash, 31);
            int completedAtHash = Builders.hashObject(this.completedAtDateTime, finishedStepHash, 31);
            // enrollmentDate needs no null guard thanks to the constructor check, and it closes
            // the chain without a further multiply.
            return this.enrollmentDate.hashCode() + completedAtHash;
        }

        @Override
        public final String toString() {
            // Unlike the active variants, the text uses the full class name.
            StringBuilder sb2 = new StringBuilder("FinishedEnrollment(localId=");
            sb2.append(this.localId);
            sb2.append(", remoteId=");
            sb2.append(this.remoteId);
            sb2.append(", enrollmentName=");
            sb2.append(this.enrollmentName);
            sb2.append(", totalSteps=");
            sb2.append(this.totalSteps);
            sb2.append(", finishedStep=");
            sb2.append(this.finishedStep);
            sb2.append(", completedAtDateTime=");
            sb2.append(this.completedAtDateTime);
            sb2.append(", enrollmentDate=");
            return Builders.appendAndClose(sb2, this.enrollmentDate, ')');
        }
    }

    /**
     * Marker for a record with no enrollment. It has no fields and keeps Object's identity
     * equality, so EnrollmentOrdering recognises only the shared INSTANCE; any other instance
     * makes its ranking throw.
     */
    public static final class NotEnrolled extends EnrollmentState {
        /**
         * The one value callers pass and compare against; Intrinsics.areEqual against it comes
         * down to an identity check.
         */
        public static final NotEnrolled INSTANCE = new NotEnrolled();
    }
}
