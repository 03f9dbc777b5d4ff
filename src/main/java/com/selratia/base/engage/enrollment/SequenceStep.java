/*
 * Models every kind of row in an enrollment's step list as a closed set of immutable value
 * classes. These cover completed steps and their header, an error row, a warning about missing
 * merge tags, a header for pending steps, and scheduled Email, Task2 and Unknown steps. Each class
 * defines equals, hashCode and toString over all its fields, so rows and lists of rows compare by
 * value, as SequenceStepsState.Loaded relies on. Enum fields compare by identity and nullable
 * fields hash to 0. Scheduled adds position() so its three subtypes can be ordered together.
 */
package com.selratia.base.engage.enrollment;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import app.agenda.Builders;
import app.mailmerge.tags.MergeTag;
import text.StringBuilderHelper;
import app.sequence.model.ActionType;
import app.sequence.model.DelayUnit;
import app.sequence.model.EnrollmentStatus;
import app.sequence.model.AutomatedEmailFailureReason;

/**
 * Sealed, so each direct subtype must have a rank in RowOrderComparator.rowOrder; an unranked
 * subtype makes sorting throw NoWhenBranchMatchedException.
 */
public abstract sealed class SequenceStep {

    /**
     * A step already carried out. It is ordered among completed rows by position, and its title
     * and executedAt may be null as far as equals and hashCode go.
     */
    public static final class CompletedStep extends SequenceStep {
        public final DateTime executedAt;
        public final int position;
        public final ActionType stepActionType;
        public final String title;

        /**
         * Arguments come as position, title, time, action type, which is not the field declaration
         * order.
         */
        public CompletedStep(int stepPosition, String stepTitle, DateTime dateTime, ActionType actionType) {
            this.position = stepPosition;
            this.stepActionType = actionType;
            this.title = stepTitle;
            this.executedAt = dateTime;
        }

        @Override // java.lang.Object
        public final boolean equals(Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            if (!(otherObject instanceof CompletedStep)) {
                return false;
            }
            CompletedStep completedStep = (CompletedStep) otherObject;
            // Action types compare by identity, while title and executedAt go through
            // Objects.equals, so two nulls match.
            return this.position == completedStep.position && this.stepActionType == completedStep.stepActionType && Objects.equals(this.title, completedStep.title) && Objects.equals(this.executedAt, completedStep.executedAt);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Folds position, action type, title and time with factor 31. stepActionType is
            // dereferenced directly, so it must be non-null when hashing.
            int hashCode = (this.stepActionType.hashCode() + (Integer.hashCode(this.position) * 31)) * 31;
            String titleValue = this.title;
            int hashCode2 = (hashCode + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
            DateTime dateTime = this.executedAt;
            return hashCode2 + (dateTime != null ? dateTime.hashCode() : 0);
        }

        @Override // java.lang.Object
        public final String toString() {
            // The text is closed with ')' after executedAt is appended by Builders.appendClosing.
            return Builders.appendClosing(new StringBuilder("CompletedStep(position=").append(this.position).append(", stepActionType=").append(this.stepActionType).append(", title=").append(this.title).append(", executedAt="), this.executedAt, ')');
        }
    }

    /**
     * Header row carrying a count of completed steps; it ranks just before CompletedStep rows when
     * sorted.
     */
    public static final class CompletedStepsHeader extends SequenceStep {
        public final int stepsCount;

        public CompletedStepsHeader(int completedCount) {
            this.stepsCount = completedCount;
        }

        @Override // java.lang.Object
        public final boolean equals(Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            if (!(otherObject instanceof CompletedStepsHeader)) {
                return false;
            }
            // Two headers are equal exactly when their counts match.
            return this.stepsCount == ((CompletedStepsHeader) otherObject).stepsCount;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            return Integer.hashCode(this.stepsCount);
        }

        @Override // java.lang.Object
        public final String toString() {
            return StringBuilderHelper.appendIntAndClose(new StringBuilder("CompletedStepsHeader(stepsCount="), this.stepsCount, ')');
        }
    }

    /**
     * Row for an automated email failure; it ranks first among all row types when sorted.
     */
    public static final class Error extends SequenceStep {
        public final AutomatedEmailFailureReason automatedEmailFailureReason;

        public Error(AutomatedEmailFailureReason failureReason2) {
            this.automatedEmailFailureReason = failureReason2;
        }

