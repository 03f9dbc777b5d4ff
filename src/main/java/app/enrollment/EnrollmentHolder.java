/*
 * Wraps one EnrollmentMode, fixed at construction and readable through a public final field.
 */
package app.enrollment;

import com.selratia.base.engage.enrollment.EnrollmentMode;

public final class EnrollmentHolder {
    public final EnrollmentMode enrollment;

    public EnrollmentHolder(EnrollmentMode enrollment) {
        this.enrollment = enrollment;
    }
}
