/*
 * A single validation step over a filter query, reporting its outcome as a FilterCheckResult.
 */
package app.filter.check;

public interface FilterCheck {
    FilterCheckResult check();
}