        @Override // java.lang.Object
        public final boolean equals(Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            // Reasons compare by identity, so two Error rows with the same reason are equal.
            return (otherObject instanceof Error) && this.automatedEmailFailureReason == ((Error) otherObject).automatedEmailFailureReason;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // The reason is dereferenced directly, so it must be non-null when hashing.
            return this.automatedEmailFailureReason.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Error(automatedEmailFailureReason=" + this.automatedEmailFailureReason + ")";
        }
    }

    /**
     * Steps still to come. The comparator orders any two of them by position() alone, regardless
     * of subtype.
     */
    public static abstract sealed class Scheduled extends SequenceStep {

        /**
         * Scheduled email step. EnrollmentEventHandler replaces it with copy() when actions are
         * not offered, which turns resumeAllowed off.
         */
        public static final class Email extends Scheduled {
            public final DateTime scheduledAt;
            public final EnrollmentStatus enrollmentState;
            public final DelayUnit delayUnit;
            public final AutomatedEmailFailureReason errorReason;
            public final boolean resumeAllowed;
            public final int position;
            public final String title;
            public final int delay;
            public final boolean missingMergeTags;

            /**
             * canResume is the last argument even though resumeAllowed is declared before
             * position.
             */
            public Email(int position, String title, DateTime dateTime, EnrollmentStatus enrollmentStatus, int delay, DelayUnit delayUnit, AutomatedEmailFailureReason failureReason2, boolean hasMissingMergeTags, boolean canResume) {
                this.position = position;
                this.title = title;
                this.scheduledAt = dateTime;
                this.enrollmentState = enrollmentStatus;
                this.delay = delay;
                this.delayUnit = delayUnit;
                this.errorReason = failureReason2;
                this.missingMergeTags = hasMissingMergeTags;
                this.resumeAllowed = canResume;
            }

            // Copy of the step with resuming disallowed.
            public static Email copy(Email email) {
                int position = email.position;
                String title = email.title;
                DateTime dateTime = email.scheduledAt;
                EnrollmentStatus enrollmentStatus = email.enrollmentState;
                int delay = email.delay;
                DelayUnit delayUnit = email.delayUnit;
                AutomatedEmailFailureReason failureReason2 = email.errorReason;
                boolean hasMissingMergeTags = email.missingMergeTags;
                // Everything except resumeAllowed carries over, so the copy equals its source only
                // when the source already had resumeAllowed false.
                return new Email(position, title, dateTime, enrollmentStatus, delay, delayUnit, failureReason2, hasMissingMergeTags, false);
            }

            @Override // com.selratia.base.engage.enrollment.SequenceStep.Scheduled
            public final int position() {
                // Returns the same value the comparator uses to place this email among other
                // scheduled rows.
                return this.position;
            }

            @Override // java.lang.Object
            public final boolean equals(Object otherObject) {
                if (this == otherObject) {
                    return true;
                }
                if (!(otherObject instanceof Email)) {
                    return false;
                }
                Email email = (Email) otherObject;
                // All nine fields take part, so a locked copy never equals an original whose
                // resumeAllowed is true.
                return this.position == email.position && Objects.equals(this.title, email.title) && Objects.equals(this.scheduledAt, email.scheduledAt) && this.enrollmentState == email.enrollmentState && this.delay == email.delay && this.delayUnit == email.delayUnit && this.errorReason == email.errorReason && this.missingMergeTags == email.missingMergeTags && this.resumeAllowed == email.resumeAllowed;
            }

