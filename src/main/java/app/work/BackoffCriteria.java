/*
 * Immutable value holding a WorkManager backoff policy and a delay expressed in a given time unit.
 * The delay is stored raw, and the scheduler converts it to milliseconds and clamps it when
 * building a request.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

import java.util.concurrent.TimeUnit;

public final class BackoffCriteria {
    public final androidx.work.BackoffPolicy policy;
    /**
     * Stored in timeUnit units and never normalized, so 60 SECONDS and 1 MINUTES compare unequal
     * even though they are the same delay.
     */
    public final long delay;
    public final TimeUnit timeUnit;

    public BackoffCriteria(androidx.work.BackoffPolicy policy, long j, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.policy = policy;
        this.delay = j;
        this.timeUnit = timeUnit;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackoffCriteria)) {
            return false;
        }
        BackoffCriteria backoffCriteria = (BackoffCriteria) obj;
        if (this.policy != backoffCriteria.policy) {
            return false;
        }
        if (this.delay != backoffCriteria.delay) {
            return false;
        }
        if (this.timeUnit != backoffCriteria.timeUnit) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is built from the same three fields that equals compares, so equal criteria
        // hash alike.
        return this.timeUnit.hashCode() + Builders.hashObject(this.delay, this.policy.hashCode() * 31, 31);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("BackoffCriteria(policy=");
        stringBuilder.append(this.policy);
        stringBuilder.append(", delay=");
        stringBuilder.append(this.delay);
        stringBuilder.append(", timeUnit=");
        stringBuilder.append(this.timeUnit);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
