/*
 * Steps of a running hash code: each adds a value's hash to the running total and multiplies the
 * sum, and every named variant delegates to a combine overload. With hash 17, multiplier 31 and
 * the string "a" (hash 97) the result is (17 + 97) * 31 = 3534. Arithmetic is plain int and wraps
 * silently on overflow.
 */
package hashing;

import java.util.Objects;

public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, int multiplier, Object value) {
        // Objects.hashCode gives 0 for null, so a null value adds nothing before the multiply.
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /**
     * Same result as the first overload; only the argument order differs, with the value first.
     */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /**
     * Three int arguments pick this overload, so the first is read as the value and not the
     * running hash, unlike the Object overload whose first argument is the hash.
     */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int addInt(int value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int mix(int value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int accumulateInt(int value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    public static int hashWith(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int accumulate(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int combineHash(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int addHash(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int addString(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int mixString(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int mixObject(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    /**
     * A long passed here is boxed, so its Long hash code is what gets added.
     */
    public static int combineLong(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int addLong(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int addLongHash(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int accumulateLong(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int hashLong(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int mixLong(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int combineBoolean(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int mixBoolean(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int hashBoolean(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }

    public static int addBooleanHash(int hash, int multiplier, Object value) {
        return combine(hash, multiplier, value);
    }
}
