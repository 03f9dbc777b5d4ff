/*
 * Immutable step values in three kinds: EmailStep carries an optional email template id, TaskStep
 * carries task text, and UnknownStep carries only timing. All three hold a delay unit, a delay
 * from the previous step and a position. SequenceStepsQuery picks which subclass to build from
 * each row's action type. Each subclass defines equality only against its own class, so steps of
 * different kinds never compare equal, even when their timing matches.
 */
package com.selratia.base.engage.fetcher;

import kotlin.jvm.internal.Intrinsics;
import app.sequence.model.DelayUnit;

public abstract class SequenceStep {

    public static final class EmailStep extends SequenceStep {

        public final DelayUnit delayUnit;
        public final int delayFromPreviousStep;
        public final int position;
        /**
         * Null when the query got no email properties for the step; the value is boxed so that
         * absence stays distinct from any numeric id.
         */
        public final Long emailTemplateId;

        /**
         * Unlike in the other two subclasses, delayUnit comes first here. Only delayUnit is
         * null-checked, so a null template id is allowed.
         */
        public EmailStep(DelayUnit delayUnit, int delayFromPreviousStep, int position, Long emailTemplateId) {
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            this.delayUnit = delayUnit;
            this.delayFromPreviousStep = delayFromPreviousStep;
            this.position = position;
            this.emailTemplateId = emailTemplateId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            // A TaskStep or UnknownStep whose fields match still fails this test and returns
            // false.
            if (!(obj instanceof EmailStep)) return false;
            EmailStep other = (EmailStep) obj;
            if (this.delayUnit != other.delayUnit) return false;
            if (this.delayFromPreviousStep != other.delayFromPreviousStep) return false;
            if (this.position != other.position) return false;
            // Intrinsics.areEqual treats two null template ids as equal, and a null against a
            // value as unequal.
            if (!Intrinsics.areEqual(this.emailTemplateId, other.emailTemplateId)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.delayUnit.hashCode();
            result = result * 31 + Integer.hashCode(this.delayFromPreviousStep);
            result = result * 31 + Integer.hashCode(this.position);
            Long templateId = this.emailTemplateId;
            // A missing template id contributes 0, so a null id hashes as if that term were
            // absent.
            result = result * 31 + (templateId == null ? 0 : templateId.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            // Labels the output Email, matching the Task and Unknown labels of the sibling
            // classes.
            StringBuilder sb = new StringBuilder("Email(delayUnit=");
            sb.append(this.delayUnit);
            sb.append(", delayFromPreviousStep=");
            sb.append(this.delayFromPreviousStep);
            sb.append(", position=");
            sb.append(this.position);
            sb.append(", emailTemplateId=");
            sb.append(this.emailTemplateId);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class TaskStep extends SequenceStep {

        public final DelayUnit delayUnit;
        public final int delayFromPreviousStep;
        public final int position;
        public final String taskContent;

        /**
         * Parameter order differs from EmailStep, with delayUnit last, so callers passing
         * arguments by position must follow this order. Both delay unit and task content must be
         * non-null.
         */
        public TaskStep(int delayFromPreviousStep, int position, String taskContent, DelayUnit delayUnit) {
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            Intrinsics.checkNotNullParameter(taskContent, "taskContent");
            this.delayUnit = delayUnit;
            this.delayFromPreviousStep = delayFromPreviousStep;
            this.position = position;
            this.taskContent = taskContent;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof TaskStep)) return false;
            TaskStep other = (TaskStep) obj;
            if (this.delayUnit != other.delayUnit) return false;
            if (this.delayFromPreviousStep != other.delayFromPreviousStep) return false;
            if (this.position != other.position) return false;
            if (!Intrinsics.areEqual(this.taskContent, other.taskContent)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.delayUnit.hashCode();
            result = result * 31 + Integer.hashCode(this.delayFromPreviousStep);
            result = result * 31 + Integer.hashCode(this.position);
            // The same 31-fold as in EmailStep with the last term written first; because addition
            // commutes, the value equals result*31 + taskContent.hashCode().
            return this.taskContent.hashCode() + result * 31;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Task(delayUnit=");
            sb.append(this.delayUnit);
            sb.append(", delayFromPreviousStep=");
            sb.append(this.delayFromPreviousStep);
            sb.append(", position=");
            sb.append(this.position);
            sb.append(", taskContent=");
            sb.append(this.taskContent);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class UnknownStep extends SequenceStep {

        public final DelayUnit delayUnit;
        public final int delayFromPreviousStep;
        public final int position;

        /**
         * Carries timing and position only, with no payload field.
         */
        public UnknownStep(int delayFromPreviousStep, int position, DelayUnit delayUnit) {
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            this.delayUnit = delayUnit;
            this.delayFromPreviousStep = delayFromPreviousStep;
            this.position = position;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof UnknownStep)) return false;
            UnknownStep other = (UnknownStep) obj;
            if (this.delayUnit != other.delayUnit) return false;
            if (this.delayFromPreviousStep != other.delayFromPreviousStep) return false;
            if (this.position != other.position) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // Worked example: with delayUnit hash h, delay 2 and position 1, the result is (h*31 +
            // 2)*31 + 1 = 961h + 63, and int overflow wraps silently.
            int result = this.delayUnit.hashCode();
            result = result * 31 + Integer.hashCode(this.delayFromPreviousStep);
            return Integer.hashCode(this.position) + result * 31;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Unknown(delayUnit=");
            sb.append(this.delayUnit);
            sb.append(", delayFromPreviousStep=");
            sb.append(this.delayFromPreviousStep);
            sb.append(", position=");
            sb.append(this.position);
            sb.append(')');
            return sb.toString();
        }
    }
}