            @Override // java.lang.Object
            public final int hashCode() {
                int hashCode = Integer.hashCode(this.position) * 31;
                String titleValue = this.title;
                int hashCode2 = (hashCode + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
                DateTime dateTime = this.scheduledAt;
                int hashCode3 = (hashCode2 + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
                EnrollmentStatus enrollmentStatus = this.enrollmentState;
                int hashCode4 = (hashCode3 + (enrollmentStatus == null ? 0 : enrollmentStatus.hashCode())) * 31;
                int hashCode5 = (this.delayUnit.hashCode() + Builders.hashObject(this.delay, hashCode4, 31)) * 31;
                AutomatedEmailFailureReason failureReason2 = this.errorReason;
                // Null title, scheduledAt, status and reason add 0; delayUnit is dereferenced
                // directly, so it must be non-null when hashing.
                return Boolean.hashCode(this.resumeAllowed) + Builders.hashBoolean((hashCode5 + (failureReason2 != null ? failureReason2.hashCode() : 0)) * 31, 31, this.missingMergeTags);
            }

            @Override // java.lang.Object
            public final String toString() {
                int stepPosition = this.position;
                String stepTitle = this.title;
                DateTime dateTime = this.scheduledAt;
                EnrollmentStatus enrollmentStatus = this.enrollmentState;
                int stepDelay = this.delay;
                DelayUnit delayUnit = this.delayUnit;
                AutomatedEmailFailureReason failureReason2 = this.errorReason;
                boolean canResume = this.resumeAllowed;
                StringBuilder sb2 = new StringBuilder("Email(position=");
                sb2.append(stepPosition);
                sb2.append(", title=");
                sb2.append(stepTitle);
                sb2.append(", scheduledAt=");
                sb2.append(dateTime);
                sb2.append(", enrollmentState=");
                sb2.append(enrollmentStatus);
                sb2.append(", delay=");
                sb2.append(stepDelay);
                sb2.append(", delayUnit=");
                sb2.append(delayUnit);
                sb2.append(", errorReason=");
                sb2.append(failureReason2);
                sb2.append(", missingMergeTags=");
                sb2.append(this.missingMergeTags);
                sb2.append(", resumeAllowed=");
                // The text ends with resumeAllowed and ')' appended by
                // Builders.appendBooleanAndClose.
                return Builders.appendBooleanAndClose(sb2, canResume, ')');
            }
        }

        /**
         * Scheduled task step with the same position and timing fields as Email, but with no
         * failure reason and no flags.
         */
        public static final class Task2 extends Scheduled {
            public final int position;
            public final String title;
            public final DateTime scheduledAt;
            public final EnrollmentStatus enrollmentState;
            public final int delay;
            public final DelayUnit delayUnit;

            public Task2(int position, String stepTitle, DateTime dateTime, EnrollmentStatus enrollmentStatus, int delay, DelayUnit delayUnit) {
                this.position = position;
                this.title = stepTitle;
                this.scheduledAt = dateTime;
                this.enrollmentState = enrollmentStatus;
                this.delay = delay;
                this.delayUnit = delayUnit;
            }

            @Override // com.selratia.base.engage.enrollment.SequenceStep.Scheduled
            public final int position() {
                return this.position;
            }

            @Override // java.lang.Object
            public final boolean equals(Object otherObject) {
                if (this == otherObject) {
                    return true;
                }
                if (!(otherObject instanceof Task2)) {
                    return false;
                }
                Task2 task2 = (Task2) otherObject;
                // Six fields decide equality; title and scheduledAt may both be null and still
                // match.
                return this.position == task2.position && Objects.equals(this.title, task2.title) && Objects.equals(this.scheduledAt, task2.scheduledAt) && this.enrollmentState == task2.enrollmentState && this.delay == task2.delay && this.delayUnit == task2.delayUnit;
            }

            @Override // java.lang.Object
            public final int hashCode() {
                int hashCode = Integer.hashCode(this.position) * 31;
                String titleValue = this.title;
                int hashCode2 = (hashCode + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
                DateTime dateTime = this.scheduledAt;
                int hashCode3 = (hashCode2 + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
                EnrollmentStatus enrollmentStatus = this.enrollmentState;
                int hashCode4 = (hashCode3 + (enrollmentStatus != null ? enrollmentStatus.hashCode() : 0)) * 31;
                // delay and delayUnit are folded in last; delayUnit must be non-null when hashing.
                return this.delayUnit.hashCode() + Builders.hashObject(this.delay, hashCode4, 31);
            }

            @Override // java.lang.Object
            public final String toString() {
                // The text labels this class Task, not Task2.
                return "Task(position=" + this.position + ", title=" + this.title + ", scheduledAt=" + this.scheduledAt + ", enrollmentState=" + this.enrollmentState + ", delay=" + this.delay + ", delayUnit=" + this.delayUnit + ")";
            }
        }

        /**
         * Scheduled step without a title; only position, time, status, delay and delay unit define
         * it.
         */
        public static final class Unknown extends Scheduled {
            public final DateTime scheduledAt;
            public final EnrollmentStatus enrollmentState;
            public final int delay;
            public final DelayUnit delayUnit;
            public final int position;

            public Unknown(int stepPosition, DateTime dateTime, EnrollmentStatus enrollmentStatus, int delay, DelayUnit delayUnit) {
                this.position = stepPosition;
                this.scheduledAt = dateTime;
                this.enrollmentState = enrollmentStatus;
                this.delay = delay;
                this.delayUnit = delayUnit;
            }

            @Override // com.selratia.base.engage.enrollment.SequenceStep.Scheduled
            public final int position() {
                return this.position;
            }

            @Override // java.lang.Object
            public final boolean equals(Object otherObject) {
                if (this == otherObject) {
                    return true;
                }
                if (!(otherObject instanceof Unknown)) {
                    return false;
                }
                Unknown unknown = (Unknown) otherObject;
                // Five fields decide equality, with scheduledAt compared through Objects.equals.
                return this.position == unknown.position && Objects.equals(this.scheduledAt, unknown.scheduledAt) && this.enrollmentState == unknown.enrollmentState && this.delay == unknown.delay && this.delayUnit == unknown.delayUnit;
            }

            @Override // java.lang.Object
            public final int hashCode() {
                int hashCode = Integer.hashCode(this.position) * 31;
                DateTime dateTime = this.scheduledAt;
                int hashCode2 = (hashCode + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
                EnrollmentStatus enrollmentStatus = this.enrollmentState;
                return this.delayUnit.hashCode() + Builders.hashObject(this.delay, (hashCode2 + (enrollmentStatus != null ? enrollmentStatus.hashCode() : 0)) * 31, 31);
            }

            @Override // java.lang.Object
            public final String toString() {
                StringBuilder sb2 = new StringBuilder("Unknown(position=");
                sb2.append(this.position);
                sb2.append(", scheduledAt=");
                sb2.append(this.scheduledAt);
                sb2.append(", enrollmentState=");
                sb2.append(this.enrollmentState);
                sb2.append(", delay=");
                sb2.append(this.delay);
                sb2.append(", delayUnit=");
                sb2.append(this.delayUnit);
                sb2.append(")");
                return sb2.toString();
            }
        }

        /**
         * Shared by the three scheduled subtypes so RowOrderComparator can order Email, Task2 and
         * Unknown together. For example, an Unknown at 1 sorts before an Email at 3.
         */
        public abstract int position();
    }

    /**
     * Header row for the pending steps, carrying the enrollment status; it ranks just before
     * Scheduled rows.
     */
    public static final class NotCompletedStepsHeader extends SequenceStep {
        public final EnrollmentStatus enrollmentState;

        public NotCompletedStepsHeader(EnrollmentStatus enrollmentStatus) {
            this.enrollmentState = enrollmentStatus;
        }

        @Override // java.lang.Object
        public final boolean equals(Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            return (otherObject instanceof NotCompletedStepsHeader) && this.enrollmentState == ((NotCompletedStepsHeader) otherObject).enrollmentState;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            EnrollmentStatus enrollmentStatus = this.enrollmentState;
            // A null status hashes to 0, which matches equals, where two null statuses are equal.
            if (enrollmentStatus == null) {
                return 0;
            }
            return enrollmentStatus.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "NotCompletedStepsHeader(enrollmentState=" + this.enrollmentState + ")";
        }
    }

    /**
     * Row listing the merge tags that are missing. EnrollmentEventHandler replaces it with
     * editAllowed false when actions are not offered.
     */
    public static final class Warning extends SequenceStep {
        public final List<MergeTag> missingMergeTags;
        public final boolean editAllowed;

        @SuppressWarnings("unchecked")
        public Warning(List<? extends MergeTag> missingTags, boolean canEdit) {
            // The list is stored as given, with no copy, so later changes to it also change this
            // row's equals and hashCode.
            this.missingMergeTags = (List<MergeTag>) missingTags;
            this.editAllowed = canEdit;
        }

        @Override // java.lang.Object
        public final boolean equals(Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            return (otherObject instanceof Warning) && Objects.equals(this.missingMergeTags, ((Warning) otherObject).missingMergeTags) && this.editAllowed == ((Warning) otherObject).editAllowed;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // missingMergeTags must be non-null when hashing, although equals tolerates null
            // through Objects.equals.
            return Boolean.hashCode(this.editAllowed) + (this.missingMergeTags.hashCode() * 31);
        }

        @Override // java.lang.Object
        public final String toString() {
            // The text ends with editAllowed and ')' appended by Builders.appendBooleanAndClose.
            return Builders.appendBooleanAndClose(new StringBuilder("Warning(missingMergeTags=").append(this.missingMergeTags).append(", editAllowed="), this.editAllowed, ')');
        }
    }
}
