/*
 * Immutable pair of an enrollment count and one EnrollmentStep, compared and hashed on both
 * fields.
 */
package app.enrollment2;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentPreview {
  public final int totalEnrollmentsCount;

  public final EnrollmentStep data;

  public EnrollmentPreview(int totalEnrollmentsCount, EnrollmentStep data) {
    // Only data is checked; the count accepts any int, including zero or a negative value.
    Intrinsics.checkNotNullParameter(data, "data");

    this.totalEnrollmentsCount = totalEnrollmentsCount;
    this.data = data;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EnrollmentPreview)) {
      return false;
    }
    EnrollmentPreview other = (EnrollmentPreview) o;
    int otherCount = other.totalEnrollmentsCount;
    if (totalEnrollmentsCount != otherCount) {
      return false;
    }
    if (!Intrinsics.areEqual(data, other.data)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Worked example: a count of 2 and a step hashing to h give 2*31 + h = 62 + h, because
    // Integer.hashCode of an int is the int itself.
    int result = Integer.hashCode(totalEnrollmentsCount) * 31;
    return data.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "EnrollmentPreview(totalEnrollmentsCount=" + totalEnrollmentsCount + ", data=" + data + ")";
  }
}
