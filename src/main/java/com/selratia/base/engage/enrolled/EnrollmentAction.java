/*
 * User actions fed into the view model's actions stream. DetailsClicked carries the chosen
 * enrollment id and compares by value. Opened has no data and is used through one shared instance.
 */
package com.selratia.base.engage.enrolled;

import app.agenda.Builders;

public abstract class EnrollmentAction {

    public static final class DetailsClicked extends EnrollmentAction {
        public final long enrollmentId;

        public DetailsClicked(long enrollmentId) {
            this.enrollmentId = enrollmentId;
        }

        /**
         * Two clicks on the same id compare equal, and hashCode below hashes only the id so the
         * two stay consistent.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof DetailsClicked) {
                return this.enrollmentId == ((DetailsClicked) obj).enrollmentId;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.enrollmentId);
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("DetailsClicked(enrollmentId="), this.enrollmentId, ')');
        }
    }

    /**
     * Has no equals override, so all comparisons rely on every caller using INSTANCE.
     */
    public static final class Opened extends EnrollmentAction {
        public static final Opened INSTANCE = new Opened();
    }
}
