/*
 * Represents one step of a sequence as one of three final subclasses: an email step, a task step
 * and an unknown step without a title. Each carries a position, a delay with its DelayUnit and a
 * nullable estimated execution time. That time is exposed through the shared
 * getEstimatedExecutionDateTime, so code that lists steps can read timing without checking the
 * kind. Email and task steps add a nullable title, and email steps also hold a
 * MergeTagsValidationResult. Equality, hashing and text work field by field per subclass, and
 * equals checks the exact subclass, so steps of different kinds never compare equal.
 */
package app.enrollment2;

import app.agenda.Builders;
import app.sequence.model.DelayUnit;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import text.StringBuilderHelper;

public abstract class Step {

    public static final class EmailStep extends Step {
        public final DateTime estimatedExecutionDateTime;
        public final DelayUnit delayUnit;
        public final int delay;
        public final MergeTagsValidationResult mergeTagsValidationResult;
        public final String title;
        public final int position;

        /**
         * Only delayUnit and the validation result are checked non-null. The estimated time and
         * title may be null, and both equals and hashCode allow for that.
         */
        public EmailStep(DateTime estimatedExecutionDateTime, String title, int position, DelayUnit delayUnit, int delay, MergeTagsValidationResult mergeTagsValidationResult) {
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            Intrinsics.checkNotNullParameter(mergeTagsValidationResult, "mergeTagsValidationResult");
            this.estimatedExecutionDateTime = estimatedExecutionDateTime;
            this.title = title;
            this.position = position;
            this.delayUnit = delayUnit;
            this.delay = delay;
            this.mergeTagsValidationResult = mergeTagsValidationResult;
        }

