/*
 * Describes actions as immutable values: a completed action, or one of three scheduled kinds
 * (task, email and unknown). StepAction and ScheduledAction declare no members, so they only group
 * the variants, and data is read from the concrete class. Each concrete class takes its values
 * through the constructor and null-checks only its required references. It builds equals, hashCode
 * and toString from all of its fields.
 */
package app.enrollment2;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import app.sequence.model.ActionType;
import app.sequence.model.DelayUnit;
import app.sequence.model.AutomatedEmailFailureReason;
import text.StringBuilderHelper;

import org.joda.time.DateTime;

public abstract class StepAction {
  /**
   * Variant with a position, an optional title and an optional completion time, tagged by an
   * ActionType; only the action type is required.
   */
  public static final class CompletedAction extends StepAction {
    public final ActionType actionType;

    public final String title;

    public final int position;

    public final DateTime completedAt;

    /**
     * Parameters run position, title, completedAt, type, while the fields start with the type; the
     * parameter name stepActionType is also the name toString prints.
     */
    public CompletedAction(int position, String title, DateTime completedAt, ActionType stepActionType) {
      Intrinsics.checkNotNullParameter(stepActionType, "stepActionType");

      this.actionType = stepActionType;
      this.title = title;
      this.position = position;
      this.completedAt = completedAt;
    }

