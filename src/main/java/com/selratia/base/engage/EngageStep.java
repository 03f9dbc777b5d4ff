/*
 * Immutable value types for the steps of a sequence, in three variants: email, task and unknown.
 * Each variant holds a delay, a delay unit and a position. Email and task steps also hold a title,
 * and email steps also hold a merge-tag validation result. Callers read timing through delay() and
 * delayUnit() without checking the variant. Equality, hash and text form are computed from every
 * field of the variant.
 */
package com.selratia.base.engage;

import kotlin.jvm.internal.Intrinsics;
import app.enrollment2.MergeTagsValidationResult;
import app.sequence.model.DelayUnit;

/**
 * Each subclass returns its own stored delay and delay unit from the two abstract accessors.
 */
public abstract class EngageStep {

    /**
     * The title may be null. The delay unit and the validation result are required.
     */
    public static final class EmailStep extends EngageStep {
        public final int delay;
        public final DelayUnit delayUnit;
        public final String title;
        public final int position;
        public final MergeTagsValidationResult mergeTagsValidationResult;

        public EmailStep(int delay, DelayUnit delayUnit, String title, int position, MergeTagsValidationResult mergeTagsValidationResult) {
            super();
            // Both checks throw for null before any field is set, so a built EmailStep never holds
            // a null unit or a null validation result.
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            Intrinsics.checkNotNullParameter(mergeTagsValidationResult, "mergeTagsValidationResult");
            this.delay = delay;
            this.delayUnit = delayUnit;
            this.title = title;
            this.position = position;
            this.mergeTagsValidationResult = mergeTagsValidationResult;
        }

        @Override
        public int delay() {
            return this.delay;
        }

        @Override
        public DelayUnit delayUnit() {
            return this.delayUnit;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EmailStep)) {
                return false;
            }
            EmailStep emailStep = (EmailStep) other;
            // The delay unit is compared by identity with ==, while the title and the validation
            // result use null-safe equals. Two steps are equal only if all five fields match.
            return this.delay == emailStep.delay && this.delayUnit == emailStep.delayUnit && Intrinsics.areEqual(this.title, emailStep.title) && this.position == emailStep.position && Intrinsics.areEqual(this.mergeTagsValidationResult, emailStep.mergeTagsValidationResult);
        }

        public int hashCode() {
            // The fields are folded in declaration order, multiplying by 31 at each step. For
            // example, with delay 2 and a unit hash of u, this gives (u + 62) * 31.
            int hashCode = (this.delayUnit.hashCode() + (Integer.hashCode(this.delay) * 31)) * 31;
            String title = this.title;
            // A null title adds 0, so the hash stays defined for steps that have no title.
            return this.mergeTagsValidationResult.hashCode() + ((Integer.hashCode(this.position) + ((hashCode + (title == null ? 0 : title.hashCode())) * 31)) * 31);
        }

        public String toString() {
            return "Email(delay=" + this.delay + ", delayUnit=" + this.delayUnit + ", title=" + this.title + ", position=" + this.position + ", mergeTagsValidationResult=" + this.mergeTagsValidationResult + ')';
        }
    }

    public static final class TaskStep extends EngageStep {
        public final int delay;
        public final DelayUnit delayUnit;
        public final String title;
        public final int position;

        /**
         * The parameter order (delay, position, title, delayUnit) differs from the field order, so
         * callers must pass position second.
         */
        public TaskStep(int delay, int position, String title, DelayUnit delayUnit) {
            super();
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            this.delay = delay;
            this.delayUnit = delayUnit;
            this.title = title;
            this.position = position;
        }

        @Override
        public int delay() {
            return this.delay;
        }

        @Override
        public DelayUnit delayUnit() {
            return this.delayUnit;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TaskStep)) {
                return false;
            }
            TaskStep taskStep = (TaskStep) other;
            // This matches the email variant without the validation result. An EmailStep and a
            // TaskStep with the same values are never equal, because of the instanceof check.
            return this.delay == taskStep.delay && this.delayUnit == taskStep.delayUnit && Intrinsics.areEqual(this.title, taskStep.title) && this.position == taskStep.position;
        }

        public int hashCode() {
            int hashCode = (this.delayUnit.hashCode() + (Integer.hashCode(this.delay) * 31)) * 31;
            String title = this.title;
            // This uses the same 31-based fold as EmailStep with one fewer field, and a null title
            // again adds 0.
            return Integer.hashCode(this.position) + ((hashCode + (title == null ? 0 : title.hashCode())) * 31);
        }

        public String toString() {
            return "Task(delay=" + this.delay + ", delayUnit=" + this.delayUnit + ", title=" + this.title + ", position=" + this.position + ')';
        }
    }

    public static final class UnknownStep extends EngageStep {
        public final int delay;
        public final DelayUnit delayUnit;
        public final int position;

        /**
         * The parameter order is (delay, position, delayUnit). It has no title, because an unknown
         * step has none to show.
         */
        public UnknownStep(int delay, int position, DelayUnit delayUnit) {
            super();
            Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
            this.delay = delay;
            this.delayUnit = delayUnit;
            this.position = position;
        }

        @Override
        public int delay() {
            return this.delay;
        }

        @Override
        public DelayUnit delayUnit() {
            return this.delayUnit;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UnknownStep)) {
                return false;
            }
            UnknownStep unknownStep = (UnknownStep) other;
            return this.delay == unknownStep.delay && this.delayUnit == unknownStep.delayUnit && this.position == unknownStep.position;
        }

        public int hashCode() {
            // For example, with delay 1, a unit hash of u and position 3, the result is 3 + (u +
            // 31) * 31.
            return Integer.hashCode(this.position) + ((this.delayUnit.hashCode() + (Integer.hashCode(this.delay) * 31)) * 31);
        }

        public String toString() {
            return "Unknown(delay=" + this.delay + ", delayUnit=" + this.delayUnit + ", position=" + this.position + ')';
        }
    }

    /**
     * Each variant returns the delay it was built with.
     */
    public abstract int delay();

    public abstract DelayUnit delayUnit();
}
