/*
 * Closed choice of scheduling priority: the shared Normal instance, which leaves WorkManager's
 * defaults, or Expedited, which carries the policy applied when the expedited quota is used up.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.OutOfQuotaPolicy;

public abstract class WorkPriority {

    public static final class Expedited extends WorkPriority {
        public final OutOfQuotaPolicy outOfQuotaPolicy;

        public Expedited(OutOfQuotaPolicy outOfQuotaPolicy) {
            Intrinsics.checkNotNullParameter(outOfQuotaPolicy, "outOfQuotaPolicy");
            this.outOfQuotaPolicy = outOfQuotaPolicy;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Expedited)) {
                return false;
            }
            // Two Expedited priorities are equal exactly when their policies match.
            if (this.outOfQuotaPolicy != ((Expedited) obj).outOfQuotaPolicy) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.outOfQuotaPolicy.hashCode();
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("Expedited(outOfQuotaPolicy=");
            stringBuilder.append(this.outOfQuotaPolicy);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    public static final class Normal extends WorkPriority {
        /**
         * Normal has no equals override, so it matches by identity; the scheduler compares against
         * this single instance.
         */
        public static final Normal INSTANCE = new Normal();
    }
}
