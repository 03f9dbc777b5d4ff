/*
 * Immutable value object that pairs a sequence title with its ordered display steps and the
 * enrollment status. Its equality, hash code and text form are all built from those three fields,
 * so two instances with equal contents compare equal.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import app.sequence.model.EnrollmentStatus;

import java.util.List;

public final class EnrollmentDetails {
    /**
     * Typed as Object, but the constructor only ever stores the step list here.
     */
    public final Object data;
    public final EnrollmentStatus enrollmentState;
    public final String title;

    public EnrollmentDetails(String s, List<? extends SequenceStep> list, EnrollmentStatus enrollmentstatus) {
        title = s;
        data = list;
        enrollmentState = enrollmentstatus;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean flag = true;
        if (this == obj) return true;
        boolean flag1 = !(obj instanceof EnrollmentDetails) ? false : true;
        if (!flag1) return false;
        EnrollmentDetails enrollmentdetails = (EnrollmentDetails) obj;
        String s = title;
        String s1 = enrollmentdetails.title;
        // Title is compared null-safely. The step list is compared with its own equals, so data
        // must not be null.
        flag1 = Intrinsics.areEqual(s, s1);
        if (!flag1) return false;
        Object list = data;
        Object list1 = enrollmentdetails.data;
        flag1 = list.equals(list1);
        if (!flag1) return false;
        EnrollmentStatus enrollmentState1 = enrollmentState;
        EnrollmentStatus enrollmentState2 = enrollmentdetails.enrollmentState;

        // Status is compared by reference, so two details objects match only when they share the
        // same status instance or both are null.
        if (enrollmentState1 != enrollmentState2)
            return false;

        return flag;
    }

    @Override
    public final int hashCode() {
        // Title and data must be non-null here. A null status adds 0, e.g. a result of h becomes
        // h*31 + 0 in the last step.
        int result = title.hashCode();
        result = result * 31 + data.hashCode();
        result = result * 31 + (enrollmentState == null ? 0 : enrollmentState.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "EnrollmentDetails(title=" + title + ", data=" + data + ", enrollmentState=" + enrollmentState + ")";
    }
}
