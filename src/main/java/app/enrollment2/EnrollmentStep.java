/*
 * Models one enrollment's position in a sequence as a closed set of immutable step snapshots. The
 * abstract root holds no state and fixes three getters: title, sequence id and local enrollment
 * id. FinishedStep sits directly under the root. ActiveStep adds total and current step counters
 * and has four final variants: TaskStep, EmailStep, UnknownStep and NoNextStep. Each concrete
 * class sets its public final fields once in the constructor, after null checks on its required
 * references. Its equals, hashCode and toString are built from those fields, so two snapshots
 * match only when they are the same variant with the same values.
 */
package app.enrollment2;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import app.sequence.model.DelayUnit;
import app.sequence.model.AutomatedEmailFailureReason;
import text.StringBuilderHelper;

import org.joda.time.DateTime;

/**
 * Declares only abstract getters; none of the counters or remote ids are reachable through this
 * type, so callers must test for the concrete variant to read them.
 */
public abstract class EnrollmentStep {
  public abstract String getTitle();

  public abstract long getSequenceId();

  public abstract long getLocalEnrollmentId();

  /**
   * Variant outside ActiveStep. It keeps totalSteps and finishedStep as plain fields but exposes
   * no step-counter getters, and it carries no delay, hold or next-step data.
   */
  public static final class FinishedStep extends EnrollmentStep {
    public final String title;

    public final DateTime enrolledDateTime;

    public final long sequenceId;

    public final long localEnrollmentId;

    /**
     * Stored next to the local id and part of equality, but no getter on the root exposes it, so
     * it is read from the field directly.
     */
    public final long remoteEnrollmentId;

    public final int totalSteps;

    public final int finishedStep;

    /**
     * May be null: the constructor does not check it, equals uses the null-tolerant areEqual, and
     * hashCode counts null as 0.
     */
    public final DateTime completedAtDateTime;

    public FinishedStep(
        String title,
        DateTime enrolledDateTime,
        long sequenceId,
        long localEnrollmentId,
        long remoteEnrollmentId,
        int totalSteps,
        int finishedStep,
        DateTime completedAtDateTime) {

      // Only title and enrolledDateTime are required; the ids and counters are primitives and need
      // no check, and completedAtDateTime may be null.
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(enrolledDateTime, "enrolledDateTime");

      this.title = title;
      this.enrolledDateTime = enrolledDateTime;
      this.sequenceId = sequenceId;
      this.localEnrollmentId = localEnrollmentId;
      this.remoteEnrollmentId = remoteEnrollmentId;
      this.totalSteps = totalSteps;
      this.finishedStep = finishedStep;
      this.completedAtDateTime = completedAtDateTime;
    }

    @Override
    public final long getLocalEnrollmentId() {
      // Always throws a NullPointerException.
      throw null;
    }

    @Override
    public final long getSequenceId() {
      return sequenceId;
    }

    @Override
    public final String getTitle() {
      // Always throws a NullPointerException.
      throw null;
    }

