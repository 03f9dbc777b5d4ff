/*
 * Tells whether a numeric range holds long or double bounds.
 */
package app.filter3;

public enum NumericalRangeType {
    LONG_RANGE, DOUBLE_RANGE
}
