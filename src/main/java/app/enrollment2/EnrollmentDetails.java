/*
 * Immutable value holder that pairs an enrollment name and its state with a list of steps, and
 * builds equality, hashing and text from all three fields. The name and the state must be
 * non-null. The step list may be null, and its element type is not declared.
 */
package app.enrollment2;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import app.sequence.model.EnrollmentStatus;

import java.util.ArrayList;

public final class EnrollmentDetails {
  public final String enrollmentName;

  public final ArrayList steps;

  public final EnrollmentStatus enrollmentState;

  public EnrollmentDetails(
      String enrollmentName,
      ArrayList steps,
      EnrollmentStatus enrollmentState) {

    // These checks run before any field is assigned, so a null name or state fails construction
    // and no partly built object escapes.
    Intrinsics.checkNotNullParameter(enrollmentName, "enrollmentName");
    Intrinsics.checkNotNullParameter(enrollmentState, "enrollmentState");

    this.enrollmentName = enrollmentName;
    this.steps = steps;
    this.enrollmentState = enrollmentState;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EnrollmentDetails)) {
      return false;
    }
    EnrollmentDetails other = (EnrollmentDetails) o;
    String otherName = other.enrollmentName;
    if (!Intrinsics.areEqual(this.enrollmentName, otherName)) {
      return false;
    }
    // Intrinsics.areEqual treats two null lists as equal, so a null steps value matches only
    // another null.
    if (!Intrinsics.areEqual(steps, other.steps)) {
      return false;
    }
    return enrollmentState == other.enrollmentState;
  }

  @Override
  public final int hashCode() {
    int result = enrollmentName.hashCode() * 31;
    result = Builders.hashObject(steps, result, 31);
    return enrollmentState.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "EnrollmentDetailsData(enrollmentName=" + enrollmentName + ", steps=" + steps + ", enrollmentState="
        + enrollmentState + ")";
  }
}
