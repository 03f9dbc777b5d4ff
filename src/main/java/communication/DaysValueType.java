/*
 * Enum with two constants, DAYS_RANGE and EXACT. It has no fields or methods.
 */
package communication;

public enum DaysValueType {
    DAYS_RANGE,
    EXACT
}
