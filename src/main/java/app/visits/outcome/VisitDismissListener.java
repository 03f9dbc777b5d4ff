/*
 * Single-method callback, onDismissed, which takes no arguments and returns nothing.
 */
package app.visits.outcome;

public interface VisitDismissListener {
    void onDismissed();
}
