/*
 * Pairs a value with a millisecond timestamp and gives it value-based equality. Two instances are
 * equal only when the timestamps match and the values are equal, with two null values counting as
 * equal. hashCode folds the long into an int and then adds the value's hash.
 */
package ox;

public final class Timestamped<T> {
    public final long timestampMillis;
    public final T value;

    public Timestamped(long timestampMillis, T value) {
        this.value = value;
        this.timestampMillis = timestampMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof Timestamped) {
            Timestamped timestamped = (Timestamped) obj;
            T t = this.value;
            Object otherValue = timestamped.value;
            if (this.timestampMillis == timestamped.timestampMillis) {
                if (t == otherValue) {
                    return true;
                }
                return t != null && t.equals(otherValue);
            }
        }
        return false;
    }

    public final int hashCode() {
        // Example: timestampMillis 1 and a null value give (1 + 31) × 31 + 0 = 992.
        int hash = (((int) (this.timestampMillis ^ (this.timestampMillis >>> 32))) + 31) * 31;
        T t = this.value;
        return hash + (t == null ? 0 : t.hashCode());
    }

    public final String toString() {
        // Calls value.toString directly, so a null value throws NullPointerException here,
        // although equals and hashCode accept null.
        return String.format("Timestamped(timestampMillis = %d, value = %s)", Long.valueOf(this.timestampMillis), this.value.toString());
    }
}