    /**
     * Compares the type with ==, title and completedAt through the null-safe areEqual, and
     * position numerically. Because the class is final, the instanceof check is an exact-type
     * check.
     */
    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof StepAction.CompletedAction)) {
        return false;
      }
      StepAction.CompletedAction other = (StepAction.CompletedAction) o;
      ActionType otherActionType = other.actionType;
      if (this.actionType != otherActionType) {
        return false;
      }
      if (!Intrinsics.areEqual(title, other.title)) {
        return false;
      }
      if (position != other.position) {
        return false;
      }
      if (!Intrinsics.areEqual(completedAt, other.completedAt)) {
        return false;
      }
      return true;
    }

    /**
     * Worked case: with a null title, the seed actionType.hashCode()*31 is simply multiplied by 31
     * again. Position is then folded in, and completedAt adds 0 when null.
     */
    @Override
    public final int hashCode() {
      int result = actionType.hashCode() * 31;
      String title = this.title;
      result = (result + (title == null ? 0 : title.hashCode())) * 31;
      result = Builders.hashObject(position, result, 31);
      DateTime completedAt = this.completedAt;
      return result + (completedAt != null ? completedAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
      return Builders.appendAndClose(new StringBuilder("Completed(stepActionType=").append(actionType)
          .append(", title=").append(title)
          .append(", position=").append(position).append(", completedAt="), completedAt, ')');
    }
  }

  /**
   * Empty grouping class whose three variants each declare position, delay and delayUnit
   * themselves rather than inheriting them.
   */
  public abstract static class ScheduledAction extends StepAction {
    public static final class TaskAction extends ScheduledAction {
      public final String title;

      public final int position;

      public final int delay;

      public final DelayUnit delayUnit;

      public final DateTime estimatedExecutionDateTime;

      /**
       * Takes position then delay, both ints, so swapped arguments still compile. Only delayUnit
       * is null-checked, which leaves the title and the estimate optional.
       */
      public TaskAction(int position, int delay, String title, DateTime estimatedExecutionDateTime,
          DelayUnit delayUnit) {
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");

        this.title = title;
        this.position = position;
        this.delay = delay;
        this.delayUnit = delayUnit;
        this.estimatedExecutionDateTime = estimatedExecutionDateTime;
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof StepAction.ScheduledAction.TaskAction)) {
          return false;
        }
        StepAction.ScheduledAction.TaskAction other = (StepAction.ScheduledAction.TaskAction) o;
        String otherTitle = other.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
          return false;
        }
        if (position != other.position) {
          return false;
        }
        if (delay != other.delay) {
          return false;
        }
        if (delayUnit != other.delayUnit) {
          return false;
        }
        if (!Intrinsics.areEqual(estimatedExecutionDateTime, other.estimatedExecutionDateTime)) {
          return false;
        }
        return true;
      }

      /**
       * A null title seeds the hash with 0, so the result then depends only on the later fields.
       * The estimate is added last and counts as 0 when null.
       */
      @Override
      public final int hashCode() {
        String title = this.title;
        int result = (title == null ? 0 : title.hashCode()) * 31;
        result = Builders.hashObject(position, result, 31);
        result = Builders.hashObject(delay, result, 31);
        result = (this.delayUnit.hashCode() + result) * 31;
        DateTime estimatedExecutionDateTime = this.estimatedExecutionDateTime;
        return result + (estimatedExecutionDateTime != null ? estimatedExecutionDateTime.hashCode() : 0);
      }

      @Override
      public final String toString() {
        // Prints as Task(, the same label EnrollmentStep.ActiveStep.TaskStep uses.
        return Builders.appendAndClose(new StringBuilder("Task(title=").append(title).append(", position=")
            .append(position).append(", delay=").append(delay).append(", delayUnit=").append(delayUnit)
            .append(", estimatedExecutionDateTime="), estimatedExecutionDateTime, ')');
      }
    }

    /**
     * Scheduled variant with an optional title, estimate and failure reason and a required
     * merge-tags result; unlike TaskAction, its constructor starts with the title.
     */
    public static final class EmailAction extends ScheduledAction {
      public final String title;

      public final int position;

      public final int delay;

      public final DelayUnit delayUnit;

      public final DateTime estimatedExecutionDateTime;

      public final MergeTagsValidationResult mergeTagsValidationResult;

      public final AutomatedEmailFailureReason automatedEmailFailureReason;

      public EmailAction(
          String title,
          int position,
          int delay,
          DelayUnit delayUnit,
          DateTime estimatedExecutionDateTime,
          MergeTagsValidationResult mergeTagsValidationResult,
          AutomatedEmailFailureReason automatedEmailFailureReason) {

        // delayUnit and mergeTagsValidationResult are the required references;
        // automatedEmailFailureReason may be null and is compared with ==.
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        Intrinsics.checkNotNullParameter(mergeTagsValidationResult, "mergeTagsValidationResult");

        this.title = title;
        this.position = position;
        this.delay = delay;
        this.delayUnit = delayUnit;
        this.estimatedExecutionDateTime = estimatedExecutionDateTime;
        this.mergeTagsValidationResult = mergeTagsValidationResult;
        this.automatedEmailFailureReason = automatedEmailFailureReason;
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof StepAction.ScheduledAction.EmailAction)) {
          return false;
        }
        StepAction.ScheduledAction.EmailAction other = (StepAction.ScheduledAction.EmailAction) o;
        String otherTitle = other.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
          return false;
        }
        if (position != other.position) {
          return false;
        }
        if (delay != other.delay) {
          return false;
        }
        if (delayUnit != other.delayUnit) {
          return false;
        }
        if (!Intrinsics.areEqual(estimatedExecutionDateTime, other.estimatedExecutionDateTime)) {
          return false;
        }
        if (!Intrinsics.areEqual(mergeTagsValidationResult, other.mergeTagsValidationResult)) {
          return false;
        }
        return automatedEmailFailureReason == other.automatedEmailFailureReason;
      }

      /**
       * Folds the fields in declaration order with a multiply by 31 after each. The merge-tags
       * hash needs no null guard because the constructor rejected null, and the failure reason is
       * added last as 0 when absent.
       */
      @Override
      public final int hashCode() {
        String title = this.title;
        int result = (title == null ? 0 : title.hashCode()) * 31;
        result = Builders.hashObject(position, result, 31);
        result = Builders.hashObject(delay, result, 31);
        result = (this.delayUnit.hashCode() + result) * 31;
        DateTime estimatedExecutionDateTime = this.estimatedExecutionDateTime;
        result = (result + (estimatedExecutionDateTime == null ? 0 : estimatedExecutionDateTime.hashCode())) * 31;
        result = (mergeTagsValidationResult.hashCode() + result) * 31;
        AutomatedEmailFailureReason automatedEmailFailureReason = this.automatedEmailFailureReason;
        return result + (automatedEmailFailureReason != null ? automatedEmailFailureReason.hashCode() : 0);
      }

      @Override
      public final String toString() {
        // Prints as Email(, the same label EnrollmentStep.ActiveStep.EmailStep uses.
        return "Email(title=" + title + ", position=" + position + ", delay=" + delay + ", delayUnit=" + delayUnit
            + ", estimatedExecutionDateTime=" + estimatedExecutionDateTime + ", mergeTagsValidationResult="
            + mergeTagsValidationResult + ", automatedEmailFailureReason=" + automatedEmailFailureReason + ")";
      }
    }

    /**
     * Scheduled variant with only timing data: delay, its unit and position. All are either
     * required or primitive, so equals and hashCode have no null branches.
     */
    public static final class UnknownAction extends ScheduledAction {
      public final int delay;

      public final DelayUnit delayUnit;

      public final int position;

      /**
       * Takes delay before position, the reverse of the TaskAction constructor; both are ints, so
       * the compiler will not catch a swap.
       */
      public UnknownAction(int delay, int position, DelayUnit delayUnit) {
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");

        this.delay = delay;
        this.delayUnit = delayUnit;
        this.position = position;
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof StepAction.ScheduledAction.UnknownAction)) {
          return false;
        }
        StepAction.ScheduledAction.UnknownAction other = (StepAction.ScheduledAction.UnknownAction) o;
        int otherDelay = other.delay;
        if (this.delay != otherDelay) {
          return false;
        }
        if (delayUnit != other.delayUnit) {
          return false;
        }
        return position == other.position;
      }

      /**
       * Worked example: delay 3, position 2 and a unit hashing to u give (3*31 + u)*31 + 2 = 2885
       * + 31u.
       */
      @Override
      public final int hashCode() {
        int result = Integer.hashCode(delay) * 31;
        result = (delayUnit.hashCode() + result) * 31;
        return Integer.hashCode(position) + result;
      }

      @Override
      public final String toString() {
        // Prints as Unknown(, the same label EnrollmentStep.ActiveStep.UnknownStep uses.
        return StringBuilderHelper.appendAndClose(new StringBuilder("Unknown(delay=").append(delay)
            .append(", delayUnit=").append(delayUnit).append(", position="), position, ')');
      }
    }
  }

}
