/*
 * Models the outcome of a started activity as one of two immutable value types: OkResult carries
 * the returned Intent, and CanceledResult carries only the code. Each subclass passes its code to
 * the base requestCode and also keeps it in its own activityRequestCode field, so both fields
 * always hold the same number. Equality is per subtype: an OkResult and a CanceledResult with the
 * same code are never equal.
 */
package com.selratia.base.ui.framework;

import android.content.Intent;

import java.util.Objects;

public abstract class ActivityResult {
    /**
     * Set once by the subclass constructors and equal to the subclass's activityRequestCode.
     */
    public final int requestCode;

    public ActivityResult(int requestCode) {
        this.requestCode = requestCode;
    }

    public static final class OkResult extends ActivityResult {
        public final int activityRequestCode;
        /**
         * May be null; equals and hashCode both handle null.
         */
        public final Intent data;

        public OkResult(int activityRequestCode, Intent data) {
            super(activityRequestCode);
            this.activityRequestCode = activityRequestCode;
            this.data = data;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OkResult)) {
                return false;
            }
            OkResult other = (OkResult) o;
            if (activityRequestCode != other.activityRequestCode) {
                return false;
            }
            // Intents are compared with Objects.equals, so two null data values are equal.
            return Objects.equals(data, other.data);
        }

        @Override
        public final int hashCode() {
            // For example, code 5 with null data gives 5 * 31 + 0 = 155.
            int result = Integer.hashCode(activityRequestCode) * 31;
            Intent data = this.data;
            return result + (data == null ? 0 : data.hashCode());
        }

        @Override
        public final String toString() {
            return "OkResult(activityRequestCode=" + activityRequestCode + ", data=" + data + ")";
        }
    }

    public static final class CanceledResult extends ActivityResult {
        public final int activityRequestCode;

        public CanceledResult(int activityRequestCode) {
            super(activityRequestCode);
            this.activityRequestCode = activityRequestCode;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The exact-type check keeps a CanceledResult from matching an OkResult with the same
            // code.
            if (!(o instanceof CanceledResult)) {
                return false;
            }
            CanceledResult other = (CanceledResult) o;
            return activityRequestCode == other.activityRequestCode;
        }

        @Override
        public final int hashCode() {
            // The hash is the code itself, so code 7 hashes to 7.
            return Integer.hashCode(activityRequestCode);
        }

        @Override
        public final String toString() {
            return "CanceledResult(activityRequestCode=" + activityRequestCode + ')';
        }
    }
}