        @Override // app.enrollment2.Step
        public final DateTime getEstimatedExecutionDateTime() {
            return this.estimatedExecutionDateTime;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmailStep)) {
                return false;
            }
            EmailStep emailStep = (EmailStep) obj;
            // areEqual treats two null times as equal and a null time against a non-null time as
            // unequal.
            if (!Intrinsics.areEqual(this.estimatedExecutionDateTime, emailStep.estimatedExecutionDateTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, emailStep.title)) {
                return false;
            }
            if (this.position != emailStep.position) {
                return false;
            }
            if (this.delayUnit != emailStep.delayUnit) {
                return false;
            }
            if (this.delay != emailStep.delay) {
                return false;
            }
            // Validation results compare by their own equals: MissingMergeTags by tag set, Valid
            // and Invalid by identity.
            return Intrinsics.areEqual(this.mergeTagsValidationResult, emailStep.mergeTagsValidationResult);
        }

        @Override
        public final int hashCode() {
            DateTime dateTime = this.estimatedExecutionDateTime;
            int hashCode = (dateTime == null ? 0 : dateTime.hashCode()) * 31;
            String str = this.title;
            // Fields fold in the order estimated time, title, position, delayUnit, delay,
            // validation result, with the running value multiplied by 31 at each step. A null time
            // or title contributes 0.
            return this.mergeTagsValidationResult.hashCode() + Builders.hashObject(this.delay, (this.delayUnit.hashCode() + Builders.hashObject(this.position, (hashCode + (str != null ? str.hashCode() : 0)) * 31, 31)) * 31, 31);
        }

        @Override
        public final String toString() {
            // The text label is Email, Task or Unknown across the three subclasses, not the class
            // name.
            return "Email(estimatedExecutionDateTime=" + this.estimatedExecutionDateTime + ", title=" + this.title + ", position=" + this.position + ", delayUnit=" + this.delayUnit + ", delay=" + this.delay + ", mergeTagsValidationResult=" + this.mergeTagsValidationResult + ')';
        }
    }

    public static final class TaskStep extends Step {
        public final DateTime estimatedExecutionDateTime;
        public final DelayUnit delayUnit;
        public final int delay;
        public final String title;
        public final int position;

        /**
         * The argument order differs from EmailStep and UnknownStep: position and delay, both
         * ints, come first and the time comes fourth, so a swapped position and delay still
         * compiles.
         */
        public TaskStep(int position, int delay, String title, DateTime estimatedExecutionDateTime, DelayUnit delayUnit) {
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            this.estimatedExecutionDateTime = estimatedExecutionDateTime;
            this.title = title;
            this.position = position;
            this.delayUnit = delayUnit;
            this.delay = delay;
        }

        @Override // app.enrollment2.Step
        public final DateTime getEstimatedExecutionDateTime() {
            return this.estimatedExecutionDateTime;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TaskStep)) {
                return false;
            }
            TaskStep taskStep = (TaskStep) obj;
            if (!Intrinsics.areEqual(this.estimatedExecutionDateTime, taskStep.estimatedExecutionDateTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, taskStep.title)) {
                return false;
            }
            if (this.position != taskStep.position) {
                return false;
            }
            if (this.delayUnit != taskStep.delayUnit) {
                return false;
            }
            // TaskStep has no validation result, so delay is the last field compared.
            return this.delay == taskStep.delay;
        }

        @Override
        public final int hashCode() {
            DateTime dateTime = this.estimatedExecutionDateTime;
            int hashCode = (dateTime == null ? 0 : dateTime.hashCode()) * 31;
            String str = this.title;
            // Uses the same folding as EmailStep minus the validation result, so delay's hash is
            // added last without a further multiply.
            return Integer.hashCode(this.delay) + ((this.delayUnit.hashCode() + Builders.hashObject(this.position, (hashCode + (str != null ? str.hashCode() : 0)) * 31, 31)) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Task(estimatedExecutionDateTime=");
            sb2.append(this.estimatedExecutionDateTime);
            sb2.append(", title=");
            sb2.append(this.title);
            sb2.append(", position=");
            sb2.append(this.position);
            sb2.append(", delayUnit=");
            sb2.append(this.delayUnit);
            sb2.append(", delay=");
            return StringBuilderHelper.appendIntAndChar(sb2, this.delay, ')');
        }
    }

    public static final class UnknownStep extends Step {
        public final DateTime estimatedExecutionDateTime;
        public final DelayUnit delayUnit;
        public final int delay;
        public final int position;

        /**
         * Holds no title. The time comes first, then position, delay and delayUnit, which is a
         * third argument ordering beside the other two constructors.
         */
        public UnknownStep(DateTime estimatedExecutionDateTime, int position, int delay, DelayUnit delayUnit) {
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            this.estimatedExecutionDateTime = estimatedExecutionDateTime;
            this.position = position;
            this.delay = delay;
            this.delayUnit = delayUnit;
        }

        @Override // app.enrollment2.Step
        public final DateTime getEstimatedExecutionDateTime() {
            return this.estimatedExecutionDateTime;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UnknownStep)) {
                return false;
            }
            UnknownStep unknownStep = (UnknownStep) obj;
            if (!Intrinsics.areEqual(this.estimatedExecutionDateTime, unknownStep.estimatedExecutionDateTime)) {
                return false;
            }
            if (this.position != unknownStep.position) {
                return false;
            }
            if (this.delay != unknownStep.delay) {
                return false;
            }
            // With no title, two unknown steps with the same time, position, delay and unit are
            // equal.
            return this.delayUnit == unknownStep.delayUnit;
        }

        @Override
        public final int hashCode() {
            DateTime dateTime = this.estimatedExecutionDateTime;
            // Folds the time (0 when null), then position and delay, and adds delayUnit's hash
            // last.
            return this.delayUnit.hashCode() + Builders.hashObject(this.delay, Builders.hashObject(this.position, (dateTime == null ? 0 : dateTime.hashCode()) * 31, 31), 31);
        }

        @Override
        public final String toString() {
            return "Unknown(estimatedExecutionDateTime=" + this.estimatedExecutionDateTime + ", position=" + this.position + ", delay=" + this.delay + ", delayUnit=" + this.delayUnit + ')';
        }
    }

    /**
     * Each subclass returns its own stored time, which may be null because no subclass rejects a
     * null time.
     */
    public abstract DateTime getEstimatedExecutionDateTime();
}
