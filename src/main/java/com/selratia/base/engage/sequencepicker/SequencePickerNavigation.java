/*
 * Lists where the sequence picker can send the user: close it, or open enrollment creation for one
 * sequence id.
 */
package com.selratia.base.engage.sequencepicker;

import app.agenda.Builders;

public abstract class SequencePickerNavigation {

    public static final class Close extends SequencePickerNavigation {
        /**
         * Close has no data, so a single shared instance serves every close request.
         */
        public static final Close instance = new Close();
    }

    public static final class GoToEnrollmentCreate extends SequencePickerNavigation {
        public final long localSequenceId;

        public GoToEnrollmentCreate(long localSequenceId) {
            this.localSequenceId = localSequenceId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GoToEnrollmentCreate)) {
                return false;
            }
            // Equality and hash use only the sequence id, so two navigations to the same id
            // compare equal, whichever object was emitted.
            return this.localSequenceId == ((GoToEnrollmentCreate) obj).localSequenceId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.localSequenceId);
        }

        @Override
        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("GoToEnrollmentCreate(localSequenceId="), this.localSequenceId, ')');
        }
    }
}
