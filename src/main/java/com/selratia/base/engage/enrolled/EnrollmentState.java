/*
 * Screen states flowing through the view model's enrollmentsSubject: Loading is one shared
 * instance, put first by startWith in the view model; Loaded holds the bound enrollment rows plus
 * whether enrolling is allowed; NoSequences keeps only the allow flag. Loaded and NoSequences
 * compare by value, which lets the activity's distinctUntilChanged subscription drop a state equal
 * to the one just rendered.
 */
package com.selratia.base.engage.enrolled;

import app.agenda.Builders;

import kotlin.jvm.internal.Intrinsics;



import java.util.List;

public abstract class EnrollmentState {

    public static final class Loaded extends EnrollmentState {
        public final boolean allowEnroll;
        /**
         * Fully qualified because this class's own name would otherwise shadow the row type with
         * the same simple name.
         */
        public final List<app.ui.bindings.EnrollmentState> data;

        public Loaded(List<app.ui.bindings.EnrollmentState> data, boolean allowEnroll) {
            this.allowEnroll = allowEnroll;
            this.data = data;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) obj;
            // The flag is checked first because it is cheap. For example, equal lists with
            // allowEnroll true versus false still compare unequal.
            if (this.allowEnroll != loaded.allowEnroll) {
                return false;
            }
            return Intrinsics.areEqual(this.data, loaded.data);
        }

        @Override
        public final int hashCode() {
            // The result is 31 times the flag hash plus the list hash. It depends on the list's
            // element hashes, so rows must keep a stable hashCode while held here.
            return this.data.hashCode() + (Boolean.hashCode(this.allowEnroll) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Loaded(allowEnroll=");
            sb2.append(this.allowEnroll);
            sb2.append(", data=");
            return Builders.appendClosing(sb2, this.data, ')');
        }
    }

    /**
     * Has no equals override; identity comparison works only because INSTANCE is the one value
     * used.
     */
    public static final class Loading extends EnrollmentState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class NoSequences extends EnrollmentState {
        public final boolean allowEnroll;

        public NoSequences(boolean allowEnroll) {
            this.allowEnroll = allowEnroll;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof NoSequences) {
                return this.allowEnroll == ((NoSequences) obj).allowEnroll;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.allowEnroll);
        }

        @Override
        public final String toString() {
            return Builders.appendBoolean(new StringBuilder("NoSequences(allowEnroll="), this.allowEnroll, ')');
        }
    }
}