    /**
     * Compares all eight fields in declaration order. Because the class is final, the instanceof
     * test matches only FinishedStep, so an ActiveStep variant with the same shared values is
     * never equal to it.
     */
    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof EnrollmentStep.FinishedStep)) {
        return false;
      }
      EnrollmentStep.FinishedStep other = (EnrollmentStep.FinishedStep) o;
      String otherTitle = other.title;
      if (!Intrinsics.areEqual(this.title, otherTitle)) {
        return false;
      }
      if (!Intrinsics.areEqual(enrolledDateTime, other.enrolledDateTime)) {
        return false;
      }
      if (sequenceId != other.sequenceId) {
        return false;
      }
      if (localEnrollmentId != other.localEnrollmentId) {
        return false;
      }
      if (remoteEnrollmentId != other.remoteEnrollmentId) {
        return false;
      }
      if (totalSteps != other.totalSteps) {
        return false;
      }
      if (finishedStep != other.finishedStep) {
        return false;
      }
      if (!Intrinsics.areEqual(completedAtDateTime, other.completedAtDateTime)) {
        return false;
      }
      return true;
    }

    /**
     * Starts with the title hash times 31 and feeds the remaining fields through the Builders
     * helper in the same order equals checks them. The nullable completion time is added last
     * without a further multiply, counting 0 when null.
     */
    @Override
    public final int hashCode() {
      int result = title.hashCode() * 31;
      result = Builders.hashObject(remoteEnrollmentId, Builders.hashObject(localEnrollmentId, Builders.hashObject(sequenceId, Builders.hashObject(enrolledDateTime, result, 31), 31), 31),
          31);
      result = Builders.hashObject(totalSteps, result, 31);
      result = Builders.hashObject(finishedStep, result, 31);
      return (completedAtDateTime == null ? 0 : completedAtDateTime.hashCode()) + result;
    }

    @Override
    public final String toString() {
      // Labels itself Finished( rather than using the class name; the last field and the closing
      // parenthesis are handed to the helper together instead of being appended here.
      return Builders.appendAndClose(new StringBuilder("Finished(title=").append(title)
          .append(", enrolledDateTime=").append(enrolledDateTime)
          .append(", sequenceId=").append(sequenceId).append(", localEnrollmentId=").append(localEnrollmentId)
          .append(", remoteEnrollmentId=").append(remoteEnrollmentId).append(", totalSteps=").append(totalSteps)
          .append(", finishedStep=").append(finishedStep).append(", completedAtDateTime="),
          completedAtDateTime, ')');
    }
  }

  /**
   * Adds step counters to the root contract. All four variants return them from fields, and
   * NoNextStep derives its current step from the total.
   */
  public abstract static class ActiveStep extends EnrollmentStep {
    public abstract int getTotalSteps();

    public abstract int getCurrentStep();

    /**
     * Active variant carrying the next step's title, a delay count with its DelayUnit, an
     * estimated time, a hold flag and an optional local task id.
     */
    public static final class TaskStep extends ActiveStep {
      public final String title;

      public final DateTime enrolledDateTime;

      public final long sequenceId;

      public final long localEnrollmentId;

      public final long remoteEnrollmentId;

      public final int totalSteps;

      public final int currentStep;

      /**
       * nextStepTitle, nextStepEstimateDateTime and taskLocalId are not checked and may be null;
       * equals and hashCode handle each of them with a null branch.
       */
      public final String nextStepTitle;

      /**
       * A plain count read together with delayUnit. The two are compared and hashed as separate
       * fields, so equal durations written with different units do not make equal objects.
       */
      public final int delay;

      public final DelayUnit delayUnit;

      public final DateTime nextStepEstimateDateTime;

      public final boolean isOnHold;

      /**
       * Boxed so that null can mean no task; equality goes through areEqual, which compares Long
       * values rather than box identity.
       */
      public final Long taskLocalId;

      public TaskStep(
          String title,
          DateTime enrolledDateTime,
          long sequenceId,
          long localEnrollmentId,
          long remoteEnrollmentId,
          int totalSteps,
          int currentStep,
          String nextStepTitle,
          int delay,
          DelayUnit delayUnit,
          DateTime nextStepEstimateDateTime,
          boolean isOnHold,
          Long taskLocalId) {

        // title, enrolledDateTime and delayUnit are the only reference parameters that must be
        // non-null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(enrolledDateTime, "enrolledDateTime");
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");

        this.title = title;
        this.enrolledDateTime = enrolledDateTime;
        this.sequenceId = sequenceId;
        this.localEnrollmentId = localEnrollmentId;
        this.remoteEnrollmentId = remoteEnrollmentId;
        // Counters are stored as given. Nothing checks that currentStep lies within totalSteps,
        // and zero or negative values pass.
        this.totalSteps = totalSteps;
        this.currentStep = currentStep;
        this.nextStepTitle = nextStepTitle;
        this.delay = delay;
        this.delayUnit = delayUnit;
        this.nextStepEstimateDateTime = nextStepEstimateDateTime;
        this.isOnHold = isOnHold;
        this.taskLocalId = taskLocalId;
      }

      @Override
      public final long getLocalEnrollmentId() {
        return localEnrollmentId;
      }

      @Override
      public final long getSequenceId() {
        return sequenceId;
      }

      @Override
      public final String getTitle() {
        return title;
      }

      @Override
      public final int getCurrentStep() {
        return currentStep;
      }

      @Override
      public final int getTotalSteps() {
        return totalSteps;
      }

      /**
       * Checks all thirteen fields in declaration order. delayUnit is compared with ==, while the
       * nullable references go through areEqual, so two nulls match.
       */
      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof EnrollmentStep.ActiveStep.TaskStep)) {
          return false;
        }
        EnrollmentStep.ActiveStep.TaskStep other = (EnrollmentStep.ActiveStep.TaskStep) o;
        String otherTitle = other.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
          return false;
        }
        if (!Intrinsics.areEqual(enrolledDateTime, other.enrolledDateTime)) {
          return false;
        }
        if (sequenceId != other.sequenceId) {
          return false;
        }
        if (localEnrollmentId != other.localEnrollmentId) {
          return false;
        }
        if (remoteEnrollmentId != other.remoteEnrollmentId) {
          return false;
        }
        if (totalSteps != other.totalSteps) {
          return false;
        }
        if (currentStep != other.currentStep) {
          return false;
        }
        if (!Intrinsics.areEqual(nextStepTitle, other.nextStepTitle)) {
          return false;
        }
        if (delay != other.delay) {
          return false;
        }
        if (delayUnit != other.delayUnit) {
          return false;
        }
        if (!Intrinsics.areEqual(nextStepEstimateDateTime, other.nextStepEstimateDateTime)) {
          return false;
        }
        if (isOnHold != other.isOnHold) {
          return false;
        }
        if (!Intrinsics.areEqual(taskLocalId, other.taskLocalId)) {
          return false;
        }
        return true;
      }

      /**
       * Follows the field order of equals and multiplies by 31 between steps. A nullable field
       * contributes 0 when null; for example, a missing nextStepTitle leaves result*31 before
       * delay is folded in. taskLocalId is added last without a multiply.
       */
      @Override
      public final int hashCode() {
        int result = title.hashCode() * 31;
        result = Builders.hashObject(remoteEnrollmentId, Builders.hashObject(this.localEnrollmentId, Builders.hashObject(sequenceId, Builders.hashObject(this.enrolledDateTime, result, 31), 31), 31),
            31);
        result = Builders.hashObject(totalSteps, result, 31);
        result = Builders.hashObject(currentStep, result, 31);
        String nextStepTitle = this.nextStepTitle;
        result = (result + (nextStepTitle == null ? 0 : nextStepTitle.hashCode())) * 31;
        result = Builders.hashObject(this.delay, result, 31);
        result = (delayUnit.hashCode() + result) * 31;
        DateTime nextStepEstimateDateTime = this.nextStepEstimateDateTime;
        // The estimate time is added and multiplied by 31 before the hold flag is combined by
        // hashBoolean.
        result = Builders.hashBoolean(
            (result + (nextStepEstimateDateTime == null ? 0 : nextStepEstimateDateTime.hashCode())) * 31, 31,
            isOnHold);
        Long taskLocalId = this.taskLocalId;
        return result + (taskLocalId != null ? taskLocalId.hashCode() : 0);
      }

      @Override
      public final String toString() {
        // Prints as Task(, the same label StepAction.ScheduledAction.TaskAction uses, so the field
        // list is what tells the two apart in output.
        return Builders.appendAndClose(new StringBuilder("Task(title=").append(title)
            .append(", enrolledDateTime=").append(enrolledDateTime)
            .append(", sequenceId=").append(sequenceId).append(", localEnrollmentId=").append(localEnrollmentId)
            .append(", remoteEnrollmentId=").append(remoteEnrollmentId).append(", totalSteps=").append(totalSteps)
            .append(", currentStep=").append(currentStep).append(", nextStepTitle=").append(nextStepTitle)
            .append(", delay=").append(delay).append(", delayUnit=").append(delayUnit)
            .append(", nextStepEstimateDateTime=").append(nextStepEstimateDateTime)
            .append(", isOnHold=").append(isOnHold).append(", taskLocalId="), taskLocalId, ')');
      }
    }

    /**
     * Active variant like TaskStep but without a task id. Instead it carries an optional
     * AutomatedEmailFailureReason for the next step and a required MergeTagsValidationResult.
     */
    public static final class EmailStep extends ActiveStep {
      public final String title;

      public final DateTime enrolledDateTime;

      public final long sequenceId;

      public final long localEnrollmentId;

      public final long remoteEnrollmentId;

      public final int totalSteps;

      public final int currentStep;

      public final String nextStepTitle;

      public final DelayUnit delayUnit;

      /**
       * Declared after delayUnit, the reverse of TaskStep; the constructor, equals, hashCode and
       * toString all follow this order.
       */
      public final int delay;

      public final DateTime nextStepEstimateDateTime;

      public final boolean isOnHold;

      /**
       * May be null; equals compares it with == and hashCode counts it as 0 when absent.
       */
      public final AutomatedEmailFailureReason nextStepAutomatedEmailFailureReason;

      /**
       * Required: checked in the constructor and hashed without a null guard.
       */
      public final MergeTagsValidationResult mergeTagsValidationResult;

      public EmailStep(
          String title,
          DateTime enrolledDateTime,
          long sequenceId,
          long localEnrollmentId,
          long remoteEnrollmentId,
          int totalSteps,
          int currentStep,
          String nextStepTitle,
          DelayUnit delayUnit,
          int delay,
          DateTime nextStepEstimateDateTime,
          boolean isOnHold,
          AutomatedEmailFailureReason nextStepAutomatedEmailFailureReason,
          MergeTagsValidationResult mergeTagsValidationResult) {

        // Four reference parameters are required here, one more than TaskStep, because of the
        // merge-tags result.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(enrolledDateTime, "enrolledDateTime");
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        Intrinsics.checkNotNullParameter(mergeTagsValidationResult, "mergeTagsValidationResult");

        this.title = title;
        this.enrolledDateTime = enrolledDateTime;
        this.sequenceId = sequenceId;
        this.localEnrollmentId = localEnrollmentId;
        this.remoteEnrollmentId = remoteEnrollmentId;
        this.totalSteps = totalSteps;
        this.currentStep = currentStep;
        this.nextStepTitle = nextStepTitle;
        this.delayUnit = delayUnit;
        this.delay = delay;
        this.nextStepEstimateDateTime = nextStepEstimateDateTime;
        this.isOnHold = isOnHold;
        this.nextStepAutomatedEmailFailureReason = nextStepAutomatedEmailFailureReason;
        this.mergeTagsValidationResult = mergeTagsValidationResult;
      }

      @Override
      public final long getLocalEnrollmentId() {
        return localEnrollmentId;
      }

      @Override
      public final long getSequenceId() {
        return sequenceId;
      }

      @Override
      public final String getTitle() {
        return title;
      }

      @Override
      public final int getCurrentStep() {
        return currentStep;
      }

      @Override
      public final int getTotalSteps() {
        return totalSteps;
      }

      /**
       * Checks all fourteen fields. The failure reason is compared by identity with ==, while the
       * merge-tags result goes through areEqual and so relies on that type's own equals.
       */
      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof EnrollmentStep.ActiveStep.EmailStep)) {
          return false;
        }
        EnrollmentStep.ActiveStep.EmailStep other = (EnrollmentStep.ActiveStep.EmailStep) o;
        String otherTitle = other.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
          return false;
        }
        if (!Intrinsics.areEqual(enrolledDateTime, other.enrolledDateTime)) {
          return false;
        }
        if (sequenceId != other.sequenceId) {
          return false;
        }
        if (localEnrollmentId != other.localEnrollmentId) {
          return false;
        }
        if (remoteEnrollmentId != other.remoteEnrollmentId) {
          return false;
        }
        if (totalSteps != other.totalSteps) {
          return false;
        }
        if (currentStep != other.currentStep) {
          return false;
        }
        if (!Intrinsics.areEqual(nextStepTitle, other.nextStepTitle)) {
          return false;
        }
        if (delayUnit != other.delayUnit) {
          return false;
        }
        if (delay != other.delay) {
          return false;
        }
        if (!Intrinsics.areEqual(nextStepEstimateDateTime, other.nextStepEstimateDateTime)) {
          return false;
        }
        if (isOnHold != other.isOnHold) {
          return false;
        }
        if (nextStepAutomatedEmailFailureReason != other.nextStepAutomatedEmailFailureReason) {
          return false;
        }
        if (!Intrinsics.areEqual(mergeTagsValidationResult, other.mergeTagsValidationResult)) {
          return false;
        }
        return true;
      }

      /**
       * Same scheme as TaskStep except that delayUnit is folded in before delay, matching field
       * order. The failure reason adds 0 when null, and the merge-tags hash is added last without
       * a multiply.
       */
      @Override
      public final int hashCode() {
        int result = title.hashCode() * 31;
        result = Builders.hashObject(remoteEnrollmentId, Builders.hashObject(this.localEnrollmentId, Builders.hashObject(sequenceId, Builders.hashObject(this.enrolledDateTime, result, 31), 31), 31),
            31);
        result = Builders.hashObject(totalSteps, result, 31);
        result = Builders.hashObject(currentStep, result, 31);
        String nextStepTitle = this.nextStepTitle;
        result = (result + (nextStepTitle == null ? 0 : nextStepTitle.hashCode())) * 31;
        result = (this.delayUnit.hashCode() + result) * 31;
        result = Builders.hashObject(delay, result, 31);
        DateTime nextStepEstimateDateTime = this.nextStepEstimateDateTime;
        result = Builders.hashBoolean(
            (result + (nextStepEstimateDateTime == null ? 0 : nextStepEstimateDateTime.hashCode())) * 31, 31,
            isOnHold);
        AutomatedEmailFailureReason failureReason = this.nextStepAutomatedEmailFailureReason;
        result = (result + (failureReason != null ? failureReason.hashCode() : 0)) * 31;
        return mergeTagsValidationResult.hashCode() + result;
      }

      @Override
      public final String toString() {
        // Uses plain concatenation rather than the helper; the label Email( is shared with
        // StepAction.ScheduledAction.EmailAction.
        return "Email(title=" + title + ", enrolledDateTime=" + enrolledDateTime + ", sequenceId=" + sequenceId
            + ", localEnrollmentId=" + localEnrollmentId + ", remoteEnrollmentId=" + remoteEnrollmentId
            + ", totalSteps=" + totalSteps + ", currentStep=" + currentStep + ", nextStepTitle=" + nextStepTitle
            + ", delayUnit=" + delayUnit + ", delay=" + delay + ", nextStepEstimateDateTime="
            + nextStepEstimateDateTime + ", isOnHold=" + isOnHold + ", nextStepAutomatedEmailFailureReason="
            + nextStepAutomatedEmailFailureReason + ", mergeTagsValidationResult=" + mergeTagsValidationResult + ")";
      }
    }

    /**
     * Active variant with only counters, delay, unit and hold flag. All three of its reference
     * fields are required, so neither equals nor hashCode needs a null branch.
     */
    public static final class UnknownStep extends ActiveStep {
      public final String title;

      public final DateTime enrolledDateTime;

      public final long sequenceId;

      public final long localEnrollmentId;

      public final long remoteEnrollmentId;

      public final int totalSteps;

      public final int currentStep;

      public final int delay;

      public final DelayUnit delayUnit;

      public final boolean isOnHold;

      public UnknownStep(
          String title,
          DateTime enrolledDateTime,
          long sequenceId,
          long localEnrollmentId,
          long remoteEnrollmentId,
          int totalSteps,
          int currentStep,
          int delay,
          DelayUnit delayUnit,
          boolean isOnHold) {

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(enrolledDateTime, "enrolledDateTime");
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");

        this.title = title;
        this.enrolledDateTime = enrolledDateTime;
        this.sequenceId = sequenceId;
        this.localEnrollmentId = localEnrollmentId;
        this.remoteEnrollmentId = remoteEnrollmentId;
        this.totalSteps = totalSteps;
        this.currentStep = currentStep;
        this.delay = delay;
        this.delayUnit = delayUnit;
        this.isOnHold = isOnHold;
      }

      @Override
      public final long getLocalEnrollmentId() {
        return localEnrollmentId;
      }

      @Override
      public final long getSequenceId() {
        return sequenceId;
      }

      @Override
      public final String getTitle() {
        return title;
      }

      @Override
      public final int getCurrentStep() {
        return currentStep;
      }

      @Override
      public final int getTotalSteps() {
        return totalSteps;
      }

      /**
       * Compares all ten fields; the last one, isOnHold, decides the result directly.
       */
      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof EnrollmentStep.ActiveStep.UnknownStep)) {
          return false;
        }
        EnrollmentStep.ActiveStep.UnknownStep other = (EnrollmentStep.ActiveStep.UnknownStep) o;
        String otherTitle = other.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
          return false;
        }
        if (!Intrinsics.areEqual(enrolledDateTime, other.enrolledDateTime)) {
          return false;
        }
        if (sequenceId != other.sequenceId) {
          return false;
        }
        if (localEnrollmentId != other.localEnrollmentId) {
          return false;
        }
        if (remoteEnrollmentId != other.remoteEnrollmentId) {
          return false;
        }
        if (totalSteps != other.totalSteps) {
          return false;
        }
        if (currentStep != other.currentStep) {
          return false;
        }
        if (delay != other.delay) {
          return false;
        }
        if (delayUnit != other.delayUnit) {
          return false;
        }
        return isOnHold == other.isOnHold;
      }

      /**
       * Worked tail: after delay is folded in, the delayUnit hash is added and multiplied by 31,
       * then Boolean.hashCode adds 1231 for true or 1237 for false.
       */
      @Override
      public final int hashCode() {
        int result = title.hashCode() * 31;
        result = Builders.hashObject(remoteEnrollmentId, Builders.hashObject(this.localEnrollmentId, Builders.hashObject(sequenceId, Builders.hashObject(enrolledDateTime, result, 31), 31), 31),
            31);
        result = Builders.hashObject(totalSteps, result, 31);
        result = Builders.hashObject(currentStep, result, 31);
        result = Builders.hashObject(delay, result, 31);
        result = (this.delayUnit.hashCode() + result) * 31;
        return Boolean.hashCode(isOnHold) + result;
      }

      @Override
      public final String toString() {
        // Prints as Unknown(, the same label StepAction.ScheduledAction.UnknownAction uses.
        return Builders.appendAndClose(new StringBuilder("Unknown(title=").append(title)
            .append(", enrolledDateTime=").append(enrolledDateTime)
            .append(", sequenceId=").append(sequenceId).append(", localEnrollmentId=").append(localEnrollmentId)
            .append(", remoteEnrollmentId=").append(remoteEnrollmentId).append(", totalSteps=").append(totalSteps)
            .append(", currentStep=").append(currentStep).append(", delay=").append(delay).append(", delayUnit=")
            .append(delayUnit).append(", isOnHold="), isOnHold, ')');
      }
    }

    /**
     * Active variant without next-step data. Its constructor sets currentStep equal to totalSteps,
     * so getCurrentStep and getTotalSteps always agree; for example, totalSteps 4 gives current
     * step 4.
     */
    public static final class NoNextStep extends ActiveStep {
      public final String title;

      public final DateTime enrolledDateTime;

      public final long sequenceId;

      public final long localEnrollmentId;

      public final long remoteEnrollmentId;

      public final boolean isOnHold;

      public final int totalSteps;

      /**
       * Not a constructor parameter; always a copy of totalSteps.
       */
      public final int currentStep;

      /**
       * There is no currentStep parameter, and isOnHold comes before totalSteps, unlike the other
       * active variants where the hold flag follows the counters.
       */
      public NoNextStep(String title, DateTime enrolledDateTime, long sequenceId, long localEnrollmentId, long remoteEnrollmentId, boolean isOnHold, int totalSteps) {

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(enrolledDateTime, "enrolledDateTime");

        this.title = title;
        this.enrolledDateTime = enrolledDateTime;
        this.sequenceId = sequenceId;
        this.localEnrollmentId = localEnrollmentId;
        this.remoteEnrollmentId = remoteEnrollmentId;
        this.isOnHold = isOnHold;
        this.totalSteps = totalSteps;
        this.currentStep = totalSteps;
      }

      @Override
      public final long getLocalEnrollmentId() {
        return localEnrollmentId;
      }

      @Override
      public final long getSequenceId() {
        return sequenceId;
      }

      @Override
      public final String getTitle() {
        return title;
      }

      @Override
      public final int getCurrentStep() {
        return currentStep;
      }

      @Override
      public final int getTotalSteps() {
        return totalSteps;
      }

      /**
       * currentStep is left out because it always equals totalSteps, so the final totalSteps check
       * covers both.
       */
      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof EnrollmentStep.ActiveStep.NoNextStep)) {
          return false;
        }
        EnrollmentStep.ActiveStep.NoNextStep other = (EnrollmentStep.ActiveStep.NoNextStep) o;
        String otherTitle = other.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
          return false;
        }
        if (!Intrinsics.areEqual(enrolledDateTime, other.enrolledDateTime)) {
          return false;
        }
        if (sequenceId != other.sequenceId) {
          return false;
        }
        if (localEnrollmentId != other.localEnrollmentId) {
          return false;
        }
        if (remoteEnrollmentId != other.remoteEnrollmentId) {
          return false;
        }
        if (isOnHold != other.isOnHold) {
          return false;
        }
        return totalSteps == other.totalSteps;
      }

      /**
       * Also omits currentStep. isOnHold is combined through hashBoolean, and
       * Integer.hashCode(totalSteps), which is totalSteps itself, is added last.
       */
      @Override
      public final int hashCode() {
        int result = title.hashCode() * 31;
        result = Builders.hashBoolean(Builders.hashObject(remoteEnrollmentId, Builders.hashObject(localEnrollmentId, Builders.hashObject(sequenceId, Builders.hashObject(this.enrolledDateTime, result, 31), 31), 31),
            31), 31, isOnHold);
        return Integer.hashCode(totalSteps) + result;
      }

      @Override
      public final String toString() {
        // Uses StringBuilderHelper rather than Builders, and prints totalSteps but not
        // currentStep.
        return StringBuilderHelper.appendAndClose(new StringBuilder("NoNextStep(title=").append(title)
            .append(", enrolledDateTime=").append(enrolledDateTime)
            .append(", sequenceId=").append(sequenceId).append(", localEnrollmentId=").append(localEnrollmentId)
            .append(", remoteEnrollmentId=").append(remoteEnrollmentId).append(", isOnHold=").append(isOnHold)
            .append(", totalSteps="), totalSteps, ')');
      }
    }
  }

}
