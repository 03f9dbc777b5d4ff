/*
 * Lifecycle hooks for timing an email setup attempt from its start to its outcome.
 */
package app.dispatch2;

public interface SetupTracker {
    void markSetupStarted();

    void cancel();

    void clear();

    void completeIfSucceeded();
}
