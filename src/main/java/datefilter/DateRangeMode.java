/*
 * Tells FIXED date ranges apart from DYNAMIC ones; the enum carries no data.
 */
package datefilter;

public enum DateRangeMode {
    FIXED, DYNAMIC
}
